package svg;

/**
 * Represents the &lt;stop&gt; element of a gradient.
 */
public final class GradientStop extends SvgElement
{
   @Override
   public final String tagName()
   {
      return "stop";
   }
}
