/*
 * One callback whose job is chosen by kind, and both jobs act on a TelriRoViewModel. Kind 0 takes
 * an empathy removal result. It disposes the pending request, broadcasts the lowered count on
 * success, and restores the count and reports the error on failure. Any other kind takes an artist
 * follow change, updates the matching linked artists and posts it again as a favorite action.
 */
package feed.detail.model

import app.callback.Callback
import app.event4.ArtistFavoriteStatusChanged
import app.event4.EmpathyStatusChanged
import app.util.Result2
import app.util3.setTrue
import favorites.FavoriteAction
import kr.zalnobex.me.idus.common.enums.ContentType
import kr.zalnobex.me.idus.presentation.talk.detail.viewmodel.TelriRoViewModel
import sale.bus.EventBus

class TelriRoResponseHandler(
        val viewModel: TelriRoViewModel, val kind: Int
) : Callback {

    override fun invoke(params1: Any?): Any? {
        when (kind) {
            0 -> { // Empathy API result
                // Kind 0 expects a Result2, and anything else throws ClassCastException here.
                val response = params1 as Result2<*>
                viewModel.disposable?.dispose()
                when (response) {
                    is Result2.Success<*> -> { // Notify others of the decreased empathy count.
                        // Broadcasts counter minus one without changing counter itself, e.g.
                        // counter 5 broadcasts 4 with isEmpathy false.
                        EventBus.post(
                                EmpathyStatusChanged(
                                        empathyCount = viewModel.counter - 1, targetId = viewModel.articleId, contentType = ContentType.IDUS_TALK, isEmpathy = false
                                )
                        )
                    }
                    is Result2.Failure<*> -> {
                        // Failure rolls back: it sets the e flag, sets the count back to counter
                        // and posts the error with false.
                        viewModel.observables.e.setTrue()
                        viewModel.updateEmpathyCount(viewModel.counter)
                        viewModel.postError(response.error, false)
                    }
                    is Result2.Empty<*> -> Unit
                }
                return Unit
            }
            else -> {
                val event = params1 as ArtistFavoriteStatusChanged
                val artistUuid = event.uuid
                val isFollow = event.isFollow

                viewModel.state.linkedArtists
                        .filter { it.title == artistUuid } // Updates the follow state of the matching items.
                        .forEach { it.enabled.set(isFollow) }

                viewModel.postEvent(
                        FavoriteAction.FavoriteChange.Unfavorited(artistUuid, isFollow)
                )
                return Unit
            }
        }
    }
}
