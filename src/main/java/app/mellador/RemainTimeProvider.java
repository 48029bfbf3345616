package app.mellador;

import app.compose.form.StringProvider;
import app.inject.Provider;
import app.provider3.RemainTimeViewModel;

/**
 * RemainTimeViewModel.Factory of the friend-invite rank screen (FriendInviteRankActivityInjector): the view model's
 * use-case holder wraps the rank store (DomainProviderSwitch kind 2, the CollectionApiHolder over IdusApi), which the
 * activity reads back as useCaseGroup.target. A new view model on every create.
 */
public final class RemainTimeProvider implements RemainTimeViewModel.Factory {
    public final Provider rankStoreProvider;

    public RemainTimeProvider(Provider rankStoreProvider) {
        this.rankStoreProvider = rankStoreProvider;
    }

    @Override
    public RemainTimeViewModel create() {
        return new RemainTimeViewModel(new StringProvider(rankStoreProvider.get()));
    }
}
