package app.event3

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import checkout.CheckoutSummaryState
import app.result5.ArtistFollowAction
import app.result5.BaseEvent
import entity.BaseState
import entity.UiEvent
import eventholder.RemovedEventHolder
import app.util3.ConsumableEvent
import app.util3.FunctionObserver
import kr.zalnobex.me.idus.presentation.base.event.BaseLogEvent

/**
 * Removals go to a holder separate from the add and update events, so observers of entityEvents
 * never receive removed entities.
 *
 * Base of the screens' view models (base.BaseViewModel extends it).
 *
 * Events, actions and errors are one-shot: each is wrapped in a [ConsumableEvent], so an observer
 * that re-attaches (after a configuration change) does not handle it again. States are kept: a new
 * observer receives the latest one. Every publisher may be called from any thread; values are
 * delivered on the main thread in the order they were published.
 *
 * The no-argument hooks are called by the views (initialize/onInit/onEnter/onCreate/enter/
 * onViewModelCreated when the screen opens, onStart/onResume/onStop/onDetach/onDetachView/onDestroy
 * with the view's lifecycle); onCleared calls [release], which calls [onClear] and the other
 * release hooks ([dispose], [disposeAll], [cleared]).
 *
 * An updated entity (from an item that holds this view model as its [EntityEventListener]) is
 * passed to [onBeforeEntityUpdated] before it is posted; a subclass overrides that hook to
 * handle it.
 */
abstract class BaseEventViewModel : ViewModel(), EntityEventListener {
    val entityEvents = CheckoutSummaryState(4)
    private val deleteEvents = RemovedEventHolder(11)

    /** Impression, click and view log events of the screen, read by its log service. */
    val baseLogEvent = BaseLogEvent()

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

    private val eventData = MutableLiveData<ConsumableEvent<Any>>()
    private val actionData = MutableLiveData<ConsumableEvent<Any>>()
    private val stateData = MutableLiveData<Any>()
    private val errorData = MutableLiveData<ConsumableEvent<Pair<Throwable, Boolean>>>()

    private val mainHandler = Handler(Looper.getMainLooper())

    /** One-shot events for the view (navigation, messages, list updates). */
    val viewEvents = ViewEventHolder(eventData, stateData)

    /** One-shot actions for the view. */
    val viewActions: LiveData<ConsumableEvent<Any>> get() = actionData

    /** The latest screen state. */
    val stateUpdates: LiveData<Any> get() = stateData

    /** One-shot errors, each paired with whether it should be shown in a dialog. */
    val errorEvents: LiveData<ConsumableEvent<Pair<Throwable, Boolean>>> get() = errorData

    /** Set by the hooks called when the screen opens ([initialize], [onInit], [onEnter], ...). */
    var isEntered = false
        private set

    /** Between [onStart] and [onStop]. */
    var isStarted = false
        private set

    /** From [onResume] until [onStop], [onDetach] or [onDestroy]. */
    var isResumed = false
        private set

    fun sendEvent(event: Any) = publish(eventData, ConsumableEvent(event))

    fun postEvent(event: Any) = publish(eventData, ConsumableEvent(event))

    fun emit(event: Any) = publish(eventData, ConsumableEvent(event))

    fun emitEvent(event: Any) = publish(eventData, ConsumableEvent(event))

    fun dispatchEvent(event: Any) = publish(eventData, ConsumableEvent(event))

    fun navigate(event: Any) = publish(eventData, ConsumableEvent(event))

    fun post(event: Any) = publish(eventData, ConsumableEvent(event))

    fun postUiEvent(event: Any) = publish(eventData, ConsumableEvent(event))

    fun postViewEvent(event: Any) = publish(eventData, ConsumableEvent(event))

    fun sendAction(action: Any) = publish(actionData, ConsumableEvent(action))

    fun postAction(action: Any) = publish(actionData, ConsumableEvent(action))

    fun dispatch(action: Any) = publish(actionData, ConsumableEvent(action))

    fun dispatchAction(action: Any) = publish(actionData, ConsumableEvent(action))

    fun postState(state: Any) = publish(stateData, state)

    fun emitState(state: Any) = publish(stateData, state)

    fun postViewState(state: Any) = publish(stateData, state)

    fun postUiState(state: Any) = publish(stateData, state)

    /**
     * Publishes [throwable] on [errorEvents]; [showDialog] tells the view to show it in a dialog
     * rather than as a message. A null throwable publishes nothing.
     */
    fun handleError(throwable: Throwable?, showDialog: Boolean = false) {
        throwable ?: return
        publish(errorData, ConsumableEvent(throwable to showDialog))
    }

    fun showError(throwable: Throwable?, showDialog: Boolean = false) = handleError(throwable, showDialog)

    /** Reports errors, each paired with whether it should be shown in a dialog, on [errorEvents]. */
    inner class ErrorEventReporter {
        fun report(error: Pair<Throwable, Boolean>) = handleError(error.first, error.second)
    }

    val errorReporter = ErrorEventReporter()

    fun errorReporter(): ErrorEventReporter = errorReporter

    /**
     * Re-publishes the current state so that observers bind it again; subclasses update their own
     * state fields and call super.
     */
    open fun updateState() {
        mainHandler.post {
            stateData.value?.let { stateData.value = it }
        }
    }

    open fun initialize() {
        isEntered = true
    }

    open fun onInit() {
        isEntered = true
    }

    open fun onEnter() {
        isEntered = true
    }

    open fun onCreate() {
        isEntered = true
    }

    open fun enter() {
        isEntered = true
    }

    open fun onViewModelCreated() {
        isEntered = true
    }

    open fun onStart() {
        isStarted = true
    }

    open fun onResume() {
        isResumed = true
    }

    open fun onStop() {
        isStarted = false
        isResumed = false
    }

    open fun onDetach() {
        isResumed = false
        isStarted = false
    }

    open fun onDetachView() {
        isResumed = false
        isStarted = false
    }

    open fun onDestroy() {
        isResumed = false
        isStarted = false
    }

    /**
     * Releases what the view model holds; called from onCleared. The base drops messages still
     * queued for the main thread; the subclasses release their own work in one of the release
     * hooks.
     */
    open fun release() {
        onClear()
        dispose()
        disposeAll()
        cleared()
    }

    open fun onClear() {
        mainHandler.removeCallbacksAndMessages(null)
    }

    open fun dispose() {}

    open fun disposeAll() {}

    open fun cleared() {}

    override fun onCleared() {
        super.onCleared()
        release()
    }

    /**
     * Sets [value] at once on the main thread; from other threads it is handed to the main thread
     * as one message per value, so that none is merged away as postValue would do.
     */
    private fun <T> publish(target: MutableLiveData<T>, value: T) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            target.value = value
        } else {
            mainHandler.post { target.value = value }
        }
    }
}
