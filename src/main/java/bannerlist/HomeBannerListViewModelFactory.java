package bannerlist;

import animation.AppComponent;
import app.home.HomeBannerViewModel;
import banner.HomeBannerListViewModelProvider;
import brireto.ContextStringProvider;
import logging.LogService;

/**
 * Factory of the home banner list's view model, built by HomeBannerListActivityInjector from the
 * providers it holds; the log service is the screen's, passed at create.
 */
public final class HomeBannerListViewModelFactory implements HomeBannerViewModel.HomeBannerViewModelFactory {
    public final HomeBannerListViewModelProvider dependencies;

    public HomeBannerListViewModelFactory(HomeBannerListViewModelProvider dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public final HomeBannerViewModel create(LogService logService) {
        HomeBannerListViewModelProvider deps = this.dependencies;
        return new HomeBannerViewModel(new AppComponent(deps.useCaseProvider.get()), (ContextStringProvider) deps.stringProvider.get(), logService);
    }
}
