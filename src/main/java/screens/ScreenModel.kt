package screens

/** What a message screen shows: a title, a message and the label of its action. */
open class ScreenModel(val title: String = "", val message: String = "", val action: String = "")

/** The main screen's model (the page shows its content). */
class MainScreenModel : ScreenModel()
