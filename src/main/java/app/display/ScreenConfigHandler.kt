package app.display

import android.content.ComponentCallbacks

/** Passes configuration changes on to a screen's listener. */
class ScreenConfigHandler(val configurationListener: ComponentCallbacks)
