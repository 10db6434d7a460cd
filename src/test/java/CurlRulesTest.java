/*
 * Checks the curl formula text and the plot arrays by setting state fields directly and calling
 * displayCurl or initialPlot on panels made without a window. JUnit builds a new instance for each
 * test, so each test starts from a fresh Mod4State.
 */
import static org.junit.Assert.assertEquals;

import java.awt.image.BufferedImage;

import org.junit.Test;

public class CurlRulesTest
{
    private final Mod4State state = new Mod4State();
    private final Mod4Input input = new Mod4Input(state);
    private final Mod4Info info = new Mod4Info(state);
    private final Mod4Plot plot = new Mod4Plot(state);

    /** The Output text with its markup tags taken out. */
    private String curl(int function, double c1, double e1, double c2, double e2)
    {
        state.currentFunction = function;
        state.coeff1 = c1; state.exp1 = e1; state.coeff2 = c2; state.exp2 = e2;
        info.displayCurl();
        // Removes every *tag* marker with its asterisks, leaving the plain text, such as the z of
        // the zhat run and a superscript as an ordinary digit.
        return state.sOutput.replaceAll("\\*[^*]*\\*", "");
    }

    @Test
    public void curlFormulaShowsUnitCoefficientsAndExponentsBare()
    {
        // A coefficient of -1 on exponent 1 shows as -x, and 1 on exponent 2 as y2, with no 1s
        // written.
        assertEquals("\u00D7f = z(-x + y2)", curl(1, -1, 1, 1, 2));
        assertEquals("\u00D7f = z(2ex - e3y)", curl(2, 2, 1, -1, 3));
        // The sinusoidal form also reads coeff3 and coeff4, here giving - 2sin(3y).
        state.coeff3 = -2; state.coeff4 = 3;
        assertEquals("\u00D7f = z(cos(x) - 2sin(3y))", curl(3, 1, 0, 1, 0));
        state.coeff3 = 0;
        assertEquals("\u00D7f = z(-1)", curl(3, -1, 0, 0, 0));
    }

    @Test
    public void curlFormulaDropsAZeroFirstTermAndShowsZeroWhenAllTermsAre()
    {
        // A zero first term leaves its space, and the second term then carries its sign.
        assertEquals("\u00D7f = z( -2y)", curl(1, 0, 1, -2, 1));
        assertEquals("\u00D7f = z( +3e2y)", curl(2, 0, 1, 3, 2));
        assertEquals("\u00D7f = z(0)", curl(1, 0, 1, 0, 1));
        state.coeff3 = 0;
        assertEquals("\u00D7f = z(0)", curl(3, 0, 0, 0, 0));
    }

    @Test
    public void curlGridHoldsThePolynomialCurlAtItsPoints()
    {
        // The layout call runs before initialPlot so the plot sees this form and these parameters.
        state.aVal = 2; state.mVal = 3; state.bVal = 1.5; state.nVal = 2;
        input.layoutPolynomialEqn();
        plot.initialPlot();
        // Grid cell (13, 26) is the point (-4, -3): 6x^2 - 3y there.
        assertEquals(6*16 - 3*-3, plot.fVals[13][26], 1e-9);
    }

    @Test
    public void constantCurlDrawsTheMiddleColour()
    {
        plot.initialPlot();
        // A cell between the arrows, three grid cells from the ones at grid points 3 and 13.
        int rgb = ((BufferedImage) plot.im).getRGB(plot.xMin + 25, plot.yMax - 25);
        // Index 59 is the middle of the 120-entry colour table.
        assertEquals(state.colorTable[59].getRGB(), rgb);
    }

    @Test
    public void sinusoidalArrowsFollowTheShownField()
    {
        state.currentFunction = 3;
        state.aVal = 2; state.mVal = 1; state.bVal = -1; state.nVal = 3;
        input.layoutSinusoidalEqn();
        plot.initialPlot();
        // Arrow (1, 2) sits on grid point (13, 23): x = -4, y = -5 + 23/13.
        double x = -4, y = -5 + 23/13.0;
        // The expected values are a·cos(m·y) for x and b·sin(n·x) for y, with a = 2, m = 1, b =
        // -1, n = 3.
        assertEquals(2*Math.cos(y), plot.gradXvals[1][2], 1e-9);
        assertEquals(-Math.sin(3*x), plot.gradYvals[1][2], 1e-9);
    }
}
