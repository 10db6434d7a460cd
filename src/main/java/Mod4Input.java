import java.awt.Choice;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.text.DecimalFormat;

import javax.swing.JSlider;

/**
 * The Mod4Input class is a panel that holds displays and other things
 * that adjust the parameters and the function type in Module 4.
 */
public class Mod4Input extends Panel {
    private Mod4State state;
    private static final Color bgcolor = new Color(236, 236, 236);

    public Choice ch;
    public TextField textA;
    public TextField textB;
    public TextField textM;
    public TextField textN;
    private Label labA;
    private Label labB;
    private Label labM;
    private Label labN;
    public JSlider sliderA;
    public JSlider sliderB;
    public JSlider sliderM;
    public JSlider sliderN;

    public JSlider sliderM_other;
    public JSlider sliderN_other;
    public JSlider sliderM_sin;
    public JSlider sliderN_sin;

    public int ScrollMax = 200;
    public int ScrollMax_other = 5;
    public int ScrollMax_sin = 10;
    public int ScrollMaxMN;
    private String gradientString = "";
    private String nullString = "NULL";

    private static Font tinyfont; 
    private static Font boldTinyfont; 
    private static Font labfont; 
    private static Font boldLabfont,boldfont, normalfont;

    DecimalFormat dec = new DecimalFormat("###.#");
    DecimalFormat dec2 = new DecimalFormat("##");

    int vPos;
    int vHeight;

    /**
     * Constructor for the Mod4Input object that sets up all the components.
     *
     * @param state the current state of the simulation
     */
    public Mod4Input(Mod4State state)
    {
        setLayout(null);     
        setBackground(bgcolor);

        this.state = state;
        Label lab;

        tinyfont = state.sanSerifFont.deriveFont((float) 10.0); 
        boldTinyfont = state.sanSerifFont.deriveFont(Font.BOLD,(float) 10.0); 
        labfont = state.sanSerifFont.deriveFont((float) 12.0); 
        boldLabfont = state.sanSerifFont.deriveFont(Font.BOLD, (float) 12.0); 
        normalfont = state.sanSerifFont.deriveFont((float) 14.0); 
        boldfont = state.sanSerifFont.deriveFont(Font.BOLD, (float) 14.0); 

        // Functional form of parameter equations
        lab = new Label("Select function: ", Label.LEFT); 
        lab.setFont(boldLabfont);
        ch = new Choice(); 
        ch.setFont(boldfont);
        ch.addItem(" polynomial");     
        ch.addItem(" exponential");
        ch.addItem(" sinusoidal");

        // Coefficient and exponent for first term of velocity field equations.
        labA = new Label("x coefficent ", Label.RIGHT); 
        labA.setFont(boldfont);
        labA.setForeground(state.color1);
        labB = new Label("y coefficent ", Label.RIGHT); 
        labB.setFont(boldfont);
        labB.setForeground(state.color2);
        labM = new Label("x exponent ", Label.RIGHT); 
        labM.setFont(boldfont);
        labM.setForeground(state.color3);
        labN = new Label("y exponent ", Label.RIGHT); 
        labN.setFont(boldfont);
        labN.setForeground(state.color4);

        // Text fields for typing in the parameter values
        textA = new TextField(5); textA.setFont(boldLabfont); textA.setForeground(state.color1);
        textB = new TextField(5); textB.setFont(boldLabfont); textB.setForeground(state.color2);
        textM = new TextField(2); textM.setForeground(state.color3);
        textN = new TextField(2); textN.setForeground(state.color4);

        // Sliders for adjusting the parameters
        sliderA = new JSlider(   0, ScrollMax+1);
        sliderB = new JSlider(   0, ScrollMax+1);
        sliderM_other = new JSlider(0, ScrollMax_other+1);
        sliderN_other = new JSlider(0, ScrollMax_other+1);
        sliderM_sin = new JSlider(0, ScrollMax_sin+1);
        sliderN_sin = new JSlider(0, ScrollMax_sin+1);
        sliderM_sin.setVisible(false);
        sliderN_sin.setVisible(false);

        add(lab); 
        add(ch);

        add(labA);   
        add(labB);
        add(labM);
        add(labN);

        add(textA);  
        add(textB);
        add(textM);
        add(textN);

        add(sliderA);
        add(sliderB);
        add(sliderM_other);
        add(sliderN_other);
        add(sliderM_sin);
        add(sliderN_sin);

        lab  .setBounds(20, 35, 120, 20);
        ch.setBounds(140, 35, 140, 20);
        int top    = 107;
        int vSpace = 8;
        vHeight    = 20;
        vPos = top;

        labA  .setBounds(20, vPos, 120, vHeight);
        // Rows are stacked vHeight + vSpace = 28 apart, so with top = 107 the A, B, M and N rows
        // sit at y = 107, 135, 163 and 191; each slider is nudged 2 pixels below its label.
        sliderA  .setBounds(142, vPos + 2, 196, vHeight);  vPos += (vHeight + vSpace);

        labB  .setBounds(20, vPos, 120, vHeight);
        sliderB  .setBounds(142, vPos + 2, 196, vHeight); vPos += (vHeight + vSpace);

        labM  .setBounds(20, vPos, 120, vHeight);
        sliderM_other  .setBounds(142, vPos + 2, 196, vHeight);
        // The sin and non-sin slider pairs share the same bounds; only one pair is made visible at
        // a time by the layout methods, and sliderM/sliderN are pointed at whichever pair is
        // showing.
        sliderM_sin  .setBounds(142, vPos + 2, 196, vHeight); vPos += (vHeight + vSpace);

        labN  .setBounds(20, vPos, 120, vHeight);
        sliderN_other  .setBounds(142, vPos + 2, 196, vHeight);
        // After the N row, vPos skips two row heights, 191 + 56 = 247, and the layout methods
        // place the equation text fields on this line, just above the equation drawn at y = 262.
        sliderN_sin  .setBounds(142, vPos + 2, 196, vHeight); vPos += 2*(vHeight + vSpace);

        // This must run before the M and N values are shown, because it sets sliderM, sliderN,
        // ScrollMaxMN and the m and n ranges that fixMandNValues relies on.
        layoutPolynomialEqn();

        textA.setText("" + dec.format(state.aVal));  
        // Maps aVal linearly onto 0..ScrollMax; for example, with aMin = -10, aMax = 10 and aVal =
        // 0 the slider is set to 100 of 200. A zero-width range would divide by zero here.
        sliderA  .setValue((int) ((state.aVal - state.aMin)*ScrollMax/(state.aMax - state.aMin)));

        textB.setText("" + dec.format(state.bVal));  
        sliderB  .setValue((int) ((state.bVal - state.bMin)*ScrollMax/(state.bMax - state.bMin)));
    }

    /**
     * Arrange components in input for polynomial parameter equations
     * in the Module 4 input panel
     */
    public void layoutPolynomialEqn()
    {


        ScrollMaxMN = ScrollMax_other;
        sliderM_sin.setVisible(false);
        sliderN_sin.setVisible(false);
        sliderM_other.setVisible(true);
        sliderN_other.setVisible(true);

        // Polynomial exponents are held to the range 0..5, with ScrollMax_other = 5 slider steps, so
        // each step moves the exponent by exactly 1.
        state.mMin = 0.0;  state.mMax = 5.0;
        state.nMin = 0.0;  state.nMax = 5.0;

        sliderM = sliderM_other;
        sliderN = sliderN_other;
        labA.setText("x coefficent ");
        labB.setText("y coefficent ");
        labM.setText("x exponent ");
        labN.setText("y exponent ");

        textM.setFont(boldTinyfont);  
        textN.setFont(boldTinyfont);

        textB.setBounds( 60, vPos, 35, vHeight);
        textN.setBounds(110, vPos - 10, 18, vHeight - 5);
        textA.setBounds(162, vPos, 35, vHeight);
        textM.setBounds(212, vPos - 10, 18, vHeight - 5);

        fixMandNValues();

        recalcCurlStuffA();
        recalcCurlStuffB();

    }

    /**
     * Clamps mVal and nVal into the current form's range, which matters when switching from
     * sinusoidal (-5..5) to a form whose range starts at 0. It then redraws the text fields and
     * the active sliders from the clamped values.
     */
    private void fixMandNValues()
    {
        if (state.mVal < state.mMin) state.mVal = state.mMin;
        else if (state.mVal > state.mMax) state.mVal = state.mMax;    
        if (state.nVal < state.nMin) state.nVal = state.nMin;
        else if (state.nVal > state.nMax) state.nVal = state.nMax;    

        textM.setText("" + dec2.format(state.mVal));  
        // With ScrollMaxMN = 10 and a range of -5..5, an mVal of 0 maps to slider position 5.
        sliderM  .setValue((int) ((state.mVal - state.mMin)*ScrollMaxMN/(state.mMax - state.mMin)));

        textN.setText("" + dec2.format(state.nVal));  
        sliderN  .setValue((int) ((state.nVal - state.nMin)*ScrollMaxMN/(state.nMax - state.nMin)));

    }

    /**
     * Arrange components in input for exponential parameter equations
     * in the Module 4 input panel.
     */
    public void layoutExponentialEqn()
    {


        ScrollMaxMN = ScrollMax_other;
        sliderM_sin.setVisible(false);
        sliderN_sin.setVisible(false);
        sliderM_other.setVisible(true);
        sliderN_other.setVisible(true);

        state.mMin = 0.0;  state.mMax = 5.0;
        state.nMin = 0.0;  state.nMax = 5.0;

        sliderM = sliderM_other;
        sliderN = sliderN_other;
        labA.setText("x coefficent ");
        labB.setText("y coefficent ");
        labM.setText("x exponent ");
        labN.setText("y exponent ");

        textM.setFont(boldTinyfont);  
        textN.setFont(boldTinyfont);

        textB.setBounds( 60, vPos, 35, vHeight);
        textN.setBounds(110, vPos - 5, 18, vHeight - 5);
        textA.setBounds(171, vPos, 35, vHeight);
        textM.setBounds(221, vPos - 5, 18, vHeight - 5);

        fixMandNValues();

        recalcCurlStuffA();
        recalcCurlStuffB();

    }

    /**
     * Arrange components in input for sinusoidal parameter equations
     * in the Module 4 input panel.
     */
    public void layoutSinusoidalEqn()
    {


        // Sinusoidal parameters use 10 slider steps over -5..5, so each step is still 1.
        ScrollMaxMN = ScrollMax_sin;

        sliderM_sin.setVisible(true);
        sliderN_sin.setVisible(true);
        sliderM_other.setVisible(false);
        sliderN_other.setVisible(false);

        state.mMin = -5.0;  state.mMax = 5.0;
        state.nMin = -5.0;  state.nMax = 5.0;

        sliderM = sliderM_sin;
        sliderN = sliderN_sin;
        labA.setText("cos coefficent ");
        labB.setText("sin coefficent ");
        labM.setText("cos parameter ");
        labN.setText("sin parameter ");

        textM.setFont(boldLabfont);
        textN.setFont(boldLabfont);

        textA.setBounds( 60, vPos, 35, vHeight);
        textM.setBounds(128, vPos, 35, vHeight);
        textB.setBounds(215, vPos, 35, vHeight);
        textN.setBounds(282, vPos, 35, vHeight);

        fixMandNValues();

        recalcCurlStuffA();
        recalcCurlStuffB();

    }


    /**
     * Invoked when the 'a' parameter slider is adjusted.
     */
    public void updateParamA()
    {
        // Any position at or above ScrollMax, including the extra ScrollMax + 1 step, pins aVal to
        // aMax and snaps the slider back to ScrollMax.
        if( sliderA.getValue() >= ScrollMax)
        {
            state.aVal = state.aMax;
            sliderA  .setValue((int) ((state.aVal - state.aMin)*ScrollMax/(state.aMax - state.aMin)));
        }
        else
        {
            // This is the inverse of the constructor mapping; with aMin = -10, aMax = 10 and
            // slider value 50 it gives -10 + 20*50/200 = -5.
            state.aVal   = state.aMin + (state.aMax - state.aMin) * sliderA.getValue()/ScrollMax;
        }
        textA.setText("" + dec.format(state.aVal));

        recalcCurlStuffA();

    }

    /**
     * Invoked when the 'b' parameter slider is adjusted.
     */
    public void updateParamB()
    {
        if( sliderB.getValue() >= ScrollMax)
        {
            state.bVal = state.bMax;
            sliderB  .setValue((int) ((state.bVal - state.bMin)*ScrollMax/(state.bMax - state.bMin)));
        }
        else
        {
            state.bVal   = state.bMin + (state.bMax - state.bMin) * sliderB.getValue()/ScrollMax;
        }
        textB.setText("" + dec.format(state.bVal));

        recalcCurlStuffB();

    }

    /**
     * Invoked when the 'm' parameter slider is adjusted.
     */
    public void updateParamM()
    {
        if( sliderM.getValue() >= ScrollMaxMN)
        {
            state.mVal = state.mMax;
            sliderM  .setValue((int) ((state.mVal - state.mMin)*ScrollMaxMN/(state.mMax - state.mMin)));
        }
        else
        {
            state.mVal   = state.mMin + (state.mMax - state.mMin) * sliderM.getValue()/ScrollMaxMN;
        }
        textM.setText("" + dec2.format(state.mVal));

        // M feeds only the x part and N only the y part, so each update recomputes just its own
        // half.
        recalcCurlStuffA();

    }

    /**
     * Invoked when the 'n' parameter slider is adjusted.
     */
    public void updateParamN()
    {
        if( sliderN.getValue() >= ScrollMaxMN)
        {
            state.nVal = state.nMax;
            sliderN  .setValue((int) ((state.nVal - state.nMin)*ScrollMaxMN/(state.nMax - state.nMin)));
        }
        else
        {
            state.nVal   = state.nMin + (state.nMax - state.nMin) * sliderN.getValue()/ScrollMaxMN;
        }
        textN.setText("" + dec2.format(state.nVal));

        recalcCurlStuffB();

    }

    /**
     * Invoked when a number is typed into 'a' parameter text field and
     * the parameter adjustment slider is adjusted accordingly.
     */ 
    public void adjustSliderA()
    {
        readTextUpdateSlider(textA, sliderA, state.aMin, state.aMax);
        recalcCurlStuffA();
    }



    /**
     * Invoked when a number is typed into 'b' parameter text field and
     * the parameter adjustment slider is adjusted accordingly.
     */ 
    public void adjustSliderB()
    {
        readTextUpdateSlider(textB, sliderB, state.bMin, state.bMax);
        recalcCurlStuffB();
    }

    /**
     * Invoked when a number is typed into 'm' parameter text field and
     * the parameter adjustment slider is adjusted accordingly.
     */ 
    public void adjustSliderM()
    {
        readTextUpdateSlider(textM, sliderM, state.mMin, state.mMax);
        recalcCurlStuffA();
    }

    /**
     * Invoked when a number is typed into 'n' parameter text field and
     * the parameter adjustment slider is adjusted accordingly.
     */ 
    public void adjustSliderN()
    {
        readTextUpdateSlider(textN, sliderN, state.nMin, state.nMax);
        recalcCurlStuffB();
    }

    /*
     * When a number is entered into one of the parameter text field corresponding to 
     * the 'a' and 'm' parameters, the necessary variables for the x part of the curl 
     * calculation are recalculated. 
     */
    private void recalcCurlStuffA()
    {
        // currentFunction uses 1 for polynomial, 2 for exponential and 3 for sine; any other value
        // leaves the coefficients untouched. The polynomial case stores m*a and m-1 as a
        // coefficient and power, as in the derivative of a*x^m.
        switch(state.currentFunction)
        {
        case 1: // polynomial
            {
                state.coeff1 = state.mVal*state.aVal;
                state.exp1   = state.mVal - 1;
                break;
            }    
        case 2:  // exponential
            {
                state.coeff1 = state.mVal*state.aVal;
                state.exp1   = state.mVal;
                break;
            }
        case 3:  // sine
            {
        	// In the sine case the x half writes coeff3 and coeff4, while recalcCurlStuffB writes
        	// coeff1 and coeff2, so the two halves do not overwrite each other.
        	state.coeff3 = state.mVal*state.aVal;
                state.coeff4 = state.mVal;
                break;
            }  
        default:
            {
                break;
            }
        }
    }

    /*
     * When a number is entered into one of the parameter text field corresponding to 
     * the 'b' and 'n' parameters, the necessary variables for the y part of the curl 
     * calculation are recalculated. 
     */
    private void recalcCurlStuffB()
    {
        switch(state.currentFunction)
        {
        case 1:  // polynomial
            {
                // The y half is stored with its sign flipped, -n*b, for the polynomial and
                // exponential forms but not for sine.
                state.coeff2 = -1*state.nVal*state.bVal;
                state.exp2   = state.nVal - 1;
                break;
            }  
        case 2:  // exponential
            {
                state.coeff2 = -1*state.nVal*state.bVal;
                state.exp2   = state.nVal;
                break;
            }
        case 3:   // sine
            {
                state.coeff1 = state.nVal*state.bVal;
                state.coeff2   = state.nVal;
                break;
            }

        default:
            {
                break;
            }
        }
    }

    // When the user types in a number in one of the parameter value text fields
    // this routine is called to put the new parmeter value into the text field, 
    // update the position of the corresponding slider, and change the corresponding 
    // parameter value in the state.
    private void readTextUpdateSlider(TextField field, JSlider slider, final double min,final double max)
    {
        // Text that does not parse as a number is treated as 0 and then clamped into [min, max]
        // like any other entry.
        double x=0;  
        int nLength = ScrollMax;
        DecimalFormat decCurrent = dec;

        // Fields are matched by identity: m and n are rounded to whole numbers and use the
        // ScrollMaxMN scale and the "##" format, while a and b keep a fraction and use ScrollMax.
        if((field == textM) || (field == textN)) 
        {
            nLength = ScrollMaxMN;
            decCurrent = dec2;
            try 
            {
                // Float.valueOf also accepts forms such as "2.6" or "1e0"; the result is rounded,
                // so "2.6" becomes 3.
                x = Math.round(
                        Float.valueOf(field.getText()).floatValue()); 
            }
            catch(NumberFormatException e) { x = 0; }  
            if((x <= max) && (x >= min))
            {
                // The value is cast to int before formatting, so it prints as a whole number.
                field.setText(" " + decCurrent.format((int) x));
                slider.setValue((int) (nLength*(x - min)/(max - min)));   
            }
            else if(x > max)
            {
                x = max;
                field.setText(" " + decCurrent.format((int) x));
                // Out-of-range entries pin the slider straight to an end stop instead of going
                // through the linear mapping.
                slider.setValue(nLength); 
            }
            else if(x < min)
            {
                x = min;
                field.setText("" + decCurrent.format((int) x));
                slider.setValue(0);
            }  
        }
        else
        {

            try { x =  Double.valueOf(field.getText()).doubleValue(); }
            catch(NumberFormatException e) { x = 0; } 
            if((x <= max) && (x >= min))
            {
                field.setText(" " + decCurrent.format(x));
                slider.setValue((int) (nLength*(x - min)/(max - min)));
            }
            else if(x > max)
            {
                x = max;
                field.setText("" + decCurrent.format(x));
                slider.setValue(nLength); 
            }
            else if(x < min)
            {
                x = min;
                field.setText("" + decCurrent.format(x));
                slider.setValue(0);
            } 
         }
        // The state is written last, so it holds the clamped value and not the raw typed text.
        setStateValue(field, x);    

    }

    /*
     * This routine sets the state variable indicated by the given text field  
     * equal to the given value.
     */
    private void setStateValue(TextField field,double value)
    {
        // Only the four parameter fields are recognised; any other field changes no state.
        if(field == textA) state.aVal = value;
        else if(field == textB) state.bVal = value;
        else if(field == textM) state.mVal = value;
        else if(field == textN) state.nVal = value;
    }

    /**
     * Repaints the panel so that the current function is shown.
     */
    public void displayFunction() 
    {
        repaint();       
    }


    public void paint(Graphics g) 
    {
        g.setColor(bgcolor.darker());
        g.fillRect(0, getSize().height - 2, getSize().width, 2);
        g.fillRect(getSize().width - 2, 0, 2, getSize().height);
        g.setColor(bgcolor.brighter());
        g.fillRect(0, 0, 2, getSize().height - 1);
        g.fillRect(0, 0, getSize().width - 2, 2);
        g.setColor(Color.black);
        g.setFont(TheFonts.bold16);
        STR.displayString("Input",g, 10, 20);

        g.setFont(boldfont);
        g.setColor(Color.black);
        // The label and equation are drawn at fixed pixel positions on the baseline y = 262,
        // aligned to the text fields placed by the layout methods. Any change to those field
        // bounds needs these x offsets moved to match.
        STR.displayString("*Boldital*f*end-Boldital*" 
                + " = *xhat*x*end-xhat*", g, 18, 262);
        switch(state.currentFunction)
        {
        case 1:  // polynomial

            STR.displayString("*bold*y*end-bold*", g, 97, 262);
            STR.displayString("*bold*+ *end-bold**yhat*y*end-yhat*", g, 130, 262);
            STR.displayString("*bold*x*end-bold*", g, 200, 262);
            
            break;
        case 2:  // exponential

            STR.displayString("*bold*e*end-bold*", g, 97, 262);
            STR.displayString("*boldsuper*y*end-boldsuper*" + " + *yhat*y*end-yhat*", g, 130, 262);
            STR.displayString("*bold*e*end-bold*", g, 208, 262);
            STR.displayString("*boldsuper*x*end-boldsuper*", g, 242, 262);  
            break;
        case 3:  // sine
            STR.displayString("*bold*cos(*end-bold*", g, 96, 262);
            STR.displayString("*bold*y) + *end-bold**yhat*y*end-yhat*", g, 165, 262);
            STR.displayString("*bold*sin(*end-bold*", g, 252, 262);
            STR.displayString("*bold*x)*end-bold*", g, 318, 262);
            break;
        default:
            break;
        }


        // Repaint each slider that exists.
        sliderA.repaint();
        sliderB.repaint();
        // sliderM and sliderN start out null and are set only by a layout method, hence these
        // checks.
        if (sliderM != null)
            sliderM.repaint();
        if (sliderN != null)
            sliderN.repaint();
        sliderM_other.repaint();
        sliderN_other.repaint();
        sliderM_sin.repaint();
        sliderN_sin.repaint();
    }
}
