/*
 * Returns a new injector factory on each get, picked by the id fixed at construction and built
 * over the component's selfComponent with a fixed group number. Ids 0 to 8 have their own cases;
 * every other id, such as 9 or -1, yields ActivityInjectorFactory with group 5.
 */
package app.injection;

import injection.AppComponent;

import app.inject.Provider;

public final class ServiceProvider2 implements Provider {
    public final AppComponent component;

    public final int id;

    public ServiceProvider2(AppComponent component, int id) {
        this.id = id;
        this.component = component;
    }

    @Override
    public final Object get() {
        switch (id) {
            case 0:
                // Ids 0 and 6 share ActivitySubcomponentFactoryDispatcher, and ids 4 and 7 share
                // IndexedInjectorFactory, each pair differing only by group number.
                return new ActivitySubcomponentFactoryDispatcher(component.selfComponent, 8);
            case 1:
                return new ActivityInjectorFactory2(component.selfComponent, 9);
            case 2:
                return new ActivityInjectorFactory4(component.selfComponent, 8);
            case 3:
                return new ActivityInjectorFactory7(component.selfComponent, 10);
            case 4:
                return new IndexedInjectorFactory(component.selfComponent, 2);
            case 5:
                return new SecondActivityInjectorFactory(component.selfComponent, 1);
            case 6:
                return new ActivitySubcomponentFactoryDispatcher(component.selfComponent, 1);
            case 7:
                return new IndexedInjectorFactory(component.selfComponent, 1);
            case 8:
                return new SubcomponentInjectorFactory(component.selfComponent, 2);
            default:
                return new ActivityInjectorFactory(component.selfComponent, 5);
        }
    }
}
