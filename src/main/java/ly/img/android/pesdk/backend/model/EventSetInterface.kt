// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.pesdk.backend.model

import ly.img.android.pesdk.backend.model.state.manager.StateObservable

/** What an event handler gets from the dispatcher: state models, init-call info and timers. */
interface EventSetInterface {
    fun <StateClass : StateObservable<*>> getStateModel(stateClass: Class<StateClass>): StateClass

    /** True when [event] was already triggered before the observer was registered. */
    fun hasInitCall(event: String): Boolean

    /** Runs [callback] for [rawObject] after [milliseconds]; setting it again restarts the timer. */
    fun setTimeOut(milliseconds: Int, rawObject: Any, callback: TimeOutCallback)

    /** A delayed handler, see [setTimeOut]. */
    interface TimeOutCallback {
        fun onTimeOut(eventSet: EventSetInterface, target: Any)
    }
}
