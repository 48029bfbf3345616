package ly.img.android.pesdk.backend.model

/**
 * This object holds configurations that are exclusively making sense on android
 */
object AndroidConfiguration {

    /**
     * Whether the gallery picker introduced with Android 13 is used.
     */
    var useAndroid13GalleryPicker: Boolean = true

    /**
     * Whether the notification permission introduced with Android 13 is requested.
     */
    var askNotificationPermission: Boolean = true

}
