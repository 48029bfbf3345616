/*
 * Produces, on each get, a new injector factory chosen by a kind fixed at construction, each built
 * on the component's selfComponent. Kinds 0 to 9 name a factory. Every other value, including
 * negatives and anything from 10 upward, gives ActivitySubcomponentFactory2 with 4. Five factory
 * classes appear twice each, told apart by the second argument.
 */
package app.injection;

import injection.AppComponent;

import app.inject.Provider;

// Builds the injector factory selected by kind for the component's own instance.
public final class IndexedProvider3 implements Provider {
    public final int kind;
    public final AppComponent component;

    public IndexedProvider3(AppComponent appComponent, int i) {
        this.kind = i;
        this.component = appComponent;
    }

    @Override
    public final Object get() {
        // Kind 6 and the default both build ActivitySubcomponentFactory2, with 3 and 4
        // respectively.
        switch (this.kind) {
            case 0:
                AppComponent appComponent = this.component;
                return new IndexedInjectorFactory(appComponent.selfComponent, 3);
            case 1:
                AppComponent appComponent2 = this.component;
                // MultiInjectorFactory gets 9 and 11 here; IndexedProvider2 uses 8 and 10 for the
                // same class.
                return new MultiInjectorFactory(appComponent2.selfComponent, 9);
            case 2:
                AppComponent appComponent3 = this.component;
                return new SubcomponentFactory(appComponent3.selfComponent, 4);
            case 3:
                AppComponent appComponent4 = this.component;
                return new ScreenInjectorFactory(appComponent4.selfComponent, 11);
            case 4:
                AppComponent appComponent5 = this.component;
                // Kinds 4 and 9 build the same class with 1 and 0.
                return new MiscActivitySubcomponentFactory(appComponent5.selfComponent, 1);
            case 5:
                AppComponent appComponent6 = this.component;
                return new MultiInjectorFactory(appComponent6.selfComponent, 11);
            case 6:
                AppComponent appComponent7 = this.component;
                return new ActivitySubcomponentFactory2(appComponent7.selfComponent, 3);
            case 7:
                AppComponent appComponent8 = this.component;
                return new ScreenInjectorFactory(appComponent8.selfComponent, 5);
            case 8:
                AppComponent appComponent9 = this.component;
                return new SubcomponentFactory(appComponent9.selfComponent, 1);
            case 9:
                AppComponent appComponent10 = this.component;
                return new MiscActivitySubcomponentFactory(appComponent10.selfComponent, 0);
            default:
                AppComponent appComponent11 = this.component;
                return new ActivitySubcomponentFactory2(appComponent11.selfComponent, 4);
        }
    }
}
