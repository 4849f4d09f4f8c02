package app.observers

import app.container.ScriptRunner
import app.ui.WebAppController

/** Gives the controller the ScriptRunner that carries its page's load progress. */
class ControllerObserver(val controller: WebAppController) {
    init {
        // The chrome client publishes the page's progress through it (see CustomChromeClient).
        if (controller.scriptRunner == null) controller.scriptRunner = ScriptRunner()
    }
}
