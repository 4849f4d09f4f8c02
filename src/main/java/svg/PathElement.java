package svg;

import android.graphics.Matrix;

/**
 * Represents the &lt;path&gt; element.
 */
public final class PathElement extends ShapeElement
{
   /**
    * The path data (the "d" attribute); transform stays null when the element has none.
    */
   public String pathData;
   public Matrix transform;


   @Override
   public final String tagName()
   {
      return "path";
   }
}
