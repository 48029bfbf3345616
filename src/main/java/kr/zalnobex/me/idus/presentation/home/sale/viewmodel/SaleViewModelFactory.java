/*
 * Creates a SaleViewModel by fetching sale use cases and a review text provider from the held
 * dependencies, then adding the caller's DiscountLogViewModel.
 */
package kr.zalnobex.me.idus.presentation.home.sale.viewmodel;

import app.discount.log.DiscountLogViewModel;

import app.inject.Provider;


import app.photoreview.ReviewTextProvider;

import app.sale.handler.SaleUseCases;
import recentlyviewed.SaleViewModelDependencies;

public final class SaleViewModelFactory implements SaleViewModel.Factory {
    public final SaleViewModelDependencies providers;

    public SaleViewModelFactory(SaleViewModelDependencies discoveryDependencies) {
        this.providers = discoveryDependencies;
    }

    @Override
    public final SaleViewModel create(DiscountLogViewModel discountLogViewModel) {
        SaleViewModelDependencies discoveryDependencies = this.providers;
        // Both fields must be app.inject.Provider instances returning SaleUseCases and
        // ReviewTextProvider respectively; the caller's log view model goes last in the
        // constructor.
        return new SaleViewModel((SaleUseCases) ((Provider) discoveryDependencies.saleUseCasesProvider).get(), (ReviewTextProvider) ((Provider) discoveryDependencies.reviewTextProviderFactory).get(), discountLogViewModel);
    }
}
