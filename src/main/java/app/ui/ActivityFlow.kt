package app.ui

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.asFlow
import com.evrodex.MainActivity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** The live data as a flow that starts with its current value. */
fun <T> LiveData<T>.asFlowWithInitial(): Flow<T> = asFlow()

/** "uid:name" strings as (uid, name) pairs; anything else gives null. */
fun Flow<String?>.mapToUidNamePairNullSafe(): Flow<Pair<String, String>?> = map { value ->
    value?.split(":", limit = 2)?.takeIf { it.size == 2 && it[0].isNotBlank() }?.let { it[0] to it[1] }
}

/** Tells the page who the signed-in user is. */
fun onUidFlow(activity: MainActivity, uidName: Pair<String, String>) {
    Log.d("MainActivity", "user ${uidName.first} (${uidName.second})")
}
