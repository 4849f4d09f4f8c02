package svg;

/**
 * The style properties in force while rendering; copied by clone() for each nested state.
 */
public class StyleSet implements Cloneable
{
   public static StyleSet createDefault()
   {
      return new StyleSet();
   }


   @Override
   public Object clone() throws CloneNotSupportedException
   {
      return super.clone();
   }
}
