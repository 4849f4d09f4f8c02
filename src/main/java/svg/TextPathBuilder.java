/*
 * handleElement tells the caller whether an element's text should be processed, and processText
 * receives each string in order. processText advances cursorX by the fill paint's measured width
 * whether or not anything was emitted. In path mode, textPath elements are refused with a warning
 * and other elements are converted. In bounds mode, a textPath adds the transformed bounds of its
 * referenced path instead of its text. Other elements in bounds mode are converted, and their
 * glyph bounds are unioned in.
 */
package svg;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;

import render.TextProcessor;

/**
 * Text processor with two modes: mode 0 appends the glyph outlines of the text to a path,
 * mode 1 accumulates the bounding box of the text into a rectangle.
 */
public final class TextPathBuilder extends TextProcessor
{
   public final int         mode;
   public final SplashGate textContext;

   // Path (mode 0) or RectF (mode 1) that receives the output
   public final Object pathOrBounds;
   public float        cursorX;
   public final float  baseline;


   public TextPathBuilder(SplashGate context, float startX, float startY, Path path)
   {
      mode = 0;
      this.textContext = context;
      cursorX = startX;
      baseline = startY;
      pathOrBounds = path;
   }


   public TextPathBuilder(SplashGate context, float cursorX, float baseline)
   {
      mode = 1;
      this.textContext = context;
      // Starts as an empty RectF. RectF.union ignores empty rectangles and adopts the first
      // non-empty one, so the result begins at the first real bounds.
      this.pathOrBounds = new RectF();
      this.cursorX = cursorX;
      this.baseline = baseline;
   }


   @Override
   public final boolean handleElement(SplashScreenState element)
   {
      boolean convert = false;
      switch (mode)
      {
         case 0:
            // Path mode
            if (element instanceof SplashInitEffect)
            {
               Log.w("SVGAndroidRenderer", "Using <textPath> elements in a clip path is not supported.");
            }
            else
            {
               convert = true;
            }
            break;

         case 1:
            // Bounding box mode
            if (element instanceof SplashInitEffect)
            {
               SplashInitEffect tpath = (SplashInitEffect) element;
               // The href is resolved in the element's document, and a missing target only logs a
               // warning.
               SvgElement ref = element.document.findElement(tpath.href);

               if (ref == null)
               {
                  SplashGate.warn("TextPath path reference '%s' not found", tpath.href);
               }
               else
               {
                  // The target must be a PathElement, because this cast is unchecked.
                  PathElement pathElem = (PathElement) ref;
                  PathBuilder pb = new PathBuilder(pathElem.pathData);
                  Matrix m = pathElem.transform;
                  Path tp = pb.path;

                  if (m != null)
                  {
                     // Applies the path element's own transform to the path in place, so the
                     // computed bounds include that transform.
                     tp.transform(m);
                  }

                  RectF pathBounds = new RectF();
                  tp.computeBounds(pathBounds, true);
                  ((RectF) this.pathOrBounds).union(pathBounds);
               }
            }
            else
            {
               convert = true;
            }
            break;
      }

      return convert;
   }


   @Override
   public final void processText(String text)
   {
      switch (mode)
      {
         case 0:
            // Path mode
            if (textContext.isReady())
            {
               Path textPath = new Path();
               textContext.paintState.fillPaint.getTextPath(text, 0, text.length(), cursorX, baseline, textPath);
               ((Path) pathOrBounds).addPath(textPath);
            }

            // Advances even when the context is not ready, so later strings still start after this
            // one.
            cursorX += (textContext.paintState.fillPaint.measureText(text));

            break;

         case 1:
            // Bounding box mode
            if (textContext.isReady())
            {
               Rect r = new Rect();
               textContext.paintState.fillPaint.getTextBounds(text, 0, text.length(), r);
               RectF textRect = new RectF(r);
               // getTextBounds measures from an origin on the baseline. For example, bounds
               // (0,-10,20,2) at cursorX 5 and baseline 50 become (5,40,25,52).
               textRect.offset(cursorX, baseline);
               ((RectF) pathOrBounds).union(textRect);
            }

            cursorX += (textContext.paintState.fillPaint.measureText(text));

            break;
      }
   }
}
