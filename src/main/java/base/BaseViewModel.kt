package base

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.util3.ConsumableEvent

/**
 * Base of the screens' view models.
 *
 * Events, actions and errors are one-shot: each is wrapped in a [ConsumableEvent], so an observer
 * that re-attaches (after a configuration change) does not handle it again. States are kept: a new
 * observer receives the latest one. Every publisher may be called from any thread; values are
 * delivered on the main thread in the order they were published.
 *
 * The no-argument hooks are called by the views (initialize/onEnter/onInit when the screen opens,
 * onStart/onResume/onStop/onDetach/onDestroy with the view's lifecycle); onCleared calls
 * [release], which calls [onClear].
 */
abstract class BaseViewModel : ViewModel() {

    private val eventData = MutableLiveData<ConsumableEvent<Any>>()
    private val actionData = MutableLiveData<ConsumableEvent<Any>>()
    private val stateData = MutableLiveData<Any>()
    private val errorData = MutableLiveData<ConsumableEvent<Pair<Throwable, Boolean>>>()

    private val mainHandler = Handler(Looper.getMainLooper())

    /** One-shot events for the view (navigation, messages, list updates). */
    val viewEvents: LiveData<ConsumableEvent<Any>> get() = eventData

    /** One-shot actions for the view. */
    val viewActions: LiveData<ConsumableEvent<Any>> get() = actionData

    /** The latest screen state. */
    val stateUpdates: LiveData<Any> get() = stateData

    /** One-shot errors, each paired with whether it should be shown in a dialog. */
    val errorEvents: LiveData<ConsumableEvent<Pair<Throwable, Boolean>>> get() = errorData

    /** Set by [initialize], [onInit] and [onEnter]: the screen has been opened. */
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

    fun navigate(event: Any) = publish(eventData, ConsumableEvent(event))

    fun sendAction(action: Any) = publish(actionData, ConsumableEvent(action))

    fun postAction(action: Any) = publish(actionData, ConsumableEvent(action))

    fun postState(state: Any) = publish(stateData, state)

    fun emitState(state: Any) = publish(stateData, state)

    /**
     * Publishes [throwable] on [errorEvents]; [showDialog] tells the view to show it in a dialog
     * rather than as a message. A null throwable publishes nothing.
     */
    fun handleError(throwable: Throwable?, showDialog: Boolean = false) {
        throwable ?: return
        publish(errorData, ConsumableEvent(throwable to showDialog))
    }

    fun showError(throwable: Throwable?, showDialog: Boolean = false) = handleError(throwable, showDialog)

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

    open fun onDestroy() {
        isResumed = false
        isStarted = false
    }

    /**
     * Releases what the view model holds; called from onCleared. The base drops messages still
     * queued for the main thread.
     */
    open fun release() {
        onClear()
    }

    open fun onClear() {
        mainHandler.removeCallbacksAndMessages(null)
    }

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
