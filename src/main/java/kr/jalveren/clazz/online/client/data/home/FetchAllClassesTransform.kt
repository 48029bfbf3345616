/*
 * Unchecked casts turn the untyped input into a page of Clazz, and each class is mapped through
 * ClassMapper and wrapped with the shared eventNotifier.
 */
package kr.jalveren.clazz.online.client.data.home

import allclass.ClassItem
import event.EventNotifier
import kr.jalveren.clazz.online.client.api.model.Clazz
import kr.jalveren.iduscommon.v2.api.model.ItemsNumber
import mapper.ClassMapper

/**
 * Maps an API page to a pair of [ClassItem]s and the page's number.
 */
internal class FetchAllClassesTransform(
    private val eventNotifier: EventNotifier
) : Function1<Any, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any): Any? {
        val page = input as ItemsNumber<*>
        // A null items list gives an empty list, and a missing pagination leaves the page number
        // null.
        val source = page.items as List<Clazz>?
        val items = source?.map { clazz ->
            ClassItem(ClassMapper.toModel(clazz, eventNotifier, 6), eventNotifier)
        } ?: emptyList()
        return Pair(items, page.pagination?.currentPage)
    }
}
