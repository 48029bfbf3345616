// Used by CameraPreviewActivity.
package ly.img.android.pesdk.ui.activity.widgets.buttons

import android.content.ContentUris
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.provider.MediaStore
import android.util.AttributeSet
import android.util.Size
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageButton
import kotlin.concurrent.thread

/**
 * The button that opens the photo gallery. It shows the newest image of the gallery as its
 * picture; without an image, or without the permission to read the gallery, it keeps its own
 * icon.
 */
class GalleryButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.imageButtonStyle
) : AppCompatImageButton(context, attrs, defStyleAttr) {

    init {
        scaleType = ImageView.ScaleType.CENTER_CROP
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        loadNewestImage()
    }

    /** Loads the thumbnail of the newest gallery image off the main thread and shows it. */
    fun loadNewestImage() {
        val appContext = context.applicationContext
        val size = (THUMBNAIL_SIZE_DP * resources.displayMetrics.density).toInt()
        thread(name = "GalleryButton") {
            val thumbnail = try {
                newestThumbnail(appContext, size)
            } catch (e: SecurityException) {
                null
            }
            if (thumbnail != null) {
                post { setImageBitmap(thumbnail) }
            }
        }
    }

    private fun newestThumbnail(context: Context, size: Int): Bitmap? {
        val resolver = context.contentResolver
        val projection = arrayOf(MediaStore.Images.Media._ID)
        val order = "${MediaStore.Images.Media.DATE_ADDED} DESC"
        val id = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, order)?.use { cursor ->
            if (cursor.moveToFirst()) cursor.getLong(0) else null
        } ?: return null
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id)
            resolver.loadThumbnail(uri, Size(size, size), null)
        } else {
            @Suppress("DEPRECATION")
            MediaStore.Images.Thumbnails.getThumbnail(resolver, id, MediaStore.Images.Thumbnails.MINI_KIND, null)
        }
    }

    companion object {
        private const val THUMBNAIL_SIZE_DP = 48
    }
}
