/*
 * Base for SVG gradient elements, holding shared gradient attributes and children restricted to
 * GradientStop nodes. addChild appends stops in order and throws SvgException for any other node.
 * getChildren returns the list itself.
 */
package svg;

import java.util.ArrayList;
import java.util.List;

/**
 * Base class for gradient elements.
 */
public abstract class GradientElement extends SvgElement implements SvgParent
{
   public Boolean    userSpaceFlag;
   public android.graphics.Matrix  gradientTransform;
   public int        spreadMethod;
   public String     href;
   public List children = new ArrayList();


   @Override
   public final void addChild(SvgNode elem) throws SvgException
   {
      if (elem instanceof GradientStop)
      {
         children.add(elem);
      }
      else
      {
         throw new SvgException("Gradient elements cannot contain " + elem + " elements.");
      }
   }


   @Override
   public final List getChildren()
   {
      return children;
   }
}
