// Stand-in for compose foundation's LazyLayoutPrefetchResultScope (not in foundation 1.7.5):
// e the premeasured item's placeables, null when it has none.
package K

import androidx.compose.ui.unit.IntSize

class h0(@JvmField val e: Placeables?)

/** b the number of placeables, d the packed size of one (width in the high 32 bits, height in the low). */
class Placeables(private val sizes: List<IntSize>) {
    fun b(): Int = sizes.size
    fun d(index: Int): Long = (sizes[index].width.toLong() shl 32) or (sizes[index].height.toLong() and 0xFFFFFFFFL)
}
