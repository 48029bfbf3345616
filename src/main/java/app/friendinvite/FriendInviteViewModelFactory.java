package app.friendinvite;

import app.inject.Provider;
import app.usecases.UseCasesViewModel;
import invite.InviteFriendsViewModel;

/**
 * FriendInviteViewModel.Factory (FriendInviteInjector): the activity passes the log service; the use-case group is read
 * from the injector's provider on each create.
 */
public final class FriendInviteViewModelFactory implements FriendInviteViewModel.Factory {
    public final Provider useCases;

    public FriendInviteViewModelFactory(Provider useCases) {
        this.useCases = useCases;
    }

    @Override
    public FriendInviteViewModel create(InviteFriendsViewModel logService) {
        return new FriendInviteViewModel(logService, (UseCasesViewModel) useCases.get());
    }
}
