/**
 * A point in plot coordinates.
 */
public class MyPoint
{
    /**
     * A plain mutable holder; both fields start at 0.
     */
    public double x;
    public double y;
}
