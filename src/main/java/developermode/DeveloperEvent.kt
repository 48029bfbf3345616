package developermode

import app.result5.BaseState

/** Events of the developer mode screen. */
sealed class DeveloperEvent : BaseState() {
    /** A setting was clicked; its [title] and [body] are copied to the clipboard. */
    class Detailed(val title: String, val body: String) : DeveloperEvent()

    /** A link setting was clicked; [title] is the link opened. */
    class Simple(val title: String?) : DeveloperEvent()
}
