package kr.zalnobex.me.idus.domain.category

import kr.zalnobex.me.idus.api.model.category.home.DisplayCategoryResponse
import resource.Resource

/**
 * 디스플레이 카테고리 목록 불러오기에 실패시 호출되는 콜백
 * @param callback 완료 콜백 메서드
 */
internal class GetDisplayCategoryListErrorHandler(
    private val callback: (Resource<DisplayCategoryResponse>) -> Unit
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        // Wraps the failure unchanged so the display category caller gets it through the same
        // Resource callback.
        callback(Resource.Error(throwable))
    }
}
