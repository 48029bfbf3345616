package injection;

import app.inject.Provider;
import app.injection.ActivityInjectorFactory6;
import app.injection.ActivitySubcomponentFactory2;
import app.injection.FavoriteFilterBottomSheetFragmentSubcomponentFactory;
import app.injection.IndexedInjectorFactory;
import app.injection.ScreenInjectorFactory;
import app.injection.SecondActivityInjectorFactory;
import app.injection.ShopAndUploadInjector;
import dagger.android.AndroidInjector;
import kr.zalnobex.me.idus.v2.presentation.category.shop.view.CategoryShopActivity;

/**
 * Provider of screen injector factories keyed by index, built by {@link AppComponent} for the
 * screens listed in its constructor. Each get() hands out a new factory for the screen its index
 * stands for; the factory checks the instance's type before it builds the injector. The pairs of
 * index and screen must stay in step with the component's fields.
 */
public final class FrequentlyPurchasedSwitchingProvider implements Provider {
    public final int index;
    public final AppComponent component;

    public FrequentlyPurchasedSwitchingProvider(AppComponent component, int index) {
        this.index = index;
        this.component = component;
    }

    @Override
    public final Object get() {
        switch (this.index) {
            case 0:
                return new IndexedInjectorFactory(this.component, 3);
            case 1:
                return new ActivitySubcomponentFactory2(this.component, 2);
            case 2:
                return new ScreenInjectorFactory(this.component, 4);
            case 3:
                return new SecondActivityInjectorFactory(this.component, 11);
            case 4:
                return new FavoriteFilterBottomSheetFragmentSubcomponentFactory(this.component);
            case 5:
                return new ActivityInjectorFactory6(this.component, -1);
            case 6:
                return new ActivitySubcomponentFactory2(this.component, 3);
            case 7:
                return new SecondActivityInjectorFactory(this.component, 5);
            case 8:
                return new ScreenInjectorFactory(this.component, 1);
            case 9:
                return (AndroidInjector.Factory) instance -> {
                    ((CategoryShopActivity) instance).getClass();
                    return new ShopAndUploadInjector(this.component, 0);
                };
            case 10:
                return new ActivitySubcomponentFactory2(this.component, 4);
            default:
                throw new AssertionError(this.index);
        }
    }
}
