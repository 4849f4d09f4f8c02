package svg;

/**
 * Supplies the paint used for a fill or a stroke.
 */
public final class PaintServer
{
   public final SvgPaint paint;

   public PaintServer(SvgPaint paint)
   {
      this.paint = paint;
   }

   public PaintServer(PaintServer other)
   {
      this.paint = other.paint;
   }
}
