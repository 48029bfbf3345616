package app.optionselector.viewmodel;

import app.address.AddressUseCase;
import app.product.option.AddOptionAction;
import cart.option.OptionSelectorViewModel;
import kr.zalnobex.me.idus.v2.presentation.cart.option.model.OptionType;
import kr.zalnobex.me.idus.v2.presentation.cart.option.view.OptionSelectorStringProvider;
import app.discount.DiscountPriceState;

/**
 * Builds the option selector view model from the arguments passed to create; the price state
 * comes from the feature switch and the strings from the service provider, both read on each
 * create.
 */
public final class OptionSelectorViewModelFactoryImpl implements OptionSelectorViewModel.Factory {
    public final AddressUseCase dependencies;

    public OptionSelectorViewModelFactoryImpl(AddressUseCase dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public final OptionSelectorViewModel create(int quantityLimit, String productCartUuid, String productUuid, String title, int initialQuantity, OptionType optionType, AddOptionAction logService) {
        return new OptionSelectorViewModel(quantityLimit, productCartUuid, productUuid, title, initialQuantity, optionType, logService, (DiscountPriceState) this.dependencies.featureProviderSwitch.get(), (OptionSelectorStringProvider) this.dependencies.serviceFactory.get());
    }
}
