package app.tasks

import app.screen.ScreenController

/** A posted action; kind 2 shows the screen again after an orientation change. */
class DeferredAction(private val kind: Int, private val target: Any?) : Runnable {
    override fun run() {
        (target as ScreenController).setVisible(true)
    }
}
