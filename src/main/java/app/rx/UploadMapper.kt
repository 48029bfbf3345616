package app.rx

import android.net.Uri
import app.injection.IdusBaseApplication
import kr.zalnobex.me.idus.api.model.image.ImageUploadInfo
import kr.zalnobex.me.idus.legacy.data.api.data.base.LegacySingleModel
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import uploads.ImageApi
import uploads.UploadImage

/**
 * Uploads one review image ([kind] 13, target the [ImageApi]): the picture at the image's
 * originImagePath goes as one multipart part named after the file (image/ *), as the other legacy
 * image uploads send it; the stored picture path comes back in the image's description, which
 * the review request sends.
 */
class UploadMapper(@JvmField val kind: Int, @JvmField val target: Any?) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val imageApi = target as ImageApi
        val image = p1 as UploadImage
        // A picked picture is a content or file uri (the picker's), read through the app's content resolver; else a path.
        val uri = Uri.parse(image.originImagePath)
        val file = File(uri.path ?: image.originImagePath)
        val body = if (uri.scheme == null) file.asRequestBody("image/*".toMediaTypeOrNull())
            else IdusBaseApplication.instance!!.contentResolver.openInputStream(uri)!!.use { it.readBytes() }.toRequestBody("image/*".toMediaTypeOrNull())
        val part = MultipartBody.Part.createFormData(file.name, null, body)
        return imageApi.api.uploadReviewImage(part).map { response: LegacySingleModel<ImageUploadInfo> ->
            image.description = response.item.picPath.orEmpty()
            image
        }
    }
}
