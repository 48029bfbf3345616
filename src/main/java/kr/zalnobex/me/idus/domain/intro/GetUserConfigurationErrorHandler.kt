/*
 * Reports a failure from the notice and user configuration request to the callback as an error
 * resource.
 */
package kr.zalnobex.me.idus.domain.intro

import kr.zalnobex.me.idus.api.model.intro.NoticeMessageResponse
import resource.Resource

private class GetUserConfigurationErrorHandler(
    private val callback: (Resource<NoticeMessageResponse>) -> Unit
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        callback(Resource.Error(e))
    }
}
