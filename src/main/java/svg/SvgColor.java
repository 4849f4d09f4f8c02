package svg;

/**
 * Represents a 32-bit ARGB color value.
 */
public final class SvgColor extends SvgPaint
{
    public final int argb;

    /** Black. */
    public static final SvgColor BLACK = new SvgColor(0xff000000);

    /** Transparent nothingness. */
    public static final SvgColor TRANSPARENT = new SvgColor(0);


    /**
     * Simple constructor.
     * @param argb The 32-bit ARGB color value.
     */
    public SvgColor(int argb)
    {
        this.argb = argb;
    }


    /*
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString()
    {
        // Prints all eight hex digits with alpha first, so BLACK gives "#ff000000" and TRANSPARENT
        // "#00000000".
        return String.format("#%08x", Integer.valueOf(argb));
    }
}
