// Stand-in for compose foundation's internal lazy measured state that the prefetch callback reads:
// q its orientation.
package J

import androidx.compose.foundation.gestures.Orientation

class m(@JvmField val q: Orientation)
