import java.awt.Canvas;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * The canvas of the Output panel: it draws the nabla sign and then state.sOutput, so the line
 * reads as the curl of f.
 */
public class NewOutputCanvas2 extends Canvas
{
    private Mod4State state;
    private BufferedImage nabla;

    public NewOutputCanvas2(Mod4State state)
    {
        this.state = state;
        try {
            // The image is looked up beside this class. If reading fails, the error is printed and
            // nabla stays null.
            nabla = ImageIO.read(getClass().getResource("nabla.png"));
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    public void paint(Graphics g)
    {
        // Set first because STR sizes its runs from the current font.
        g.setFont(TheFonts.bold16);
        // The same offsets as the "×f in color" caption of Mod4Plot: the image 12 px left of the
        // text and 13 px above its baseline.
        g.drawImage(nabla, 10, 37, this);
        // The text starts 12 px right of the image, on baseline 50.
        STR.displayString(state.sOutput, g, 22, 50);
    }
}
