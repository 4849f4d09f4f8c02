package svg;

/**
 * Represents the &lt;g&gt; element; base class for grouping elements.
 */
public class ContainerElement extends SvgElement
{
   @Override
   public String tagName()
   {
      return "g";
   }
}
