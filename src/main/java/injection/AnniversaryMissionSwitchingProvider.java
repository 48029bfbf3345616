package injection;

import app.inject.Provider;
import app.injection.ActivityInjectorFactory;
import app.injection.ActivityInjectorFactory4;
import app.injection.ActivityInjectorFactory5;
import app.injection.ActivityInjectorFactory7;
import app.injection.ActivitySubcomponentFactory2;
import app.injection.ActivitySubcomponentFactoryDispatcher;
import app.injection.ScreenInjectorFactory;
import dagger.android.AndroidInjector;

/**
 * Provider of screen injector factories keyed by index, built by {@link AppComponent} for the
 * screens listed in its constructor. Each get() hands out a new factory for the screen its index
 * stands for; the factory checks the instance's type before it builds the injector. The pairs of
 * index and screen must stay in step with the component's fields.
 */
public final class AnniversaryMissionSwitchingProvider implements Provider {
    public final int index;
    public final AppComponent component;

    public AnniversaryMissionSwitchingProvider(AppComponent component, int index) {
        this.index = index;
        this.component = component;
    }

    @Override
    public final Object get() {
        switch (this.index) {
            case 0:
                return new ActivityInjectorFactory7(this.component, 0);
            case 1:
                return new ActivityInjectorFactory4(this.component, 4);
            case 2:
                return new ActivityInjectorFactory(this.component, 8);
            case 3:
                return new ActivityInjectorFactory5(this.component, 1);
            case 4:
                return new ScreenInjectorFactory(this.component, 6);
            case 5:
                return new ActivityInjectorFactory(this.component, 9);
            case 6:
                return new ActivitySubcomponentFactoryDispatcher(this.component, 3);
            case 7:
                return new ActivityInjectorFactory(this.component, 10);
            case 8:
                return new ActivitySubcomponentFactory2(this.component, 7);
            case 9:
                return new ActivityInjectorFactory7(this.component, 6);
            case 10:
                return new ActivitySubcomponentFactory2(this.component, 8);
            default:
                throw new AssertionError(this.index);
        }
    }
}
