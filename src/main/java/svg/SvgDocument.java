package svg;

import java.util.HashMap;
import java.util.Map;

/**
 * An SVG document, as far as its elements can be looked up by id.
 */
public class SvgDocument
{
   /**
    * Elements that have an id attribute, by that id.
    */
   public final Map<String, SvgElement> elementsById = new HashMap<>();


   /**
    * Returns the element a local reference such as "#path1" points at, or null when there is none;
    * references to other documents are not followed.
    */
   public SvgElement findElement(String href)
   {
      if (href == null || !href.startsWith("#"))
      {
         return null;
      }
      return elementsById.get(href.substring(1));
   }
}
