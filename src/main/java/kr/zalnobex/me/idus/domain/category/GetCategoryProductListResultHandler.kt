/*
 * Sends a category product list response to the callback as Success when it carries an item, and
 * otherwise reports it through notifyEmpty.
 */
package kr.zalnobex.me.idus.domain.category

import result.notifyEmpty
import kr.zalnobex.me.idus.v2.api.model.category.CategoryProductListResponse
import resource.Resource

/**
 * 카테고리 등록 상품 불러오기 성공
 * @param callback 완료 콜백 메서드
 */
internal class GetCategoryProductListResultHandler(
    private val callback: (Resource<CategoryProductListResponse>) -> Unit
) : (CategoryProductListResponse) -> Unit {
    override fun invoke(result: CategoryProductListResponse) {
        // Only the item field is checked, since the response itself is non-null by type.
        if (result.item == null) {

            callback.notifyEmpty()

        } else {

            callback(Resource.Success(result))
        }
    }
}
