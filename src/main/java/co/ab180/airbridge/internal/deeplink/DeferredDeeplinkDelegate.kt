/*
 * Hands a stored deferred deeplink, or its stored error, to an app callback once both the result
 * and the callback are ready. The result sits in PreferenceStore behind a pending flag.
 * handleDeferredDeeplink registers the callback, onEvent runs on events, and both call
 * deliverResult, so whichever comes second delivers. Clearing the pending flag before invoking the
 * callback stops later calls from delivering again until it is set anew.
 */
package co.ab180.airbridge.internal.deeplink

import android.net.Uri
import co.ab180.airbridge.internal.Logger
import co.ab180.airbridge.internal.debris.ServiceLocator
import co.ab180.airbridge.internal.network.model.EventType
import co.ab180.airbridge.internal.storage.preference.PreferenceStore
import co.ab180.airbridge.internal.utils.objectId
import java.util.concurrent.atomic.AtomicBoolean

class DeferredDeeplinkDelegate {
    private val storage: PreferenceStore by ServiceLocator.inject(PreferenceStore::class.java)

    /**
     * Stays null until handleDeferredDeeplink registers callbacks; until then deliverResult
     * returns early and leaves the pending flag set.
     */
    private var resultCallback: ((Result<Uri?>) -> Unit)? = null
    /**
     * Lets handleDeferredDeeplink register callbacks at most once per instance, even with
     * concurrent calls.
     */
    private val handled = AtomicBoolean(false)

    private fun deliverResult() {
        // check if deferred deeplink is ready to deliver to application.
        if (!storage.isDeferredDeeplinkPending()) {
            return
        }

        val callback = resultCallback ?: return

        storage.setDeferredDeeplinkPending(false)

        val result = storage.getDeferredDeeplinkError()
        // A non-empty stored error wins over the deeplink; a null or empty error means success,
        // with a null Uri when no deeplink is stored or it must be discarded.
        val returnedResult = if (result.isNullOrEmpty()) {
            var deeplink = storage.getDeferredDeeplink()
            if (storage.shouldDiscardDeferredDeeplink()) {
                deeplink = null
            }
            Result.success(deeplink?.let { Uri.parse(it) })
        } else {
            Result.failure(Throwable(result))
        }

        callback(returnedResult)
    }

    fun onEvent(eventType: EventType) {
        if (eventType == EventType.DEEPLINK_INSTALL ||
            eventType == EventType.DEEPLINK_OPEN ||
            eventType == EventType.DEEPLINK_REOPEN
        ) {
            // Ignore deferred deeplink handling in the future.
            storage.setDeferredDeeplinkIgnored(true)
            Logger.d("Ignored on handling deferred deeplink by deeplink event. eventType={$eventType}")
        }

        // It may reach here first.
        // It may also reach here after #handleDeferredDeeplink
        deliverResult()
    }

    private fun setCallbacks(
        onSuccess: (Uri?) -> Unit,
        onFailure: ((Throwable) -> Unit)?
    ) {
        resultCallback = { result ->
            if (result.isSuccess) {
                onSuccess(result.getOrNull())
            } else {
                // A missing exception falls back to a bare Throwable; with a null onFailure,
                // failures are dropped.
                onFailure?.invoke(result.exceptionOrNull() ?: Throwable())
            }
        }
    }

    fun handleDeferredDeeplink(
        onSuccess: (Uri?) -> Unit,
        onFailure: ((Throwable) -> Unit)?
    ): Boolean {
        Logger.e("DeferredDeepLinkDelegate(${objectId(this)})#handleDeferredDeeplink: firstHandle={${storage.isDeferredDeeplinkFirstHandle()}}")
        // Both the stored first-handle flag and this instance's handled flag must allow it;
        // getAndSet runs only when the stored flag is true, so a false stored flag leaves handled
        // unset.
        val firstHandle = storage.isDeferredDeeplinkFirstHandle() && !handled.getAndSet(true)
        if (firstHandle) {
            setCallbacks(onSuccess, onFailure)
            deliverResult()
        }
        // Reports whether callbacks were registered, not whether a result was delivered.
        return firstHandle
    }
}
