package app.container

import androidx.lifecycle.MutableLiveData

/** Page load progress (0..100) of the main web view, for the scripts that wait on it. */
class ScriptRunner {
    val progressData: MutableLiveData<Int>? = MutableLiveData()
    val progress = ProgressComponent(this)

    class ProgressComponent(private val runner: ScriptRunner) {
        /** Publishes a progress value. */
        fun publish(progress: Int) {
            runner.progressData?.value = progress
        }
    }
}
