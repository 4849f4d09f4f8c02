/*
 * Models the SVG defs container element, whose tagName is defs.
 */
package svg;

/**
 * Represents the &lt;defs&gt; element.
 */
public final class DefsElement extends ContainerElement implements NamedNode
{
   @Override
   public final java.lang.String tagName()
   {
      return "defs";
   }
}
