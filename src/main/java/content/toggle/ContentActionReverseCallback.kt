/*
 * Handles the result of a remove-empathy request and restores the like if the request fails.
 */
package content.toggle

import app.comment.state.LifecycleView
import app.util.Result2
import kr.zalnobex.me.idus.common.enums.ContentType
import callback.Callback
import app.result5.ArtistFollowAction

class ContentActionReverseCallback(
    private val presenter: ContentLikePresenter,
    private val contentType: ContentType,
    private val targetUuid: String,
    private val position: Int
) : Callback<Any, Unit> {

    override fun invoke(response: Any) {
        val result = response as Result2<*>
        // Disposing frees the presenter, because toggle starts a new request only while the
        // disposable is disposed.
        presenter.disposable.dispose()
        when (result) {
            is Result2.Success<*> -> {
                // do nothing
            }
            is Result2.Failure<*> -> {
                // The value received as position is the count from before the toggle, so this
                // event puts back the old count and the liked state (count 4 → shown 3 → back to
                // 4).
                ContentLikePresenter.publishAction(position, targetUuid, contentType, true)
                (presenter.view as LifecycleView).bindState(ArtistFollowAction(result.error, false))
            }
            else -> {
                // do nothing
            }
        }
    }

}
