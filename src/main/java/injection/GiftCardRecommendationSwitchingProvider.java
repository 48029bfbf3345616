package injection;

import app.categoryshop.view.CategoryShopFragment;
import app.inject.Provider;
import app.injection.ActivityInjectorFactory;
import app.injection.ActivityInjectorFactory4;
import app.injection.ActivityInjectorFactory6;
import app.injection.ActivityInjectorFactory7;
import app.injection.ActivitySubcomponentFactoryDispatcher;
import app.injection.GiftCardListFragmentSubcomponentFactory;
import app.injection.ScreenInjector;
import app.injection.ScreenInjectorFactory;
import app.injection.SecondActivityInjectorFactory;
import app.injection.UpSellProductListActivityInjector;
import dagger.android.AndroidInjector;
import kr.zalnobex.me.idus.presentation.cart.upsell.view.UpSellProductListActivity;

/**
 * Provider of screen injector factories keyed by index, built by {@link AppComponent} for the
 * screens listed in its constructor. Each get() hands out a new factory for the screen its index
 * stands for; the factory checks the instance's type before it builds the injector. The pairs of
 * index and screen must stay in step with the component's fields.
 */
public final class GiftCardRecommendationSwitchingProvider implements Provider {
    public final int index;
    public final AppComponent component;

    public GiftCardRecommendationSwitchingProvider(int index, AppComponent component) {
        this.index = index;
        this.component = component;
    }

    @Override
    public final Object get() {
        switch (this.index) {
            case 0:
                return new ActivityInjectorFactory6(this.component, 3);
            case 1:
                return new ActivityInjectorFactory4(this.component, -1);
            case 2:
                return (AndroidInjector.Factory) instance -> {
                    ((CategoryShopFragment) instance).getClass();
                    return new ScreenInjector(this.component);
                };
            case 3:
                return new SecondActivityInjectorFactory(this.component, 2);
            case 4:
                return new ActivitySubcomponentFactoryDispatcher(this.component, 6);
            case 5:
                return new GiftCardListFragmentSubcomponentFactory(this.component);
            case 6:
                return new ActivitySubcomponentFactoryDispatcher(this.component, 10);
            case 7:
                return new ScreenInjectorFactory(this.component, -1);
            case 8:
                return (AndroidInjector.Factory) instance -> {
                    ((UpSellProductListActivity) instance).getClass();
                    return new UpSellProductListActivityInjector(this.component);
                };
            case 9:
                return new ActivityInjectorFactory(this.component, 6);
            case 10:
                return new ActivitySubcomponentFactoryDispatcher(this.component, 0);
            case 11:
                return new ActivityInjectorFactory7(this.component, 9);
            default:
                throw new AssertionError(this.index);
        }
    }
}
