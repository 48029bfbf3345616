/*
 * Sends a template response to the callback as Success only when it has items.
 */
package kr.zalnobex.me.idus.domain.home

import kr.zalnobex.me.idus.api.model.main.TemplateResponse
import resource.Resource

internal class TemplateSuccessHandler(
    private val callback: (Resource<TemplateResponse>) -> Unit
) : (TemplateResponse) -> Unit {
    override fun invoke(response: TemplateResponse) {
        if (response.items.isNullOrEmpty()) {
            // An empty or null list becomes an error built from a bare Throwable, which has no
            // message, rather than going through EmptyResultHelper.
            callback(Resource.Error(Throwable()))
        } else {
            callback(Resource.Success(response))
        }
    }
}
