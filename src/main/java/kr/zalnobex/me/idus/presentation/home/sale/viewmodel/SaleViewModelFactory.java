package kr.zalnobex.me.idus.presentation.home.sale.viewmodel;

import app.discount.log.DiscountLogViewModel;

import discovery.DiscoveryDependencies;

import dispatch.ReviewTextProviderFactory;

import app.photoreview.ReviewTextProvider;

import app.sale.handler.SaleUseCases;
import sale.SaleUseCasesProvider;

public final class SaleViewModelFactory implements SaleViewModel.Factory {
    public final DiscoveryDependencies providers;

    public SaleViewModelFactory(DiscoveryDependencies discoveryDependencies) {
        this.providers = discoveryDependencies;
    }

    @Override
    public final SaleViewModel create(DiscountLogViewModel discountLogViewModel) {
        DiscoveryDependencies discoveryDependencies = this.providers;
        // Only the sale use cases and review text provider come from the held dependencies; the
        // log view model is supplied per call.
        return new SaleViewModel((SaleUseCases) ((SaleUseCasesProvider) discoveryDependencies.saleUseCasesProvider).get(), (ReviewTextProvider) ((ReviewTextProviderFactory) discoveryDependencies.reviewTextProviderFactory).get(), discountLogViewModel);
    }
}
