package app.tagging

import kr.zalnobex.me.idus.v2.presentation.common.tag.TagStringProvider

/**
 * One product tagged on an artist feed story, as feed/artist/FeedTagMapper builds it: the product
 * [productUuid] at [position] among the story's tags, on the story [storyUuid] by [artistUuid] shown
 * at [storyPosition]. A tap on its row goes to [tagListener], which posts the screen's
 * TagProductEvent.TagProductClick with this item.
 *
 * The @JvmField members are what the tag row's generated binding (ProductDeliveryBinding, the
 * FiveTextBinding of the tag row) reads.
 */
class ProductInfo2(
    val storyPosition: Int,
    val position: Int,
    val artistUuid: String,
    val storyUuid: String,
    val productUuid: String,
    val name: String,
    val image: String,
    val saleRate: Long,
    price: String,
    val label: String,
    val stringProvider: TagStringProvider,
    val tagListener: TagProductListener
) {

    /** The thumbnail. */
    @JvmField
    val imageUrl: String = image

    /** The sale rate, shown as "N%" only for a product on sale. */
    @JvmField
    val deliveryPercent: Long = saleRate

    @JvmField
    val hasDeliveryFee: Boolean = saleRate > 0

    /** The product name; the row hides it when empty. */
    @JvmField
    val subtitle: String = name

    @JvmField
    val price: CharSequence = price

    /** The sale status label. */
    @JvmField
    val count: String = label

    /** The row's click: hands this tag to the screen's tag listener. */
    @JvmField
    val clickHandler: ClickHandler = ClickHandler { item -> tagListener.dispatch(item) }

    fun interface ClickHandler {
        fun onClick(item: ProductInfo2)
    }
}
