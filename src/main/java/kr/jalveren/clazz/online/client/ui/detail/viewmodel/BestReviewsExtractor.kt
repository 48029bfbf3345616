/*
 * Returns the item list of an Items response, or an empty list when items is null.
 */
package kr.jalveren.clazz.online.client.ui.detail.viewmodel

import kr.jalveren.iduscommon.v2.api.model.Items

object BestReviewsExtractor : Function1<Items<out Any>, List<Any>> {

    override fun invoke(it: Items<out Any>): List<Any> = it.items ?: emptyList()
}
