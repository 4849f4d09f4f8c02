package svg;

/**
 * Represents a text container (the &lt;text&gt; element unless a subclass says otherwise).
 */
public class SplashScreenState extends SvgElement
{
   @Override
   public String tagName()
   {
      return "text";
   }
}
