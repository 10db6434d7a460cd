import java.awt.Font;
import java.awt.Graphics;

/**
 * Draws the markup strings that the Module 4 panels build. Runs of text stand between *tag* and
 * *end-tag* pairs (bold, Boldital, superscript, boldsuper, mult, xhat, yhat, zhat); text outside
 * tags is drawn in the current font. The runs go left to right from the baseline at (x, y).
 */
public class STR
{
    public static void displayString(String text, Graphics g, int x, int y)
    {
        Font font = g.getFont();
        // For the 16 pt bold font, runs are 10.67 pt and raised 5 px.
        Font small = font.deriveFont(font.getSize2D()*2/3);
        int raise = font.getSize()/3;
        String style = "";
        // Plain text holds no '*', so the pieces alternate: text, tag, text, tag, ...
        String[] pieces = text.split("\\*", -1);
        for (int i = 0; i < pieces.length; i++)
        {
            if (i % 2 == 1)
            {
                // Any tag starting "end-" returns to the plain font; tags do not nest.
                style = pieces[i].startsWith("end-") ? "" : pieces[i];
                continue;
            }
            int yRun = y;
            if (style.equals("")) g.setFont(font);
            else if (style.equals("Boldital")) g.setFont(font.deriveFont(Font.BOLD | Font.ITALIC));
            else if (style.equals("superscript")) { g.setFont(small); yRun -= raise; }
            else if (style.equals("boldsuper")) { g.setFont(small.deriveFont(Font.BOLD)); yRun -= raise; }
            else g.setFont(font.deriveFont(Font.BOLD));
            g.drawString(pieces[i], x, yRun);
            int width = g.getFontMetrics().stringWidth(pieces[i]);
            if (style.endsWith("hat"))
            {
                // A small ^ above the letter marks a unit vector.
                int mid = x + width/2;
                // Measured from the baseline y, not yRun; at 16 pt the hat top is 10 px up and h
                // is 3.
                int top = y - (int) (0.65*font.getSize());
                int h = Math.max(2, font.getSize()/5);
                g.drawLine(mid - h, top, mid, top - h);
                g.drawLine(mid, top - h, mid + h, top);
            }
            x += width;
        }
        // Restores the caller's font.
        g.setFont(font);
    }
}
