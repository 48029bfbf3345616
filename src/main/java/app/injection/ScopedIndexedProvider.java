/*
 * Provides one of several injector factories chosen by an index, with the owner object supplying
 * the component graph. Indexes 0 to 11 build a new factory from the app component's selfComponent
 * with a fixed integer argument. Any other index builds a review injector factory from the search
 * activity subcomponent's app component and its nested subcomponent field. Each get returns a new
 * object.
 */
package app.injection;

import injection.SearchActivitySubcomponentImpl;
import injection.AppComponent;

import app.inject.Provider;

/**
 * The owner's type depends on the index: indexes 0 to 11 need an AppComponent, and any other index
 * needs the search activity's subcomponent.
 */
public final class ScopedIndexedProvider implements Provider {

    public final int index;

    /**
     * The owner is held as Object and cast on each get. A mismatched owner is therefore only
     * caught when get runs, as a ClassCastException.
     */
    public final Object owner;

    public ScopedIndexedProvider(int index, Object owner) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final Object get() {
        switch (index) {
            case 0:
                return new SecondActivityInjectorFactory(((AppComponent) owner).selfComponent, 9);
            case 1:
                return new ActivitySubcomponentFactory2(((AppComponent) owner).selfComponent, 10);
            case 2:
                return new ActivityInjectorFactory6(((AppComponent) owner).selfComponent, 1);
            case 3:
                return new ActivityInjectorFactory(((AppComponent) owner).selfComponent, 2);
            case 4:
                return new ActivityInjectorFactory5(((AppComponent) owner).selfComponent, 1);
            case 5:
                return new MiscActivitySubcomponentFactory(((AppComponent) owner).selfComponent, 3);
            case 6:
                return new ActivityInjectorFactory3(((AppComponent) owner).selfComponent, 6);
            case 7:
                return new ScreenInjectorFactory(((AppComponent) owner).selfComponent, 11);
            case 8:
                // Cases 2 and 8 build the same class with different integer arguments, and so do
                // cases 1 and 9.
                return new ActivityInjectorFactory6(((AppComponent) owner).selfComponent, 6);
            case 9:
                return new ActivitySubcomponentFactory2(((AppComponent) owner).selfComponent, 0);
            case 10:
                return new MultiInjectorFactory(((AppComponent) owner).selfComponent, 6);
            case 11:
                return new ActivityInjectorFactory4(((AppComponent) owner).selfComponent, 2);
            // Every index outside 0 to 11 takes this path, so it needs the search activity's subcomponent as owner.
            default:
                SearchActivitySubcomponentImpl o = (SearchActivitySubcomponentImpl) owner;
                return new ReviewInjectorFactory(o.appComponent, o.searchActivitySubcomponentImpl);
        }
    }

}
