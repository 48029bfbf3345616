package kr.zalnobex.me.idus.presentation.product.detail.viewmodel;

import com.google.android.gms.internal.ads.zh2;

import app.inject.Provider;

import purchaseusecase.GetDeliveryFeeUseCase;
import purchaseusecase.GetPurchaseOptionUseCase;

import app.productlog.BundleBenefitLogger;

import app.productdetail.handler.ProductOrderStateViewModel;

import provider.StringProvider;


public final class PurchaseOptionViewModelFactory implements PurchaseOptionViewModel.ViewModelFactory {
    public final zh2 providers;

    public PurchaseOptionViewModelFactory(zh2 providers) {
        this.providers = providers;
    }

    @Override
    public final PurchaseOptionViewModel create(BundleBenefitLogger bundleBenefitLogger, ProductOrderStateViewModel productOrderStateViewModel) {
        zh2 dependencies = this.providers;
        // Fields a, b and c are providers of the delivery fee use case, the purchase option use case and
        // the string provider, in the order the constructor expects.
        return new PurchaseOptionViewModel(bundleBenefitLogger, productOrderStateViewModel, (GetDeliveryFeeUseCase) ((Provider) dependencies.a).get(), (GetPurchaseOptionUseCase) ((Provider) dependencies.b).get(), (StringProvider) ((Provider) dependencies.c).get());
    }
}
