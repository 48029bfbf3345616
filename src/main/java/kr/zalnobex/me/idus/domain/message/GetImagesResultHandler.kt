/*
 * Turns the legacy image list into a Resource for the callback.
 */
package kr.zalnobex.me.idus.domain.message

import kr.zalnobex.me.idus.legacy.data.api.data.base.LegacyListModel
import resource.Resource

class GetImagesResultHandler(
    private val callback: (Resource<List<Any>>) -> Unit,
) : (LegacyListModel<Any>) -> Unit {

    override fun invoke(list: LegacyListModel<Any>) {
        val images = list.items
        // A null or empty items list yields Loading, and only a non-empty list becomes Success.
        if (images.isNullOrEmpty()) {
            callback(Resource.Loading())
        } else {
            callback(Resource.Success(images))
        }
    }

}
