package injection;

import app.inject.Provider;
import app.injection.SubcomponentInjector;
import app.search.home2.SearchHomeFragment;
import dagger.android.AndroidInjector;

/**
 * Provider of injector factories that live in the search activity's subcomponent, keyed by id.
 * Each get() hands out a new factory; the factory checks the instance's type before it builds the
 * injector, which shares the subcomponent's providers.
 */
public final class FactorySwitchingProvider implements Provider {
    public final int id;
    public final SearchActivitySubcomponentImpl subcomponent;

    public FactorySwitchingProvider(int id, SearchActivitySubcomponentImpl subcomponent) {
        this.id = id;
        this.subcomponent = subcomponent;
    }

    @Override
    public final Object get() {
        switch (this.id) {
            case 12:
                return (AndroidInjector.Factory) instance -> {
                    ((SearchHomeFragment) instance).getClass();
                    return new SubcomponentInjector(this.subcomponent.appComponent, this.subcomponent);
                };
            default:
                throw new AssertionError(this.id);
        }
    }
}
