/*
 * Sends the reasons as ApiResponse.Success; a null list becomes an empty one, so this handler
 * never produces Empty.
 */
package kr.jalveren.clazz.online.client.domain.subscription

import api.ApiResponse

internal class TerminationReasonsSuccessHandler(
    private val callback: (ApiResponse<List<String>>) -> Unit
) : (List<String>?) -> Unit {

    override fun invoke(result: List<String>?) {
        callback.invoke(
            ApiResponse.Success(
                result.orEmpty()
            )
        )
    }
}
