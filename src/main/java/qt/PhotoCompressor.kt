package qt

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import java.io.File
import java.io.FileOutputStream
import kotlin.jvm.internal.Ref
import kr.jalveren.iduscommon.v2.ui.review.viewmodel.AbstractWritingReviewViewModel

/**
 * Makes the file a review form uploads for one picked image ([uri]: a content or file uri, or a path): the image
 * is decoded, scaled down so that its longer side is at most 1080 pixels, and written as a JPEG into the app's
 * cache; [file] holds the written file.
 */
class PhotoCompressor(
    private val file: Ref.ObjectRef<File>,
    private val viewModel: AbstractWritingReviewViewModel,
    private val uri: String
) : SingleOnSubscribe<File> {

    override fun subscribe(emitter: SingleEmitter<File>) {
        try {
            val context = viewModel.application
            val parsed = Uri.parse(uri)
            val input = if (parsed.scheme == null) File(uri).inputStream() else context.contentResolver.openInputStream(parsed)
            val bitmap = input?.use { BitmapFactory.decodeStream(it) }
                ?: throw IllegalArgumentException("cannot decode $uri")
            val scale = MAX_SIDE.toFloat() / maxOf(bitmap.width, bitmap.height)
            val scaled = if (scale < 1f) {
                Bitmap.createScaledBitmap(bitmap, (bitmap.width * scale).toInt(), (bitmap.height * scale).toInt(), true)
            } else {
                bitmap
            }
            val out = File.createTempFile("review_", ".jpg", context.cacheDir)
            FileOutputStream(out).use { scaled.compress(Bitmap.CompressFormat.JPEG, QUALITY, it) }
            file.element = out
            emitter.onSuccess(out)
        } catch (e: Exception) {
            emitter.tryOnError(e)
        }
    }

    private companion object {
        const val MAX_SIDE = 1080
        const val QUALITY = 85
    }
}
