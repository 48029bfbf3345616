package app.injection;

import injection.AppComponent;

import dagger.android.AndroidInjector;

import cache.CachingProvider;
import app.di.DomainProviderSwitch;
import app.provider3.RemainTimeViewModel;
import app.mellador.RemainTimeProvider;
import app.inject.Provider;
import app.network.api.IdusApi;
import kr.zalnobex.me.idus.presentation.myinfo.friends.rank.view.FriendInviteRankActivity;

/**
 * Builds the friend-invite rank graph once and exposes one cached view model factory.
 */
public final class FriendInviteRankActivityInjector implements AndroidInjector {
    public final AppComponent component;
    public final CachingProvider viewModelFactory;

    public FriendInviteRankActivityInjector(AppComponent component) {
        this.component = component;
        Provider<IdusApi> iDusApiProvider = component.legacyApiProvider;
        DomainProviderSwitch userStoreProvider = new DomainProviderSwitch(iDusApiProvider, 2);
        // The factory wraps the rank store itself (the activity reads useCaseGroup.target as the CollectionApiHolder
        // kind 2 builds).
        RemainTimeProvider friendInviteRankViewModelViewModelProvider =
                new RemainTimeProvider(userStoreProvider);
        // inject casts this factory's instance to RemainTimeViewModel.Factory, so the
        // provider chain must produce that type.
        this.viewModelFactory = new CachingProvider(2, friendInviteRankViewModelViewModelProvider);
    }

    @Override
    public final void inject(Object o) {
        FriendInviteRankActivity instance = (FriendInviteRankActivity) o;
        instance.androidInjector = component.activityInjector();
        instance.viewModelFactory = (RemainTimeViewModel.Factory) viewModelFactory.instance;
    }
}
