/*
 * Compose content lambda that draws a chevron or arrow visual from a string target, with kind
 * choosing which visual. Compose calls invoke with the current Composer and an int of change
 * flags. Kind 0 hands the target to WebAppComposables.ChevronBar. Kind 1 draws the chevron_up
 * drawable as a tinted image. Every other kind draws a back-arrow icon at size 30 with padding 4.
 * Kinds 1 and up pass the target through Color.parseColor, so a malformed string throws
 * IllegalArgumentException at draw time.
 */
package app.mainscreen;

import android.graphics.Color;

import com.reelraffle.competitions.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ChevronIconLambda implements Function2 {

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (kind) {
            case 0: {
                final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p0;
                ((Integer) p1).intValue();
                // The incoming flags are unboxed but ignored, and ChevronBar gets freshly derived
                // flags instead.
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                WebAppComposables.ChevronBar(target, composer, changed);
                return Unit.INSTANCE;
            }
            case 1: {
                final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p0;
                final int changed = (Integer) p1;
                // The low two bits of changed and the composer's skipping decide whether to draw; when
                // it skips nothing is drawn.
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    androidx.compose.ui.graphics.painter.Painter icon = androidx.compose.ui.res.PainterResources_androidKt.painterResource(R.drawable.chevron_up, composer, 0);
                    androidx.compose.ui.Modifier modifier = G.SizeKt.FillWholeMaxWidth;
                    // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB. The result is
                    // wrapped as a Compose color and applied to the image as a color filter.
                    long tintColor = androidx.compose.ui.graphics.ColorKt.Color(Color.parseColor(target));
                    androidx.compose.foundation.ImageKt.Image(icon, null, modifier, null, null, 0.0F, new u0.BlendModeColorFilter(tintColor, 5).getFilter(), composer, 440, 56);
                } else {
                    composer.skipToGroupEnd();
                }

                return Unit.INSTANCE;
            }
            default: {
                final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p0;
                final int changed = (Integer) p1;
                // Same skip rule as kind 1.
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    androidx.compose.ui.graphics.painter.Painter arrowIcon = androidx.compose.ui.res.PainterResources_androidKt.painterResource(R.drawable.baseline_arrow_back_ios, composer, 6);

                    long tintColor = androidx.compose.ui.graphics.ColorKt.Color(Color.parseColor(target));
                    T.IconKt.Icon(arrowIcon, (String) null, G.PaddingKt.padding(G.SizeKt.size(androidx.compose.ui.Modifier.Companion, 30), 4), tintColor, composer, 440);
                } else {
                    composer.skipToGroupEnd();
                }

                return Unit.INSTANCE;
            }
        }
    }

    /**
     * The int argument is ignored, so this constructor always builds kind 0.
     */
    public ChevronIconLambda(String target, int i) {
        kind = 0;
        this.target = target;
    }

    /**
     * Builds any kind. The trailing byte is unused, but without it this signature would clash with
     * the (String, int) constructor.
     */
    public ChevronIconLambda(String target, int kind, byte unused) {
        this.kind = kind;
        this.target = target;
    }

    public final int kind;
    public final String target;
}
