/*
 * get maps the stored index to one injector factory over the component's selfComponent, passing
 * each factory its own branch number. Despite the class name, get keeps no reference to what it
 * returns, so each call constructs a new factory object.
 */
package app.injection;

import injection.AppComponent;

import app.inject.Provider;

public final class SingletonProvider implements Provider {
    public final AppComponent component;
    public final int index;

    public SingletonProvider(AppComponent appComponent, int i) {
        this.index = i;
        this.component = appComponent;
    }

    @Override
    public final Object get() {
        // Indices 0 to 9 have explicit branches, and any other value returns a UseCaseDelegate
        // with 7. For instance, index 8 returns ActivitySubcomponentFactory2 with 6, whose create
        // then expects a MainActivity.
        switch (this.index) {
            case 0:
                return new ActivityInjectorFactory2(this.component.selfComponent, 4);
            case 1:
                return new MiscActivitySubcomponentFactory(this.component.selfComponent, 7);
            case 2:
                return new ActivityInjectorFactory5(this.component.selfComponent, 5);
            case 3:
                return new ActivityInjectorFactory5(this.component.selfComponent, 7);
            case 4:
                return new ActivityInjectorFactory2(this.component.selfComponent, 9);
            case 5:
                return new MultiActivitySubcomponentFactory(this.component.selfComponent, 5);
            case 6:
                return new ActivityInjectorFactory(this.component.selfComponent, 0);
            case 7:
                return new ActivitySubcomponentFactoryDispatcher(this.component.selfComponent, 2);
            case 8:
                return new ActivitySubcomponentFactory2(this.component.selfComponent, 6);
            case 9:
                return new MultiInjectorFactory(this.component.selfComponent, 6);
            default:
                return new UseCaseDelegate(this.component.selfComponent, 7);
        }
    }
}
