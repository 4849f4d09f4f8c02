package svg;

import render.TextProcessor;

/**
 * Text processor that only accumulates the measured width of the text.
 */
public final class TextWidthRun extends TextProcessor
{
   public final SplashGate context;
   public float                x;


   public TextWidthRun(SplashGate context)
   {
      this.context = context;
      this.x = 0;
   }


   @Override
   public final void processText(String text)
   {
      // Only measures and never draws, so the width grows whether or not the context is ready.
      this.x += context.paintState.fillPaint.measureText(text);
   }
}
