package viewmodel;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import app.artist.story.PrineLorDetailTracker;
import app.inject.Provider;
import app.network.api.IdusApi;
import kr.zalnobex.me.idus.presentation.artist.story.detail.view.PrineLorDetailStringProvider;

/**
 * The story detail screen's view model factory: the screen passes the story, whether to open the
 * comments, its tracker and itself; the component gives the API and the context for the string provider.
 * Each call builds a new view model.
 */
public final class ArtistStoryDetailViewModelFactory implements ArtistStoryDetailViewModel.Factory {
    private final Provider<IdusApi> apiProvider;
    private final Provider<Context> contextProvider;

    public ArtistStoryDetailViewModelFactory(Provider<IdusApi> apiProvider, Provider<Context> contextProvider) {
        this.apiProvider = apiProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public ArtistStoryDetailViewModel create(String storyUuid, boolean showComment, PrineLorDetailTracker tracker, LifecycleOwner lifecycleOwner) {
        return new ArtistStoryDetailViewModel(storyUuid, showComment, tracker, lifecycleOwner, apiProvider.get(),
                new PrineLorDetailStringProvider(contextProvider.get()));
    }
}
