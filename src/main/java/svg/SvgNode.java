package svg;

/**
 * A node of an SVG document tree.
 */
public class SvgNode
{
   /**
    * The document this node belongs to; used to look up referenced elements.
    */
   public SvgDocument document;
}
