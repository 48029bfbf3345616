/*
 * Wraps a category home shortcut response for the callback, sending Success only when the response
 * has at least one item.
 */
package kr.zalnobex.me.idus.domain.category.home

import result.notifyEmpty
import kr.zalnobex.me.idus.api.model.main.ShortCutResponse
import resource.Resource

/**
 * [GetCategoryHomeShortcutListUseCase] 내에서 쓰이는 콜백
 * @param callback [Resource] 콜백
 */
internal class GetCategoryHomeShortcutListResultHandler(
    private val callback: (Resource<ShortCutResponse>) -> Unit,
) : (ShortCutResponse) -> Unit {
    //----------------------------------------------------------------------------------------------
    // implementations of (ShortCutResponse) -> Unit
    //----------------------------------------------------------------------------------------------

    //region (ShortCutResponse) -> Unit

    override fun invoke(result: ShortCutResponse) {
        // isNullOrEmpty sends a null list and a list of size 0 down the same empty branch.
        if (!result.items.isNullOrEmpty()) {

            // The whole response is passed on, not only its items.
            callback(Resource.Success(result))

        } else {

            callback.notifyEmpty()
        }
    }

    //endregion

}
