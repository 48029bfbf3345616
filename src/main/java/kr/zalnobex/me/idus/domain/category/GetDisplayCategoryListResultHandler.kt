package kr.zalnobex.me.idus.domain.category

import kr.zalnobex.me.idus.api.model.category.home.DisplayCategoryResponse
import resource.Resource

/**
 * 디스플레이 카테고리 목록을 불러오는데 성공했을때 호출되는 콜백
 * @param callback 완료 콜백 메서드
 */
internal class GetDisplayCategoryListResultHandler(
    private val callback: (Resource<DisplayCategoryResponse>) -> Unit
) : (DisplayCategoryResponse) -> Unit {
    override fun invoke(result: DisplayCategoryResponse) {
        // Every response is a success here; unlike the product list handler, no field is checked
        // for emptiness.
        callback(Resource.Success(result))
    }
}
