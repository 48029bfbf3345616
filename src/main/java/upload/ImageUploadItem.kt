package upload

import kr.zalnobex.me.idus.presentation.review.write.model.ImageType

/**
 * One picked review image on its way to the review: [path] is its local file path, or the address
 * of an image that is already on the server; [name] is its file name. [url] receives the server
 * address once the image is uploaded.
 */
class ImageUploadItem(val path: String, val name: String) {

    /** An image given by an http(s) address is already on the server and needs no upload. */
    val type: ImageType
        get() = if (path.startsWith("http://") || path.startsWith("https://")) ImageType.URL else ImageType.FILE

    /** The address the image was picked from. */
    val uri: String
        get() = path

    var url: String = ""
}
