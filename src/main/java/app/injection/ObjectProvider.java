/*
 * Returns a new injector factory for the screen group its id selects, each built over the
 * component's selfComponent with a fixed group number. The component argument changes type with
 * the id. Ids 0 to 10 cast it to AppComponent, while every other id casts it to the apiholder4
 * SwitchingProvider and wraps that provider's ArtistFeedLoader in a UseCaseGroup.
 */
package app.injection;

import injection.AppComponent;

import app.apiholder4.SwitchingProvider;
import app.inject.Provider;
import app.dragdrop.UseCaseGroup;
import feed.content.ArtistFeedLoader;

public final class ObjectProvider implements Provider {
    public final int id;

    /**
     * Declared Object because its type depends on id; a mismatch throws ClassCastException in get.
     */
    public final Object component;

    public ObjectProvider(int id, Object component) {
        this.id = id;
        this.component = component;
    }

    @Override
    public final Object get() {
        switch (id) {
            case 0:
                return new MultiActivitySubcomponentFactory(((AppComponent) component).selfComponent, 8);
            case 1:
                return new ScreenInjectorFactory(((AppComponent) component).selfComponent, 5);
            case 2:
                return new ActivityInjectorFactory(((AppComponent) component).selfComponent, 4);
            case 3:
                return new ActivityInjectorFactory7(((AppComponent) component).selfComponent, 3);
            case 4:
                return new ActivityInjectorFactory2(((AppComponent) component).selfComponent, 1);
            case 5:
                return new ActivityInjectorFactory5(((AppComponent) component).selfComponent, 3);
            case 6:
                return new MiscActivitySubcomponentFactory(((AppComponent) component).selfComponent, 4);
            case 7:
                // Ids 2 and 7 use the same factory class with group numbers 4 and 3, so they reach
                // different branches of it.
                return new ActivityInjectorFactory(((AppComponent) component).selfComponent, 3);
            case 8:
                return new ActivityInjectorFactory7(((AppComponent) component).selfComponent, 5);
            case 9:
                return new IndexedInjectorFactory(((AppComponent) component).selfComponent, 11);
            case 10:
                return new ScreenInjectorFactory(((AppComponent) component).selfComponent, 3);
            default:
                {
                    // A new UseCaseGroup is made on every get.
                    ArtistFeedLoader type = (ArtistFeedLoader) ((SwitchingProvider) component).get();
                    return new UseCaseGroup(type);
                }
        }
    }
}
