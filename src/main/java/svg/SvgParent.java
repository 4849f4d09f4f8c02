package svg;

import java.util.List;

/**
 * An element that holds child nodes.
 */
public interface SvgParent
{
   List getChildren();

   void addChild(SvgNode elem) throws SvgException;
}
