package injection;

import app.inject.Provider;
import app.injection.ReviewInjectorFactory;

/**
 * Provider of the search result fragment's injector factory inside the search activity's
 * subcomponent, keyed by id. Each get() hands out a new factory bound to the app component and to
 * this subcomponent.
 */
public final class SearchFactoryProvider implements Provider {
    public final int id;
    public final SearchActivitySubcomponentImpl subcomponent;

    public SearchFactoryProvider(int id, SearchActivitySubcomponentImpl subcomponent) {
        this.id = id;
        this.subcomponent = subcomponent;
    }

    @Override
    public final Object get() {
        switch (this.id) {
            case 0:
                return new ReviewInjectorFactory(this.subcomponent.appComponent, this.subcomponent);
            default:
                throw new AssertionError(this.id);
        }
    }
}
