/*
 * Renders text or icon-font glyphs into Android bitmaps and drawables, reads glyph name-to-code
 * maps from JSON assets, and probes assets for image files. loadTypefaceDrawable loads a typeface
 * and passes it to createTextDrawable, which centres the text on a fixed 50x50 green bitmap.
 * renderIconBitmap instead lets a TextView size itself to the text and draws it in black.
 * loadGlyphMap keeps each parsed file in fontCache, so later calls with the same name skip the
 * asset read.
 */
package app.fonts

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.TextView

import com.evrodex.MainActivity

import java.io.IOException

import org.json.JSONObject

object FontIconUtil {
    // Parsed JSON maps from assets/fonts, cached per file name (an empty map is cached on failure).
    val fontCache = mutableMapOf<String, Map<String, Int>>()

    fun loadTypefaceDrawable(activity: MainActivity, icon: String?, fontFile: String): BitmapDrawable? {
        if (icon == null) return null
        // If the typeface fails to load it becomes null, the !! below then throws, and the outer
        // catch returns null, so either failure gives null.
        val typeface = try {
            Typeface.createFromAsset(activity.assets, fontFile)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        return try {
            createTextDrawable(activity, typeface!!, icon)
        } catch (e: Exception) {
            null
        }

    }

    fun loadGlyphMap(activity: MainActivity, assetName: String): Map<String, Int> {
        return fontCache.getOrPut(assetName) {
            try {
                val json = activity.assets.open("fonts/$assetName").bufferedReader().use { it.readText() }
                val root = JSONObject(json)
                // Each top-level key maps to its integer value, e.g. {"a": 1} gives a to 1; a
                // single non-integer value throws, and the whole file then falls back to the empty
                // map.
                root.keys().asSequence().associateWith { root.getInt(it) }
            } catch (e: Exception) {
                e.printStackTrace()
                emptyMap()
            }
        }
    }

    fun createTextDrawable(
        activity: MainActivity,
        typeface: Typeface,
        text: String
    ): BitmapDrawable {
        val textSize = 50f
        val textColor = Color.GREEN
        val width = 50
        val height = 50
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            this.textSize = textSize
            color = textColor
            this.typeface = typeface
            textAlign = Paint.Align.CENTER
        }

        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val fm = paint.fontMetrics
        // Ascent is negative and descent positive, so this sets the baseline so that the glyph's
        // vertical middle lands at half the height; e.g. ascent -46 and descent 12 give 25 - (-34
        // / 2) = 42.
        val offsetY = height / 2f - (fm.ascent + fm.descent) / 2
        canvas.drawText(text, width / 2f, offsetY, paint)
        return BitmapDrawable(activity.resources, bitmap)
    }

    fun renderIconBitmap(activity: MainActivity, text: String): Bitmap {
        val textView = TextView(activity).apply {
            typeface = Typeface.createFromAsset(activity.assets, "material_icons.ttf")
            setText(text)
            textSize = 16f
            setTextColor(Color.BLACK)
        }
        // UNSPECIFIED specs let the view choose its natural size, and measure followed by layout
        // must run before the sizes are read and draw is called.
        textView.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        textView.layout(0, 0, textView.measuredWidth, textView.measuredHeight)
        val bitmap = Bitmap.createBitmap(
            textView.measuredWidth,
            textView.measuredHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        textView.draw(canvas)
        return bitmap
    }

    fun findImageAsset(activity: MainActivity, fileName: String): String? {
        val extensions = listOf("jpg", "png", "webp", "jpeg", "svg")
        // Extensions are tried in list order and the first asset that opens wins; opening and
        // closing only tests that it exists, and an IOException means try the next one.
        for (ext in extensions) {
            try {
                val assetPath = "$fileName.$ext"
                activity.assets.open(assetPath).close()
                return assetPath
            } catch (_: IOException) {
            }
        }
        return null
    }


}
