package svg;

/**
 * Singleton paint value.
 */
public final class NoFill extends SvgPaint
{
    /** The one and only "NoFill" instance. */
    public static final NoFill NONE = new NoFill();
}
