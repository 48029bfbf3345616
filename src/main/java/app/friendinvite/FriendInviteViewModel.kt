package app.friendinvite

import androidx.databinding.ObservableField
import app.event3.BaseEventViewModel
import app.result5.UiEvent
import app.friendinvite.event.FriendInviteAction
import app.friendinvite.event.FriendInviteEvent
import app.friendinvite.state.FriendInviteState
import invite.InviteFriendsViewModel
import app.usecases.UseCasesViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class FriendInviteViewModel(
    logService: InviteFriendsViewModel,
    val useCaseGroup: UseCasesViewModel
) : BaseEventViewModel() {

    init {
        // Attaches before state is built, so the log service must not read state during attach.
        logService.attach(this)
    }

    val state = FriendInviteState()

    init {
        // Created and immediately discarded.
        ObservableField<Any>()
    }

    override fun onBeforeEntityUpdated(entity: UiEvent) {
        // Only CloseNudgeNegativeCallback is handled; every other event is ignored.
        if (entity is FriendInviteEvent.CloseNudgeNegativeCallback) {
            val joinUseCase = useCaseGroup.joinUseCase
            // A missing invite title is sent as an empty string rather than skipping the request.
            val title = state.data.invite?.title ?: ""
            // The result is mapped to JoinFailed or JoinSucceeded on the main thread; the
            // subscription is not kept, so clearing the view model does not cancel it.
            joinUseCase.api.requestJoin(title, "join")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError { invoke(FriendInviteAction.JoinFailed) }
                .subscribe { _ -> invoke(FriendInviteAction.JoinSucceeded) }
        }
    }

    interface Factory {
        fun create(logService: InviteFriendsViewModel): FriendInviteViewModel
    }
}
