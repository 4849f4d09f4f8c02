package app.browser

import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.config.TabInfo
import app.ui.WebAppController
import app.webview.AnimationLambda
import app.webview.UiCallbackLambda

/** The tab list: one row per item, keyed by ItemKeyProvider (AnimationLambda 3). */
@Composable
fun TabList(items: SnapshotStateList<Any?>, controller: WebAppController, selected: MutableState<Any?>, title: MutableState<Any?>) {
    LazyColumn { AnimationLambda(items, controller, selected, title, 3).invoke(I.LazyListIntervalContent(this)) }
}

/** A tab's row: its title, shown selected when it is; a click (UiCallbackLambda 9) passes the title on, then selects the tab. */
@Composable
fun TabRow(items: SnapshotStateList<Any?>, controller: WebAppController, selected: MutableState<Any?>, title: MutableState<Any?>, index: Int) {
    val tab = items[index] as TabInfo
    val click = UiCallbackLambda(tab, { selected.value = index }, { text: String -> title.value = text }, 9)
    Text(tab.title ?: "", Modifier.fillMaxWidth().selectable(selected.value == index) { click(null) }.padding(16.dp))
}
