/*
 * Text run that draws each string along a path with the fill and stroke paints. After each string
 * it advances its start offset by the width measured with the fill paint.
 */
package svg;

import android.graphics.Paint;
import android.graphics.Path;

import render.TextProcessor;

/**
 * Text drawing operation for a &lt;textPath&gt;, which draws text along a
 * supplied path.
 */
public final class TextOnPathRun extends TextRun
{
   public final SplashGate   context;
   public final Path     path;

   public TextOnPathRun(SplashGate context, Path path, float startOffset)
   {
      // startOffset becomes x, the distance along the path. y stays 0, so text sits on the path
      // with no vertical offset.
      super(context, startOffset, 0);
      this.context = context;
      this.path = path;
   }


   @Override
   public final void processText(String text)
   {
      if (context.isReady())
      {
         if (context.paintState.hasFill)
         {
            context.canvas.drawTextOnPath(text, path, this.x, this.y, context.paintState.fillPaint);
         }

         if (context.paintState.hasStroke)
         {
            context.canvas.drawTextOnPath(text, path, this.x, this.y, context.paintState.strokePaint);
         }
      }

      // Get new startOffset
      this.x += context.paintState.fillPaint.measureText(text);
   }
}
