package reviewlist

import android.text.SpannableStringBuilder
import androidx.camera.core.impl.l1_2
import app.event3.EntityEventListener
import app.imagelist.ImageUrlsHolder
import app.model.DecoratedStringFormatter
import brireto.ContextStringProvider
import deeplink2.DeepLinkInfo
import kr.zalnobex.me.idus.api.model.review.list.ReviewListItem
import kr.zalnobex.me.idus.presentation.review.my.written.item.WrittenReviewItemViewModel

/**
 * One row of the written-review list (item_written_review) from a review of the user's list. The
 * text, images and product card are built as the artist review list builds its rows from the same
 * review fields (review tag as a bold orange head, the product's uuid/thumbnail/name/price/discount
 * in the card); the order description lines become the option text.
 */
fun ReviewListItem.actualize(stringProvider: ContextStringProvider, eventDispatcher: EntityEventListener) =
    WrittenReviewItemViewModel(
        reviewUuid.orEmpty(),
        rate ?: 0f,
        l1_2.f(stringProvider, contents.orEmpty(), reviewTag?.displayTag),
        createdDate.orEmpty(),
        ImageUrlsHolder(reviewImages.orEmpty()),
        product?.name.orEmpty(),
        DeepLinkInfo(
            product?.uuid.orEmpty(),
            product?.thumbImageUrl.orEmpty(),
            product?.name.orEmpty(),
            product?.priceInfo?.salePrice ?: 0L,
            product?.priceInfo?.discountRate ?: 0,
        ),
        orderDescription.orEmpty().joinTo(SpannableStringBuilder(), "", transform = DecoratedStringFormatter(false)),
        eventDispatcher
    )
