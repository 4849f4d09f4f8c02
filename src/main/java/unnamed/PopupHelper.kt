package unnamed

/** Popup windows opened by the page. */
class PopupHelper
