/*
 * Creates RefundAccountChangeViewModel instances. On every create call it fetches a repository and
 * a string provider from the ProviderHolder. It passes them, followed by the order and the three
 * strings in order, to the view model's constructor.
 */
package app.myinfo.refund;

import app.delegate.ProviderHolder;
import app.di.StringProviderSwitch;
import kr.zalnobex.me.idus.legacy.data.api.data.info.InfoOrder_IDusData;
import kr.zalnobex.me.idus.presentation.myinfo.setting.account.change.view.RefundAccountChangeStringProvider;
import recommendation.engraving.StateHolder;

public final class RefundAccountChangeFactory implements RefundAccountChangeViewModel.Factory {
    public final ProviderHolder dependencies;

    public RefundAccountChangeFactory(ProviderHolder dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public final RefundAccountChangeViewModel create(InfoOrder_IDusData order, String first, String second, String third) {
        ProviderHolder dependencies = this.dependencies;
        // Both provider fields are cast to concrete provider types before get(). A holder wired
        // with another provider type fails here with ClassCastException.
        StateHolder repository = (StateHolder) ((RepositoryProvider) dependencies.repositoryProvider).get();
        RefundAccountChangeStringProvider stringProvider = (RefundAccountChangeStringProvider) ((StringProviderSwitch) dependencies.stringProviderProvider).get();

        return new RefundAccountChangeViewModel(repository, stringProvider, order, first, second, third);
    }
}
