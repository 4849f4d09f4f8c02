package svg;

/**
 * Base class for SVG elements.
 */
public abstract class SvgElement extends SvgNode
{
   /**
    * The name of the SVG element this class represents.
    */
   public abstract String tagName();
}
