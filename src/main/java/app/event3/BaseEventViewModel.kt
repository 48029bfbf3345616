package app.event3

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import checkout.CheckoutSummaryState
import app.result5.ArtistFollowAction
import app.result5.BaseEvent
import app.result5.BaseState
import app.result5.UiEvent
import eventholder.RemovedEventHolder
import app.util3.FunctionObserver

/**
 * Removals go to a holder separate from the add and update events, so observers of entityEvents
 * never receive removed entities.
 */
abstract class BaseEventViewModel : ViewModel(), EntityEventListener {
    val entityEvents = CheckoutSummaryState(4)
    private val deleteEvents = RemovedEventHolder(11)

    fun getDeleteEvents(): RemovedEventHolder = deleteEvents

    var executed = false

    /**
     * Final so subclasses cannot skip posting; they customize through the onBefore hooks, which
     * always run before the event is posted.
     */
    final override fun onEntityAdded(entity: BaseState) {
        onBeforeEntityAdded(entity)
        entityEvents.stateEvent.postEvent(entity)
    }

    open fun onBeforeEntityAdded(entity: BaseState) {}

    final override fun onEntityUpdated(entity: UiEvent) {
        onBeforeEntityUpdated(entity)
        entityEvents.uiEvent.postEvent(entity)
    }

    open fun onBeforeEntityUpdated(entity: UiEvent) {}

    final override fun onEntityRemoved(entity: BaseEvent) {
        deleteEvents.removedEvent.postEvent(entity)
    }

    /**
     * Errors travel on the same stream as added entities, so stateEvent observers must handle
     * ArtistFollowAction alongside normal states.
     */
    fun postError(error: Throwable, isLogin: Boolean) {
        entityEvents.stateEvent.postEvent(ArtistFollowAction(error, isLogin))
    }

    /**
     * Only uiEvent is forwarded; the mediator mirrors each update by setting its value, so this
     * must run on the main thread.
     */
    open fun observeEvents() {
        val events = entityEvents
        val source = events.uiEvent
        val mediator = MediatorLiveData<Any>()
        mediator.addSource(source, FunctionObserver { mediator.value = it })
        events.mediator = mediator
    }

    /**
     * The flag is set after the block returns, so if the block throws it can run again on the next
     * call.
     */
    fun runOnce(block: () -> Unit) {
        if (!executed) {
            block.invoke()
            executed = true
        }
    }
}
