package injection;

import app.inject.Provider;
import app.injection.ActivityInjectorFactory7;
import app.injection.ActivitySubcomponentFactoryDispatcher;
import app.injection.IndexedInjectorFactory;
import app.injection.MultiInjectorFactory;
import app.injection.MyReviewActivitySubcomponentFactory;
import app.injection.OrderTotalMembersInjector;
import app.injection.RecommendationListSchemeActivityInjector;
import app.injection.SmsAuthActivityInjector;
import dagger.android.AndroidInjector;
import kr.zalnobex.me.idus.presentation.auth.sms.view.SmsAuthActivity;
import kr.zalnobex.me.idus.presentation.order.total.view.OrderTotalActivity;
import kr.zalnobex.me.idus.presentation.recommendation.scheme.view.RecommendationListSchemeActivity;

/**
 * Provider of screen injector factories keyed by index, built by {@link AppComponent} for the
 * screens listed in its constructor. Each get() hands out a new factory for the screen its index
 * stands for; the factory checks the instance's type before it builds the injector. The pairs of
 * index and screen must stay in step with the component's fields.
 */
public final class ChatbotWebSwitchingProvider implements Provider {
    public final int index;
    public final AppComponent component;

    public ChatbotWebSwitchingProvider(AppComponent component, int index) {
        this.index = index;
        this.component = component;
    }

    @Override
    public final Object get() {
        switch (this.index) {
            case 0:
                return new ActivityInjectorFactory7(this.component, 1);
            case 1:
                return new MultiInjectorFactory(this.component, 3);
            case 2:
                return new IndexedInjectorFactory(this.component, 10);
            case 3:
                return new ActivitySubcomponentFactoryDispatcher(this.component, 5);
            case 4:
                return new IndexedInjectorFactory(this.component, 8);
            case 5:
                return new MultiInjectorFactory(this.component, 4);
            case 6:
                return new MultiInjectorFactory(this.component, 7);
            case 7:
                return (AndroidInjector.Factory) instance -> {
                    ((RecommendationListSchemeActivity) instance).getClass();
                    return new RecommendationListSchemeActivityInjector(this.component);
                };
            case 8:
                return (AndroidInjector.Factory) instance -> {
                    ((SmsAuthActivity) instance).getClass();
                    return new SmsAuthActivityInjector(this.component);
                };
            case 9:
                return new MyReviewActivitySubcomponentFactory(this.component);
            case 10:
                return (AndroidInjector.Factory) instance -> {
                    ((OrderTotalActivity) instance).getClass();
                    return new OrderTotalMembersInjector(this.component);
                };
            default:
                throw new AssertionError(this.index);
        }
    }
}
