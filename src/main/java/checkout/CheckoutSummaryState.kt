package checkout

import androidx.lifecycle.MediatorLiveData
import app.event3.EventStream
import app.result5.UiEvent

/**
 * The entity event streams of a view model (BaseEventViewModel.entityEvents): added entities
 * (BaseState) and errors (ArtistFollowAction) travel on [stateEvent], updated entities on
 * [uiEvent]. [mediator] is set by BaseEventViewModel.observeEvents and mirrors [uiEvent].
 *
 * [kind] tells the holders apart (the view model base creates its holder with kind 4).
 */
class CheckoutSummaryState(val kind: Int) {

    val stateEvent = EventStream<Any>()

    val uiEvent = EventStream<UiEvent>()

    var mediator: MediatorLiveData<Any>? = null
}
