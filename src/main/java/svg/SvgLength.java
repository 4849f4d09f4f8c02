package svg;

/**
 * A length in user units.
 */
public final class SvgLength
{
   public final float value;

   public SvgLength(float value)
   {
      this.value = value;
   }
}
