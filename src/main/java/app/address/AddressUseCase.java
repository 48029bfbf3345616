package app.address;

import app.inject.Provider;

/**
 * The two dependencies an assisted view-model factory reads on each create: the feature switch
 * that builds the screen's use cases, and the provider of its string resources.
 */
public final class AddressUseCase {
    public final Provider featureProviderSwitch;
    public final Provider serviceFactory;

    public AddressUseCase(Provider featureProviderSwitch, Provider serviceFactory) {
        this.featureProviderSwitch = featureProviderSwitch;
        this.serviceFactory = serviceFactory;
    }
}
