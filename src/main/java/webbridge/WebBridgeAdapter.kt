/*
 * Combines several unrelated roles in one adapter. It acts as a WebView message listener that
 * starts and finishes sessions from JSON messages, and as a window-insets listener for an
 * AppBarLayout. It is also a lock, a Parcel writer for text-unit values, a reader of recently
 * viewed product uuids from preferences, a phone-number pattern matcher and a Crashlytics settings
 * parser. Each constructor stores one object in delegate and a tag in nativeMethod. Each method
 * casts delegate to the type its own role needs, so an instance supports only the methods that
 * match how it was built.
 */
package webbridge

import android.net.Uri
import android.os.Parcel
import android.util.Log
import android.view.View
import android.webkit.WebView
import androidx.camera.camera2.internal.compat.quirk.SmallDisplaySizeQuirk
import kr.zalnobex.me.idus.domain.home.GetHomeMireTecUseCase as GetMireTecUseCase
import app.coupon.GetCouponMasterUseCase
import app.logging2.AppLog
import kr.zalnobex.me.idus.domain.review.photo.GetPhotoReviewListUseCase
import app.prefs.PreferenceEditor as PreferenceStore
import app.writablereview.WritableReviewListUseCase
import app.reviews.PhotoReviewRepository
import com.google.android.gms.internal.ads.as1
import com.google.android.gms.internal.ads.fu1
import com.google.android.gms.internal.ads.rl0
import com.google.android.gms.internal.ads.th1_2
import com.google.android.gms.internal.ads.um0_2
import com.google.android.gms.internal.ads.un0_2
import com.google.android.gms.internal.ads.yh1_2
import com.google.android.material.appbar.AppBarLayout
import com.google.i18n.phonenumbers.Phonemetadata.PhoneNumberDesc
import java.lang.reflect.InvocationHandler
import java.util.Objects
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.locks.ReentrantLock
import kotlin.reflect.jvm.internal.impl.storage.LockBasedStorageManager
import app.signal.c0_2
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface
import androidx.webkit.WebMessageCompat
import androidx.webkit.internal.JavaScriptReplyProxyImpl
import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil
import com.google.firebase.crashlytics.internal.common.CurrentTimeProvider
import com.google.firebase.crashlytics.internal.settings.Settings
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import androidx.compose.ui.unit.TextUnit
import androidx.core.view.ViewCompat
import androidx.core.view.OnApplyWindowInsetsListener as r_2
import androidx.core.view.WindowInsetsCompat as s0_2

/** Shared adapter whose behaviour depends on [nativeMethod]; [delegate] holds the wrapped object. */
open class WebBridgeAdapter : WebMessageListenerBoundaryInterface, r_2, as1<Any?>, kotlin.reflect.jvm.internal.impl.storage.SimpleLock {

    /**
     * Set by every constructor; it is read only in toString, where 7 prints the delegate in angle
     * brackets, and in the Byte constructor, where it picks which delegate to create.
     */
    @JvmField
    val nativeMethod: Int

    /**
     * Methods cast this to their own required type, so calling a method on an adapter holding
     * another type fails at that cast; it is public and mutable, so callers can swap it after
     * construction.
     */
    @JvmField
    var delegate: Any? = null

    /** The photo review repository this adapter holds as its delegate (the photo review detail pager pages through it). */
    val reviewRepository: PhotoReviewRepository
        get() = delegate as PhotoReviewRepository

    /**
     * Leaves delegate null; marker is not read, so no delegate-based method can be used on an
     * instance built this way.
     */
    constructor(marker: Char, nativeMethod: Int) {
        this.nativeMethod = nativeMethod
    }

    constructor(nativeMethod: Int, delegate: Any?) {
        this.nativeMethod = nativeMethod
        this.delegate = delegate
    }

    constructor(writableReviewList: WritableReviewListUseCase) {
        nativeMethod = 10
        delegate = writableReviewList
    }

    constructor(getPhotoReviewList: GetPhotoReviewListUseCase) {
        nativeMethod = 3
        delegate = getPhotoReviewList
    }

    constructor(getCouponMaster: GetCouponMasterUseCase) {
        nativeMethod = 13
        delegate = getCouponMaster
    }

    constructor(getMireTec: GetMireTecUseCase) {
        nativeMethod = 14
        delegate = getMireTec
    }

    constructor(preference: PreferenceStore) {
        nativeMethod = 12
        delegate = preference
    }

    constructor(storageManager: LockBasedStorageManager?, samWithReceiverResolvers: Iterable<*>) {
        nativeMethod = 8
        delegate = samWithReceiverResolvers
        ConcurrentHashMap<Any, Any>(3, 1.0f, 2)
    }

    /**
     * Tag 15 gets a RegexCache holding up to 100 compiled patterns, which matchesNumberPattern
     * needs; any other tag stores whatever DeviceQuirks.get returns for SmallDisplaySizeQuirk.
     */
    constructor(nativeMethod: Int, marker: Byte) {
        this.nativeMethod = nativeMethod
        when (nativeMethod) {
            15 -> delegate = com.google.i18n.phonenumbers.internal.RegexCache(100)
            else -> delegate = androidx.camera.camera2.internal.compat.quirk.DeviceQuirks.get(SmallDisplaySizeQuirk::class.java)
        }
    }

    /**
     * Tag 11 with a fresh ReentrantLock, the delegate that lock and unlock require.
     */
    constructor(marker: Int) {
        nativeMethod = 11
        delegate = ReentrantLock()
    }

    /**
     * Requires a Parcel delegate; writeLong writes through this and writeFloat2.
     */
    open fun writeByte2(value: Byte) : Unit {
        (delegate as Parcel).writeByte(value)
    }

    open fun writeFloat2(float: Float) : Unit {
        (delegate as Parcel).writeFloat(float)
    }

    /**
     * Casts result to the nullable c0_2, so null passes through, and forwards it to the delegate's
     * P0; the delegate must be an um0_2.
     */
    override fun c(result: Any?) {
        (delegate as um0_2).P0(result as c0_2?)
    }

    /**
     * Updates an AppBarLayout delegate's stored insets and drawing flag whenever the effective
     * insets change, and returns the incoming insets as given rather than consuming them.
     */
    override fun onApplyWindowInsets(view: View, insets: s0_2): s0_2 {
        val appBarLayout = delegate as AppBarLayout
        // lastInsets is private in AppBarLayout, so it is read and written through reflection;
        // renaming that field in the Material library would make getDeclaredField throw.
        val lastInsets = AppBarLayout::class.java.getDeclaredField("lastInsets").apply { isAccessible = true }
        // Insets are kept only when the bar fits system windows; otherwise the stored value
        // becomes null.
        val newInsets: s0_2? = if (ViewCompat.getFitsSystemWindows(appBarLayout)) {
            insets
        } else {
            null
        }
        // Redraw and relayout happen only on a change. Example: a top inset of 24 with a status
        // bar foreground gives setWillNotDraw(false), while null insets or no foreground give
        // true.
        if (!Objects.equals(lastInsets.get(appBarLayout), newInsets)) {
            lastInsets.set(appBarLayout, newInsets)
            appBarLayout.setWillNotDraw(!(appBarLayout.statusBarForeground != null && (newInsets?.systemWindowInsetTop ?: 0) > 0))
            appBarLayout.requestLayout()
        }
        return insets
    }

    // Writes the unit type as a code (0, 1 or 2) followed by the value when a type is set.
    open fun writeLong(long: Long) : Unit {
        // Example: rawType 0 writes only byte 0; rawType 4294967296 writes byte 1 followed by the
        // float value.
        val type = TextUnit(long).rawType
        var code = 0
        if (type != 0L) {
            if (type == 4294967296L) {
                code = 1
            } else if (type == 8589934592L) {
                code = 2
            }
        }
        writeByte2(code.toByte())
        if (TextUnit(long).rawType != 0L) {
            writeFloat2(TextUnit(long).value)
        }
    }

    /**
     * Reads the saved uuid list as a JSON array from preferences, returning an empty list when
     * nothing usable is stored.
     */
    open fun loadRecentProductUuids() : List<String> {
        try {
            val list : MutableList<String> = ArrayList()
            var saveRecentJson : String? = (delegate as PreferenceStore).getString("pref_key_recently_product_uuid_list", null)
            // A missing preference is treated the same as a blank one, so both return an empty
            // list.
            if (saveRecentJson == null) {
                saveRecentJson = ""
            }
            if (saveRecentJson.isBlank()) {
                return emptyList()
            }
            // Malformed JSON throws JSONException here, which the catch below handles. Example: a
            // stored value of ["a","b"] yields [a, b].
            val array: JSONArray = JSONArray(saveRecentJson)
            var i: Int = 0
            val length: Int = array.length()
            while (i < length) {
                list.add(array.optString(i))
                i++
            }
            return list
        } catch (ex: java.lang.Exception) {
            AppLog.logError(ex)
            return emptyList()
        }
    }

    /**
     * Returns the stored uuids in reverse order as a JSON array string, or an empty string when
     * none are stored; the preference is read and parsed twice. Example: a stored ["a","b"]
     * returns ["b","a"].
     */
    open fun getRecentProductUuidsJson() : String {
        if (loadRecentProductUuids().asReversed().isEmpty()) {
            return ""
        }
        val jsonArray = JSONArray()
        for (uuid in loadRecentProductUuids().asReversed()) {
            jsonArray.put(uuid)
        }
        return jsonArray.toString()
    }

    /**
     * Tells the WebView boundary which listener features this object supports; a new array is
     * built on each call.
     */
    override fun getSupportedFeatures() : Array<String> {
        val FEATURES : Array<String> = arrayOf(
            "WEB_MESSAGE_LISTENER",
            "WEB_MESSAGE_ARRAY_BUFFER"
        );
        return FEATURES
    }

    /**
     * Returns true only when the whole of num matches the description's national number pattern;
     * an empty pattern always returns false.
     */
    open fun matchesNumberPattern(num: CharSequence, desc: PhoneNumberDesc) : Boolean {
        val pattern: String = desc.nationalNumberPattern
        if (pattern.length != 0) {
            // The delegate must be a RegexCache, which compiles the pattern once and reuses it on
            // later calls.
            val matcher = (delegate as com.google.i18n.phonenumbers.internal.RegexCache).getPatternForRegex(pattern).matcher(num)
            // lookingAt accepts a matching prefix, but matches then requires the full input.
            // Example: pattern \d{3} against 1234 passes lookingAt but fails matches, so the
            // result is false.
            if (matcher.lookingAt()) {
                if (matcher.matches()) {
                    return true
                }
                return false
            }
        }
        return false
    }

    /**
     * Picks the version 3 transform when settings_version is 3, otherwise logs and falls back to
     * the default transform, then builds Settings from the JSON.
     */
    open fun parseSettings(json: JSONObject) : Settings? {
        // Throws JSONException when settings_version is missing or not an int.
        val settingsVersion = json.getInt("settings_version")
        val transform: Class<*>
        if (settingsVersion != 3) {
            Log.e("FirebaseCrashlytics", "Could not determine SettingsJsonTransform for settings version $settingsVersion. Using default settings values.", null)
            transform = Class.forName("com.google.firebase.crashlytics.internal.settings.DefaultSettingsJsonTransform")
        } else {
            transform = Class.forName("com.google.firebase.crashlytics.internal.settings.SettingsV3JsonTransform")
        }
        // The transforms are package-private in Crashlytics, so they are built and called reflectively.
        val build = transform.getDeclaredMethod("buildFromJson", CurrentTimeProvider::class.java, JSONObject::class.java).apply { isAccessible = true }
        val instance = transform.getDeclaredConstructor().apply { isAccessible = true }.newInstance()
        // The delegate must be a CurrentTimeProvider. An exception inside buildFromJson arrives
        // wrapped in InvocationTargetException.
        return build.invoke(instance, delegate as CurrentTimeProvider, json) as Settings
    }

    /**
     * Requires the ReentrantLock delegate from the Int constructor; each lock() must be paired
     * with an unlock() on the same thread.
     */
    override fun lock() : Unit {
        (delegate as ReentrantLock).lock()
    }

    /**
     * Wraps the throwable's message, which may be null, in an fu1 with 1 and passes it to the
     * delegate's O0.
     */
    override fun m(e: Throwable) {
        val future: rl0 = delegate as um0_2
        val message = e.message
        // The call runs while holding the delegate's own monitor.
        synchronized(future) {
            future.O0(fu1(message, 1))
        }
    }

    /**
     * Unwraps a posted web message and, for string payloads carrying JSON, starts or finishes the
     * session named by data.adSessionId in the delegate's registry.
     */
    override fun onPostMessage(webView: WebView, webMessage: InvocationHandler, targetOrigin: Uri, isMainFrame: Boolean, replyProxy: InvocationHandler) {
        // The boundary objects arrive as InvocationHandlers and must be cast to their
        // support-library interfaces before use.
        val webMsg = BoundaryInterfaceReflectionUtil.castToSuppLibClass(WebMessageBoundaryInterface::class.java, webMessage)!!
        val ports = webMsg.ports!!
        val sentPorts = arrayOfNulls<androidx.webkit.WebMessagePortCompat>(ports.size)
        for (i in ports.indices) {
            val sentPort = androidx.webkit.internal.WebMessagePortImpl(ports[i])
            sentPorts[i] = sentPort
        }
        // With array-buffer support the payload's type chooses the accessor; without it, the
        // legacy string data is read.
        val message: WebMessageCompat?
        if (androidx.webkit.internal.WebViewFeatureInternal.WEB_MESSAGE_ARRAY_BUFFER.isSupportedByWebView()) {
            val payload = BoundaryInterfaceReflectionUtil.castToSuppLibClass(WebMessagePayloadBoundaryInterface::class.java, webMsg.messagePayload)!!
            val type = payload.type
            // Type 0 reads a string and type 1 an array buffer; any other type leaves message
            // null, so the message is ignored.
            if (type != 0) {
                if (type != 1) {
                    message = null
                } else {
                    message = WebMessageCompat(payload.asArrayBuffer)
                }
            } else {
                message = WebMessageCompat(payload.asString)
            }
        } else {
            message = WebMessageCompat(webMsg.data)
        }
        // A null message ends the call without doing anything.
        if (message != null) {
            val replyBoundary = BoundaryInterfaceReflectionUtil.castToSuppLibClass(JsReplyProxyBoundaryInterface::class.java, replyProxy)!!
            replyBoundary.getOrCreatePeer { JavaScriptReplyProxyImpl(replyBoundary) } as JavaScriptReplyProxyImpl
            // sessions is looked up and removed by adSessionId below, so the registry's map is
            // keyed by session id.
            val registry = (delegate as yh1_2).a
            @Suppress("UNCHECKED_CAST")
            val sessions = registry.d as HashMap<Any?, Any?>
            val dataType = message.type
            // Only string payloads are handled; an array-buffer message throws
            // IllegalStateException.
            if (dataType != 0) {
                val text = StringBuilder("Wrong data accessor type detected. ")
                    .append(if (dataType != 0) (if (dataType != 1) "Unknown" else "ArrayBuffer") else "String")
                    .append(" expected, but got ")
                    .append("String").toString()
                throw IllegalStateException(text)
            }
            val body = message.data as String
            try {
                // The body must hold a method string and a data object with adSessionId, even for
                // unknown methods; a missing field throws JSONException, which is logged and the
                // call returns.
                val json = JSONObject(body)
                val method : String = json.getString("method")
                val adSessionId : String = json.getJSONObject("data").getString("adSessionId")
                // startSession hands the registry and the id to b01.d_2.a.
                if (method == "startSession") {
                    b01.d_2.a(registry, adSessionId)
                    return
                }
                if (method == "finishSession") {
                    // Example: {"method":"finishSession","data":{"adSessionId":"s1"}} with s1
                    // present calls b() on it and removes s1; an unknown id or method does
                    // nothing.
                    val adSession = sessions[adSessionId] as th1_2?
                    if (adSession != null) {
                        adSession.b()
                        sessions.remove(adSessionId)
                        return
                    }
                }
            } catch (e: JSONException) {
                un0_2.i("Error parsing JS message in JavaScriptSessionService.", e)
                return
            }
        }
    }

    override fun toString(): String {
        return when (nativeMethod) {
            // Tag 7 requires a String delegate, for example abc prints <abc>; any other tag uses
            // the default Object text.
            7 -> StringBuilder("<").append(delegate as String).append('>').toString()
            else -> super.toString()
        }
    }

    /**
     * Must follow a lock() by the same thread, or ReentrantLock throws
     * IllegalMonitorStateException.
     */
    override fun unlock() : Unit {
        (delegate as ReentrantLock).unlock()
    }
}
