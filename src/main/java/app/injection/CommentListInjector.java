/*
 * Injects CommentListActivity with a review-list view model factory built from four legacy API
 * providers and the context provider. The constructor assembles the chain once and stores it.
 * inject writes its instance, along with the activity injector, into the activity.
 */
package app.injection;

import injection.AppComponent;

import app.coupon.my.ProviderFactory;
import app.delegate.ProviderHolder;
import app.di.ServiceFactory;
import app.review.viewmodel2.ReviewListDependencies;
import app.review.viewmodel2.ReviewListFactoryProvider;
import app.review.viewmodel2.ReviewListViewModel;
import caching.CachingProvider;
import dagger.android.AndroidInjector;
import brireto.DependencyProvider;
import kr.zalnobex.me.idus.presentation.comment.list.view.CommentListActivity;
import provider.factory.PostSignInStore;

public final class CommentListInjector implements AndroidInjector {
    public final CachingProvider presenterProvider;

    public final AppComponent appComponent;

    public CommentListInjector(AppComponent appComponent) {
        this.appComponent = appComponent;
        // PostSignInStore is created twice on the same legacy API provider, with arguments 9 and
        // 10. These are separate objects that fill different positions of ReviewListDependencies.
        CachingProvider caching = new CachingProvider(2, new ReviewListFactoryProvider(new ProviderHolder(new ReviewListDependencies(new PostSignInStore(appComponent.legacyApiProvider, 9), new PostSignInStore(appComponent.legacyApiProvider, 10), new ProviderFactory(appComponent.legacyApiProvider, 12), new DependencyProvider(appComponent.legacyApiProvider, 20)), new ServiceFactory(appComponent.contextProvider, 17))));
        this.presenterProvider = caching;
    }

    @Override
    public final void inject(Object instance) {
        CommentListActivity commentListActivity = (CommentListActivity) instance;
        commentListActivity.androidInjector = appComponent.activityInjector();
        // The field receives ReviewListViewModel.CommentListViewModelFactory, so any change to the
        // field type or to the provider's output has to keep this cast valid.
        commentListActivity.viewModelFactory = (ReviewListViewModel.CommentListViewModelFactory) presenterProvider.instance;
    }
}
