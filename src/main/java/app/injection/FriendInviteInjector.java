/*
 * Builds, once per injector, two factories for the friend invite screen. One sits over a use-case
 * bundle made from two sources on the legacy API provider, and the other takes no inputs. inject
 * assigns the first to a field and passes the second through a setter.
 */
package app.injection;

import injection.AppComponent;

import bundlediscount.UseCaseBundle;
import cache.CachingProvider;
import dagger.android.AndroidInjector;
import app.friendinvite.FriendInviteViewModel;
import app.friendinvite.FriendInviteViewModelFactory;
import app.network.api.IdusApi;
import app.inject.Provider;
import invite.InviteFriendsViewModel;
import invite.InviteFriendsViewModelFactory;
import kr.zalnobex.me.idus.presentation.myinfo.friends.invite.view.FriendInviteActivity;

// Injects FriendInviteActivity with the activity injector and its two view-model factories.
public final class FriendInviteInjector implements AndroidInjector {
    public final CachingProvider firstFactory;
    public final CachingProvider secondFactory;
    public final AppComponent component;

    public FriendInviteInjector(AppComponent appComponent) {
        this.component = appComponent;
        // Both sources below share this one provider, with different kind values (2 and 4).
        Provider<IdusApi> idusApiProvider = appComponent.legacyApiProvider;
        app.di.ServiceFactory idusRepositoryCreator = new app.di.ServiceFactory(idusApiProvider, 2);
        providers.ServiceFactory idusInteractorFactory = new providers.ServiceFactory(idusApiProvider, 4);
        UseCaseBundle useCaseBundle = new UseCaseBundle(idusRepositoryCreator, idusInteractorFactory, 3);
        // The factory reads the bundle directly.
        FriendInviteViewModelFactory friendInviteViewModelFactory = new FriendInviteViewModelFactory(useCaseBundle);
        this.firstFactory = new CachingProvider(2, friendInviteViewModelFactory);
        // Built with no arguments, so it needs nothing from the component.
        InviteFriendsViewModelFactory inviteFriendsViewModelFactory = new InviteFriendsViewModelFactory();
        this.secondFactory = new CachingProvider(2, inviteFriendsViewModelFactory);
    }

    @Override
    public final void inject(Object obj) {
        FriendInviteActivity friendInviteActivity = (FriendInviteActivity) obj;
        friendInviteActivity.androidInjector = this.component.activityInjector();
        friendInviteActivity.viewModelFactory = (FriendInviteViewModel.Factory) this.firstFactory.value;
        // Going through the setter runs whatever the activity does there during injection, unlike
        // the plain field writes above.
        friendInviteActivity.setInviteViewModelFactory((InviteFriendsViewModel.Factory) this.secondFactory.value);
    }
}
