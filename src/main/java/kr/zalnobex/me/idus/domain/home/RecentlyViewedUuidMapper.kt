package kr.zalnobex.me.idus.domain.home

import kr.zalnobex.me.idus.api.model.base.Items
import kr.zalnobex.me.idus.api.model.product.ProductsResponse

// 최근 본 상품 페이지 정보에서 상품 uuid 만을 추출
internal object RecentlyViewedUuidMapper : (Items<ProductsResponse>) -> List<String> {
    /**
     * A null items list maps to an empty list, so callers never receive null.
     */
    override fun invoke(page: Items<ProductsResponse>): List<String> {
        return page.items?.map { it.uuid } ?: emptyList()
    }
}
