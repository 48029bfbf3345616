package injection;

import app.inject.Provider;
import app.injection.ActivityInjectorFactory;
import app.injection.ActivityInjectorFactory3;
import app.injection.ActivityInjectorFactory4;
import app.injection.ActivityInjectorFactory5;
import app.injection.ComposeFragmentSubcomponentFactory;
import app.injection.FavoriteProductMembersInjector;
import app.injection.IndexedInjectorFactory;
import app.injection.MultiInjectorFactory;
import app.injection.PaymentCardRegisterActivitySubcomponentFactory;
import app.injection.PhotoReviewListInjector;
import app.injection.SecondActivityInjectorFactory;
import dagger.android.AndroidInjector;
import favorite.product.list2.FavoriteProductFragment;
import kr.zalnobex.me.idus.presentation.review.photo.list.view.PhotoReviewListActivity;

/**
 * Provider of screen injector factories keyed by index, built by {@link AppComponent} for the
 * screens listed in its constructor. Each get() hands out a new factory for the screen its index
 * stands for; the factory checks the instance's type before it builds the injector. The pairs of
 * index and screen must stay in step with the component's fields.
 */
public final class BundleDiscountSwitchingProvider implements Provider {
    public final int index;
    public final AppComponent component;

    public BundleDiscountSwitchingProvider(AppComponent component, int index) {
        this.index = index;
        this.component = component;
    }

    @Override
    public final Object get() {
        switch (this.index) {
            case 0:
                return new ActivityInjectorFactory3(this.component, 0);
            case 1:
                return new ActivityInjectorFactory4(this.component, 1);
            case 2:
                return new ComposeFragmentSubcomponentFactory(this.component);
            case 3:
                return new IndexedInjectorFactory(this.component, -1);
            case 4:
                return (AndroidInjector.Factory) instance -> {
                    ((FavoriteProductFragment) instance).getClass();
                    return new FavoriteProductMembersInjector(this.component);
                };
            case 5:
                return new SecondActivityInjectorFactory(this.component, 3);
            case 6:
                return (AndroidInjector.Factory) instance -> {
                    ((PhotoReviewListActivity) instance).getClass();
                    return new PhotoReviewListInjector(this.component);
                };
            case 7:
                return new SecondActivityInjectorFactory(this.component, 10);
            case 8:
                return new ActivityInjectorFactory(this.component, 7);
            case 9:
                return new PaymentCardRegisterActivitySubcomponentFactory(this.component);
            case 10:
                return new MultiInjectorFactory(this.component, -1);
            case 11:
                return new ActivityInjectorFactory5(this.component, 2);
            default:
                throw new AssertionError(this.index);
        }
    }
}
