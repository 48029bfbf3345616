package artistevent;

import androidx.lifecycle.LifecycleOwner;
import artist.profile.ArtistProfileResumeEvent;

/**
 * Creates a new ArtistProfileResumeEvent for each call, from the arguments passed to create.
 */
public final class ArtistProfileResumeEventProvider implements ArtistProfileResumeEvent.Factory {
    @Override
    public final ArtistProfileResumeEvent create(LifecycleOwner owner, String artistUuid) {
        return new ArtistProfileResumeEvent(owner, artistUuid);
    }
}
