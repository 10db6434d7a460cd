/**
 * The power used by the polynomial form: whole exponents on any base, negative bases included.
 */
public class MathPow
{
    public static double pow(double base, double exponent)
    {
        return Math.pow(base, exponent);
    }
}
