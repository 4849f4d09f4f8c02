/*
 * Models an SVG ellipse shape with center and radius lengths.
 */
package svg;

/**
 * Represents the &lt;ellipse&gt; element.
 */
public final class EllipseElement extends ShapeElement
{
   public SvgLength cx, cy, rx, ry;


   @Override
   public final java.lang.String tagName()
   {
      return "ellipse";
   }
}
