package injection;

import app.inject.Provider;
import app.injection.ActivityInjectorFactory;
import app.injection.ActivityInjectorFactory3;
import app.injection.ActivityInjectorFactory4;
import app.injection.ActivityInjectorFactory6;
import app.injection.ActivitySubcomponentFactory2;
import app.injection.BundleDiscountNudgingBottomSheetSubcomponentFactory;
import app.injection.MultiInjectorFactory;
import app.injection.ScreenInjectorFactory;
import app.injection.SecondActivityInjectorFactory;
import app.injection.ShopAndUploadInjector;
import dagger.android.AndroidInjector;
import kr.zalnobex.me.idus.legacy.data.service.ImageUploadService;

/**
 * Provider of screen injector factories keyed by index, built by {@link AppComponent} for the
 * screens listed in its constructor. Each get() hands out a new factory for the screen its index
 * stands for; the factory checks the instance's type before it builds the injector. The pairs of
 * index and screen must stay in step with the component's fields.
 */
public final class RegisterAnniversarySwitchingProvider implements Provider {
    public final int index;
    public final AppComponent component;

    public RegisterAnniversarySwitchingProvider(int index, AppComponent component) {
        this.index = index;
        this.component = component;
    }

    @Override
    public final Object get() {
        switch (this.index) {
            case 0:
                return new SecondActivityInjectorFactory(this.component, 9);
            case 1:
                return new ActivitySubcomponentFactory2(this.component, -1);
            case 2:
                return new BundleDiscountNudgingBottomSheetSubcomponentFactory(this.component);
            case 3:
                return new ActivityInjectorFactory(this.component, 2);
            case 4:
                return new ActivitySubcomponentFactory2(this.component, 5);
            case 5:
                return (AndroidInjector.Factory) instance -> {
                    ((ImageUploadService) instance).getClass();
                    return new ShopAndUploadInjector(this.component, 1);
                };
            case 6:
                return new ActivityInjectorFactory3(this.component, 6);
            case 7:
                return new ScreenInjectorFactory(this.component, 11);
            case 8:
                return new ActivityInjectorFactory6(this.component, 6);
            case 9:
                return new ActivitySubcomponentFactory2(this.component, 0);
            case 10:
                return new MultiInjectorFactory(this.component, 6);
            case 11:
                return new ActivityInjectorFactory4(this.component, 2);
            default:
                throw new AssertionError(this.index);
        }
    }
}
