package app.host

/** Holds a controller, and the handler of configuration changes, for callbacks. */
class ControllerHolder(val controller: Any, val configHandler: Any? = null)
