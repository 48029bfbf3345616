package injection;

import app.inject.Provider;
import app.injection.ActivityInjectorFactory3;
import app.injection.ActivityInjectorFactory7;
import app.injection.AdRecommendationListInjector;
import app.injection.AnniversaryDetailBottomSheetSubcomponentFactory;
import app.injection.DetailViewMembersInjector;
import app.injection.MultiInjectorFactory;
import app.injection.ScreenInjectorFactory;
import app.injection.SecondActivityInjectorFactory;
import dagger.android.AndroidInjector;
import home.best.HomeBestFragment;
import kr.zalnobex.me.idus.presentation.recommendation.ad.view.AdRecommendationListActivity;

/**
 * Provider of screen injector factories keyed by index, built by {@link AppComponent} for the
 * screens listed in its constructor. Each get() hands out a new factory for the screen its index
 * stands for; the factory checks the instance's type before it builds the injector. The pairs of
 * index and screen must stay in step with the component's fields.
 */
public final class ShortsPlayerSwitchingProvider implements Provider {
    public final int index;
    public final AppComponent component;

    public ShortsPlayerSwitchingProvider(int index, AppComponent component) {
        this.index = index;
        this.component = component;
    }

    @Override
    public final Object get() {
        switch (this.index) {
            case 0:
                return new ScreenInjectorFactory(this.component, 10);
            case 1:
                return new AnniversaryDetailBottomSheetSubcomponentFactory(this.component);
            case 2:
                return new ActivityInjectorFactory3(this.component, 7);
            case 3:
                return new MultiInjectorFactory(this.component, 10);
            case 4:
                return (AndroidInjector.Factory) instance -> {
                    ((HomeBestFragment) instance).getClass();
                    return new DetailViewMembersInjector(this.component);
                };
            case 5:
                return new ActivityInjectorFactory3(this.component, 4);
            case 6:
                return new ActivityInjectorFactory7(this.component, 8);
            case 7:
                return (AndroidInjector.Factory) instance -> {
                    ((AdRecommendationListActivity) instance).getClass();
                    return new AdRecommendationListInjector(this.component);
                };
            case 8:
                return new SecondActivityInjectorFactory(this.component, 0);
            case 9:
                return new SecondActivityInjectorFactory(this.component, 4);
            case 10:
                return new ActivityInjectorFactory7(this.component, 7);
            default:
                throw new AssertionError(this.index);
        }
    }
}
