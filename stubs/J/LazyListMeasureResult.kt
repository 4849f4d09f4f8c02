// Stand-in for compose foundation's internal lazy list measure result that the prefetch callback
// reads: its orientation.
package J

import androidx.compose.foundation.gestures.Orientation

class LazyListMeasureResult(@JvmField val orientation: Orientation)
