package app.container

import androidx.lifecycle.MutableLiveData

/** Page load progress (0..100) of the main web view, for the scripts that wait on it. */
class ScriptRunner {
    val progressData: MutableLiveData<Int>? = MutableLiveData()
    val lifecycleComponent = ProgressComponent(this)

    class ProgressComponent(private val runner: ScriptRunner) {
        /** Publishes a progress value. */
        fun l(progress: Int) {
            runner.progressData?.value = progress
        }
    }
}
