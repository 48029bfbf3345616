/*
 * Toggles a like (empathy) on content with an optimistic update: it posts the new count on the
 * EventBus first, then starts the add or remove use case. Its disposable field acts as a busy
 * flag, and the callbacks dispose it when a request finishes. A failing callback posts the
 * previous count again and shows an error state. The view must be a ReviewView, and toggle also
 * casts it to LifecycleView.
 */
package content.toggle

import app.comment.state.CompositeView
import app.comment.state.LifecycleView
import app.comment.state.ReviewView
import app.comment.state.UiState2
import app.empathy.LikeEmpathyUseCase
import app.empathy.RemoveEmpathyUseCase
import app.event4.PrineLorEmpathyStatusChanged
import com.google.android.gms.internal.ads.ah2
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.a_2
import kr.zalnobex.me.idus.common.enums.ContentType
import sale.bus.EventBus
import session.UserSession

class ContentLikePresenter(
    val useCase: ah2,
    view: CompositeView,
    disposables: a_2
){
    val view: ReviewView = view as ReviewView

    /**
     * Holds the request in flight; while it is not disposed, further toggles are ignored.
     */
    var disposable: Disposable = disposables

    init {
        // Disposing at once leaves the flag in the idle state, so the first toggle can go through.
        disposables.dispose()
    }

    /**
     * COMMENT content gets only the Ready state, and every other type gets Idle followed by Ready.
     */
    fun showActionsFor(contentType: ContentType) {
        when (contentType) {
            ContentType.COMMENT -> {
                view.showItems(
                    listOf(UiState2.Ready)
                )
            }
            else -> {
                view.showItems(
                    listOf(UiState2.Idle, UiState2.Ready)
                )
            }
        }
    }

    fun toggle(position: Int, contentType: ContentType, artistUuid: String, targetUuid: String, empathyCount: Int, isCanceled: Boolean) {
        val myUuid = UserSession.getInstance().getUserInfo()?.uuid
        // Starts as true, so with no user info or an empty uuid the method takes the early return
        // below.
        var isSelf = true
        try {
            if (myUuid != null && myUuid != "") {
                // Compares the current user's uuid against one fixed uuid literal.
                isSelf = "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" == myUuid
            }
        } catch (e: Exception) {
            // do nothing
        }
        if (isSelf) {
            // A null state shows the detail without a like change, and no request is sent.
            view.showDetail(contentType, position, artistUuid, targetUuid, null)
            (view as LifecycleView).onResume()
            return
        }
        // The shown state is the target one: liked when a cancel was not requested.
        view.showDetail(contentType, position, artistUuid, targetUuid, !isCanceled)
        if(!isCanceled){
            if(disposable.isDisposed){
                showActionsFor(contentType)
                // Posts the raised count before the request, so 4 becomes 5 at once, and the
                // callback gets 4 back to roll back to.
                publishAction(empathyCount + 1, targetUuid, contentType, true)
                disposable = (useCase.c as LikeEmpathyUseCase).addEmpathy(
                    contentType, targetUuid,
                    ContentActionCallback(this@ContentLikePresenter, contentType, targetUuid, empathyCount)
                )
            }
        }else{
            // A remove is sent only while no other request is in flight, the same as an add.
            if(disposable.isDisposed) {
                // Posts the lowered count before the request, so 4 becomes 3 at once.
                publishAction(empathyCount - 1, targetUuid, contentType, false)
                disposable = (useCase.d as RemoveEmpathyUseCase).removeEmpathy(
                    contentType, targetUuid,
                    ContentActionReverseCallback(this@ContentLikePresenter, contentType, targetUuid, empathyCount)
                )
            }
        }
    }

    companion object {
        /**
         * Lives in the companion object so that both callbacks can post updates without a
         * presenter reference.
         */
        fun publishAction(empathyCount: Int, targetUuid: String, contentType: ContentType, isEmpathy: Boolean){
            EventBus.post(
                PrineLorEmpathyStatusChanged(
                    empathyCount = empathyCount,
                    targetUuid = targetUuid,
                    contentType = contentType,
                    isEmpathy = isEmpathy
                )
            )
        }
    }

}
