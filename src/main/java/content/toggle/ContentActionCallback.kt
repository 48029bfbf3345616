/*
 * Handles the result of an add-empathy request and undoes the optimistic like if the request
 * fails.
 */
package content.toggle

import app.comment.state.LifecycleView
import app.util.Result2
import kr.zalnobex.me.idus.common.enums.ContentType
import callback.Callback
import app.result5.ArtistFollowAction

class ContentActionCallback(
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
                // event restores the old count and an unliked state (count 4 → shown 5 → back to
                // 4).
                ContentLikePresenter.publishAction(position, targetUuid, contentType, false)
                (presenter.view as LifecycleView).bindState(ArtistFollowAction(result.error, false))
            }
            else -> {
                // do nothing
            }
        }
    }

}
