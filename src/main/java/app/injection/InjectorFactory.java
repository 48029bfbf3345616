/*
 * Creates the artist profile fragment's members injector, passing on both the app component and
 * the artist main activity subcomponent it was built with.
 */
package app.injection;

import injection.AppComponent;
import component.ArtistMainActivityComponent;

import artistprofile.ArtistProfileFragment;
import dagger.android.AndroidInjector;

public final class InjectorFactory
        implements AndroidInjector.Factory {

    public final AppComponent component;

    public final ArtistMainActivityComponent subcomponent;

    public InjectorFactory(AppComponent appComponent, ArtistMainActivityComponent idusActivityComponent) {
        this.component = appComponent;
        this.subcomponent = idusActivityComponent;
    }

    /**
     * Rejects a non-ArtistProfileFragment with ClassCastException and a null with
     * NullPointerException, then returns a new injector on each call.
     */
    @Override
    public final AndroidInjector create(Object injectee) {
        ((ArtistProfileFragment) injectee).getClass();

        return new ContentMembersInjector2(this.component, this.subcomponent);
    }

}
