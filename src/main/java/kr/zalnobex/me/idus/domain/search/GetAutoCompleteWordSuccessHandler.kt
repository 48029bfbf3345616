/*
 * Sends a non-empty autocompletion list to the callback as Resource.Success, and hands the
 * callback to EmptyResultHelper.notifyEmpty when items is null or empty.
 */
package kr.zalnobex.me.idus.domain.search

import util.EmptyResultHelper
import kr.zalnobex.me.idus.api.model.base.Items
import kr.zalnobex.me.idus.api.model.search.AutoCompletionSearchResponse
import resource.Resource

class GetAutoCompleteWordSuccessHandler(
    private val callback: (Resource<List<AutoCompletionSearchResponse>>) -> Unit
) : (Items<AutoCompletionSearchResponse>) -> Unit {

    override fun invoke(items: Items<AutoCompletionSearchResponse>) {
        // For example, items = [] fails takeIf and gives null, so the elvis branch runs; let
        // returns Unit, so a success never also reaches notifyEmpty.
        items.items?.takeIf { it.isNotEmpty() }
            ?.let { callback(Resource.Success(it)) }
            ?: EmptyResultHelper.notifyEmpty(callback)
    }
}
