package kr.zalnobex.me.idus.domain.category

import kr.zalnobex.me.idus.v2.api.model.category.CategoryProductListResponse
import resource.Resource

/**
 * 카테고리 등록 상품 불러오기 에러 콜백 핸들러
 * @param callback 완료 콜백 메서드
 */
internal class GetCategoryProductListErrorHandler(
    private val callback: (Resource<CategoryProductListResponse>) -> Unit
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        // Keeps the original throwable so the caller can inspect the cause of the list failure.
        callback(Resource.Error(throwable))
    }
}
