/*
 * Compose content lambda that defers a call to one of three screen composables, chosen by kind,
 * using three untyped arguments captured at construction. Each invoke receives the Composer,
 * ignores the incoming flags and passes freshly derived ones. Kind 0 renders
 * WebAppComposables.MainContent and kind 1 renders TextProcessor.ScreenContent. Any other kind
 * renders TextComposables.TextContent with three strings.
 */
package app.mainscreen;

import screens.MainScreenModel;
import screens.ScreenModel;

import app.ui.WebAppController;
import render.TextProcessor;
import widgets.TextComposables;

import com.evrodex.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DeferredActionLambda implements Function2 {

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (kind) {
            case 0: {
                final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p0;
                ((Integer) p1).intValue();
                WebAppComposables.MainContent(host, (MainScreenModel) first, (MainActivity) second, (cb.c_2) third, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(65));
                break;
            }
            case 1: {
                final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p0;
                ((Integer) p1).intValue();
                TextProcessor.ScreenContent(host, (ScreenModel) first, (MainActivity) second, (cb.c_2) third, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(65));
                break;
            }
            default: {
                final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p0;
                ((Integer) p1).intValue();
                TextComposables.TextContent(host, (String) first, (String) second, (String) third, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * The fifth int is never read. first, second and third are stored untyped and invoke casts
     * them by kind, so mismatched objects fail with ClassCastException only when Compose runs the
     * lambda.
     */
    public DeferredActionLambda(WebAppController target, Object container, Object content, Object side, int unused, int kind) {
        this.kind = kind;

        this.host = target;
        this.first = container;
        this.second = content;
        this.third = side;
    }

    public final int kind;
    public final WebAppController host;
    public final Object first;
    public final Object second;
    public final Object third;
}
