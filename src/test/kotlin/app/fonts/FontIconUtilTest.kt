/*
 * Checks FontIconUtil against the test assets. It covers a glyph map read from a JSON file,
 * drawables drawn with a font file, a bitmap rendered from an icon name, and lookup of an image
 * asset by its base name. A file that is absent gives an empty map or null rather than an
 * exception.
 */
package app.fonts

import com.evrodex.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FontIconUtilTest {
    // Attached but not created: the assets and resources are there, onCreate does not run.
    private val activity = Robolectric.buildActivity(MainActivity::class.java).get()

    @Test
    fun glyphMapIsReadFromAssetsFonts() {
        assertEquals(0xe88a, FontIconUtil.loadGlyphMap(activity, "material_icons.json")["home"])
        assertEquals(emptyMap<String, Int>(), FontIconUtil.loadGlyphMap(activity, "absent.json"))
    }

    @Test
    fun iconDrawablesAreMadeWithTheAssetFont() {
        val home = String(Character.toChars(0xe88a))
        val drawable = FontIconUtil.loadTypefaceDrawable(activity, home, "material_icons.ttf")!!
        // The drawable's bitmap is 50 by 50 pixels for this glyph.
        assertEquals(listOf(50, 50), listOf(drawable.bitmap.width, drawable.bitmap.height))
        assertNull(FontIconUtil.loadTypefaceDrawable(activity, home, "absent.ttf"))
        val bitmap = FontIconUtil.renderIconBitmap(activity, "home")
        assertTrue(bitmap.width > 0 && bitmap.height > 0)
    }

    @Test
    fun imageAssetIsFoundByItsName() {
        assertEquals("pixel.png", FontIconUtil.findImageAsset(activity, "pixel"))
        // material_icons is only the base name of the JSON and TTF files used above, so the null
        // shows that only image files count as a match.
        assertNull(FontIconUtil.findImageAsset(activity, "material_icons"))
    }
}
