package upload

import java.io.File
import java.util.concurrent.Callable
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * Builds the multipart part that uploads one review image: the file at the item's path, sent as image/ * under the item's
 * file name (the shape the legacy image uploads send, see app.rx.UploadMapper). Run off the main thread, since it reads
 * the file.
 */
class ImageUploadPartCallable(private val item: ImageUploadItem) : Callable<MultipartBody.Part> {

    override fun call(): MultipartBody.Part {
        val file = File(item.path)
        return MultipartBody.Part.createFormData(item.name, null, file.asRequestBody("image/*".toMediaTypeOrNull()))
    }
}
