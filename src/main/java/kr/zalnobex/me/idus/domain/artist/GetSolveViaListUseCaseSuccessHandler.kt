package kr.zalnobex.me.idus.domain.artist

import helper.EmptyResultHelper
import kr.zalnobex.me.idus.api.model.artist.solvevia.SolveViaItem
import kr.zalnobex.me.idus.api.model.base.Items
import resource.Resource

/**
 * Handles the success path for [GetSolveViaListUseCase].
 *
 * Validates the received weekly artist items and converts the result to [Resource.Success]
 * when at least one item is present. Otherwise, reports an empty result.
 *
 * @param callback Callback invoked with the resulting [Resource].
 */
internal class GetSolveViaListUseCaseSuccessHandler(
    private val callback: (Resource<Items<SolveViaItem>>) -> Unit
) : (Items<SolveViaItem>) -> Unit {
    override fun invoke(items: Items<SolveViaItem>) {
        // Success is emitted only when at least one weekly artist item exists; null or empty lists
        // go to the empty path.
        if (items.items.isNullOrEmpty().not()) {
            callback(Resource.Success(items))
        } else {
            EmptyResultHelper.emitEmpty(callback)
        }
    }
}
