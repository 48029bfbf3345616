/*
 * Builds a new ProductListViewModel on each create call. It pairs the given logger with an
 * AddressUseCase fetched from the holder's delegate provider at that moment.
 */
package app.products;

import app.inject.ProviderHolder;

import ep0.AddressUseCase;

import productswitch.ProductSwitchProvider;

import popularproducts.PopularProductsLogger;

public final class ComponentFactory implements ProductListViewModel.Factory {
    public final ProviderHolder dependency;

    public ComponentFactory(ProviderHolder dependency) {
        this.dependency = dependency;
    }

    @Override
    public final ProductListViewModel create(PopularProductsLogger logger) {
        // Throws ClassCastException unless the delegate is a ProductSwitchProvider whose get
        // returns an AddressUseCase.
        AddressUseCase useCase = (AddressUseCase) ((ProductSwitchProvider) dependency.delegate).get();
        return new ProductListViewModel(logger, useCase);
    }
}
