package app.callbacks2

import deeplinklog.sendDeeplinkEventDefault
import android.app.Activity
import android.net.Uri
import android.os.Parcelable
import android.util.Log
import app.abt.AbtListener
import app.activity.callback.PlayerArgs
import app.address3.AddressData
import app.bind.AppHelpers
import androidx.core.content.PermissionChecker
import app.common.util.ConfigSource
import app.logging2.AppLog
import app.player.Player
import app.player.PlayerConfig
import app.productselection.LambdaDispatcher
import app.remoteconfig.RemoteConfigClient
import app.tasks.CrashReportResult
import app.tasks.CrashReportTask
import app.tasks.ResultCallback
import co.ab180.airbridge.common.OnSuccess
import com.google.firebase.abt.AbtException
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.google.firebase.remoteconfig.internal.ConfigContainer
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import io.reactivex.functions.Consumer
import kr.zalnobex.me.idus.presentation.fenvatro.FenvaTroActivity
import kr.zalnobex.me.idus.presentation.gift.detail.received.view.ReceivedGiftDetailActivity
import kr.zalnobex.me.idus.presentation.payment.card.list.view.PaymentCardListActivity
import org.json.JSONException

/**
 * Dispatches to [target] according to [type].
 */
internal class ConsumerWrapper(
    private val type: Int,
    private val target: Any,
) : Consumer<Any?>,
    ResultCallback,
    OnSuccess<Any?>,
    ConfigSource.Listener,
    ActivityResultCallback<Any?> {

    /**
     * Returns false only when the task failed. A successful task returns true even if its result
     * is null or publishing fails.
     */
    override fun activate(task: CrashReportTask): Boolean {
        val client = target as RemoteConfigClient
        if (!task.isSuccessful()) return false

        // The cached task is swapped under the store's lock so that readers see a completed
        // result. Storage is cleared afterwards, outside the lock.
        synchronized(client.configStore) { client.configStore.cachedTask = CrashReportResult.completed(null) }
        client.configStore.storage.clear()
        // A null container still counts as activated; it is only logged.
        val configContainer = task.getResult() as ConfigContainer?

        if (configContainer != null) {
            val activatedExperiments = configContainer.abtExperiments
            val abtListener: AbtListener? = client.abtListener
            if (abtListener != null) {
                // Parse and ABT failures are logged and do not stop the rollouts from being
                // published below.
                try {
                    abtListener.updateExperiments(RemoteConfigClient.parseExperiments(activatedExperiments))
                } catch (e: JSONException) {
                    Log.e("FirebaseRemoteConfig", "Could not parse ABT experiments from the JSON response.", e)
                } catch (e: AbtException) {
                    Log.w("FirebaseRemoteConfig", "Could not update ABT experiments.", e)
                }
            }
            val rolloutsPublisher = client.rolloutsPublisher
            try {
                val currentState = rolloutsPublisher.stateFactory.create(configContainer)
                for (subscriber in rolloutsPublisher.subscribers) {
                    // Every subscriber gets the same state object, delivered on the publisher's
                    // executor rather than the calling thread.
                    rolloutsPublisher.executor.execute(androidx.fragment.app.h_2(subscriber, 10, currentState))
                }
            } catch (x: FirebaseRemoteConfigException) {
                Log.w("FirebaseRemoteConfig", "Exception publishing RolloutsState to subscribers. Continuing to listen for changes.", x)
            }
        } else {
            Log.e("FirebaseRemoteConfig", "Activated configs written to disk are null.")
        }
        return true
    }

    /**
     * Unlisted types fall through to LambdaDispatcher. A target of another class fails with
     * ClassCastException.
     */
    override fun accept(t: Any?) {
        when (type) {
            0, 5, 6, 9, 10, 11, 12, 14, 15, 16, 17, 19, 20 -> {
                val lambda = target as (Any?) -> Any?
                lambda(t)
            }
            4 -> {
                val lambda = target as app.inquiry.ResultHandler
                lambda(t)
            }
            24, 26 -> {
                val lambda = target as app.navigation.ResultHandler
                lambda(t)
            }
            else -> {
                val lambda = target as LambdaDispatcher
                lambda(t)
            }
        }
    }

    /**
     * Types 7 and 8 expect a Player.Listener value; every other type expects a Uri.
     */
    override fun invoke(value: Any?) {
        when (type) {
            8 -> {
                val lambda = target as PlayerConfig
                val listener = value as Player.Listener
                listener.attach(lambda)
            }
            7 -> {
                val lambda = target as PlayerArgs
                val listener = value as Player.Listener
                listener.setPlayWhenReady(lambda.autoPlay)
            }
            else -> {
                val lambda = target as (Any?) -> Any?
                val schemeUri = value as Uri
                val uri = schemeUri.toString()
                AppLog.logInfoTagged(
                    "AirBridge",
                    "++ airBridge scheme uri : $uri"
                )
                // The deeplink event goes out before the callback receives the uri string.
                sendDeeplinkEventDefault(uri)
                lambda(uri)
            }
        }
    }

    /**
     * For type 1 and the default branch, results other than RESULT_OK are ignored.
     */
    override fun onActivityResult(value: Any?) {
        when (type) {
            1 -> {
                val activity = target as PaymentCardListActivity
                val result = value as ActivityResult
                if (result.resultCode == Activity.RESULT_OK) {
                    activity.viewModel.refresh()
                }
            }
            2 -> {
                val activity = target as FenvaTroActivity
                // Type 2 never reads the result; only the permission check decides.
                val result = value as ActivityResult?
                if (PermissionChecker.checkSelfPermission(activity, activity.storagePermission) == 0) {
                    activity.openFileChooser()
                } else {
                    // When the check is nonzero, the pending callback receives null and is
                    // cleared, so it is never answered twice.
                    activity.filePathCallback?.onReceiveValue(null)
                    activity.filePathCallback = null
                    activity.fileChooserParams = null
                }
            }
            else -> {
                val activity = target as ReceivedGiftDetailActivity
                val result = value as ActivityResult
                if (result.resultCode == Activity.RESULT_OK) {
                    // Missing extras, a missing key or a value of another type all give null, and
                    // nothing is selected.
                    val addressData = result.data
                        ?.extras
                        ?.getParcelable<Parcelable>("result_key_address_data") as? AddressData
                    if (addressData != null) {
                        activity.viewModel.addressSelector.select(addressData, true)
                    }
                }
            }
        }
    }
}
