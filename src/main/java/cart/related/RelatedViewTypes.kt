package cart.related

import kr.zalnobex.me.idus.presentation.cart.main.item.related.RelatedProductItemViewType

/** A related product row is drawn as a product cell. */
fun mapRelatedProductViewType(item: RelatedProductItem): RelatedProductItemViewType = RelatedProductItemViewType.PRODUCT

/** The trailing show-more row of the related-product list. */
fun mapRelatedProductViewType(item: ShowMoreItem): RelatedProductItemViewType = RelatedProductItemViewType.SHOW_MORE
