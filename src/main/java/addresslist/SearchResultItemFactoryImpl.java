package addresslist;

import android.content.Context;

import api2.UserApi;
import app.checkout.address.ShippingAddressListViewModel;
import app.dispatch6.ArtistApiHolderB;
import app.dispatch6.ArtistApiHolderE;
import app.inject.Provider;
import kr.zalnobex.me.idus.v2.presentation.shipping.addresslist.view.ShippingAddressListStringProvider;

/**
 * The shipping address list view model factory (ShippingAddressListActivity): each create builds the address use case
 * pair over the user API - the list request holder the view model's loadAddresses reads as primary, and the delete
 * holder (PostSignInStore kind 3) as secondary - and the list's string provider over the application context.
 */
public final class SearchResultItemFactoryImpl implements SearchResultItem.Factory {
    public final Provider<UserApi> userApiProvider;
    public final Provider<?> deleteUseCaseProvider;
    public final Provider<Context> contextProvider;

    public SearchResultItemFactoryImpl(Provider<UserApi> userApiProvider, Provider<?> deleteUseCaseProvider, Provider<Context> contextProvider) {
        this.userApiProvider = userApiProvider;
        this.deleteUseCaseProvider = deleteUseCaseProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public final SearchResultItem create(boolean isChangeMode, boolean isDefault, String userId, ShippingAddressListViewModel shippingAddressListLogService) {
        ComponentPair useCase = new ComponentPair(new ArtistApiHolderE(this.userApiProvider.get()), (ArtistApiHolderB) this.deleteUseCaseProvider.get());
        return new SearchResultItem(useCase, new ShippingAddressListStringProvider(this.contextProvider.get()), isChangeMode, isDefault, userId, shippingAddressListLogService);
    }
}
