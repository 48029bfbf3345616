/*
 * Builds intents that let the user pick images or videos from the shared external media
 * collection. On Android 13 and later, when the configuration flag allows it, the photo picker
 * action is used, and otherwise the classic pick action. Both paths then get the same data, MIME
 * filter and read-permission flag.
 */
package ly.img.android.pesdk.ui.utils

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import ly.img.android.pesdk.backend.model.AndroidConfiguration

object IntentUtils {
    @JvmStatic
    fun getImagePickerIntent(allowMultiple: Boolean): Intent {
        return getPickerIntent(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            "image/*",
            allowMultiple
        )
    }

    @JvmStatic
    fun getVideoPickerIntent(allowMultiple: Boolean): Intent {
        return getPickerIntent(
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
            "video/*",
            allowMultiple
        )
    }

    private fun getPickerIntent(uri: Uri, type: String, allowMultiple: Boolean): Intent {
        val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && AndroidConfiguration.useAndroid13GalleryPicker)
            Intent(MediaStore.ACTION_PICK_IMAGES).apply {
                if (allowMultiple) {
                    // Multiple selection on the photo picker is requested by raising its maximum
                    // to the platform limit.
                    putExtra(MediaStore.EXTRA_PICK_IMAGES_MAX, MediaStore.getPickImagesMaxLimit())
                }
            }
        else
            Intent(Intent.ACTION_PICK).apply {
                putExtra(Intent.EXTRA_ALLOW_MULTIPLE, allowMultiple)
            }

        intent.apply {
            setDataAndType(uri, type)
            putExtra(Intent.EXTRA_MIME_TYPES, arrayOf(type))
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }

        return intent
    }
}
