/*
 * Draws an AWT panel that shows a two-dimensional vector field as black arrows over a colour map
 * of a scalar field, both taken over x and y from -5 to 5. initialPlot must run first: it builds
 * the colour key strip, binds imG and g2d to the off-screen image, fixes the pixel layout and
 * allocates the grids, then calls drawPlot. drawPlot fills fVals and the gradient arrays from the
 * formula picked by state.currentFunction and redraws everything into the off-screen image. paint
 * then copies that image to the screen. The scalar samples, the arrow samples, the pixel mapping
 * and the colour lookup all share the same grid spacing and min/max fields.
 */
import java.awt.BasicStroke;
import java.awt.Button;
import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.awt.Panel;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.Transparency;
import java.awt.geom.Arc2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.text.DecimalFormat;

import javax.imageio.ImageIO;

public class Mod4Plot extends Panel {

    /**
     * Shared model supplying the function choice, coefficients, exponents and colour table; it is
     * read on every redraw.
     */
    Mod4State state;
    /**
     * Off-screen buffer that all plot drawing goes to; paint only copies it to the screen.
     */
    Image im;
    /**
     * After initialPlot this and g2d are the same graphics object for im, so rendering hints set
     * through g2d also affect drawing done through imG.
     */
    Graphics imG;
    Graphics2D g2d;

    //main plot item boundaries
    int mainWidth = 700;
    int mainHeight = 560;

    private Image plotKey;
    private int keyWidth = 25;
    private int keyHeight = 240;
    /**
     * Fixed format for legend values of moderate size; dec2 gives scientific notation, so 2500
     * prints as 2.5E3 and 0.0005 as 5E-4.
     */
    DecimalFormat dec = new DecimalFormat("#.#");
    DecimalFormat dec2 = new DecimalFormat("0.###E0");

    //various frame pixel values
    int yMin;
    int yMax;
    int yMid;
    int xMin;
    int xMax;
    int xMid;
    /**
     * The underscore bounds sit 5 pixels outside the data area; the axis frame and tick marks are
     * drawn along them.
     */
    int yMin_;
    int yMax_;
    int xMin_;
    int xMax_;
    int yBorder;
    int yOffset;
    int xBorder;
    int xOffset;

    //control number of pixels x or y in grid
    private static int numberPixelsPerGrid = 3;

    int numberGridsPerDeltaX;
    int numberGridsPerDeltaY;
    double dX;
    double dY;
    /**
     * Maps a scalar value onto a colour table index: index 0 at fMin and tableLength-1 at fMax.
     */
    double lookupScaler;

    /**
     * Scalar samples indexed [column][row]; row 0 is the bottom of the plot, at y = -5.
     */
    double[][] fVals;
    int numXgrids;
    int numYgrids;
    private double fMax;
    private double fMin;

    double[][] gradXvals;
    double[][] gradYvals;
    double[][] gradMagnitude;
    private double gradMax;
    private double gradMin;
    /**
     * Arrows are placed every stride grid cells, starting at cell 3, so they are spaced 30 pixels
     * apart.
     */
    int stride = 10;
    int numGradXpts;
    int numGradYpts;
    /**
     * Pixels of extra arrow length per unit of gradient magnitude above gradMin; the longest arrow
     * gains maxVectorLength pixels.
     */
    double maxLengthOverMaxMinusMin = 1.0;
    static final double maxVectorLength = 22.0;
    static final double minVectorLength = 4.0;
    private static final Color bgColor = new Color(255, 255, 255);
    static double piOver4 = Math.PI / 4.0;
    static double piOver180 = Math.PI / 180.0;

    double deltaY;
    double deltaX;
    FontMetrics fm;
    int fontHeight;
    int ticLength;
    public Button small;

    private BufferedImage nabla;

    public Mod4Plot(Mod4State s){
        this.state = s;
    }

    public void initialPlot(){
        setLayout(null);
        setBackground(bgColor);
        getImages();

        //set up plot images
        GraphicsConfiguration GC = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice()
                .getDefaultConfiguration();
        im = GC.createCompatibleImage(mainWidth, mainHeight, Transparency.TRANSLUCENT);
        // Each colour table entry becomes a 2-pixel strip, and the loop reverses the order so the
        // highest entry is at the top. A table of 120 entries fills the 240-pixel key exactly.
        plotKey = GC.createCompatibleImage(keyWidth, keyHeight);

        imG = plotKey.getGraphics();
        g2d = (Graphics2D) imG;
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);

        int j = state.tableLength - 1;
        for(int i = 0;i < state.tableLength;i++) {
            Color c = state.colorTable[j - i];
            imG.setColor(c);
            g2d.fillRect(0,2*i,keyWidth,2);
        }

        // Rebinds the shared graphics fields from the key image to the main image; every later
        // draw method depends on this.
        imG = im.getGraphics();
        g2d = (Graphics2D) imG;

        small = new Button("Instructions");

        //plots margins
        yOffset = 10;
        yBorder = 30;
        yOffset = 20;
        xOffset = 10;
        xBorder = 30;
        xOffset = 20;
        xMin = xBorder + xOffset;
        xMax = 440;
        xMid = (int)(0.5*(xMax + xMin));
        yMin = yBorder + yOffset;
        yMax = 440;
        yMid = (int)(0.5*(yMax + yMin));
        xMin_ = xMin - 5;
        xMax_ = xMax + 5;
        yMin_ = yMin - 5;
        yMax_ = yMax + 5;

        // With these bounds the data area is 390 pixels wide and tall, so one unit is 39 pixels,
        // deltaX = deltaY = 39, and each tick marks one unit.
        deltaY = (yMax-yMin)/10.0;
        deltaX = (xMax-xMin)/10.0;

        numberGridsPerDeltaX = (int) (deltaX / numberPixelsPerGrid);
        numberGridsPerDeltaY = (int) (deltaY / numberPixelsPerGrid);

        // Step in world units per grid cell, 1/13 here, which keeps the sample loops in calcCurl
        // aligned with the 3-pixel cells.
        dX = 1/((double) numberGridsPerDeltaX);
        dY = 1/((double) numberGridsPerDeltaY);

        // 390/3 + 1 = 131 columns and rows; numGradXpts is then 131/10 + 1 = 14.
        numXgrids = (xMax - xMin)/numberPixelsPerGrid + 1;  //grids in x-direction
        numYgrids = (yMax - yMin)/numberPixelsPerGrid + 1;

        fVals = new double[numXgrids][numYgrids];

        numGradXpts = numXgrids/stride + 1;
        numGradYpts = numYgrids/stride + 1;
        gradXvals = new double[numGradXpts][numGradYpts];
        gradYvals = new double[numGradXpts][numGradYpts];
        gradMagnitude = new double[numGradXpts][numGradYpts];

        setFont(TheFonts.bold16);
        fm = getFontMetrics(getFont());
        fontHeight = fm.getHeight();
        // Tick mark length comes from the width of "w" in the bold font, so ticks scale with the
        // font.
        ticLength = fm.stringWidth("w") - 4;

        drawPlot();
    }

    /**
     * Loads nabla.png from the class's resource location. On an IOException it only prints the
     * trace and leaves nabla null.
     */
    private void getImages(){
        try {
            nabla = ImageIO.read(getClass().getResource("nabla.png"));
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Both data passes must finish before paintImage, because it reads fMin, fMax, gradMin,
     * gradMax and the scaling factors they set.
     */
    public void drawPlot(){
        calcCurl();
        calcFunctionVectors();
        this.paintImage();
        this.repaint();
    }

    /**
     * Walks x and y from -5 upward in steps of dX and dY, filling fVals column by column and
     * tracking its extremes. The extremes feed the colour scaling.
     */
    private void calcCurl(){
        int i=0;
        int j=0;
        double x;
        double y;
        double fij;
        fMin = 9999;
        fMax = -9999;
        for(x=-5.0;x<5.0;x+=dX){
            for(y=-5.0;y<5.0;y+=dY) {
                fij = getCurlValue(x, y);
                fVals[i][j] = fij;//set curl value
                if (fij > fMax) fMax = fij;
                if (fij < fMin) fMin = fij;
                j++;
            }
            i++;
            j = 0;
        }

        // A constant field would make fMax - fMin zero; widening the range by 0.1 each way keeps
        // lookupScaler finite and puts every cell at the middle colour.
        if(fMax == fMin){
            fMax += 0.1;
            fMin -= 0.1;
        }
        lookupScaler = ((double) state.tableLength - 1)/(fMax - fMin);
    }

    /**
     * Scalar field shown in colour, which the legend labels as the curl of f. A currentFunction
     * outside 1 to 3 yields 0 everywhere.
     */
    private double getCurlValue(double x, double y){
        double ret = 0;
        switch(this.state.currentFunction){
            case 1:
                ret = state.coeff1*Math.pow(x,state.exp1) + state.coeff2*Math.pow(y,state.exp2);
                break;
            case 2:
                ret = state.coeff1*Math.exp(state.exp1*x) + state.coeff2*Math.exp(state.exp2*y);
                break;
            case 3:
                ret = state.coeff1*Math.cos(state.coeff2*x) + state.coeff3*Math.sin(state.coeff4*y);
                break;
        }
        return ret;
    }

    /**
     * Samples the vector field at grid cells 3, 13, 23 and so on in each direction. x and y track
     * the world coordinate -5 + index*dX of the same cells drawCurlPlot uses, so gradXvals[i][j]
     * belongs to cell (3+10i, 3+10j). With 131 cells this gives 13 samples per axis, under the 14
     * allocated.
     */
    private void calcFunctionVectors(){
        double dV[] = new double[2]; //for gradient  values
        int i = 0;
        int j = 0;
        double x = -5.0 + 3*dX;
        double y;
        gradMin = 9999;
        gradMax = -9999;
        for(int xI=3;xI<numXgrids && i < numGradXpts;xI+=stride) {
            j = 0;
            y = -5.0 + 3*dY;
            for (int yI = 3; yI < numYgrids && j < numGradYpts; yI += stride) {
                dV = getFunctionValues(x,y);
                gradXvals[i][j] = dV[0];//set value of x-component of gradient
                gradYvals[i][j] = dV[1];//set value of y-component of gradient
                gradMagnitude[i][j] = Math.sqrt(dV[0]*dV[0] + dV[1]*dV[1]);//set magintude of gradient
                if(gradMagnitude[i][j] > gradMax) gradMax = gradMagnitude[i][j];
                if(gradMagnitude[i][j] < gradMin) gradMin = gradMagnitude[i][j];
                y += stride*dY;
                j++;
            }
            x += stride*dX;
            i++;
        }
        // A uniform magnitude would divide by zero; widening the range by 1 each way gives every
        // arrow the same length.
        if(gradMax == gradMin){
            gradMax += 1.0;
            gradMin -= 1.0;
        }
        maxLengthOverMaxMinusMin = maxVectorLength/(gradMax - gradMin);
    }

    /**
     * Vector field drawn as arrows: component 0 is along x and component 1 along y. Any other
     * function number gives the zero vector.
     */
    private double[] getFunctionValues(double x, double y){
        double dV[] = new double[2]; //for x- and y-components of gradient of f
        switch(this.state.currentFunction){
            case 1:
                dV[0] = state.bVal*Math.pow(y,state.nVal);
                dV[1] = state.aVal*Math.pow(x,state.mVal);
                break;
            case 2:
                dV[0] = state.bVal*Math.exp(state.nVal*y);
                dV[1] = state.aVal*Math.exp(state.mVal*x);
                break;
            case 3:
                dV[0] = state.aVal*Math.cos(state.mVal*y);
                dV[1] = state.bVal*Math.sin(state.nVal*x);
                break;
            default:
                dV[0] = 0;
                dV[1] = 0;

        }
        return dV;
    }

    /**
     * Drawing order is significant: the background is cleared first and the colour cells are drawn
     * before the arrows, axes and labels that must sit on top.
     */
    public void paintImage(){
        imG.setColor(bgColor);
        imG.fillRect(0,0,mainWidth,mainHeight);
        drawFunctionPlot(imG);
        drawCurlPlot(imG);
        drawAxis(imG);
        drawAxisTicks(imG);
        drawBarKey(imG);
        drawPlotInfo(imG);
    }

    /**
     * Overriding update to call paint directly skips AWT's default background clear, so the
     * buffered image is copied without flicker.
     */
    public void update(Graphics g){
        this.paint(g);
    }

    public void paint(Graphics g){
        g.drawImage(im, 0, 0, this);
        g.drawImage(nabla,xMid-43,yMax+57,this);
        STR.displayString("*mult*" + "\u00D7" + "*end-mult*" + "*Boldital*" + "f" + "*end-Boldital*"  + "*bold*" + " in color" + "*end-bold*",g,xMid-31,yMax+70);
    }

    /**
     * Fills one 3-pixel square per sample. Rows are stepped upward from yMax, so larger y appears
     * higher on screen. Antialiasing is switched off so adjacent squares meet without blended
     * seams.
     */
    private void drawFunctionPlot(Graphics G){
        int xPosition = xMin;
        int yPosition = yMax;
        Graphics2D g2 = (Graphics2D) G;
        Color c;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
        for (int i = 0; i < numXgrids; i++) {
            for (int j = 0; j < numYgrids; j++) {
                int entry = getLookupIndex(fVals[i][j]);
                G.setColor(state.colorTable[entry]);
                g2.fillRect(xPosition, yPosition, numberPixelsPerGrid, numberPixelsPerGrid);
                yPosition -= numberPixelsPerGrid;
            }
            yPosition = yMax;
            xPosition += numberPixelsPerGrid;
        }
    }

    /**
     * Truncates toward zero; for example, a table of 120 entries with fMin -2 and fMax 2 gives a
     * scaler of 29.75, so a value of 0 maps to entry 59.
     */
    private int getLookupIndex(double val){
        int entry = (int) ((val - fMin)*lookupScaler);
        return entry;
    }

    /**
     * Antialiasing is turned on here through g2d, and it stays on for the axes and text drawn
     * later in the same paintImage pass.
     */
    private void drawCurlPlot(Graphics G) {
        //set preferences for drawing lines & filling polygons
        int i = 0;
        int j = 0;
        Point GridPoint;
        Point PixelPoint;
        double[] lengthStart = new double[2];
        double[] lengthEnd = new double[2];
        double[] extraLength = new double[2];
        double vectorAngle;
        double vectorLength;
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        double lengthFactor = 4.0;
        double oneOverMax = 1.0/gradMax;

        for(int xI=3;xI<numXgrids && i < numGradXpts;xI+=stride) {
            j = 0;
            for (int yI = 3; yI < numYgrids && j < numGradYpts; yI += stride) {
                // Converts the sample's grid indices to the pixel centre of the arrow. This uses
                // the same cells that calcFunctionVectors evaluated for index pair (i, j).
                GridPoint = new Point(xI, yI);
                PixelPoint = getPixelPointFromGridPoint(GridPoint);
                // atan2 of the y and x components gives the direction in the usual mathematical
                // sense; rotate_polyline handles the downward screen y axis.
                vectorAngle = Math.atan2(gradYvals[i][j],
                        gradXvals[i][j]); //get angle
                lengthStart[1] = 0;
                lengthEnd[1] = 0;
                vectorLength = gradMagnitude[i][j];
                extraLength = getVectorLength(vectorLength);
                lengthStart[0] = extraLength[0];
                lengthEnd[0] = extraLength[1];
                plot_arrowline_local(lengthFactor, lengthStart, lengthEnd, vectorAngle, PixelPoint);
                j++;
            }
            i++;
        }
    }

    /**
     * Returns a start and end symmetric about zero, so the arrow's total length is minVectorLength
     * + scale*(magnitude - gradMin). With gradMin 0, gradMax 11 and magnitude 5.5, the scale is 2
     * and the arrow is 15 pixels long, from -7.5 to 7.5.
     */
    private double[] getVectorLength(double vectorLength){
        double[] temp = new double[2];
        double lS = 0.5*(minVectorLength + maxLengthOverMaxMinusMin*(vectorLength - gradMin));
        temp[0] = -1*lS;
        temp[1] = -1*temp[0];
        return temp;
    }

    private Point getPixelPointFromGridPoint(Point pt){
        Point newPt = new Point(0,0);
        newPt.x = pt.x*numberPixelsPerGrid + xMin;
        newPt.y = yMax - pt.y*numberPixelsPerGrid;
        return newPt;
    }

    /**
     * Builds a 7-point arrow polygon along the positive x axis from 0 to L, rotates it by alpha
     * about its midpoint, then shifts that midpoint onto location. Only the lengths of start and
     * end are used, not their positions.
     */
    private void plot_arrowline_local(double length_factor,
                                      double[] start,double[] end, double alpha, Point location){
        double[] xvals = new double[7];
        double[] yvals = new double[7];
        double ll = 4.0;
        double ww = 2.0;
        double ll_factor = ll;
        double alf = (ll_factor - 1.0)/2.0;
        double xx,yy;

        // Find length and angle of the full, unrotated arrowline.
        double[] vector_length = new double[2];
        vector_length[0] = end[0] - start[0];
        vector_length[1] = end[1] - start[1];
        double L = Math.sqrt(square(vector_length[0]) +
                square(vector_length[1]));

        // Construct the unrotated polyline.
        xvals [0]=0;
        yvals [0]=0.5*ww;
        xvals [1]=L - (ll_factor - 1)*ww;
        yvals [1]=yvals[0];
        xvals [2]=xvals[1];
        yvals [2]=yvals[1] + 0.6*alf*ww;
        xvals [3]=L;
        yvals [3]=0;
        xvals [4]=xvals[2];
        yvals [4]=-1.0*yvals[2];
        xvals [5]=xvals[1];
        yvals [5]=-1.0*yvals[1];
        xvals [6]=xvals[0];
        yvals [6]=-1.8*yvals[0];

        //Rotate about the midpoint and translate
        xx = 0.5*L;
        yy = 0;
        rotate_polyline(xvals,yvals,alpha,xx,yy);
        xx = location.x - 0.5*L;
        yy = location.y - 0;
        translate_polyline(xvals,yvals,xx,yy);

        imG.setColor(Color.black);

        int n = xvals.length;
        int[] x1 = new int[xvals.length];
        int[] y1 = new int[yvals.length];
        for(int j=0;j<n;j++){
            x1[j] = (int) xvals[j];
            y1[j] = (int) yvals[j];
        }
        // Coordinates are truncated to int before filling, so the arrow outline can shift by up to
        // one pixel.
        imG.fillPolygon(x1,y1,n);
    } // END plot_arrowline


    // Rotate a polyline counterclockwise about (xx,yy) by an angle alpha.
    private void rotate_polyline(double[] xvals, double[] yvals, double alpha,double xx,double yy) {

        // The points are copied before the loop so each rotated point is computed from the
        // original coordinates.
        int n = xvals.length;
        double[] x,y;
        x = new double[n];
        y = new double[n];
        for (int i = 0; i < n; i++) {
            x[i] = xvals[i];
            y[i] = yvals[i];
        }

        for (int i = 0; i < n; i++) {
            // Screen y grows downward, so y is flipped to (yy - y) before the standard rotation
            // and flipped back after. For example, alpha = pi/2 sends a point L/2 to the right of
            // the centre to L/2 above it on screen.
            double xr = (x[i] - xx) * Math.cos(alpha) - (yy - y[i]) * Math.sin(alpha);
            double yr = (x[i] - xx) * Math.sin(alpha) + (yy - y[i]) * Math.cos(alpha);
            xvals[i] = xr + xx;
            yvals[i] = yy - yr;
        }
    } // END rotate_polyline

    // Translate polyline by length n in x and m in y.
    private void translate_polyline(double[] xvals, double[] yvals,double n, double m)
    {
        int N=xvals.length;
        for (int i=0; i<N; i++){
            xvals[i] = xvals[i]+n;
            yvals[i] = yvals[i]+m;
        }
    } // END translate_polyline

    private double square(double value){
        return value*value;
    }

    private void drawAxis(Graphics G){
        G.setColor(Mod4State.axisColor);
        drawLine(G,xMid,yMin_,xMid,yMax_);  //y-axis
        drawLine(G,xMin_,yMid,xMax_,yMid);  //x-axis
        drawLine(G,xMin_,yMax_,xMin_,yMin_); //left boundary
        drawLine(G,xMax_,yMax_,xMax_,yMin_); //right boundary
        drawLine(G,xMin_,yMin_,xMax_,yMin_); //top boundary
        drawLine(G,xMin_,yMax_,xMax_,yMax_); //bottom boundary
    }

    /**
     * Lines are thickened to 2 pixels by drawing a copy offset by one pixel: sideways in x for any
     * line that is not horizontal, and downward in y for horizontal ones.
     */
    private void drawLine(Graphics G,int x, int y, int xx, int yy){
        if(y != yy){
            G.drawLine(x,y,xx,yy);
            G.drawLine(x + 1,y,xx + 1,yy); //double thickness
        }
        else{
            G.drawLine(x,y,xx,yy);
            G.drawLine(x,y + 1,xx,yy + 1); //double thickness
        }
    }

    /**
     * Draws arrayLength - 1 segments joining consecutive points, each with the doubled thickness
     * of drawLine.
     */
    private void drawPolyline(Graphics G,int [] xVals,int [] yVals,int arrayLength){
        for(int i=0;i<arrayLength - 1;i++){
            drawLine(G, xVals[i],yVals[i],xVals[i + 1],yVals[i + 1]);
        }
    }


    private void drawAxisTicks(Graphics G){

        int position;
        int value;
        String theString;
        int stringWidth;

        G.setColor(Mod4State.axisColor);
        G.setFont(TheFonts.bold16);

        // Tick i sits i*39 pixels below the top of the data area and is labelled 5 - i, so labels
        // run from 5 at the top to -5 at the bottom, on both side frames.
        for(int i = 0;i<11;i++){
            position = (int) (i*deltaY) + yOffset + yBorder;
            G.drawLine(xMin_,position,xMin_ + ticLength/2,position);
            G.drawLine(xMax_,position,xMax_ - ticLength/2,position);

            theString = String.valueOf(5 - i);
            stringWidth = fm.stringWidth(theString);
            G.drawString(theString,xMin_ - ticLength/2 - stringWidth - 5,position + (int) (0.5*fontHeight) - 5);

        }
        G.drawString("y",xMid - ticLength/4,fontHeight + yOffset - 2);

        for(int i = 0;i<11;i++){
            position = (int) (i*deltaX) + xMin;
            // Position reaches exactly xMax at i = 10 and does not exceed it, so all eleven x
            // ticks from -5 to 5 are drawn.
            if(position > xMax) break;
            value = i - 5;
            G.drawLine(position,yMax_,position,yMax_ - ticLength/2);
            G.drawLine(position,yMin_,position,yMin_ + ticLength/2);
            theString = String.valueOf(value);
            stringWidth = fm.stringWidth(theString);
            G.drawString(theString,position - (int) (0.5*stringWidth) + 3,yMax_ + fontHeight);
        }
        G.drawString("x",xMax_ + 5,yMid + 5);
    }

    /**
     * The key image is centred vertically on the x axis, 25 pixels right of the plot. fMax is
     * labelled at its top and fMin at its bottom, which matches the reversed strip order.
     */
    private void drawBarKey(Graphics G){
        G.setFont(TheFonts.bold12);
        G.drawImage(plotKey,xMax+25,yMid - keyHeight/2,this);
        DecimalFormat  df;
        // Magnitudes above 999.999 or below 0.001, zero included, switch to scientific notation so
        // the label stays short.
        if(Math.abs(fMax) > 999.999 || Math.abs(fMax) < 0.001) {
            df = dec2;
        }
        else{
            df = dec;
        }
        G.drawString(df.format(fMax),xMax + 55,yMid - keyHeight/2 + (int) (0.5*fontHeight));
        if(Math.abs(fMin) > 999.999 || Math.abs(fMin) < 0.001) {
            df = dec2;
        }
        else{
            df = dec;
        }
        G.drawString(df.format(fMin),xMax + 55,yMid + keyHeight/2);
    }

    private void drawPlotInfo(Graphics G){
        G.setFont(TheFonts.bold16);
        // Passes style-tagged label text to STR.displayString; the nabla image sits between the
        // two legend lines.
        STR.displayString( "*Boldital*" + "f" + "*end-Boldital*" +"*bold* in arrows" + "*end-bold*",G,xMid-33,yMax+50);
        G.drawImage(nabla,xMid-43,yMax+57,this);
        STR.displayString("*mult*" + "\u00D7" + "*end-mult*" + "*Boldital*" + "f" + "*end-Boldital*"  + "*bold*" + " in color" + "*end-bold*",G,xMid-31,yMax+70);
    }

    /**
     * Draws a white grid of eleven lines each way, one per unit, with a thin stroke; the stroke is
     * reset to 1 afterwards.
     */
    private void drawRectGrid(Graphics G){
        g2d.setPaint(Color.white);
        g2d.setStroke(new BasicStroke      (0.5f));
        int position;
        int position2;
        for(int i = 0;i<11;i++){
            position = (int) (i*deltaX) + xMin;
            g2d.drawLine(position,yMin,position,yMax);
            position2 = (int) (i*deltaY) + yMin;
            g2d.drawLine(xMin,position2,xMax,position2);
        }
        g2d.setStroke(new BasicStroke      (1.0f));
    }

    /**
     * Draws five white ellipses of radius 1 to 5 units around the centre, then 16 spokes 22.5
     * degrees apart that reach the plot edge. Antialiasing is switched back off at the end.
     */
    private void drawCylGrid(Graphics G){
        double innerAngleSize;
        double toAngle;
        g2d.setPaint(Color.white);
        g2d.setStroke(new BasicStroke      (0.5f));
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        for(int i = 1;i<6;i++){
            Arc2D.Double arc = new Arc2D.Double(xMid - i*deltaX,yMid - i*deltaY,2*i*deltaX,2*i*deltaY,0.0,360.0,Arc2D.OPEN);
            g2d.draw(arc);
        }
        toAngle = 0.0;
        int deltaXn;
        int deltaYn;
        innerAngleSize = 22.5*piOver180;
        for(int i = 0;i<16;i++){
            deltaXn = (int) ((xMax-xMid)*Math.cos(toAngle));
            deltaYn = (int) ((yMax-yMid)*Math.sin(toAngle));
            g2d.drawLine(xMid,yMid,xMid + deltaXn,yMid - deltaYn);
            toAngle += innerAngleSize;
        }

        g2d.setStroke(new BasicStroke      (1.0f));
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
    }

    /**
     * The comparisons are strict, so a point on either axis is in none of the four quadrants.
     */
    private boolean pointInQuadrant1(MyPoint p){
        if((p.x > 0) && (p.y > 0)) return true;
        return false;
    }

    private boolean pointInQuadrant2(MyPoint p){
        if((p.x < 0) && ( p.y > 0)) return true;
        return false;
    }

    private boolean pointInQuadrant3(MyPoint p){
        if((p.x < 0) && (p.y < 0)) return true;
        return false;
    }

    private boolean pointInQuadrant4(MyPoint p){
        if((p.x > 0) && (p.y < 0)) return true;
        return false;
    }

}
