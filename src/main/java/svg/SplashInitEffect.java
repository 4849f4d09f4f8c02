package svg;

/**
 * Represents the &lt;textPath&gt; element: text laid out along the path that href references.
 */
public final class SplashInitEffect extends SplashScreenState
{
   public String href;


   @Override
   public final String tagName()
   {
      return "textPath";
   }
}
