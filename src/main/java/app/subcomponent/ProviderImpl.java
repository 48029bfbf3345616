package app.subcomponent;

import injection.AppComponent;

import app.favorite.FavoriteHomeFragment;
import dagger.android.AndroidInjector;

/**
 * Injector for FavoriteHomeFragment. The fragment declares no injected members of its own; it
 * only receives the dispatching injector, so that the tab fragments it hosts can be injected.
 */
public final class ProviderImpl implements AndroidInjector {
    public final AppComponent component;

    public ProviderImpl(AppComponent component) {
        this.component = component;
    }

    @Override
    public final void inject(Object o) {
        FavoriteHomeFragment instance = (FavoriteHomeFragment) o;
        instance.androidInjector = this.component.activityInjector();
    }
}
