package artistmain

import androidx.lifecycle.LifecycleOwner
import app.artist.tracking.ArtistProfileTracker

/**
 * The artist page's tracker factory that ArtistMainActivityComponent hands to
 * ArtistMainActivity.menuBuilder: each call builds a new tracker bound to the screen's lifecycle.
 */
class ArtistProfileTrackerFactory : ArtistProfileTracker.Factory {
    override fun create(lifecycle: LifecycleOwner, artistUuid: String): ArtistProfileTracker =
        ArtistProfileTracker(lifecycle, artistUuid)
}
