package unnamed

import app.ui.WebAppController

/** Handles the Bluetooth beacons of the config. */
class BeaconHandler(val controller: WebAppController)
