package app.bridge

/** Callbacks the page registered through the bridge. */
class BridgeCallbacks

/** Events raised by the bridge. */
class BridgeEvents

/** Downloads started from the page. */
class DownloadHelper
