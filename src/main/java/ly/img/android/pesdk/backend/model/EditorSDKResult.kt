/*
 * Reads and writes editor results as extras of a single Intent. Each result property delegates to
 * an Extra entry, whose inline getValue and setValue hand the property's type to IntentHelper
 * under a key equal to the entry's name. Construction fails unless the intent carries the
 * IS_IMGLY_RESULT flag, so results come from Builder, which sets that flag before creating the
 * result and then writes the status and other values. The deprecated gallery path broadcasts
 * media-scanner requests for the selected URIs.
 */
package ly.img.android.pesdk.backend.model

import android.content.Intent
import android.net.Uri

import kotlin.reflect.KProperty

import ly.img.android.ApplicationContextProvider
import ly.img.android.IMGLYProduct
import ly.img.android.pesdk.backend.model.state.manager.SettingsList
import ly.img.android.pesdk.kotlin_extension.IntentHelper

class EditorSDKResult(
    var intent: Intent
) {
    private var settingsListField: SettingsList by Extra.SETTINGS_LIST
    /**
     * Reads the stored list once on first access and keeps it, so a later setSettingsList is not
     * seen by an instance that was already read.
     */
    val settingsList: SettingsList by lazy { settingsListField }
    /**
     * Evaluated once on first access, so later URI changes do not update it; two null URIs compare
     * equal and give false.
     */
    val resultIsDifferentThanSource by lazy { resultUri != sourceUri }

    /**
     * Intent extra keys of the result values.
     */
    @Deprecated("Legacy support only")
    object LegacySupport {
        const val SETTINGS_LIST = "SETTINGS_LIST"
        const val SOURCE_IMAGE_URI = "SOURCE_URI"
        const val RESULT_IMAGE_URI = "RESULT_URI"
    }

    /**
     * An enum that defines all values that the result could have
     */
    enum class Status {
        CANCELED,
        CANCELED_BY_SYSTEM,
        DONE_WITHOUT_EXPORT,
        EXPORT_STARTED,
        EXPORT_DONE,
    }

    companion object {
        /**
         * Intent extra that marks an intent as a result of the editor.
         */
        const val IS_IMGLY_RESULT_EXTRA = "IS_IMGLY_RESULT"

        /**
         * Flag value for [notifyGallery].
         */
        @Deprecated("Only used by notifyGallery")
        const val UPDATE_SOURCE = -2

        /**
         * Flag value for [notifyGallery].
         */
        @Deprecated("Only used by notifyGallery")
        const val UPDATE_RESULT = -3
    }

    /**
     * An enum that defines all extras that are transferred together with the intent.
     * @param id is the key of the value within the intent
     */
    enum class Extra(id: String? = null) {
        RESULT_STATUS,
        SETTINGS_LIST,
        SOURCE_URI,
        RESULT_URI,
        PRODUCT;

        /**
         * No entry passes an id, so every key is the entry name, for example "RESULT_URI", which
         * matches the LegacySupport keys for the settings list and both URIs.
         */
        var id = id ?: name

        /**
         * The reified T comes from the delegated property's declared type, so a Uri? property
         * reads a Uri extra; the cast is unchecked.
         */
        inline operator fun <reified T> getValue(thisRef: EditorSDKResult, property: KProperty<*>): T {
            @Suppress("UNCHECKED_CAST")
            return IntentHelper.read(thisRef.intent, id, T::class) as T
        }

        inline operator fun <reified T> setValue(thisRef: EditorSDKResult, property: KProperty<*>, value: T) {
            IntentHelper.write(thisRef.intent, id, T::class, value)
        }
    }

    /**
     * The internal setters make these read-only outside the module; Builder is what writes them.
     */
    var product: IMGLYProduct by Extra.PRODUCT
        internal set
    var resultStatus: Status by Extra.RESULT_STATUS
        internal set
    var resultUri: Uri? by Extra.RESULT_URI
        internal set
    var sourceUri: Uri? by Extra.SOURCE_URI
        internal set

    @Deprecated("Use resultIsDifferentThanSource", ReplaceWith("resultIsDifferentThanSource"))
    val resultIsDifferentThenSource: Boolean
        get() = resultIsDifferentThanSource

    init {
        // A missing flag reads as false and rejects the intent.
        if (!intent.getBooleanExtra(IS_IMGLY_RESULT_EXTRA, false)) {
            throw NotAnImglyResultException()
        }
    }

    class NotAnImglyResultException : RuntimeException("This intent is not an EditorSDKResult.")

    @Retention(AnnotationRetention.SOURCE)
    annotation class ToUpdate

    @Deprecated("Only used by notifyGallery")
    private fun notifyUrlToGallery(uri: Uri?) {
        // A null uri sends no broadcast.
        uri?.let {
            val context = ApplicationContextProvider.getAppContext()
            val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri)
            context.sendBroadcast(intent)
        }
    }

    @Deprecated("Gallery notification is deprecated")
    fun notifyGallery(to: Int) {
        // A cleared bit in [to] selects the uri that is announced
        val cleared = to.inv()
        // Example: to = -4 inverts to 3, so both URIs are announced; to = -1 inverts to 0 and
        // announces none.
        if (cleared and 2 != 0) {
            notifyUrlToGallery(sourceUri)
        }
        if (cleared and 1 != 0) {
            notifyUrlToGallery(resultUri)
        }
    }

    class Builder @JvmOverloads constructor(val status: Status, intent: Intent = Intent()) {
        var intent: Intent = intent
        /**
         * The result keeps the intent given to the constructor; assigning a new intent to the
         * Builder property later does not change it.
         */
        val result: EditorSDKResult

        init {
            // The flag has to be written before the result is created, because the init block
            // throws otherwise.
            intent.putExtra(IS_IMGLY_RESULT_EXTRA, true)
            result = EditorSDKResult(intent)
            result.resultStatus = status
        }

        fun changeStatus(status: Status) {
            result.resultStatus = status
        }

        fun setProduct(value: IMGLYProduct) {
            result.product = value
        }

        fun setResultUri(value: Uri?) {
            // A null argument leaves any previously stored URI unchanged.
            value?.let {
                result.resultUri = it
            }
        }

        fun setSettingsList(value: SettingsList) {
            result.settingsListField = value
        }

        fun setSourceUri(value: Uri?) {
            value?.let {
                result.sourceUri = it
            }
        }
    }
}
