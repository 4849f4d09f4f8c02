package svg;

import render.TextProcessor;

/**
 * Text drawing operation.  Can serve as base class for text-drawing subclasses such as "TextOnPathRun".
 */
public class TextRun extends TextProcessor
{
   public final SplashGate context;
   public float                x, y;

   /**
    * x and y are the start of the next text in canvas units; x advances by each measured run while
    * y stays fixed.
    */
   public TextRun(SplashGate context, float x, float y)
   {
      this.context = context;
      this.x = x;
      this.y = y;
   }

   @Override
   public void processText(String text)
   {
      // The pen moves on even when nothing is drawn, keeping later runs aligned.
      if (context.isReady())
      {
         if (context.paintState.hasFill)
         {
            context.canvas.drawText(text, this.x, this.y, context.paintState.fillPaint);
         }

         // Stroke is drawn after fill so the outline lies on top.
         if (context.paintState.hasStroke)
         {
            context.canvas.drawText(text, this.x, this.y, context.paintState.strokePaint);
         }
      }

      // Get new startOffset
      this.x += context.paintState.fillPaint.measureText(text);
   }
}
