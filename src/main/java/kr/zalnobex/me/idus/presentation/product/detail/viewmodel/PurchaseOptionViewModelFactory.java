package kr.zalnobex.me.idus.presentation.product.detail.viewmodel;

import com.google.android.gms.internal.ads.zh2;

import app.di.StringProviderSwitch;

import app.result.handlers.ApiPair;
import app.result.handlers.OrderApiHolder;

import app.productlog.BundleBenefitLogger;

import app.productdetail.handler.ProductOrderStateViewModel;

import provider.StringProvider;

import provider.factory.PostSignInStore;

import app.recent.factory.UseCaseProvider;

public final class PurchaseOptionViewModelFactory implements PurchaseOptionViewModel.ViewModelFactory {
    public final zh2 providers;

    public PurchaseOptionViewModelFactory(zh2 providers) {
        this.providers = providers;
    }

    @Override
    public final PurchaseOptionViewModel create(BundleBenefitLogger bundleBenefitLogger, ProductOrderStateViewModel productOrderStateViewModel) {
        zh2 dependencies = this.providers;
        // Fields a, b and c must yield the order API holder, the API pair and the string provider,
        // in the order the constructor expects.
        return new PurchaseOptionViewModel(bundleBenefitLogger, productOrderStateViewModel, (OrderApiHolder) ((PostSignInStore) dependencies.a).get(), (ApiPair) ((UseCaseProvider) dependencies.b).get(), (StringProvider) ((StringProviderSwitch) dependencies.c).get());
    }
}
