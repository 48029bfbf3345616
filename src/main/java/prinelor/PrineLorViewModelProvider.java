package prinelor;

import androidx.lifecycle.LifecycleOwner;

import com.google.android.gms.internal.ads.ah2;

import app.prinelor.PrineLorLogger;
import app.recent.factory.ParamHolder;
import artist.story.PrineLorViewModel;
import javax.inject.Provider;
import kr.zalnobex.me.idus.presentation.artist.story.view.PrineLorStringProvider;
import usecase.ContentState;

/**
 * PrineLorViewModel's assisted factory: the fragment passes the artist, its logger and itself; the holder's
 * three providers give the content use case (first), the string provider (second) and the follow/empathy
 * use-case group (third). Each call builds a new view model.
 */
public final class PrineLorViewModelProvider implements PrineLorViewModel.Factory {
    private final ParamHolder dependencies;

    public PrineLorViewModelProvider(ParamHolder dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public PrineLorViewModel create(String artistId, PrineLorLogger logService, LifecycleOwner lifecycleOwner) {
        return new PrineLorViewModel(artistId, logService, lifecycleOwner,
                (ContentState) ((Provider<?>) dependencies.getFirst()).get(),
                (PrineLorStringProvider) ((Provider<?>) dependencies.getSecond()).get(),
                (ah2) ((Provider<?>) dependencies.getThird()).get());
    }
}
