/*
 * Turns any throwable into Resource.Error for the template callback, acting as a (Throwable) ->
 * Unit.
 */
package kr.zalnobex.me.idus.domain.home

import kr.zalnobex.me.idus.api.model.main.TemplateResponse
import resource.Resource

internal class TemplateErrorHandler(
    private val callback: (Resource<TemplateResponse>) -> Unit
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        callback(Resource.Error(throwable))
    }
}
