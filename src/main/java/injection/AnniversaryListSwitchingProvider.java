package injection;

import app.inject.Provider;
import app.injection.ActivityInjectorFactory3;
import app.injection.ActivityInjectorFactory4;
import app.injection.ActivityInjectorFactory5;
import app.injection.ActivityInjectorFactory7;
import app.injection.ActivitySubcomponentFactory2;
import app.injection.ActivitySubcomponentFactoryDispatcher;
import app.injection.ExhibitionDetailActivityInjector;
import app.injection.GiftCheckoutInjector;
import app.injection.IndexedInjectorFactory;
import app.injection.MultiInjectorFactory;
import app.injection.ScreenInjectorFactory;
import dagger.android.AndroidInjector;
import kr.zalnobex.me.idus.presentation.exhibition.detail.view.ExhibitionDetailActivity;
import kr.zalnobex.me.idus.presentation.gift.checkout.view.GiftCheckoutActivity;

/**
 * Provider of screen injector factories keyed by index, built by {@link AppComponent} for the
 * screens listed in its constructor. Each get() hands out a new factory for the screen its index
 * stands for; the factory checks the instance's type before it builds the injector. The pairs of
 * index and screen must stay in step with the component's fields.
 */
public final class AnniversaryListSwitchingProvider implements Provider {
    public final int index;
    public final AppComponent component;

    public AnniversaryListSwitchingProvider(AppComponent component, int index) {
        this.index = index;
        this.component = component;
    }

    @Override
    public final Object get() {
        switch (this.index) {
            case 0:
                return new MultiInjectorFactory(this.component, 0);
            case 1:
                return new ActivitySubcomponentFactoryDispatcher(this.component, -1);
            case 2:
                return new ActivityInjectorFactory3(this.component, 1);
            case 3:
                return new IndexedInjectorFactory(this.component, 0);
            case 4:
                return new ActivityInjectorFactory7(this.component, 3);
            case 5:
                return new ActivitySubcomponentFactory2(this.component, 1);
            case 6:
                return (AndroidInjector.Factory) instance -> {
                    ((ExhibitionDetailActivity) instance).getClass();
                    return new ExhibitionDetailActivityInjector(this.component);
                };
            case 7:
                return (AndroidInjector.Factory) instance -> {
                    ((GiftCheckoutActivity) instance).getClass();
                    return new GiftCheckoutInjector(this.component);
                };
            case 8:
                return new ActivityInjectorFactory5(this.component, 0);
            case 9:
                return new ScreenInjectorFactory(this.component, 8);
            case 10:
                return new ActivityInjectorFactory7(this.component, -1);
            case 11:
                return new ActivityInjectorFactory4(this.component, 7);
            default:
                throw new AssertionError(this.index);
        }
    }
}
