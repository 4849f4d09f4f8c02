// Stand-in for compose ui's Placeable.PlacementScope with its internal motionFrameOfReferencePlacement
// flag; place places through the real scope, inside withMotionFrameOfReferencePlacement while it is set.
package L0

import androidx.compose.ui.layout.Placeable

class PlacementScope(private val scope: Placeable.PlacementScope) {
    @JvmField var motionFrameOfReferencePlacement = false

    fun place(placeable: Placeable, x: Int, y: Int, zIndex: Float) {
        if (motionFrameOfReferencePlacement) scope.withMotionFrameOfReferencePlacement { placeable.place(x, y, zIndex) }
        else with(scope) { placeable.place(x, y, zIndex) }
    }
}
