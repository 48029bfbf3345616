/*
 * Builds a ProductDetailViewModel from three caller arguments (product id, log presenter and order
 * state view model) plus eight dependencies fetched from the held OrderListFlags on each create
 * call. Despite their names, the flag fields are providers whose get() results are cast to the use
 * cases, stores, string providers and web bridge adapter that the constructor expects.
 */
package kr.zalnobex.me.idus.presentation.product.detail.viewmodel;


import app.coupon.my.CouponStringProvider;



import kr.zalnobex.me.idus.presentation.artist.main.view.ArtistMainStringProvider;
import kr.zalnobex.me.idus.presentation.product.detail.view.provider.ProductDetailStringProvider;
import kr.zalnobex.me.idus.v2.presentation.product.detail.viewmodel.ProductDetailViewModel;

import user.session.LoginStateStore;

import app.orderlist.OrderListFlags;

import app.prefs.PreferenceStore;

import app.productdetail.domain.ProductDetailUseCases;

import app.productlog.ProductDetailLogPresenter;

import app.productdetail.handler.ProductOrderStateViewModel;

import recent.product.LastViewedProductStore;


import webbridge.WebBridgeAdapter;

public final class ProductDetailViewModelFactory implements ProductDetailViewModel.Factory {
    /**
     * Held bundle whose fields, from isLoading through message, each supply one dependency through
     * get().
     */
    public final OrderListFlags providers;

    public ProductDetailViewModelFactory(OrderListFlags orderListFlags) {
        this.providers = orderListFlags;
    }

    @Override
    public final ProductDetailViewModel create(String productId, ProductDetailLogPresenter productDetailLogPresenter, ProductOrderStateViewModel productOrderStateViewModel) {
        OrderListFlags orderListFlags = this.providers;
        // Each get() runs in argument order, isLoading first and message last; a field yielding
        // the wrong type throws ClassCastException and stops later lookups, e.g. a bad isError
        // value means isRefreshing is never queried.
        return new ProductDetailViewModel(productId, productDetailLogPresenter, productOrderStateViewModel, (ProductDetailUseCases) orderListFlags.isLoading.get(), (PreferenceStore) orderListFlags.isEmpty.get(), (ProductDetailStringProvider) orderListFlags.isError.get(), (CouponStringProvider) orderListFlags.isRefreshing.get(), (ArtistMainStringProvider) orderListFlags.isSelected.get(), (WebBridgeAdapter) orderListFlags.title.get(), (LastViewedProductStore) orderListFlags.subtitle.get(), (LoginStateStore) orderListFlags.message.get());
    }
}
