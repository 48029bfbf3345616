package app.review.model

import android.text.SpannedString
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import app.event3.EntityEventListener
import app.imagelist.ImageUrlsHolder
import app.product.info.ProductSummary

/**
 * One review row of the product review list. [position] is the row's index across all loaded
 * pages; the like state and count are observable so the like button follows toggles.
 */
class ReviewModel(
    @JvmField val position: Int,
    @JvmField val reviewId: Long,
    @JvmField val reviewUuid: String,
    @JvmField val reviewType: String?,
    @JvmField val product: ProductSummary,
    @JvmField val imageUrls: ImageUrlsHolder,
    @JvmField val titleSpanned: SpannedString,
    @JvmField val nameText: String?,
    @JvmField val dateText: CharSequence,
    isLike: Boolean,
    likeCount: Int,
    @JvmField val eventNotifier: EntityEventListener,
) : app.ui.list2.ViewTypedItem<kr.zalnobex.me.idus.presentation.review.list.view.ReviewListViewType> {
    /** A row of the review list (ReviewListAdapter's only row type). */
    override val viewType: Int get() = kr.zalnobex.me.idus.presentation.review.list.view.ReviewListViewType.REVIEW.ordinal

    @JvmField
    val isLiked = ObservableBoolean(isLike)

    @JvmField
    val likeCount = ObservableInt(likeCount)
}
