package magazineevent

import app.result5.BaseState

/**
 * States of the magazine home screen: the generated MagazineFragmentBinding adds Refresh on the view model when the
 * list is pulled to refresh.
 */
sealed class MagazineEvent : BaseState() {
    object Refresh : MagazineEvent()
}
