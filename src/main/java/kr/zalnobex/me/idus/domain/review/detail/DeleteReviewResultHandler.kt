/*
 * Reads the delete response's state. Only the exact string "success" counts as success, and any
 * other state, including a different case, becomes Resource.Error.
 */
package kr.zalnobex.me.idus.domain.review.detail

import resource.Resource

import kr.zalnobex.me.idus.legacy.data.api.data.base.error.LegacyError

internal class DeleteReviewResultHandler(
    private val callback: (Resource<Unit>) -> Unit
) : (LegacyError) -> Unit {

    override fun invoke(legacyError: LegacyError) {
        if (legacyError.state == "success") {
            callback(Resource.Success(Unit))
        } else {
            // The error carries a bare Throwable with no message or cause.
            callback(Resource.Error(Throwable()))
        }
    }
}
