/*
 * Builds the curl window: three panels share one Mod4State, are placed by hand on a null-layout
 * panel, and have their controls wired so each change updates the state through the input panel
 * and then redraws. The constructor draws the first plot and curl formula before wiring any
 * listener, so the window opens showing the starting field. Every listener ends in redraw, which
 * refreshes the plot and then the Output formula. Closing this window ends the program; the
 * Instructions window only closes itself.
 */
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * The Module 4 window: it makes the one shared state, creates the input, output and plot panels
 * with it and joins their controls.
 */
public class Mod4 extends Frame
{
    Mod4State state = new Mod4State();
    Mod4Input input = new Mod4Input(state);
    Mod4Info info = new Mod4Info(state);
    Mod4Plot plot = new Mod4Plot(state);

    public Mod4()
    {
        super("Curl of a vector field");
        // With no layout manager the panel gets no size from its children, so the preferred size
        // is what lets pack size the frame.
        Panel main = new Panel(null);
        main.setPreferredSize(new Dimension(970, 560));
        main.add(input);
        main.add(info);
        main.add(plot);
        // Input sits top left, info below it at y 290, and the plot fills the right column from x
        // 410; 410 + 560 gives the 970 px width above.
        input.setBounds(0, 0, 360, 290);
        info.setBounds(0, 290, 410, 130);
        plot.setBounds(410, 0, 560, 560);
        add(main);

        plot.initialPlot();
        info.displayCurl();
        plot.add(plot.small);
        plot.small.setBounds(plot.xMid - 60, plot.yMax + 80, 120, 25);
        plot.small.addActionListener(e -> showInstructions());

        input.ch.addItemListener(e -> {
            // The choice index starts at 0 and currentFunction at 1, so index 2 selects form 3,
            // sinusoidal.
            state.currentFunction = input.ch.getSelectedIndex() + 1;
            if (state.currentFunction == 1) input.layoutPolynomialEqn();
            else if (state.currentFunction == 2) input.layoutExponentialEqn();
            else input.layoutSinusoidalEqn();
            // The layout is switched before the formula and plot are redrawn, so both use the new
            // form's parameters.
            input.displayFunction();
            redraw();
        });
        // Each handler updates the state first so that redraw reads the new value.
        input.sliderA.addChangeListener(e -> { input.updateParamA(); redraw(); });
        input.sliderB.addChangeListener(e -> { input.updateParamB(); redraw(); });
        // m and n act through the pair of sliders that the current layout shows.
        input.sliderM_other.addChangeListener(e -> { input.updateParamM(); redraw(); });
        input.sliderM_sin.addChangeListener(e -> { input.updateParamM(); redraw(); });
        input.sliderN_other.addChangeListener(e -> { input.updateParamN(); redraw(); });
        input.sliderN_sin.addChangeListener(e -> { input.updateParamN(); redraw(); });
        // A text field fires only when Enter is pressed; the adjust methods move the matching
        // slider from the typed text.
        input.textA.addActionListener(e -> { input.adjustSliderA(); redraw(); });
        input.textB.addActionListener(e -> { input.adjustSliderB(); redraw(); });
        input.textM.addActionListener(e -> { input.adjustSliderM(); redraw(); });
        input.textN.addActionListener(e -> { input.adjustSliderN(); redraw(); });

        addWindowListener(new WindowAdapter() {
            // Exiting here also closes any open Instructions windows.
            public void windowClosing(WindowEvent e) { System.exit(0); }
        });
        pack();
    }

    private void redraw()
    {
        plot.drawPlot();
        info.displayCurl();
    }

    private void showInstructions()
    {
        // Each click opens a new window.
        Frame help = new Frame("Instructions");
        TextArea text = new TextArea(
                "Pick the form of f from the list: polynomial, exponential or sinusoidal.\n"
                + "Drag a slider, or type a value into its field and press Enter.\n"
                + "The arrows show the field f. The colours show the z-component of curl f,\n"
                + "with its scale at the right of the plot.\n"
                + "The Output panel shows the formula of the curl.",
                6, 70, TextArea.SCROLLBARS_NONE);
        text.setEditable(false);
        help.add(text);
        help.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) { help.dispose(); }
        });
        help.pack();
        help.setVisible(true);
    }

    public static void main(String[] args)
    {
        new Mod4().setVisible(true);
    }
}
