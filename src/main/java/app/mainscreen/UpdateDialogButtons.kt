package app.mainscreen

import androidx.compose.foundation.layout.RowScope
import T.TextKt
import androidx.compose.runtime.Composer
import android.graphics.Color
import app.config.BackgroundSettings

/**
 * Button contents of the update dialog; [kind] 0 is the update button, anything else the "later" button.
 */
class UpdateDialogButtons(
    @JvmField val kind: Int,
    @JvmField val updateInfo: BackgroundSettings,
) : (RowScope, Composer, Int) -> Any {

    override fun invoke(scope: RowScope, composer: Composer, changed: Int): Any {
        when (kind) {
            0 -> {
                // Example: changed = 16 (0x10) may skip (when the composer is skipping); any other
                // combination of the 0x11 bits draws.
                if ((changed and 0x11) != 16 || !composer.skipping) {
                    // A null updateButtonText falls back to "Update now".
                    TextKt.Text(
                        updateInfo.updateButtonText ?: "Update now", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                        null, composer, 0, 0, 262142
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                if ((changed and 0x11) != 16 || !composer.skipping) {
                    // Fixed grey text with a "Later" fallback. The last argument is 4 less than
                    // the update button's 262142, the one extra argument here being the color.
                    TextKt.Text(
                        updateInfo.laterButtonText ?: "Later", null, androidx.compose.ui.graphics.Color(Color.parseColor("#A2A2A2")).value.toLong(), 0L, null, 0L,
                        null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
