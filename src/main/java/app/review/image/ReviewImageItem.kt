/*
 * One review image row with its URL, type and optional event listener.
 */
package app.review.image

import app.event3.EntityEventListener
import kr.zalnobex.me.idus.presentation.review.write.model.ImageType

/**
 * 상품 리뷰 이미지 리스트 아이템
 */
class ReviewImageItem(
    val imageUrl: String,
    val imageType: ImageType,
    val listener: EntityEventListener?
) {
    /**
     * List index, reset by updateImages.
     */
    var position = 0
}
