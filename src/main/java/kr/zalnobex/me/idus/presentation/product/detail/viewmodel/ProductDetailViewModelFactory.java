package kr.zalnobex.me.idus.presentation.product.detail.viewmodel;

import app.artist.ArtistModuleFactory;

import app.coupon.my.CouponStringProvider;
import coupon.CouponStringProviderFactory;

import app.di.ServiceFactory;
import app.di.StringProviderSwitch;

import inject.PreferenceStoreProvider;

import kr.zalnobex.me.idus.presentation.artist.main.view.ArtistMainStringProvider;
import kr.zalnobex.me.idus.presentation.product.detail.view.provider.ProductDetailStringProvider;
import kr.zalnobex.me.idus.v2.presentation.product.detail.viewmodel.ProductDetailViewModel;

import user.session.LoginStateStore;

import app.orderlist.OrderListFlags;

import app.prefs.PreferenceStore;

import app.productdetail.domain.LocalRepository;
import app.productdetail.domain.ProductDetailUseCases;

import app.productlog.ProductDetailLogPresenter;

import app.productdetail.handler.ProductOrderStateViewModel;

import recent.product.LastViewedProductStore;

import textproviders.StringProviderFactory;

import webbridge.WebBridgeAdapter;

public final class ProductDetailViewModelFactory implements ProductDetailViewModel.Factory {
    public final OrderListFlags providers;

    public ProductDetailViewModelFactory(OrderListFlags orderListFlags) {
        this.providers = orderListFlags;
    }

    @Override
    public final ProductDetailViewModel create(String productId, ProductDetailLogPresenter productDetailLogPresenter, ProductOrderStateViewModel productOrderStateViewModel) {
        OrderListFlags orderListFlags = this.providers;
        // Despite the flag-like names, each field of OrderListFlags holds a provider: isLoading
        // yields use cases, isEmpty the preference store, isError, isRefreshing and isSelected
        // string providers, title the web bridge, subtitle the last-viewed store and message the
        // login state. The argument order must match the constructor.
        return new ProductDetailViewModel(productId, productDetailLogPresenter, productOrderStateViewModel, (ProductDetailUseCases) ((LocalRepository) orderListFlags.isLoading).get(), (PreferenceStore) ((PreferenceStoreProvider) orderListFlags.isEmpty).get(), (ProductDetailStringProvider) ((StringProviderFactory) orderListFlags.isError).get(), (CouponStringProvider) ((CouponStringProviderFactory) orderListFlags.isRefreshing).get(), (ArtistMainStringProvider) ((ServiceFactory) orderListFlags.isSelected).get(), (WebBridgeAdapter) ((StringProviderSwitch) orderListFlags.title).get(), (LastViewedProductStore) ((StringProviderFactory) orderListFlags.subtitle).get(), (LoginStateStore) ((ArtistModuleFactory) orderListFlags.message).get());
    }
}
