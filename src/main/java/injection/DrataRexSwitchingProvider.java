package injection;

import app.inject.Provider;
import app.injection.ActivityInjectorFactory;
import app.injection.ActivitySubcomponentFactory2;
import app.injection.IndexedInjectorFactory;
import app.injection.MireTecActivityMembersInjector;
import app.injection.MultiInjectorFactory;
import app.injection.PhotoReviewDetailSheetSubcomponentFactory;
import app.injection.RecentlyViewedInjector;
import app.injection.ScreenInjectorFactory;
import dagger.android.AndroidInjector;
import kr.zalnobex.me.idus.presentation.home.miretec.view.MireTecActivity;
import kr.zalnobex.me.idus.presentation.recent.view.RecentlyViewedProductListActivity;

/**
 * Provider of screen injector factories keyed by index, built by {@link AppComponent} for the
 * screens listed in its constructor. Each get() hands out a new factory for the screen its index
 * stands for; the factory checks the instance's type before it builds the injector. The pairs of
 * index and screen must stay in step with the component's fields.
 */
public final class DrataRexSwitchingProvider implements Provider {
    public final int index;
    public final AppComponent component;

    public DrataRexSwitchingProvider(AppComponent component, int index) {
        this.index = index;
        this.component = component;
    }

    @Override
    public final Object get() {
        switch (this.index) {
            case 0:
                return new IndexedInjectorFactory(this.component, 4);
            case 1:
                return new IndexedInjectorFactory(this.component, 5);
            case 2:
                return new ActivitySubcomponentFactory2(this.component, 9);
            case 3:
                return new PhotoReviewDetailSheetSubcomponentFactory(this.component);
            case 4:
                return new IndexedInjectorFactory(this.component, 9);
            case 5:
                return new MultiInjectorFactory(this.component, 5);
            case 6:
                return new ActivityInjectorFactory(this.component, 0);
            case 7:
                return (AndroidInjector.Factory) instance -> {
                    ((MireTecActivity) instance).getClass();
                    return new MireTecActivityMembersInjector(this.component);
                };
            case 8:
                return new ActivitySubcomponentFactory2(this.component, 6);
            case 9:
                return (AndroidInjector.Factory) instance -> {
                    ((RecentlyViewedProductListActivity) instance).getClass();
                    return new RecentlyViewedInjector(this.component);
                };
            case 10:
                return new ScreenInjectorFactory(this.component, 7);
            default:
                throw new AssertionError(this.index);
        }
    }
}
