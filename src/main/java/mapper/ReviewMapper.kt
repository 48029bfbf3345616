package mapper

import kr.jalveren.clazz.offline.client.api.model.reviews.ReviewDetail
import kr.jalveren.iduscommon.improvement.api.enums.ImageResolution
import pt.ReviewAuthor
import pt.ReviewUiModel

/** Maps an offline class review (ReviewDetail) to the model the review detail screen shows. */
object ReviewMapper {
    /**
     * The images are shown at [resolution], or unresized with [useOriginalImage]; the class title stands as the
     * review's option line and the last change as its revision.
     */
    @JvmStatic
    fun toUiModel(detail: ReviewDetail, resolution: ImageResolution, useOriginalImage: Boolean): ReviewUiModel {
        val info = detail.reviewInfo
        return ReviewUiModel(
            info.id,
            info.content,
            info.created,
            detail.starInfo.average,
            info.eduTitle,
            detail.imageInfo?.let { ArrayList(it) },
            resolution,
            ReviewAuthor(info.authorId, info.authorImg, info.authorName),
            info.modified,
            useOriginalImage
        )
    }
}
