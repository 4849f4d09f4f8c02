/*
 * Lays out a full-screen message column with a title, a body line and one button. Pressing the
 * button passes null to a DataObjectCallback built with code 14 and the controller, so what the
 * press does is decided there, not here.
 */
@file:JvmName("TextComposables")

package widgets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.DataObjectCallback
import app.ui.WebAppController

/** A message screen: [title], [message], and [action] to try the connection again. */
@Composable
fun TextContent(host: WebAppController, title: String, message: String, action: String) {
    // fillMaxSize with 24 dp padding, and spacedBy with CenterVertically keeps 12 dp gaps between
    // the three children while centring the whole group vertically instead of pinning it to the
    // top.
    Column(
        Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(title, style = MaterialTheme.typography.titleLarge)
        Text(message)
        // A new DataObjectCallback is built on each click, so the composable keeps no state of its
        // own between presses.
        Button(onClick = { DataObjectCallback(14, host).invoke(null) }) { Text(action) }
    }
}
