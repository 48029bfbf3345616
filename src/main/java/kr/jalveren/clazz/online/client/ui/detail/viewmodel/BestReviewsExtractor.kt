package kr.jalveren.clazz.online.client.ui.detail.viewmodel

import kr.jalveren.iduscommon.v2.api.model.Items

object BestReviewsExtractor : Function1<Items, List<Any>> {

    /**
     * A null item list becomes an empty list, so the reviews section never receives null.
     */
    override fun invoke(it: Items): List<Any> = it.items ?: emptyList()
}
