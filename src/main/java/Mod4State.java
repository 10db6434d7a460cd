import java.awt.Color;
import java.awt.Font;

/**
 * The Mod4State class holds the one state that the Module 4 panels share: the fonts and colours,
 * the parameters and their ranges, the current function, the curl coefficients and the color table.
 */
public class Mod4State
{
    /**
     * Static, so one value is shared by every state.
     */
    public static Color axisColor = Color.black;

    public Font sanSerifFont = new Font("SansSerif", Font.PLAIN, 12);

    // Colours of the a, b, m and n labels and fields.
    public Color color1 = new Color(0, 0, 170);
    public Color color2 = new Color(170, 0, 0);
    public Color color3 = new Color(0, 110, 0);
    public Color color4 = new Color(130, 0, 130);

    // The starting field is (-y, x), whose curl is 2 everywhere.
    public double aVal = 1.0;
    public double bVal = -1.0;
    public double mVal = 1.0;
    public double nVal = 1.0;
    public double aMin = -10.0, aMax = 10.0;
    public double bMin = -10.0, bMax = 10.0;
    // Set by the layout methods of Mod4Input.
    public double mMin, mMax, nMin, nMax;

    // 1 polynomial, 2 exponential, 3 sinusoidal.
    public int currentFunction = 1;

    // Written by Mod4Input.recalcCurlStuffA/B.
    public double coeff1, coeff2, coeff3, coeff4, exp1, exp2;

    // The Output markup written by Mod4Info.displayCurl.
    public String sOutput = "";

    // Entry 0 is for the lowest curl value and the last for the highest: light blue through
    // green and yellow to light red.
    public int tableLength = 120;
    /**
     * The array length is fixed here; changing tableLength afterwards does not resize it.
     */
    public Color[] colorTable = new Color[tableLength];

    public Mod4State()
    {
        for (int i = 0; i < tableLength; i++)
        {
            // Hue runs from 2/3 at i = 0 down to 0 at i = 119; entry 59 has hue 2/3*60/119, about
            // 0.34, which is green.
            colorTable[i] = Color.getHSBColor((float) (2.0/3.0*(tableLength - 1 - i)/(tableLength - 1)), 0.55f, 1.0f);
        }
    }
}
