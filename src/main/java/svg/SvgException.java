package svg;

/**
 * Thrown when an SVG document is not valid, such as a child an element cannot hold.
 */
public class SvgException extends Exception
{
   public SvgException(String msg)
   {
      super(msg);
   }
}
