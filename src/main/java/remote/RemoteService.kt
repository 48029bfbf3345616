package remote

import android.os.Binder
import android.os.IBinder
import android.os.IInterface

/**
 * Service interface read back from a parcel; [Stub.asInterface] gives the local object when the
 * binder lives in this process and a proxy otherwise.
 */
interface RemoteService : IInterface {

    abstract class Stub : Binder(), RemoteService {
        init {
            attachInterface(this, DESCRIPTOR)
        }

        override fun asBinder(): IBinder = this

        private class Proxy(private val remote: IBinder) : RemoteService {
            override fun asBinder(): IBinder = remote
        }

        companion object {
            const val DESCRIPTOR = "remote.RemoteService"

            @JvmStatic
            fun asInterface(binder: IBinder?): RemoteService? {
                if (binder == null) return null
                val local = binder.queryLocalInterface(DESCRIPTOR)
                return if (local is RemoteService) local else Proxy(binder)
            }
        }
    }
}
