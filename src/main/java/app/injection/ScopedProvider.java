/*
 * Returns, for an index fixed at construction, a new injector factory built on the component's
 * selfComponent, with a second index specific to that factory. Eleven branches cover indices 0 to
 * 9, plus a default for everything else. get stores nothing, so every call allocates a fresh
 * factory.
 */
package app.injection;

import injection.AppComponent;

import app.inject.Provider;

public final class ScopedProvider implements Provider {
    public final AppComponent component;
    public final int index;

    public ScopedProvider(AppComponent appComponent, int i) {
        this.index = i;
        this.component = appComponent;
    }

    @Override
    public final Object get() {
        // For example, index 4 yields ActivityInjectorFactory2 with 8, while index 2 yields the
        // same class with 10. Indices 9 and above share ActivitySubcomponentFactoryDispatcher but
        // differ in its number, 7 versus 8.
        switch (this.index) {
            case 0:
                return new ActivityInjectorFactory6(this.component.selfComponent, 1);
            case 1:
                return new IndexedInjectorFactory(this.component.selfComponent, 7);
            case 2:
                return new ActivityInjectorFactory2(this.component.selfComponent, 10);
            case 3:
                return new ActivityInjectorFactory4(this.component.selfComponent, 5);
            case 4:
                return new ActivityInjectorFactory2(this.component.selfComponent, 8);
            case 5:
                return new MultiActivitySubcomponentFactory(this.component.selfComponent, 4);
            case 6:
                return new MultiActivitySubcomponentFactory(this.component.selfComponent, 7);
            case 7:
                return new IndexedInjectorFactory(this.component.selfComponent, 6);
            case 8:
                return new MultiInjectorFactory(this.component.selfComponent, 7);
            case 9:
                return new ActivitySubcomponentFactoryDispatcher(this.component.selfComponent, 7);
            default:
                return new ActivitySubcomponentFactoryDispatcher(this.component.selfComponent, 8);
        }
    }
}
