package app.review.viewmodel2;

import app.delegate.ProviderHolder;
import app.inject.Provider;
import app.resources.ResourceStringProvider;
import app.visibility2.ArtistFeedBundle;

/**
 * The comment list screen's view model factory: the holder's first provider yields the comment use case
 * group, its second the string provider; both are read on each create.
 */
public final class ReviewListFactoryProvider implements ReviewListViewModel.CommentListViewModelFactory {
    public final ProviderHolder dependencies;

    public ReviewListFactoryProvider(ProviderHolder dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public ReviewListViewModel create(int pageSize, String uuid, String shopName) {
        ArtistFeedBundle useCaseGroup = (ArtistFeedBundle) ((Provider<?>) this.dependencies.first).get();
        ResourceStringProvider stringProvider = (ResourceStringProvider) ((Provider<?>) this.dependencies.second).get();
        return new ReviewListViewModel(uuid, shopName, pageSize, useCaseGroup, stringProvider);
    }
}
