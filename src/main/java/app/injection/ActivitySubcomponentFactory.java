/*
 * Creates a FeatureMembersInjector for a LanbeTecFragment, passing on both the app component and
 * the activity subcomponent given at construction.
 */
package app.injection;

import injection.AppComponent;
import component.ArtistMainActivityComponent;

import app.lanbetec.LanbeTecFragment;
import dagger.android.AndroidInjector;

/**
 * Factory that creates the LanbeTecFragment injector, bound to the activity subcomponent
 * rather than the app component.
 */
public final class ActivitySubcomponentFactory implements AndroidInjector.Factory {
    public final AppComponent component;

    public final ArtistMainActivityComponent subcomponentBuilder;

    public ActivitySubcomponentFactory(AppComponent appComponent, ArtistMainActivityComponent idusActivityComponent) {
        this.component = appComponent;
        this.subcomponentBuilder = idusActivityComponent;
    }

    @Override
    public final AndroidInjector create(Object o) {
        ((LanbeTecFragment) o).getClass();
        // The cast-and-getClass line above throws for a null or non-LanbeTecFragment argument
        // before any injector is built. Each call returns a new injector.
        return new FeatureMembersInjector(this.component, this.subcomponentBuilder);
    }
}
