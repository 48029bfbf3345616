/*
 * Turns the result of a gift-card recommendation load into view-model state. On success it sets
 * the title and subtitle, appends one product row per response entry and then a footer row to the
 * view model's item list, publishes a Loaded state with that list, and logs the result count. Any
 * other resource only marks the status as failed. In every case the loading flag is cleared at the
 * end.
 */
package kr.zalnobex.me.idus.presentation.giftcard.recommend.viewmodel

import recommendmodel.GiftCardProductItem
import ct.RecommendationListState
import kr.zalnobex.me.idus.api.model.giftcard.detail.recommend.GiftCardRecommendationResponse
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.util.toCharSequence
import resource.Resource
import Zs.GiftCardTitleItem
import kr.zalnobex.me.idus.v2.presentation.giftcard.recommend.viewmodel.GiftCardRecommendationViewModel

/**
 * Serves as a plain function value that takes a Resource of any type.
 */
internal class GiftCardRecommendationLoadHandler(
    private val viewModel: GiftCardRecommendationViewModel
) : (Resource<*>) -> Unit {

    override fun invoke(state: Resource<*>) {
        when (state) {
            is Resource.Success<*> -> {
                viewModel.uiState.status.set(NetworkStatus.SUCCESS)

                // This is an unchecked cast, so a Success carrying data of another type throws
                // ClassCastException here.
                val data = state.data as GiftCardRecommendationResponse
                viewModel.uiState.title.set(data.title?.toCharSequence())
                viewModel.uiState.subtitle.set(data.subTitle?.toCharSequence())
                val items = viewModel.items
                // Each row keeps its list index and is marked selected when its uuid matches the
                // primary or the secondary selection. A null list yields no rows. For example, a
                // null favoriteCount gives a count of 0 and a false favorite flag.
                val productItems = data.list?.mapIndexed { index, product ->
                    GiftCardProductItem(
                        index,
                        product.uuid,
                        product.thumbnail,
                        product.name ?: "",
                        (product.favoriteCount ?: 0) > 0,
                        product.favoriteCount ?: 0,
                        product.rating ?: 0.0f,
                        product.detail,
                        product.uuid == viewModel.productSelectionState.primary.selected.id?.productId ||
                                product.uuid == viewModel.productSelectionState.secondary.selected.id?.productId,
                        viewModel
                    )
                }.orEmpty()
                // The rows are appended to the view model's existing list, so anything already in
                // it stays ahead of them.
                items.addAll(productItems)
                val footer = data.bannerDescription.toCharSequence()
                items.add(GiftCardTitleItem(footer))
                viewModel.updateState(RecommendationListState.Loaded(items))
                viewModel.logger.log(
                    pageName = PageName.gift_card_favorite_list,
                    eventName = EventName.BG,
                    properties = mapOf(PropertyKey.result_count to (data.list?.size ?: 0))
                )
            }
            else -> viewModel.uiState.status.set(NetworkStatus.FAILURE)
        }
        // This runs after both branches, so loading ends on failure as well as on success.
        viewModel.uiState.isLoading.set(false)
    }
}
