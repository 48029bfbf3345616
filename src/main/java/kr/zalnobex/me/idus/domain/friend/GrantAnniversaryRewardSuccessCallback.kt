/*
 * Reports a successful anniversary-reward grant: the GrantAnniversaryRewardResponse is passed as
 * received into Resource.Success. The callback is then invoked once with that result.
 */
package kr.zalnobex.me.idus.domain.friend

import kr.zalnobex.me.idus.api.model.anniversary.GrantAnniversaryRewardResponse
import resource.Resource

internal class GrantAnniversaryRewardSuccessCallback(
    private val callback: (Resource<GrantAnniversaryRewardResponse>) -> Unit
) : Function1<GrantAnniversaryRewardResponse, Unit> {
    override fun invoke(it: GrantAnniversaryRewardResponse) {
        val success = Resource.Success<GrantAnniversaryRewardResponse>(it)
        callback(success)
    }
}
