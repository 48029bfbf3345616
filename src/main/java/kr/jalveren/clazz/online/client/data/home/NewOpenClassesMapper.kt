/*
 * Unwraps each ClazzWrapper to its lecture and drops wrappers without one. A null list yields an
 * empty list instead of failing.
 */
package kr.jalveren.clazz.online.client.data.home

import kr.jalveren.clazz.online.client.api.model.Clazz
import kr.jalveren.clazz.online.client.api.model.ClazzWrapper
import kr.jalveren.iduscommon.v2.api.model.Items

object NewOpenClassesMapper : (Items<ClazzWrapper>) -> List<Clazz> {
    override fun invoke(items: Items<ClazzWrapper>): List<Clazz> {
        return items.list?.mapNotNull { it.lecture } ?: emptyList()
    }
}
