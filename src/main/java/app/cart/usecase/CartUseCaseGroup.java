package app.cart.usecase;

import app.api.holders.AddCartFromDirectOrderUseCase;
import app.api.holders.ConsumeMembershipNudgingUseCase;
import app.api.holders.DeleteOptionItemUseCase;
import app.api.holders.GetCartItemListUseCase;
import app.api.holders.ProductListFetcher;
import app.api.holders.SaveManagerHolder;
import app.api.holders.UpdateOptionItemCountUseCase;
import app.api.holders.UpdateOrderMessageUseCase;
import app.api.holders.UpdateProductShippingDepartureDateUseCase;
import app.api.holders.UpdateShippingDepartureDateUseCase;
import app.api.holders.UuidsRequestFetcher;
import app.inject.Provider;
import app.reporting2.ApiHolder;
import app.reporting2.UserDataLoader;
import app.wiring2.HomeApisProvider;
import bundle.discount.BundleDiscountRepository;
import kr.zalnobex.me.idus.domain.cart.GetRelatedProductsUseCase;

/**
 * Provider of the cart's use cases: the sixteen providers stand in the order of the
 * {@link CartUseCases} constructor, each yielding the use case of its slot; every get() builds a
 * new CartUseCases over fresh use cases.
 */
public final class CartUseCaseGroup implements Provider<CartUseCases> {
    public final javax.inject.Provider<?> getUserInfoProvider;
    public final javax.inject.Provider<?> updateUserPhoneNumberProvider;
    public final javax.inject.Provider<?> getCartItemListProvider;
    public final javax.inject.Provider<?> addCartFromDirectOrderProvider;
    public final javax.inject.Provider<?> updateOptionItemCountProvider;
    public final javax.inject.Provider<?> updateOrderMessageProvider;
    public final javax.inject.Provider<?> deleteOptionItemProvider;
    public final javax.inject.Provider<?> deleteCartProductsProvider;
    public final javax.inject.Provider<?> getSelectedProductProvider;
    public final javax.inject.Provider<?> getRelatedProductsProvider;
    public final javax.inject.Provider<?> getAlternativeProductsProvider;
    public final javax.inject.Provider<?> getFavoriteProductsProvider;
    public final javax.inject.Provider<?> getBundleProductsProvider;
    public final javax.inject.Provider<?> updateShippingDepartureDateProvider;
    public final javax.inject.Provider<?> updateProductShippingDepartureDateProvider;
    public final javax.inject.Provider<?> consumeMembershipNudgingProvider;

    public CartUseCaseGroup(javax.inject.Provider<?> getUserInfoProvider, javax.inject.Provider<?> updateUserPhoneNumberProvider,
            javax.inject.Provider<?> getCartItemListProvider, javax.inject.Provider<?> addCartFromDirectOrderProvider,
            javax.inject.Provider<?> updateOptionItemCountProvider, javax.inject.Provider<?> updateOrderMessageProvider,
            javax.inject.Provider<?> deleteOptionItemProvider, javax.inject.Provider<?> deleteCartProductsProvider,
            javax.inject.Provider<?> getSelectedProductProvider, javax.inject.Provider<?> getRelatedProductsProvider,
            javax.inject.Provider<?> getAlternativeProductsProvider, javax.inject.Provider<?> getFavoriteProductsProvider,
            javax.inject.Provider<?> getBundleProductsProvider, javax.inject.Provider<?> updateShippingDepartureDateProvider,
            javax.inject.Provider<?> updateProductShippingDepartureDateProvider, javax.inject.Provider<?> consumeMembershipNudgingProvider) {
        this.getUserInfoProvider = getUserInfoProvider;
        this.updateUserPhoneNumberProvider = updateUserPhoneNumberProvider;
        this.getCartItemListProvider = getCartItemListProvider;
        this.addCartFromDirectOrderProvider = addCartFromDirectOrderProvider;
        this.updateOptionItemCountProvider = updateOptionItemCountProvider;
        this.updateOrderMessageProvider = updateOrderMessageProvider;
        this.deleteOptionItemProvider = deleteOptionItemProvider;
        this.deleteCartProductsProvider = deleteCartProductsProvider;
        this.getSelectedProductProvider = getSelectedProductProvider;
        this.getRelatedProductsProvider = getRelatedProductsProvider;
        this.getAlternativeProductsProvider = getAlternativeProductsProvider;
        this.getFavoriteProductsProvider = getFavoriteProductsProvider;
        this.getBundleProductsProvider = getBundleProductsProvider;
        this.updateShippingDepartureDateProvider = updateShippingDepartureDateProvider;
        this.updateProductShippingDepartureDateProvider = updateProductShippingDepartureDateProvider;
        this.consumeMembershipNudgingProvider = consumeMembershipNudgingProvider;
    }

    @Override
    public final CartUseCases get() {
        return new CartUseCases((ApiHolder) getUserInfoProvider.get(), (UserDataLoader) updateUserPhoneNumberProvider.get(),
                (GetCartItemListUseCase) getCartItemListProvider.get(), (AddCartFromDirectOrderUseCase) addCartFromDirectOrderProvider.get(),
                (UpdateOptionItemCountUseCase) updateOptionItemCountProvider.get(), (UpdateOrderMessageUseCase) updateOrderMessageProvider.get(),
                (DeleteOptionItemUseCase) deleteOptionItemProvider.get(), (UuidsRequestFetcher) deleteCartProductsProvider.get(),
                (SaveManagerHolder) getSelectedProductProvider.get(), (GetRelatedProductsUseCase) getRelatedProductsProvider.get(),
                (ProductListFetcher) getAlternativeProductsProvider.get(), (HomeApisProvider) getFavoriteProductsProvider.get(),
                (BundleDiscountRepository) getBundleProductsProvider.get(), (UpdateShippingDepartureDateUseCase) updateShippingDepartureDateProvider.get(),
                (UpdateProductShippingDepartureDateUseCase) updateProductShippingDepartureDateProvider.get(),
                (ConsumeMembershipNudgingUseCase) consumeMembershipNudgingProvider.get());
    }
}
