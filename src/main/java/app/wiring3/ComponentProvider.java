/*
 * get asks its four providers for their values and passes them to a constructor. Selector 0 builds
 * a PhoneMetadataLoader and any other value builds an AppDependencies. Each call constructs a new
 * object.
 */
package app.wiring3;

import app.artist.ArtistModuleFactory;
import app.di.DomainProviderSwitch;
import app.dispatch3.DispatchProvider;
import app.dispatch3.ProviderFactory;
import brireto.DependencyProvider;
import app.inject.Provider;
import app.intro.AppDependencies;
import app.network.api.IdusApi;
import app.aldatra.PhoneMetadataLoader;
import app.producthome.ProductHomeCache;
import app.compose.form.StringProvider;
import app.usecase.holder.ApisHolderB;
import app.usecase.holder.ApisHolderC;
import app.usecase.holder.ApisHolderF;
import app.usecase.holder.ApisHolderG;
import api2.IntroApi;

// Builds one of two objects from the same four providers, chosen by selector.
public final class ComponentProvider implements Provider {
    public final int selector;

    public final Provider first;

    public final Provider second;

    public final Provider third;

    public final Provider fourth;

    public ComponentProvider(final Provider first, final Provider second, final Provider third, final Provider fourth, final int selector) {
        this.selector = selector;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public Object get() {
        switch (selector) {
            // This branch needs first, second, third and fourth to be an ArtistModuleFactory, an
            // app.factory.ProviderFactory, a DispatchProvider and a DependencyProvider, in that
            // order. Any other type throws ClassCastException.
            case 0: {
final ApisHolderB clientB = (ApisHolderB) ((ArtistModuleFactory) this.first).get();
final ApisHolderF giftApiClient = (ApisHolderF) ((app.factory.ProviderFactory) this.second).get();
final ApisHolderC modelMapper = (ApisHolderC) ((DispatchProvider) this.third).get();
final ApisHolderG mapper = (ApisHolderG) ((DependencyProvider) this.fourth).get();
return new PhoneMetadataLoader(clientB, giftApiClient, modelMapper, mapper);
}
default:
}
// Here first and second go through the plain Provider interface. third must be a
// DomainProviderSwitch and fourth an app.dispatch3.ProviderFactory, or the cast throws.
final IdusApi arg0 = (IdusApi) first.get();
final IntroApi arg1 = (IntroApi) second.get();
final ProductHomeCache cache = (ProductHomeCache) ((DomainProviderSwitch) third).get();
final StringProvider context = (StringProvider) ((ProviderFactory) fourth).get();
return new AppDependencies(arg0, arg1, cache, context);
}
}
