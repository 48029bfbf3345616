/*
 * Returns the nullable items list from an Items of strings, leaving null as null.
 */
package kr.jalveren.clazz.online.client.domain.subscription

import kr.jalveren.iduscommon.v2.api.model.Items

internal object TerminationReasonsSelector : (Items<String>) -> List<String>? {

    override fun invoke(items: Items<String>): List<String>? {
        return items.items
    }
}
