/*
 * Implements the server side of a Binder interface for Room's multi-instance invalidation service.
 * onTransact checks the caller's interface descriptor, answers a descriptor query, and dispatches
 * codes 1 to 3 to the MultiInstanceInvalidationService.a subclass. Callback binders arriving in
 * the parcel become local callback objects or proxies. Any other code goes to Binder's default
 * handling.
 */
package app.db

import android.os.Binder
import android.os.IBinder
import android.os.IInterface
import android.os.Parcel
import androidx.room.MultiInstanceInvalidationService

abstract class MultiInstanceInvalidationStub : Binder(), IInterface {
    final override fun asBinder(): IBinder = this

    final override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
        // Codes in this range must come from a parcel written with the matching descriptor;
        // enforceInterface throws otherwise, before any argument is read.
        if (code in 0x00000001..0x00FFFFFF) {
            data.enforceInterface("androidx.room.IMultiInstanceInvalidationService")
        }
        // For code 1598968902, the reply carries only the descriptor string and the transaction
        // ends.
        if (code == 1598968902) {
            reply!!.writeString("androidx.room.IMultiInstanceInvalidationService")
            return true
        }
        return when (code) {
            1 -> {
                // A binder from the same process is used directly when it implements the callback
                // interface; otherwise it is wrapped in a proxy that forwards over the binder.
                val callbackBinder = data.readStrongBinder()
                val callback = if (callbackBinder == null) {
                    null
                } else {
                    val iid = callbackBinder.queryLocalInterface("androidx.room.IMultiInstanceInvalidationCallback")
                    if (iid == null || iid !is MultiInstanceInvalidationCallback) MultiInstanceInvalidationCallbackProxy().also { it.binder = callbackBinder } else iid
                }
                // Arguments must be read in the order the caller wrote them: the callback binder,
                // then this string; the int result goes back after the no-exception marker.
                val result = (this as MultiInstanceInvalidationService.a).c0(callback, data.readString())
                reply!!.writeNoException()
                reply!!.writeInt(result)
                true
            }
            2 -> {
                val callbackBinder = data.readStrongBinder()
                val callback = if (callbackBinder == null) {
                    null
                } else {
                    val iid = callbackBinder.queryLocalInterface("androidx.room.IMultiInstanceInvalidationCallback")
                    if (iid == null || iid !is MultiInstanceInvalidationCallback) MultiInstanceInvalidationCallbackProxy().also { it.binder = callbackBinder } else iid
                }
                val clientId = data.readInt()
                val service = (this as MultiInstanceInvalidationService.a).`this$0`
                // Locking on service.c keeps the callback unregistration and the removal of the
                // client id from service.b as one step relative to other threads.
                synchronized(service.c) {
                    service.c.unregister(callback!!)
                    service.b.remove(clientId)
                }
                reply!!.writeNoException()
                true
            }
            3 -> {
                (this as MultiInstanceInvalidationService.a).c(data.readInt(), data.createStringArray())
                true
            }
            else -> super.onTransact(code, data, reply, flags)
        }
    }
}
