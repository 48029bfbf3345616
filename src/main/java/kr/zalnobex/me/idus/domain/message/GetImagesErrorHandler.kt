/*
 * Wraps any failure of the image-list request in Resource.Error and forwards it to the callback.
 */
package kr.zalnobex.me.idus.domain.message

import resource.Resource

class GetImagesErrorHandler(
    private val callback: (Resource<List<Any>>) -> Unit,
) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        callback(Resource.Error(throwable))
    }

}
