/*
 * Ignores the result it receives: it publishes an ArtistFollowChangedEvent with false for the
 * artist on the event bus, then resets the view model's isFollowClicked flag.
 */
package kr.zalnobex.me.idus.v2.presentation.product.detail.viewmodel

import apiresult.ApiResult
import eventbus.EventBus
import busevent.ArtistFollowChangedEvent

internal class FollowStatusFailureHandler(
    private val artistUuid: String,
    private val viewModel: ProductDetailViewModel
) : (ApiResult<*>) -> Unit {
    override fun invoke(result: ApiResult<*>) {
        EventBus.subject.onNext(ArtistFollowChangedEvent(artistUuid, false))
        viewModel.isFollowClicked = false
    }
}
