/*
 * Publishes each ReviewViewModel it receives to the DetailViewModel's reviewLiveData.
 */
package kr.jalveren.clazz.online.client.ui.detail.viewmodel

import reviews.ReviewViewModel

class ReviewStateHandler(private val model: DetailViewModel) : Function1<ReviewViewModel, Unit> {

    override fun invoke(it: ReviewViewModel) {
        model.reviewLiveData.setValue(it)
    }
}
