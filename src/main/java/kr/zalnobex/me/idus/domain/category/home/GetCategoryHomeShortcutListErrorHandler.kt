package kr.zalnobex.me.idus.domain.category.home

import kr.zalnobex.me.idus.api.model.main.ShortCutResponse
import resource.Resource

/**
 * [GetCategoryHomeShortcutListUseCase] 내 에러 핸들러
 * @param callback [Resource] 콜백
 */
internal class GetCategoryHomeShortcutListErrorHandler(
    private val callback: (Resource<ShortCutResponse>) -> Unit,
) : (Throwable) -> Unit {
    //----------------------------------------------------------------------------------------------
    // implementations of (Throwable) -> Unit
    //----------------------------------------------------------------------------------------------

    //region (Throwable) -> Unit

    override fun invoke(throwable: Throwable) {
        // Forwards the throwable unchanged as Resource.Error, so shortcut failures reach the same
        // callback as successes and empty results.
        callback(Resource.Error(throwable))
    }

    //endregion

}
