// Stand-in for compose foundation's LazyLayoutPrefetchResultScope (not in foundation 1.7.5): the
// premeasured item's placeables, null when it has none.
package K

import androidx.compose.ui.unit.IntSize

class LazyLayoutPrefetchResultScope(@JvmField val placeables: Placeables?)

/** The number of placeables, and the size of one as IntSize's packed value (width in the high 32 bits, height in the low). */
class Placeables(private val sizes: List<IntSize>) {
    val placeablesCount: Int get() = sizes.size
    fun getSize(index: Int): Long = (sizes[index].width.toLong() shl 32) or (sizes[index].height.toLong() and 0xFFFFFFFFL)
}
