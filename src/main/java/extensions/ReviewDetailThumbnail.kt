package extensions

import app.model.resizeImageUrl
import kr.jalveren.clazz.offline.client.api.model.reviews.ReviewDetail
import kr.jalveren.iduscommon.improvement.api.enums.ImageResolution
import kr.zalnobex.me.idus.common.enums.ImageResolution as ResizeResolution

/**
 * The class image of an offline class review (its review_info's main image), at [resolution], or as it is stored
 * with [useOriginal]; null when the review has none.
 */
fun ReviewDetail.getThumbnailImageUrl(resolution: ImageResolution, useOriginal: Boolean): String? =
    reviewInfo.eduMainImg?.let { url ->
        if (useOriginal) url else resizeImageUrl(url, ResizeResolution.valueOf(resolution.name))
    }
