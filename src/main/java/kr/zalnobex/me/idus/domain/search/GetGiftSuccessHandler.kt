/*
 * Passes a non-empty gift list to the callback as Resource.Success, and sends a null or empty list
 * to EmptyResultHelper.notifyEmpty instead.
 */
package kr.zalnobex.me.idus.domain.search

import util.EmptyResultHelper
import kr.zalnobex.me.idus.api.model.base.Items
import kr.zalnobex.me.idus.api.model.search.main.Gift
import resource.Resource

class GetGiftSuccessHandler(
    private val callback: (Resource<List<Gift>>) -> Unit
) : (Items<Gift>) -> Unit {

    override fun invoke(items: Items<Gift>) {
        // Success is never called with an empty list here.
        items.items?.takeIf { it.isNotEmpty() }
            ?.let { callback(Resource.Success(it)) }
            ?: EmptyResultHelper.notifyEmpty(callback)
    }
}
