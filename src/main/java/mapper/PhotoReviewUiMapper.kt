package mapper

import app.event3.EntityEventListener
import kr.zalnobex.me.idus.api.model.review.photo.PhotoReviewListResponse
import photoreview.PhotoReviewUiModel

/** The photo review row of the product review list from a photo review page (tiles keep their 0-based order). */
fun PhotoReviewListResponse.map(eventNotifier: EntityEventListener): PhotoReviewUiModel = PhotoReviewUiModel(
    totalItemCount ?: 0,
    items.orEmpty().mapIndexed { index, review ->
        PhotoReviewMapper.toItem(review, index)
    },
    eventNotifier,
)
