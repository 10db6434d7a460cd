import java.awt.Font;

/**
 * The fonts shared by the Module 4 panels.
 */
public class TheFonts
{
    /**
     * Shared final instances; bold16 is the Output canvas font.
     */
    public static final Font bold16 = new Font("SansSerif", Font.BOLD, 16);
    public static final Font bold12 = new Font("SansSerif", Font.BOLD, 12);
}
