/*
 * Maps a card-update response to a success or error result according to its state field.
 */
package kr.zalnobex.me.idus.domain.payment

import kr.zalnobex.me.idus.legacy.data.api.data.base.error.LegacyError
import resource.Resource

internal class UpdateCardExecuteSuccess(
    private val onResult: (Resource<Unit>) -> Unit
) : (LegacyError) -> Unit {
    override fun invoke(stringType: LegacyError) {
        // Only the exact string "success" counts; any other state value yields Resource.Error with
        // a message-less Throwable.
        if (stringType.state == "success") onResult(Resource.Success(Unit))
        else onResult(Resource.Error(Throwable()))
    }
}
