package svg;

import android.graphics.Canvas;
import android.util.Log;

/**
 * The renderer's current state: the canvas drawn on, the paints in force, and whether output is
 * produced at all (false for hidden content).
 */
public class SplashGate
{
   public Canvas         canvas;
   public TextPaintState paintState = new TextPaintState();
   public boolean        visible = true;


   public SplashGate(Canvas canvas)
   {
      this.canvas = canvas;
   }


   public boolean isReady()
   {
      return visible;
   }


   public static void warn(String format, Object... args)
   {
      Log.w("SVGAndroidRenderer", String.format(format, args));
   }
}
