package followartist;

import app.delegate.ProviderHolder;
import app.favorite.artists.FavoriteArtistsViewModel;
import app.inject.Provider;
import followviewmodel.FollowArtistRepository;
import followviewmodel.FollowArtistViewModel;
import kr.zalnobex.me.idus.v2.presentation.favorite.content.artist.view.FollowArtistStringProvider;

/**
 * The followed artists tab's view-model factory (FollowArtistFragment.viewModelFactory): each create reads the
 * holder's providers - first the list's repository (FollowArtistUseCases), second its string provider
 * (FollowArtistFactory 0) - and builds the view model with the tab's log service.
 */
public final class FollowArtistFactoryModule implements FollowArtistViewModel.Factory {
    public final ProviderHolder dependencies;

    public FollowArtistFactoryModule(ProviderHolder dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public final FollowArtistViewModel create(FavoriteArtistsViewModel logService) {
        FollowArtistRepository repository = (FollowArtistRepository) ((Provider) this.dependencies.first).get();
        return new FollowArtistViewModel(logService, repository, (FollowArtistStringProvider) ((Provider) this.dependencies.second).get());
    }
}
