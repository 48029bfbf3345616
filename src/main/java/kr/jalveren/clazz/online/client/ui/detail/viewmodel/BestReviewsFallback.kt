/*
 * Maps any error to a Single that emits an empty list, so a failure reads as having no reviews.
 */
package kr.jalveren.clazz.online.client.ui.detail.viewmodel

import io.reactivex.o_2
import io.reactivex.Single

object BestReviewsFallback : Function1<Throwable, Any> {

    override fun invoke(it: Throwable): Any = Single.just(emptyList<Any>())
}
