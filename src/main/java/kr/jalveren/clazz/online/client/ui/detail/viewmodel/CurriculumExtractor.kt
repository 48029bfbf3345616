/*
 * Returns the item list of an Items response as is, so a null list stays null, unlike
 * BestReviewsExtractor.
 */
package kr.jalveren.clazz.online.client.ui.detail.viewmodel

import kr.jalveren.iduscommon.v2.api.model.Items

object CurriculumExtractor : Function1<Items<out Any>, List<Any?>?> {

    override fun invoke(it: Items<out Any>): List<Any?>? = it.items
}
