/*
 * Works like SwitchingProvider with a different table. A fixed id picks one of eight dispatcher
 * classes and an index, and each get call builds a new one over the app component's selfComponent.
 */
package app.injection;

import injection.AppComponent;

import app.inject.Provider;

public final class SwitchingProvider2 implements Provider {
    public final int id;

    public final AppComponent component;

    public SwitchingProvider2(AppComponent appComponent, int i) {
        this.id = i;
        this.component = appComponent;
    }

    @Override
    public final Object get() {
        // Ids outside 0 to 9, negatives included, fall to the default
        // DialogInjectorFactoryDispatcher at index 9, so a wrong id returns a factory instead of
        // failing. Ids 3 and 6 share MainInjectorFactoryDispatcher, ids 7 and 9 share
        // FeatureInjectorFactoryDispatcher, and id 2 shares DialogInjectorFactoryDispatcher with
        // the default. Each pair differs only in index.
        switch (this.id) {
            case 0:
                return new DetailInjectorFactoryDispatcher(this.component.selfComponent, 4);
            case 1:
                // Id 1 builds the dispatcher at index 6, which serves a MyInformationFragment.
                return new ActivitySubcomponentFactoryDispatcher(this.component.selfComponent, 6);
            case 2:
                return new DialogInjectorFactoryDispatcher(this.component.selfComponent, 1);
            case 3:
                return new MainInjectorFactoryDispatcher(this.component.selfComponent, 6);
            case 4:
                return new SettingInjectorFactoryDispatcher(this.component.selfComponent, 2);
            case 5:
                return new ExtraInjectorFactoryDispatcher(this.component.selfComponent, 5);
            case 6:
                return new MainInjectorFactoryDispatcher(this.component.selfComponent, 4);
            case 7:
                return new FeatureInjectorFactoryDispatcher(this.component.selfComponent, 3);
            case 8:
                return new PageInjectorFactoryDispatcher(this.component.selfComponent, 6);
            case 9:
                return new FeatureInjectorFactoryDispatcher(this.component.selfComponent, 4);
            default:
                return new DialogInjectorFactoryDispatcher(this.component.selfComponent, 9);
        }
    }
}
