/*
 * Injects WrittenReviewListFragment with the activity injector, a review-wrote tracker factory and
 * a list model factory. The tracker provider takes no inputs. The list model provider joins the
 * review API, wrapped in FilterPresenterFactory, with a context-backed DependencyProvider through
 * qn0_2, and hands the result to ListModelFactoryImpl.
 */
package app.injection;

import injection.AppComponent;

import app.review.view.WrittenReviewListFragment;
import caching.CachingProvider;
import dagger.android.AndroidInjector;
import brireto.DependencyProvider;
import filterpresenter.FilterPresenterFactory;
import reviewlist.ListModel;
import listmodel.ListModelFactoryImpl;
import com.google.android.gms.internal.ads.qn0_2;
import review2.ReviewWroteTracker;
import reviewwrote.ReviewWroteTrackerFactoryImpl;

public final class WrittenReviewListFragmentInjector implements AndroidInjector {
    public final CachingProvider factoryProvider;
    /**
     * Its instance is cast in inject to ListModel.Factory before being stored in viewModelFactory.
     */
    public final CachingProvider viewModelProvider;

    public final AppComponent appComponent;

    public WrittenReviewListFragmentInjector(AppComponent appComponent) {
        this.appComponent = appComponent;
        this.factoryProvider = new CachingProvider(2, new ReviewWroteTrackerFactoryImpl());
        this.viewModelProvider = new CachingProvider(2, new ListModelFactoryImpl(new qn0_2(new FilterPresenterFactory(new app.dispatch3.ApiProviderFactory(appComponent.reviewApiProvider, 4), 1), 21, new DependencyProvider(appComponent.contextProvider, 25))));
    }

    @Override
    public final void inject(Object instance) {
        WrittenReviewListFragment writtenReviewListFragment = (WrittenReviewListFragment) instance;
        writtenReviewListFragment.androidInjector = appComponent.activityInjector();
        // adapterFactory receives a ReviewWroteTracker.Factory. The cast, not the field name,
        // decides what factoryProvider must yield.
        writtenReviewListFragment.adapterFactory = (ReviewWroteTracker.Factory) factoryProvider.instance;
        writtenReviewListFragment.viewModelFactory = (ListModel.Factory) viewModelProvider.instance;
    }
}
