package app.injection;

import injection.AppComponent;
import component.ArtistMainActivityComponent;

import app.dialog2.ArtistFragment;
import dagger.android.AndroidInjector;

/**
 * Factory for the ArtistFragment injector, tied to a specific ArtistMainActivityComponent so the
 * fragment's graph can use that activity's providers.
 */
public final class ActivitySubcomponentFactory0 implements AndroidInjector.Factory {
    public final AppComponent component;
    public final ArtistMainActivityComponent childFactory;

    public ActivitySubcomponentFactory0(AppComponent appComponent, ArtistMainActivityComponent idusActivityComponent) {
        this.component = appComponent;
        this.childFactory = idusActivityComponent;
    }

    @Override
    public final AndroidInjector create(Object from) {
        ((ArtistFragment) from).getClass();
        return new PageInjector(this.component, this.childFactory);
    }
}
