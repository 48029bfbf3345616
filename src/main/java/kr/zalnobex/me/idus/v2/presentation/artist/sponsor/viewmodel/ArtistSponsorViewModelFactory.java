package kr.zalnobex.me.idus.v2.presentation.artist.sponsor.viewmodel;

import android.content.Context;

import app.inject.Provider;
import app.network.api.IdusApi;
import kr.zalnobex.me.idus.presentation.artist.sponsor.view.ArtistSponsorStringProvider;
import kr.zalnobex.me.idus.v2.domain.sponsor.GetSponsorUseCase;
import kr.zalnobex.me.idus.v2.domain.sponsor.SaveSponsorOrderUseCase;
import kr.zalnobex.me.idus.v2.presentation.artist.sponsor.log.ArtistSponsorLogService;
import ws.ArtistSponsorUseCaseGroup;

/**
 * Builds the sponsor view model from the call-time artist uuid and log service; the use case
 * group and the string provider are made anew on each create from the API and context providers.
 */
public final class ArtistSponsorViewModelFactory implements ArtistSponsorViewModel.Factory {
    public final Provider<IdusApi> apiProvider;
    public final Provider<Context> contextProvider;

    public ArtistSponsorViewModelFactory(Provider<IdusApi> apiProvider, Provider<Context> contextProvider) {
        this.apiProvider = apiProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public final ArtistSponsorViewModel create(String artistUuid, ArtistSponsorLogService logService) {
        ArtistSponsorUseCaseGroup useCaseGroup = new ArtistSponsorUseCaseGroup(new GetSponsorUseCase(apiProvider.get()), new SaveSponsorOrderUseCase(contextProvider.get()));
        return new ArtistSponsorViewModel(artistUuid, logService, useCaseGroup, new ArtistSponsorStringProvider(contextProvider.get()));
    }
}
