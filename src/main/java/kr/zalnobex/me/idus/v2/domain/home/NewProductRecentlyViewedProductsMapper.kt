package kr.zalnobex.me.idus.v2.domain.home

import kr.jalveren.iduscommon.v2.api.model.Items

internal object NewProductRecentlyViewedProductsMapper : (Items) -> List<String> {
    override fun invoke(items: Items): List<String> =
        items.items?.map { it.uuid } ?: emptyList()
}
