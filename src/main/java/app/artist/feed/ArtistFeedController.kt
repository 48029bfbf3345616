package app.artist.feed

import app.comment.state.CompositeAdView
import app.comment.state.LifecycleView
import kr.zalnobex.me.idus.presentation.feed.view.FeedHomeStringProvider
import com.google.android.gms.internal.ads.ah2
import app.event3.BaseEventViewModel
import app.artist.product.FavoriteArtistCompletableUseCase
import app.artist.product.FavoriteArtistUseCase

class ArtistFeedController(
    private val useCase: ah2,
    view: CompositeAdView,
    private val feedStringProvider: FeedHomeStringProvider
) {

    /**
     * The constructor view is cast once and kept as a BaseEventViewModel; the same object is also
     * cast to LifecycleView when a load runs.
     */
    private val view: BaseEventViewModel = view as BaseEventViewModel

    /**
     * The view is stopped before the favorite request starts, and the result callback does
     * nothing.
     */
    fun loadArtistProfile(artistUuid: String) {
        (view as LifecycleView).onStop()

        (useCase.a as FavoriteArtistUseCase).execute(artistUuid) { }
    }

    /**
     * Follows the same order as loadArtistProfile, but sends the request through useCase.b as an
     * update.
     */
    fun loadArtistWorks(artistUuid: String) {
        (view as LifecycleView).onStop()

        (useCase.b as FavoriteArtistCompletableUseCase).execute(artistUuid) { }
    }
}
