package injection;

import app.inject.Provider;
import app.injection.ActivityInjectorFactory;
import app.injection.ActivityInjectorFactory3;
import app.injection.ActivityInjectorFactory5;
import app.injection.ActivityInjectorFactory7;
import app.injection.DralaZaDetailActivityMembersInjector;
import app.injection.IndexedInjectorFactory;
import app.injection.NotificationListActivitySubcomponentFactory;
import app.injection.ScreenInjectorFactory;
import app.injection.SecondActivityInjectorFactory;
import dagger.android.AndroidInjector;
import kr.zalnobex.me.idus.presentation.viralproductdetail.view.DralaZaDetailActivity;

/**
 * Provider of screen injector factories keyed by index, built by {@link AppComponent} for the
 * screens listed in its constructor. Each get() hands out a new factory for the screen its index
 * stands for; the factory checks the instance's type before it builds the injector. The pairs of
 * index and screen must stay in step with the component's fields.
 */
public final class DralaZaSwitchingProvider implements Provider {
    public final int index;
    public final AppComponent component;

    public DralaZaSwitchingProvider(int index, AppComponent component) {
        this.index = index;
        this.component = component;
    }

    @Override
    public final Object get() {
        switch (this.index) {
            case 0:
                return (AndroidInjector.Factory) instance -> {
                    ((DralaZaDetailActivity) instance).getClass();
                    return new DralaZaDetailActivityMembersInjector(this.component);
                };
            case 1:
                return new ScreenInjectorFactory(this.component, 5);
            case 2:
                return new ActivityInjectorFactory(this.component, 4);
            case 3:
                return new SecondActivityInjectorFactory(this.component, -1);
            case 4:
                return new ActivityInjectorFactory3(this.component, 2);
            case 5:
                return new ActivityInjectorFactory5(this.component, 3);
            case 6:
                return new NotificationListActivitySubcomponentFactory(this.component);
            case 7:
                return new ActivityInjectorFactory(this.component, 3);
            case 8:
                return new ActivityInjectorFactory7(this.component, 5);
            case 9:
                return new IndexedInjectorFactory(this.component, 11);
            case 10:
                return new ScreenInjectorFactory(this.component, 3);
            default:
                throw new AssertionError(this.index);
        }
    }
}
