package remote

import android.os.Binder
import android.os.IBinder
import android.os.IInterface

/**
 * Binder interface read back from a parcel; [Stub.asInterface] gives the local object when the
 * binder lives in this process and a proxy otherwise.
 */
interface RemoteBinder : IInterface {

    abstract class Stub : Binder(), RemoteBinder {
        init {
            attachInterface(this, DESCRIPTOR)
        }

        override fun asBinder(): IBinder = this

        private class Proxy(private val remote: IBinder) : RemoteBinder {
            override fun asBinder(): IBinder = remote
        }

        companion object {
            const val DESCRIPTOR = "remote.RemoteBinder"

            @JvmStatic
            fun asInterface(binder: IBinder?): RemoteBinder? {
                if (binder == null) return null
                val local = binder.queryLocalInterface(DESCRIPTOR)
                return if (local is RemoteBinder) local else Proxy(binder)
            }
        }
    }
}
