package app.artist.loyalty;

import app.inject.Provider;
import app.prefs.PreferenceEditor;
import loyalty.stamp2.StampLogEvent;
import presentation.artist.main.ArtistMainViewModel;
import stamp.StampUseCase;

/**
 * ArtistLoyaltyViewModel.Factory for ArtistLoyaltyFragment: the providers give the preference store the stamp
 * tooltip's flag is kept in and the stamp use case; the fragment gives the artist uuid, its log service and the artist
 * page's shared view model on each create.
 */
public final class ArtistLoyaltyViewModelFactoryImpl implements ArtistLoyaltyViewModel.Factory {
    public final Provider<PreferenceEditor> tooltipManagerProvider;
    public final Provider<StampUseCase> stampUseCaseProvider;

    public ArtistLoyaltyViewModelFactoryImpl(Provider<PreferenceEditor> tooltipManagerProvider,
            Provider<StampUseCase> stampUseCaseProvider) {
        this.tooltipManagerProvider = tooltipManagerProvider;
        this.stampUseCaseProvider = stampUseCaseProvider;
    }

    @Override
    public final ArtistLoyaltyViewModel create(String artistUuid, StampLogEvent logService,
            ArtistMainViewModel sharedViewModel) {
        return new ArtistLoyaltyViewModel(artistUuid, logService, sharedViewModel, this.tooltipManagerProvider.get(),
                this.stampUseCaseProvider.get());
    }
}
