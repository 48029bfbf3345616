package injection;

import app.coupon.sent.SentCouponFragment;
import app.inject.Provider;
import app.injection.ActivityInjectorFactory;
import app.injection.ActivityInjectorFactory3;
import app.injection.ActivityInjectorFactory5;
import app.injection.ActivityInjectorFactory6;
import app.injection.ActivityInjectorFactory7;
import app.injection.ActivitySubcomponentFactoryDispatcher;
import app.injection.IndexedInjectorFactory;
import app.injection.ProductCommentInjector;
import app.injection.RecommendMembersInjector;
import dagger.android.AndroidInjector;
import kr.zalnobex.me.idus.presentation.home.recommend.view.HomeRecommendFragment;

/**
 * Provider of screen injector factories keyed by index, built by {@link AppComponent} for the
 * screens listed in its constructor. Each get() hands out a new factory for the screen its index
 * stands for; the factory checks the instance's type before it builds the injector. The pairs of
 * index and screen must stay in step with the component's fields.
 */
public final class CalleRelSwitchingProvider implements Provider {
    public final int index;
    public final AppComponent component;

    public CalleRelSwitchingProvider(AppComponent component, int index) {
        this.index = index;
        this.component = component;
    }

    @Override
    public final Object get() {
        switch (this.index) {
            case 0:
                return new ActivityInjectorFactory7(this.component, 4);
            case 1:
                return (AndroidInjector.Factory) instance -> {
                    ((SentCouponFragment) instance).getClass();
                    return new ProductCommentInjector(this.component);
                };
            case 2:
                return (AndroidInjector.Factory) instance -> {
                    ((HomeRecommendFragment) instance).getClass();
                    return new RecommendMembersInjector(this.component);
                };
            case 3:
                return new ActivityInjectorFactory3(this.component, -1);
            case 4:
                return new ActivitySubcomponentFactoryDispatcher(this.component, 2);
            case 5:
                return new ActivityInjectorFactory5(this.component, 5);
            case 6:
                return new ActivityInjectorFactory(this.component, 1);
            case 7:
                return new ActivitySubcomponentFactoryDispatcher(this.component, 4);
            case 8:
                return new ActivitySubcomponentFactoryDispatcher(this.component, 7);
            case 9:
                return new ActivityInjectorFactory7(this.component, 2);
            case 10:
                return new IndexedInjectorFactory(this.component, 7);
            case 11:
                return new ActivityInjectorFactory6(this.component, 4);
            default:
                throw new AssertionError(this.index);
        }
    }
}
