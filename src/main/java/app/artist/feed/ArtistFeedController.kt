package app.artist.feed

import app.comment.state.CommentView
import app.comment.state.CompositeAdView
import app.comment.state.LifecycleView
import kr.zalnobex.me.idus.presentation.feed.view.FeedHomeStringProvider
import com.google.android.gms.internal.ads.ah2
import app.event3.BaseEventViewModel
import app.artist.product.FavoriteArtistCompletableUseCase
import app.artist.product.FavoriteArtistUseCase
import app.util.Result2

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
     * The view is stopped before the favorite request starts; the answer goes to onFollowResult.
     */
    fun loadArtistProfile(artistUuid: String) {
        (view as LifecycleView).onStop()

        (useCase.a as FavoriteArtistUseCase).execute(artistUuid) { onFollowResult(artistUuid, true, it) }
    }

    /**
     * Follows the same order as loadArtistProfile, but sends the request through useCase.b as an
     * update.
     */
    fun loadArtistWorks(artistUuid: String) {
        (view as LifecycleView).onStop()

        (useCase.b as FavoriteArtistCompletableUseCase).execute(artistUuid) { onFollowResult(artistUuid, false, it) }
    }

    /**
     * A follow's or unfollow's answer: the view's loading ends, and on success its rows of the artist show the new
     * state (CommentView.showCommentResult); an error is posted to the view.
     */
    private fun onFollowResult(artistUuid: String, following: Boolean, result: Result2<*>) {
        (view as LifecycleView).onStart()
        when (result) {
            is Result2.Success<*> -> (view as? CommentView)?.showCommentResult(artistUuid, following)
            is Result2.Failure<*> -> view.postError(result.error, false)
            else -> Unit
        }
    }
}
