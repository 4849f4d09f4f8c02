package svg;

/**
 * Base class for paint values (colors and keywords).
 */
public abstract class SvgPaint
{
}
