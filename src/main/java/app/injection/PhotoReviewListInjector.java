package app.injection;

import photo.review.log.PhotoReviewTracker;
import app.product.pages.ProductPagesViewModel;
import injection.AppComponent;

import android.content.Context;

import com.google.android.gms.internal.ads.xc0_2;

import api2.ReviewApi;
import cache.CachingProvider;
import dagger.android.AndroidInjector;
import app.inject.Provider;
import kr.zalnobex.me.idus.presentation.review.photo.list.view.PhotoReviewListActivity;
import photoreview.PhotoReviewViewModelFactory;
import review.ReviewUseCaseFactory;
import reviewlist.ReviewListViewModelFactory;

// Injects PhotoReviewListActivity with the activity injector and its two view-model factories.
public final class PhotoReviewListInjector implements AndroidInjector {
    public final CachingProvider firstFactory;
    public final CachingProvider secondFactory;
    public final AppComponent component;

    public PhotoReviewListInjector(AppComponent appComponent) {
        this.component = appComponent;
        PhotoReviewViewModelFactory photoReviewViewModelFactory = new PhotoReviewViewModelFactory();
        // The photo-review factory has no dependencies and is cached on its own.
        this.firstFactory = new CachingProvider(2, photoReviewViewModelFactory);
        Provider<ReviewApi> reviewApiProvider = appComponent.reviewApiProvider;
        app.dispatch3.ProviderFactory reviewUseCaseSupplier = new app.dispatch3.ProviderFactory(reviewApiProvider, 4);
        // Unlike other factories here, the index comes first and the supplier second in this
        // constructor.
        ReviewUseCaseFactory reviewUseCaseFactory = new ReviewUseCaseFactory(1, reviewUseCaseSupplier);
        Provider<Context> contextProvider = appComponent.contextProvider;
        // Index 8 selects what the switching provider builds from the context.
        // Kind 16 is the one that builds the ReviewTextProvider the view model takes (kind 8 builds a ResourceStringProvider).
        app.dispatch.ProviderFactory contextSwitchingProvider = new app.dispatch.ProviderFactory(contextProvider, 16);
        // The list dependencies pair the review use case with the context-based provider.
        xc0_2 reviewListDependencies = new xc0_2(reviewUseCaseFactory, contextSwitchingProvider);
        ReviewListViewModelFactory reviewListViewModelFactory = new ReviewListViewModelFactory(reviewListDependencies);
        this.secondFactory = new CachingProvider(2, reviewListViewModelFactory);
    }

    @Override
    public final void inject(Object obj) {
        // Any object other than PhotoReviewListActivity fails this cast before fields are set.
        PhotoReviewListActivity photoReviewListActivity = (PhotoReviewListActivity) obj;
        photoReviewListActivity.androidInjector = this.component.activityInjector();
        photoReviewListActivity.viewModelFactory = (ProductPagesViewModel.Factory) this.secondFactory.value;
        // viewModelFactory receives the review-list (view model) factory; detailFactory the
        // photo-review tracker one (the generated casts had the two crossed).
        photoReviewListActivity.detailFactory = (PhotoReviewTracker.PhotoReviewTrackerFactory) this.firstFactory.value;
    }
}
