/*
 * Pairs an original image path and ImageType with a mutable description that callers can set after
 * construction.
 */
package uploads

import kr.zalnobex.me.idus.presentation.review.write.model.ImageType

class UploadImage(
    val originImagePath: String,
    val imageType: ImageType
) {

    var description = ""
}
