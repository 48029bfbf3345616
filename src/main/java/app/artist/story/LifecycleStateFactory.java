/*
 * Factory that builds a PrineLorDetailTracker by passing the lifecycle owner and story uuid
 * straight to its constructor.
 */
package app.artist.story;

import androidx.lifecycle.LifecycleOwner;

public final class LifecycleStateFactory implements PrineLorDetailTracker.Factory {
    @Override // app.artist.story.PrineLorDetailTracker.Factory
    public final PrineLorDetailTracker create(LifecycleOwner owner, String storyUuid) {
        return new PrineLorDetailTracker(owner, storyUuid);
    }
}
