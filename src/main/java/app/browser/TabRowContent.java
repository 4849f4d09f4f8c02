/*
 * Adapts the tab row composable to the Function4 shape that lazy-list item content takes. Each
 * call reuses the list, controller and shared states captured at construction.
 */
package app.browser;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import app.ui.WebAppController;
import kotlin.Unit;
import kotlin.jvm.functions.Function4;

/** The tab list's item content: composes the row at the item's index. */
public final class TabRowContent implements Function4<LazyItemScope, Integer, Composer, Integer, Unit> {
    private final SnapshotStateList<Object> items;
    private final WebAppController controller;
    private final MutableState<Object> selected;
    private final MutableState<Object> title;

    public TabRowContent(SnapshotStateList<Object> items, WebAppController controller, MutableState<Object> selected, MutableState<Object> title) {
        this.items = items;
        this.controller = controller;
        this.selected = selected;
        this.title = title;
    }

    @Override
    public Unit invoke(LazyItemScope scope, Integer index, Composer composer, Integer changed) {
        // The item scope and the caller's change flags are not forwarded, and 0 is passed in their
        // place. A null index would fail when unboxed to the row's Int parameter.
        TabListKt.TabRow(items, controller, selected, title, index, composer, 0);
        return Unit.INSTANCE;
    }
}
