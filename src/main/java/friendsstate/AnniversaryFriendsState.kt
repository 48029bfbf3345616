package friendsstate

import androidx.lifecycle.ViewModel
import app.result5.BaseState

/** One-shot states that the anniversary friends view model posts to its screen. */
sealed class AnniversaryFriendsState : BaseState() {
    /** A page of friends was loaded; [items] is the whole list so far. */
    class FriendsLoaded(val items: List<Any>) : AnniversaryFriendsState()
    object ScrollToTop : AnniversaryFriendsState()
    object ShowTooltip : AnniversaryFriendsState()

    /** The tooltip registers [viewModel] as its contract. */
    class RegisterViewModel(val viewModel: ViewModel) : AnniversaryFriendsState()

    /** The contacts were synced; [message] tells the result. */
    class CompleteSync(val message: String) : AnniversaryFriendsState()
    class ErrorMessage(val message: String) : AnniversaryFriendsState()
    class WarningMessage(val message: String) : AnniversaryFriendsState()
    object HideSelectionMode : AnniversaryFriendsState()
    object ConfirmGoBack : AnniversaryFriendsState()
    object MaxSelected : AnniversaryFriendsState()
}
