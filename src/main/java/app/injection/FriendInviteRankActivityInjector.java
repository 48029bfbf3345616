package app.injection;

import injection.AppComponent;

import dagger.android.AndroidInjector;

import cache.CachingProvider;
import app.di.DomainProviderSwitch;
import app.provider3.RemainTimeViewModel;
import app.mellador.RemainTimeProvider;
import app.inject.Provider;
import app.network.api.IdusApi;
import app.dragdrop.UseCaseGroup;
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
        // RankStoreProvider takes the selector first, then the store, unlike most providers here,
        // where the selector comes last.
        RankStoreProvider friendInviteRankStoreProvider = new RankStoreProvider(11, userStoreProvider);
        UseCaseGroup mellaDorUseCaseProvider = new UseCaseGroup(friendInviteRankStoreProvider);
        RemainTimeProvider friendInviteRankViewModelViewModelProvider =
                new RemainTimeProvider(mellaDorUseCaseProvider);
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
