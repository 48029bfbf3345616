/*
 * Adapts one object to several callback interfaces (activity results, Rx consumer and mapper, a
 * color-space transfer function and a listener event), and each callback casts target to the type
 * its kind expects. There is no shared state beyond the two constructor values, so any pairing of
 * kind and target that does not match fails with a ClassCastException when the callback fires. The
 * mapper for kind 3 writes a page of message rooms to the database before passing the list on.
 */
package app.observer

import intent.sender.ActivityResult
import androidx.activity.result.ActivityResultCallback as ResultCallback
import android.os.Parcelable
import androidx.databinding.ObservableField
import com.google.android.gms.common.api.ApiException
import io.reactivex.Single
import kr.zalnobex.me.idus.legacy.data.api.data.base.LegacyListModel
import kr.zalnobex.me.idus.legacy.data.api.data.base.TimebasePaging
import kr.zalnobex.me.idus.legacy.data.api.data.message.MessageRoomItem
import kr.zalnobex.me.idus.improvement.room.IdusDatabase
import kr.zalnobex.me.idus.legacy.message.MessageRoomListActivity
import kr.zalnobex.me.idus.presentation.auth.sms.view.SmsAuthActivity
import kr.zalnobex.me.idus.presentation.fenvatro.FenvaTroActivity
import kr.zalnobex.me.idus.presentation.gift.detail.received.view.ReceivedGiftDetailActivity
import kr.zalnobex.me.idus.presentation.product.detail.view.ProductDetailActivity
import kotlin.text.Regex

/**
 * Forwards each callback to [target]; [kind] selects the branch that handles the call.
 */
class CallbackRouter(val kind: Int, val target: Any) :
    ResultCallback<Any>,
    io.reactivex.functions.Consumer<Any>,
    io.reactivex.functions.Function<Any, Any>,
    callbacks.Dispatcher.Receiver,
    androidx.compose.ui.graphics.colorspace.DoubleFunction,
    playback.ListenerRegistry.Event<Any> {

    /**
     * Every kind calls target as a one-argument function and drops its result; the branches differ
     * only by kind number.
     */
    override fun accept(o: Any) {
        when (this.kind) {
            6 -> (this.target as ((Any?) -> Any?)).invoke(o)
            8, 15 -> (this.target as ((Any?) -> Any?)).invoke(o)
            else -> (this.target as ((Any?) -> Any?)).invoke(o)
        }
    }

    /**
     * Kind 3 records the next cursor, caches the page, then wraps the list in a Single; kinds 5
     * and 12 and all others hand the value to target's own invoke.
     */
    override fun apply(models: Any): Any {
        return when (this.kind) {
            3 -> {
                val presenter = this.target as messages.MessageRoomListPresenter
                val model: LegacyListModel<MessageRoomItem> = models as LegacyListModel<MessageRoomItem>
                val timebasePaging: TimebasePaging? = model.paging
                val list: List<MessageRoomItem> = model.items
                // A page without paging keeps the previous cursor.
                if (timebasePaging != null) {
                    presenter.cursor = timebasePaging.after
                }
                val activity: MessageRoomListActivity? = presenter.activity
                // With no activity the cache write is skipped, but the list is still returned.
                if (activity != null) {
                    val database = IdusDatabase.getInstance(activity)
                    // The delete and insert commit together; if either throws before
                    // setTransactionSuccessful, endTransaction rolls back, so a refresh never
                    // leaves the table emptied.
                    database.beginTransaction()
                    try {
                        val messageRoomDao = database.messageRoomDao()
                        // On refresh, rows matching the filter are removed first, so the new page
                        // replaces them rather than adding to them.
                        if (presenter.isRefresh) {
                            messageRoomDao.deleteRooms(presenter.roomFilter)
                        }
                        val items = list.toTypedArray()
                        // each item's profile URL getter is called before the rows are written
                        for (item in items) {
                            item.profileUrl
                        }
                        messageRoomDao.insertRooms(*items)
                        database.setTransactionSuccessful()
                    } finally {
                        database.endTransaction()
                    }
                }
                Single.just(list)
            }
            5 -> {
                val converter = this.target as converters.SourceConverter
                converter.invoke(models)
            }
            12 -> {
                val converter = this.target as converters.PairConverter
                converter.invoke(models)
            }
            else -> {
                val handler = this.target as handlers.EventHandler
                handler.invoke(models)
            }
        }
    }

    override fun onActivityResult(o: Any) {
        when (this.kind) {
            0 -> {
                val activity = this.target as ProductDetailActivity
                val activityResult = o as ActivityResult
                // -1 is Activity.RESULT_OK; any other code is ignored.
                if (activityResult.resultCode == -1) {
                    val data = activityResult.data
                    // Bundle.getInt returns 0 for a missing key, so productIndex is null only when
                    // data or extras is null.
                    val productIndex = data?.extras?.getInt("INDEX")
                    if (productIndex != null) {
                        val section = activity.contentAdapter.sections
                            .firstOrNull { it is gallery.GallerySection } as? gallery.GallerySection
                        if (section != null) {
                            // The list position, not the INDEX value, is passed to onItemSelected,
                            // and only the first matching item is selected.
                            for ((position, item) in section.content.items.withIndex()) {
                                if (item is media.IndexedMediaItem && item.index == productIndex) {
                                    section.onItemSelected.invoke(position)
                                    return
                                }
                            }
                        }
                    }
                }
            }
            24 -> {
                val webView = this.target as FenvaTroActivity
                val activityResult = o as ActivityResult
                val data = activityResult.data
                val uri = data?.data
                // A success with a URI delivers a one-element array; a cancel or a missing URI
                // delivers null, so a pending chooser callback is always answered.
                if (activityResult.resultCode == -1 && uri != null) {
                    val callback = webView.filePathCallback
                    if (callback != null) {
                        callback.onReceiveValue(arrayOf(uri))
                    }
                } else {
                    val callback = webView.filePathCallback
                    if (callback != null) {
                        callback.onReceiveValue(null)
                    }
                }
                // Both are cleared after every result, so the next chooser starts without the old
                // callback.
                webView.filePathCallback = null
                webView.fileChooserParams = null
            }
            25 -> {
                val activity = this.target as ReceivedGiftDetailActivity
                val result = o as ActivityResult
                if (result.resultCode == -1) {
                    val data = result.data
                    if (data != null) {
                        val extras = data.extras
                        if (extras != null) {
                            // The as? cast ignores any parcelable that is not a shipping address.
                            val address = extras.getParcelable<Parcelable>("result_key_address_data")
                                as? shipping.ShippingAddress
                            if (address != null) {
                                activity.viewModel.addressForm.setAddress(address, true)
                            }
                        }
                    }
                }
            }
            else -> {
                // Starts empty so that a failed lookup or an invalid number clears the field.
                var authNumber = ""
                val activity = this.target as SmsAuthActivity
                val activityResult = o as ActivityResult
                val data = activityResult.data
                // With no data the phone field is left unchanged.
                if (data != null) {
                    val phoneNumberField: ObservableField<String> = activity.viewModel.phoneNumber
                    try {
                        // Example: "+82 10 1234 5678" loses its spaces to become "+821012345678",
                        // has no "+820", and "+82" becomes "0", giving "01012345678"; "+82 010…"
                        // is caught by the "+820" step instead.
                        val cleanNumber = identity.PhoneNumberClient(activity, options.ClientOptions())
                            .getPhoneNumber(data)
                            .replace(" ", "")
                            .replace("+820", "0")
                            .replace("+82", "0")
                            .replace("+", "")
                        // The pattern also matches an empty string; any leftover non-digit, such
                        // as a dash, leaves authNumber empty.
                        if (Regex("^[0-9]*$").matches(cleanNumber)) {
                            authNumber = cleanNumber
                        }
                    } catch (e: ApiException) {
                    }
                    // An ApiException is swallowed, so the field is still set, to the empty
                    // string.
                    phoneNumberField.set(authNumber)
                }
            }
        }
    }

    /**
     * Inverts the parametric transfer function. At or above d·c it returns ((x−e)^(1/gamma)−b)/a,
     * below it (x−f)/c. Example: a=1, b=0, c=1, d=0, e=0, f=0, gamma=2 maps x=0.25 to 0.5.
     */
    override fun invoke(x: Double): Double {
        val parameters = this.target as androidx.compose.ui.graphics.colorspace.TransferParameters
        val a = parameters.a
        val b = parameters.b
        val c = parameters.c
        val d = parameters.d
        val e = parameters.e
        val f = parameters.f
        val gamma = parameters.gamma
        if (x >= d * c) {
            return (Math.pow(x - e, 1.0 / gamma) - b) / a
        }
        return (x - f) / c
    }

    /**
     * Pushes state held in target to each listener: kind 27 sends status and active flag, 28 sends
     * media info, and any other kind sends the item list.
     */
    override fun invoke(t: Any) {
        when (this.kind) {
            27 -> {
                val snapshot = this.target as engine.PlaybackSnapshot
                val listener = t as player.PlayerApi.Listener
                val isActive = snapshot.isActive
                listener.onStatusChanged(snapshot.status, isActive)
            }
            28 -> {
                val data = this.target as player.MediaInfo
                (t as player.PlayerApi.Listener).onMediaInfoChanged(data)
            }
            else -> {
                val data = this.target as List<*>
                (t as player.PlayerApi.Listener).onItemsChanged(data)
            }
        }
    }
}
