package invite

import androidx.lifecycle.LifecycleOwner

/**
 * Creates the invite-friends log view model for the screen that owns it; the generated
 * FriendInviteInjector builds this factory without dependencies.
 */
class InviteFriendsViewModelFactory : InviteFriendsViewModel.Factory {
    override fun create(handle: LifecycleOwner): InviteFriendsViewModel = InviteFriendsViewModel(handle)
}
