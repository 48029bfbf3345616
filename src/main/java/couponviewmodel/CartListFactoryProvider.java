package couponviewmodel;

import app.cart.CartListViewModel;
import app.compose.form.StringProvider;
import app.coupon.master.CouponMasterLogger;
import app.datepicker.ComponentHolder;
import app.inject.Provider;
import kr.zalnobex.me.idus.api.model.cart.list.CartListRequest;
import webbridge.WebBridgeAdapter;

/**
 * The coupon master screen's view model factory. The holder's first provider yields the string
 * provider, its second the coupon master use case holder; both are read on each create.
 */
public final class CartListFactoryProvider implements CartListViewModel.CartListViewModelFactory {
    public final ComponentHolder dependencies;

    public CartListFactoryProvider(ComponentHolder dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public CartListViewModel create(CartListRequest initRequest, String selectedArtistId, CouponMasterLogger logService) {
        StringProvider stringProvider = (StringProvider) ((Provider) this.dependencies.getFirst()).get();
        WebBridgeAdapter useCase = (WebBridgeAdapter) ((Provider) this.dependencies.getSecond()).get();
        return new CartListViewModel(initRequest, selectedArtistId, stringProvider, logService, useCase);
    }
}
