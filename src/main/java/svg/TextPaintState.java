/*
 * Mutable paint state for text rendering: a fill Paint and a stroke Paint, optional paint servers,
 * flags for fill, stroke and opacity, and a StyleSet. The default constructor sets up both paints
 * the same way except for style. The copy constructor builds new Paint and PaintServer objects and
 * clones the style.
 */
package svg;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.Log;

/**
 * Holds the fill and stroke paints and the style used while rendering.
 */
public final class TextPaintState
{
   public PaintServer    fillServer;
   public PaintServer    strokeServer;
   public boolean        hasFill;
   public boolean        hasStroke;
   public boolean        hasOpacity;
   public final Paint    fillPaint;
   public final Paint    strokePaint;
   public final StyleSet styleSet;


   /**
    * Creates a new TextPaintState object. Initializes fillPaint and strokePaint.
    */
   public TextPaintState()
   {
      this.fillPaint = new Paint();
      // setFlags replaces all existing flags, so these three are the only ones set.
      this.fillPaint.setFlags(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG | Paint.SUBPIXEL_TEXT_FLAG);
      this.fillPaint.setHinting(Paint.HINTING_OFF);
      this.fillPaint.setStyle(Paint.Style.FILL);
      this.fillPaint.setTypeface(Typeface.DEFAULT);
      this.strokePaint = new Paint();
      this.strokePaint.setFlags(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG | Paint.SUBPIXEL_TEXT_FLAG);
      this.strokePaint.setHinting(Paint.HINTING_OFF);
      this.strokePaint.setStyle(Paint.Style.STROKE);
      this.strokePaint.setTypeface(Typeface.DEFAULT);
      this.styleSet = StyleSet.createDefault();
   }


   /**
    * Creates a deep copy of TextPaintState
    */
   public TextPaintState(TextPaintState other)
   {
      this.hasFill = other.hasFill;
      this.hasStroke = other.hasStroke;
      this.fillPaint = new Paint(other.fillPaint);
      this.strokePaint = new Paint(other.strokePaint);

      // A null server stays null in the copy.
      if (other.fillServer != null) this.fillServer = new PaintServer(other.fillServer);

      if (other.strokeServer != null) this.strokeServer = new PaintServer(other.strokeServer);

      this.hasOpacity = other.hasOpacity;

      StyleSet tmpStyle;
      try
      {
         // If cloning fails, the error is logged and the copy falls back to default styles, losing
         // the source's style values.
         tmpStyle = ((StyleSet) other.styleSet.clone());
      }
      catch (CloneNotSupportedException e)
      {
         Log.e("SVGAndroidRenderer", "Unexpected clone error", e);
         tmpStyle = StyleSet.createDefault();
      }
      this.styleSet = tmpStyle;
   }
}
