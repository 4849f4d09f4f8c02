package app.mainscreen

import T.d1_2

class ScreenLoadTask(val repository: d1_2) {

    suspend fun run() {
        // Suspends the caller until repository.f() completes.
        repository.f()
    }
}
