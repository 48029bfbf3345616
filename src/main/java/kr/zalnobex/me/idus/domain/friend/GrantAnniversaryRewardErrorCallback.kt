/*
 * Wraps any Throwable from the anniversary-reward grant request as Resource.Error typed to
 * GrantAnniversaryRewardResponse. The error is then handed to the supplied callback.
 */
package kr.zalnobex.me.idus.domain.friend

import kr.zalnobex.me.idus.api.model.anniversary.GrantAnniversaryRewardResponse
import resource.Resource

internal class GrantAnniversaryRewardErrorCallback(
    private val callback: (Resource<GrantAnniversaryRewardResponse>) -> Unit
) : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        val error = Resource.Error<GrantAnniversaryRewardResponse>(it)
        callback(error)
    }
}
