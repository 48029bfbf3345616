package refundaccount;

import app.myinfo.refund.RefundAccountChangeViewModel;
import kr.zalnobex.me.idus.legacy.data.api.data.info.InfoOrder_IDusData;
import kr.zalnobex.me.idus.presentation.myinfo.setting.account.change.view.RefundAccountChangeStringProvider;
import recommendation.engraving.StateHolder;
import shared.RefundAccountViewModelProvider;

/**
 * Factory of RefundAccountChangeViewModel, built by RefundAccountChangeActivityInjector: the injected
 * use-case holder and string provider, plus the order and the three strings the screen passes to create.
 */
public final class RefundAccountViewModelFactory implements RefundAccountChangeViewModel.Factory {
    public final RefundAccountViewModelProvider dependencies;

    public RefundAccountViewModelFactory(RefundAccountViewModelProvider dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public final RefundAccountChangeViewModel create(InfoOrder_IDusData infoOrder, String orderNo, String bankCode, String reasonInfo) {
        StateHolder useCase = (StateHolder) dependencies.repositoryProvider.get();
        RefundAccountChangeStringProvider stringProvider = (RefundAccountChangeStringProvider) dependencies.stringProviderProvider.get();
        return new RefundAccountChangeViewModel(useCase, stringProvider, infoOrder, orderNo, bankCode, reasonInfo);
    }
}
