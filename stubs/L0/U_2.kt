// Stand-in for compose ui's Placeable.PlacementScope with its internal motionFrameOfReferencePlacement
// flag (l_2); g places through the real scope, inside withMotionFrameOfReferencePlacement while set.
package L0

import androidx.compose.ui.layout.Placeable

class U_2(private val scope: Placeable.PlacementScope) {
    @JvmField var l_2 = false

    fun g(placeable: Placeable, x: Int, y: Int, zIndex: Float) {
        if (l_2) scope.withMotionFrameOfReferencePlacement { placeable.place(x, y, zIndex) }
        else with(scope) { placeable.place(x, y, zIndex) }
    }
}
