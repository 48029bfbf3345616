/*
 * Wraps one observer object so that state events can be delivered to it. The accessor's sync,
 * main-thread and worker-thread caller maps are looked up by event name, and each caller found is
 * invoked with the wrapper and the observer. The init caller runs once during construction, with
 * isRevert false, if the observer is present. After releaseInstance clears it, dispatch reports
 * false and timeouts are dropped, while getStateModel and hasInitCall keep answering from
 * stateHandler and initStates.
 */
package ly.img.android.pesdk.backend.model.state.manager

import ly.img.android.pesdk.backend.model.EventAccessorInterface
import ly.img.android.pesdk.backend.model.EventSetInterface
import ly.img.android.pesdk.kotlin_extension.weak
import ly.img.android.pesdk.utils.TimeOutObject

class EventCallWrapper(obj: Any,
                       accessorInterface: EventAccessorInterface,
                       private val initStates: HashSet<String>,
                       var stateHandler: StateHandler) : EventSetInterface, TimeOutObject.Callback<EventSetInterface.TimeOutCallback> {

    private var instance by weak(obj)

    private val syncCallers = accessorInterface.synchronyCalls
    private val mainCallers = accessorInterface.mainThreadCalls
    private val workCallers = accessorInterface.workerThreadCalls

    private val timer = HashMap<EventSetInterface.TimeOutCallback, TimeOutObject<EventSetInterface.TimeOutCallback>>()

    init {
        val obj = instance
        if (obj != null) {
            accessorInterface.initCall.call(this, obj, false)
        }
    }

    /**
     * Calls the observe object from the main thread.
     */
    fun callMain(event: String, isRevert: Boolean): Boolean {
        // Returns false only when a caller exists for the event but the observer is gone; an event
        // with no caller in this map still returns true, and the same rule holds for callSync and
        // callWork.
        val call = mainCallers[event]
        if (call != null) {
            (instance ?: return false).also {
                call.call(this, it, isRevert)
            }
        }
        return true
    }

    /**
     * Calls the observe object synchronously.
     */
    fun callSync(event: String, isRevert: Boolean): Boolean {
        val call = syncCallers[event]
        if (call != null) {
            (instance ?: return false).also {
                call.call(this, it, isRevert)
            }
        }
        return true
    }

    /**
     * Calls the observe object from the worker thread.
     */
    fun callWork(event: String, isRevert: Boolean): Boolean {
        val call = workCallers[event]
        if (call != null) {
            (instance ?: return false).also {
                call.call(this, it, isRevert)
            }
        }
        return true
    }

    override fun <StateClass : StateObservable<*>> getStateModel(stateClass: Class<StateClass>): StateClass {
        return stateHandler.get(stateClass)
    }

    override fun hasInitCall(event: String): Boolean {
        return initStates.contains(event)
    }

    fun releaseInstance() {
        instance = null
    }

    override fun setTimeOut(milliseconds: Int, rawObject: Any, callback: EventSetInterface.TimeOutCallback) {
        // One TimeOutObject is kept per callback and reused on later calls. This wrapper is set as
        // its callback, so every timeout for that callback arrives in onTimeOut.
        timer.getOrPut(callback) { TimeOutObject<EventSetInterface.TimeOutCallback>().setCallback(this) }
                .setTimeOut(milliseconds, callback)
    }

    override fun onTimeOut(rawCallback: EventSetInterface.TimeOutCallback) {
        (instance ?: return).also {
            rawCallback.onTimeOut(this, it)
        }
    }
}
