package app.artist.profile;

import app.artist.product.ArtistLegacyApiHolder;
import artist.profile.ArtistProfileResumeEvent;
import bundle.DependencyPair;
import kr.zalnobex.me.idus.presentation.artist.profile.view.ArtistProfileStringProvider;

/**
 * Builds the ArtistProfileViewModel from the arguments passed to create; primary yields its stringProvider
 * and secondary its profileUseCase, both read on each create.
 */
public final class ArtistProfileFactory implements ArtistProfileViewModel.Factory {
    public final DependencyPair dependencies;

    public ArtistProfileFactory(DependencyPair dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public final ArtistProfileViewModel create(String artistId, String artistNickname, ArtistProfileResumeEvent logService) {
        return new ArtistProfileViewModel(artistId, artistNickname, logService, (ArtistProfileStringProvider) this.dependencies.primary.get(), (ArtistLegacyApiHolder) this.dependencies.secondary.get());
    }
}
