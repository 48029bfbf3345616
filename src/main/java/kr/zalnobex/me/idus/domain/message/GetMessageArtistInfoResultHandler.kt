/*
 * Passes the Item's value to the callback as Resource.Success, with no empty or null check.
 */
package kr.zalnobex.me.idus.domain.message

import kr.zalnobex.me.idus.api.model.base.Item
import resource.Resource

class GetMessageArtistInfoResultHandler(
    private val callback: (Resource<Any>) -> Unit,
) : (Item<Any>) -> Unit {

    override fun invoke(item: Item<Any>) {
        callback(Resource.Success(item.value))
    }

}
