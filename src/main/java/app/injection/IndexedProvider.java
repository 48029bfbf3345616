/*
 * Acts as a provider whose get builds one of several activity injector factories, chosen by an
 * index fixed at construction. Each factory is wired to the app component's selfComponent. Every
 * call to get returns a new object and nothing is cached, so two calls give two distinct
 * factories.
 */
package app.injection;

import injection.AppComponent;

import app.inject.Provider;

public final class IndexedProvider implements Provider {

    /**
     * Values 0 to 10 select explicit cases. Any other value returns an ActivityInjectorFactory3,
     * the same class case 3 uses but with a different integer argument.
     */
    public final int index;

    public final AppComponent component;

    public IndexedProvider(AppComponent appComponent, int index) {
        this.index = index;
        this.component = appComponent;
    }

    @Override
    public final Object get() {
        switch (index) {
            case 0: {
                return new MultiActivitySubcomponentFactory(component.selfComponent, 0);
            }
            case 1: {
                return new ActivityInjectorFactory2(component.selfComponent, 11);
            }
            case 2: {
                return new ActivitySubcomponentFactoryDispatcher(component.selfComponent, 9);
            }
            case 3: {
                return new ActivityInjectorFactory3(component.selfComponent, 8);
            }
            case 4: {
                return new MiscActivitySubcomponentFactory(component.selfComponent, 2);
            }
            case 5: {
                return new SecondActivityInjectorFactory(component.selfComponent, 12);
            }
            case 6: {
                // Cases 6 and 8 build the same factory class and differ only in the integer
                // argument. Cases 5 and 10 do the same.
                return new ScreenInjectorFactory(component.selfComponent, 9);
            }
            case 7: {
                return new ActivityInjectorFactory(component.selfComponent, 12);
            }
            case 8: {
                return new ScreenInjectorFactory(component.selfComponent, 2);
            }
            case 9: {
                return new ActivityInjectorFactory4(component.selfComponent, 0);
            }
            case 10: {
                return new SecondActivityInjectorFactory(component.selfComponent, 7);
            }
            default: {
                return new ActivityInjectorFactory3(component.selfComponent, 3);
            }
        }
    }

}
