/*
 * Handles each result of a review-page request and updates the shared state held by
 * LanbeTecListViewModel. On success it converts the responses into ReviewItems, replacing any
 * missing field with an empty or zero default. It logs impressions, appending them for a load-more
 * page or resetting them for a first page, and adds the items to viewModel.items. It then stores
 * the next cursor, clears the load-more flag and publishes a Loaded state. A loading result puts
 * an empty-list placeholder into an empty list, and an error marks the network status as failed
 * and passes the throwable to the view model.
 */
package kr.zalnobex.me.idus.presentation.artist.reivew.viewmodel

import item.EmptyItem
import item.ReviewItem
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.base.Items
import kr.zalnobex.me.idus.api.model.product.ReviewResponse
import kr.zalnobex.me.idus.common.enums.ImageResolution
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import analytics.KinesisEvent as LogEvent
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import app.model.resizeImageUrl
import kr.zalnobex.me.idus.presentation.artist.reivew.view.LanbeTecStringProvider
import logbuilder.LogBuilderUtils
import org.json.JSONObject
import resource.Resource
import state.LanbeTecViewState
import text.TextItem
import kr.zalnobex.me.idus.v2.presentation.artist.reivew.viewmodel.LanbeTecListViewModel

internal class LoadResponseHandler(private val viewModel: LanbeTecListViewModel) : (Resource<Items<ReviewResponse>>) -> Unit {
    override fun invoke(response: Resource<Items<ReviewResponse>>) {
        when (response) {
            is Resource.Success -> {
                viewModel.loadState.networkStatus.set(NetworkStatus.SUCCESS)
                val responseData = response.data
                // isOversea is true for every item on a load-more page and for all but the first
                // item of a first page. For example, a first page of 3 reviews gives false, true,
                // true.
                val newItems = responseData.items?.mapIndexed { i, res ->
                    ReviewItem(
                        isOversea = viewModel.loadState.isLoadMore.get() || i != 0,
                        contents = res.contents ?: "",
                        letterNumber = res.letterNumber ?: 0L,
                        nickname = res.nickname ?: "",
                        score = res.score ?: 0f,
                        optionName = res.optionName ?: "",
                        dateString = res.dateString ?: "",
                        imageList = res.images?.map { resizeImageUrl(it, ImageResolution.NORMAL) ?: "" } ?: emptyList(),
                        productId = res.product?.productId ?: "",
                        thumbnail = resizeImageUrl(res.product?.thumbnail, ImageResolution.NORMAL) ?: "",
                        productName = res.product?.productName ?: "",
                        sellerId = res.product?.sellerId ?: "",
                        price = res.product?.price ?: 0,
                        sellerRate = res.product?.sellerRate ?: 0f,
                        salesCount = res.product?.salesCount ?: 0f,
                        viewModel = viewModel
                    )
                } ?: emptyList()

                val items: List<ReviewItem> = newItems

                // isLoadMore is read here before it is reset further down, and it tells an
                // appended page apart from a first page.
                val hasNextPage = viewModel.loadState.isLoadMore.get()
                val currentList = viewModel.items
                val logService = viewModel.logService

                if (hasNextPage) {
                    val size = currentList.size
                    // Positions continue after the items already shown and are 1-based. With 10
                    // items in the list and 3 new ones, the new positions are 11, 12 and 13.
                    logService.impressionLogger.value.appendImpressions(
                        newItems.mapIndexed { index, item ->
                            JSONObject().apply {
                                put("position", index + size + 1)
                                put("product_uuid", item.productId)
                            }
                        }
                    )
                } else {
                    // On a first page, positions start at 1, and the impression set is replaced
                    // together with an IMPRESSION event for the purchase-review page that carries
                    // the artist UUID.
                    val impressions = newItems.mapIndexed { index, item ->
                        JSONObject().apply {
                            put("position", index + 1)
                            put("product_uuid", item.productId)
                        }
                    }
                    val impressionLogger = logService.impressionLogger.value
                    val builder = LogEvent.Builder()
                    builder.setPageName(PageName.artist_purchase_review)
                    builder.setEventName(EventName.IMPRESSION)
                    impressionLogger.setImpressions(
                        impressions,
                        LogBuilderUtils.buildWithProperty(builder, PropertyKey.artist_uuid, logService.artistUuid, builder),
                        true
                    )
                }

                // The items are appended only after the impression offsets are computed, because
                // those offsets depend on the list size before this page is added.
                currentList.addAll(items)

                // A missing cursor leaves nextCursor null.
                viewModel.nextCursor = responseData.cursor?.next
                viewModel.loadState.isLoadMore.set(false)
                viewModel.updateViewState(LanbeTecViewState.Loaded(currentList))
            }
            is Resource.Loading -> {
                // A loading result also sets the status to SUCCESS, not to a separate loading
                // state.
                viewModel.loadState.networkStatus.set(NetworkStatus.SUCCESS)

                val currentList = viewModel.items

                // The placeholder is added only when the list has no items. Because the when
                // matches a constant with a single branch, that placeholder always shows the
                // empty-list text.
                if (currentList.isEmpty()) {
                    when (LanbeTecStringProvider.Code.EMPTY) {
                        LanbeTecStringProvider.Code.EMPTY -> {
                            currentList.add(
                                EmptyItem(
                                    TextItem(
                                        viewModel.stringProvider.getString(R.string.artist_review_list_empty),
                                        1
                                    )
                                )
                            )
                        }
                    }
                    viewModel.updateViewState(LanbeTecViewState.Loaded(currentList))
                }
            }
            is Resource.Error -> {
                viewModel.loadState.networkStatus.set(NetworkStatus.FAILURE)

                // Besides setting FAILURE, the list and the load-more flag are left unchanged, and
                // the throwable is handed to the view model with false as its second argument.
                viewModel.handleError(response.throwable, false)
            }
        }
    }
}
