/*
 * Drives the whole window as a user would, by firing AWT events at its controls or setting slider
 * values, then checks the shared state, the Output text with tags removed, and the plot values.
 * Each test builds a new Mod4, so changes do not carry over. The tests cover the starting view,
 * switching the form, sliders, typed values with clamping, rounding and bad input, and the
 * Instructions button.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Label;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;

import org.junit.Test;

public class Mod4Test
{
    private final Mod4 mod4 = new Mod4();
    private final Mod4State state = mod4.state;
    private final Mod4Input input = mod4.input;

    private String output()
    {
        return state.sOutput.replaceAll("\\*[^*]*\\*", "");
    }

    private void choose(int index)
    {
        // Choice.select does not notify item listeners, so the event is dispatched by hand.
        input.ch.select(index);
        input.ch.dispatchEvent(new ItemEvent(input.ch, ItemEvent.ITEM_STATE_CHANGED,
                input.ch.getItem(index), ItemEvent.SELECTED));
    }

    private void type(TextField field, String text)
    {
        field.setText(text);
        // setText fires no action, so this event stands in for pressing Enter.
        field.dispatchEvent(new ActionEvent(field, ActionEvent.ACTION_PERFORMED, text));
    }

    @Test
    public void startShowsThePanelsAndTheStartingCurl()
    {
        assertTrue(mod4.isAncestorOf(input) && mod4.isAncestorOf(mod4.info) && mod4.isAncestorOf(mod4.plot));
        // The starting a = 1 and b = -1 give the terms 1 + 1, so the curl is 2 at both corner
        // cells.
        assertEquals("\u00D7f = z(1 + 1)", output());
        assertEquals(2.0, mod4.plot.fVals[0][0], 0);
        assertEquals(2.0, mod4.plot.fVals[130][130], 0);
    }

    @Test
    public void choosingTheFormRelabelsAndRedraws()
    {
        // Index 2 is the sinusoidal form, stored as 3.
        choose(2);
        assertEquals(3, state.currentFunction);
        boolean relabelled = false;
        for (Component c : input.getComponents())
            relabelled |= c instanceof Label && ((Label) c).getText().equals("cos coefficent ");
        assertTrue(relabelled);
        assertTrue(input.sliderM_sin.isVisible());
        assertFalse(input.sliderM_other.isVisible());
        assertEquals("\u00D7f = z(-cos(x) + sin(y))", output());
        // Grid cell (0, 0) is the point (-5, -5).
        assertEquals(-Math.cos(-5) + Math.sin(-5), mod4.plot.fVals[0][0], 1e-12);

        // In the sinusoidal layout, slider value 2 stands for m = -3; switching back to the
        // polynomial resets m to 0 and the field to match.
        input.sliderM.setValue(2);
        assertEquals(-3.0, state.mVal, 0);
        choose(0);
        assertEquals(0.0, state.mVal, 0);
        assertEquals("0", input.textM.getText());
    }

    @Test
    public void movingASliderChangesTheValueFormulaAndPlot()
    {
        // Slider 150 gives a = 5 and 200 gives the maximum 10, so the curl at the corner becomes 5
        // + 1 = 6.
        input.sliderA.setValue(150);
        assertEquals(5.0, state.aVal, 0);
        assertEquals("5", input.textA.getText());
        assertEquals("\u00D7f = z(5 + 1)", output());
        assertEquals(6.0, mod4.plot.fVals[0][0], 0);
    }

    @Test
    public void typingMovesTheSliderClampsRoundsAndReadsJunkAsZero()
    {
        type(input.textA, "5");
        assertEquals(150, input.sliderA.getValue());
        assertEquals(6.0, mod4.plot.fVals[0][0], 0);
        // 25 is beyond aMax, so a is held at 10 and the slider at its top value.
        type(input.textA, "25");
        assertEquals(10.0, state.aVal, 0);
        assertEquals(200, input.sliderA.getValue());
        type(input.textM, "2.6");
        assertEquals(3.0, state.mVal, 0);
        assertEquals(3, input.sliderM.getValue());
        // Text that is not a number, and also empty text, reads as 0.
        type(input.textB, "abc");
        assertEquals(0.0, state.bVal, 0);
        type(input.textN, "");
        assertEquals(0.0, state.nVal, 0);
        // With a = 10, m = 3 and b = 0 the only term is 30x2, and the dropped zero term leaves the
        // trailing space.
        assertEquals("\u00D7f = z(30x2 )", output());
        // Repainting the panel leaves the keyboard focus in the field being typed in.
        input.textA.requestFocusInWindow();
        input.paint(mod4.plot.im.getGraphics());
        assertEquals(input.textA, mod4.getMostRecentFocusOwner());
    }

    @Test
    public void instructionsButtonOpensItsWindow()
    {
        mod4.plot.small.dispatchEvent(new ActionEvent(mod4.plot.small, ActionEvent.ACTION_PERFORMED, "Instructions"));
        boolean shown = false;
        for (Frame f : Frame.getFrames())
        {
            shown |= f.getTitle().equals("Instructions") && f.isShowing();
            // Disposing every Instructions window keeps them from carrying over into later tests.
            if (f.getTitle().equals("Instructions")) f.dispose();
        }
        assertTrue(shown);
    }
}
