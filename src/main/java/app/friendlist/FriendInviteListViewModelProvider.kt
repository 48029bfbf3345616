package app.friendlist

import api2.MainApi
import app.inject.Provider
import app.invitelist.InviteHistoryUseCase
import app.invitelist.InviteSummaryUseCase
import com.google.android.gms.internal.ads.e10_2
import inbox.InboxViewModel

/**
 * The notification list's view model factory (NotificationListActivity.viewModelFactory): each view model gets the
 * notice use cases over the main API in the holder's slots its view model reads (a: the pinned notice, c: the pages).
 */
class FriendInviteListViewModelProvider(
    private val mainApiProvider: Provider<MainApi>
) : FriendInviteListViewModel.FriendInviteListViewModelFactory {

    override fun create(logService: InboxViewModel): FriendInviteListViewModel {
        val api = mainApiProvider.get()
        return FriendInviteListViewModel(e10_2(InviteSummaryUseCase(api), null, InviteHistoryUseCase(api)), logService)
    }
}
