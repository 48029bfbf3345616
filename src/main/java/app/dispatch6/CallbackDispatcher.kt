package app.dispatch6

import analytics.KinesisEvent
import androidx.databinding.ObservableField
import app.list.holder.ActionItem
import app.list.holder.TypedItem
import app.model.resizeImageUrl
import app.product.alternative.PritaNixViewModel
import app.product.ui.ProductItemStateFactory
import app.result3.ResultState
import app.scroll.ContextStringProvider
import app.util.Result2
import app.order.cancelresult.OrderCancelResultItemFactory
import app.policy.PolicyItem
import kr.zalnobex.me.idus.api.model.order.cancel.OrderCancelResponse
import kr.zalnobex.me.idus.presentation.order.cancel.result.view.OrderCancelResultStringProvider
import order.cancel2.OrderCancelResultViewModel
import ordercancelresult.OrderCancelResultEvent
import app.util3.setFalse
import app.util3.setTrue
import kr.zalnobex.me.idus.api.model.product.ProductListResponse
import artist.story.PrineLorViewModel
import feed.artist.FeedViewItem
import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.artist.story.PrineLorResponse
import kr.zalnobex.me.idus.api.model.base.Items
import kr.zalnobex.me.idus.api.model.feed.ProductTag
import kr.zalnobex.me.idus.common.enums.ImageResolution
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.zalnobex.me.idus.presentation.feed.item.artist.ArtistFeedItemViewModel
import result.ApiResult
import tagging.TagProductInfo
import tagproduct.TagProductItemWrapper

/**
 * Single-argument result callback whose behaviour is selected by [kind], acting on [target].
 * A kind paired with another target type throws ClassCastException.
 */
class CallbackDispatcher(
    val kind: Int,
    val target: Any?,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            3 -> onArtistStories(target as PrineLorViewModel, value)
            5 -> onOrderCancelResult(target as OrderCancelResultViewModel, value as Result2<*>)
            14 -> onAlternativeProducts(target as PritaNixViewModel, value as Result2<*>)
            else -> throw IllegalArgumentException("CallbackDispatcher: unknown kind $kind")
        }
    }

    /**
     * One page of an artist's stories (PrineLorViewModel.loadStories). ResponseDispatcher kind 19
     * hands a non-empty page as ApiResult.Complete(Items) and an empty one as ApiResult.Empty; a
     * failed call arrives as Result2.Failure (DispatchingCallback kind 21). Each story becomes one
     * feed card appended after those already loaded, and the whole list is posted each time.
     */
    private fun onArtistStories(viewModel: PrineLorViewModel, result: Any?) {
        val status = viewModel.bindings.first as ObservableField<NetworkStatus>
        when (result) {
            is ApiResult.Complete<*> -> {
                status.set(NetworkStatus.SUCCESS)
                val page = result.data as Items<*>
                val stringProvider = ContextStringProvider(viewModel.stringProvider.context)
                // Positions continue after the stories already shown: a second page of 10 gets 10 to 19.
                val startIndex = viewModel.items.count { it is ArtistFeedItemViewModel }
                page.data.orEmpty().forEachIndexed { index, story ->
                    viewModel.items.add(toStoryItem(viewModel, story as PrineLorResponse, startIndex + index, index, stringProvider))
                }
                // A null cursor means no further page: the list is closed with the bottom padding row.
                viewModel.nextCursor = page.cursor?.next
                if (viewModel.nextCursor == null) {
                    viewModel.items.add(TypedItem())
                }
                viewModel.onEntityAdded(ResultState.Success(viewModel.items.filterIsInstanceTo(ArrayList<FeedViewItem>())))
            }

            is ApiResult.Empty<*> -> {
                status.set(NetworkStatus.SUCCESS)
                // The empty row is added only while nothing is loaded, so a later empty page never
                // puts it between stories.
                if (viewModel.items.isEmpty()) {
                    viewModel.items.add(ActionItem(viewModel.stringProvider.getString(R.string.artist_home_story_empty)))
                    viewModel.onEntityAdded(ResultState.Success(viewModel.items.filterIsInstanceTo(ArrayList<FeedViewItem>())))
                }
            }

            is Result2.Failure<*> -> {
                status.set(NetworkStatus.FAILURE)
                viewModel.postError(result.error, false)
            }
        }
    }

    /**
     * One story card, with the field mapping of the artist feed (feed/artist/FeedTagMapper): missing
     * ids and texts become empty strings, missing counts 0, missing flags false; images resized to
     * NORMAL_720, the profile picture to LOW. Inline tags carry the card's position, bottom-sheet tags
     * the page-local index. The story response carries no following flag, so it reads as false.
     */
    private fun toStoryItem(
        viewModel: PrineLorViewModel,
        story: PrineLorResponse,
        position: Int,
        pageIndex: Int,
        stringProvider: ContextStringProvider
    ): ArtistFeedItemViewModel {
        val artistId = story.artist?.uuid ?: ""
        val storyId = story.uuid ?: ""
        val tags = story.productTags ?: emptyList()
        val lifecycle = viewModel.logService.owner.lifecycle
        return ArtistFeedItemViewModel(
            position,
            storyId,
            artistId,
            story.artist?.name ?: "",
            resizeImageUrl(story.artist?.userPictureUrl, ImageResolution.LOW) ?: "",
            story.comment ?: "",
            story.createdSns ?: "",
            story.images.orEmpty().mapTo(ArrayList()) { resizeImageUrl(it, ImageResolution.NORMAL_720) ?: "" },
            story.commentsCount ?: 0,
            story.empathyCount ?: 0,
            story.isEmpathy ?: false,
            false,
            ArtistFeedItemViewModel.FeedType.FEED_TAB,
            toTagItems(position, artistId, storyId, tags),
            toTagItems(pageIndex, artistId, storyId, tags),
            stringProvider,
            viewModel,
            ListImpressionLogger(lifecycle, KinesisEvent.Builder().apply {
                pageName = PageName.artist_story
                eventName = EventName.IMPRESSION
                section = Section.pdp_tag
                setProperty(PropertyKey.artist_uuid, viewModel.logService.artistUuid)
            }.build())
        )
    }

    private fun toTagItems(storyPosition: Int, artistId: String, storyId: String, tags: List<ProductTag>): ArrayList<TagProductItemWrapper> =
        tags.mapIndexedTo(ArrayList()) { index, tag ->
            TagProductItemWrapper(TagProductInfo(tag.productUuid ?: "", artistId, storyId, storyPosition, index))
        }

    /**
     * One page of alternative products: the items are appended after the ones already loaded,
     * and the retry item stays last while more pages remain. A failed first page shows the
     * error state; a failed later page shows the retry item.
     */
    private fun onAlternativeProducts(viewModel: PritaNixViewModel, result: Result2<*>) {
        viewModel.loadingState.observable.setFalse()
        when (result) {
            is Result2.Success<*> -> {
                val response = result.value as ProductListResponse
                val loaded = response.products.orEmpty()
                viewModel.isLoaded = true
                viewModel.lastPageLoaded = viewModel.page
                viewModel.products.remove(viewModel.itemsWrapper)
                for (product in loaded) {
                    viewModel.products.add(
                        ProductItemStateFactory.createItemState(
                            response = product,
                            position = viewModel.products.size,
                            eventNotifier = viewModel,
                        )
                    )
                }
                val totalSize = response.pagination?.totalSize
                val hasMore = loaded.isNotEmpty() && (totalSize == null || viewModel.products.size < totalSize)
                if (hasMore) {
                    viewModel.page = viewModel.page + 1
                    viewModel.itemsWrapper.checked.setFalse()
                    viewModel.products.add(viewModel.itemsWrapper)
                }
                viewModel.networkStatus.set(NetworkStatus.SUCCESS)
            }

            is Result2.Failure<*> -> {
                if (viewModel.products.isEmpty()) {
                    viewModel.networkStatus.set(NetworkStatus.FAILURE)
                } else {
                    if (!viewModel.products.contains(viewModel.itemsWrapper)) {
                        viewModel.products.add(viewModel.itemsWrapper)
                    }
                    viewModel.itemsWrapper.checked.setTrue()
                }
            }

            is Result2.Empty<*> -> {
                viewModel.isLoaded = true
                viewModel.products.remove(viewModel.itemsWrapper)
                viewModel.networkStatus.set(NetworkStatus.SUCCESS)
            }
        }
    }

    /**
     * The answer of an order cancel (OrderCancelResultViewModel.requestCancel: ResultHandler hands the response as
     * Result2.Success, TaggedResponseHandler kind 9 a failure), as the screen's other version handles it
     * (OrderCancelResultLoadHandler): loading ends; the cancelled, requested and refused groups become the result rows
     * (OrderCancelResultItemFactory: the status line, the products, the refund), then the policy lines, and the screen
     * lists them (OrderCancelResultEvent.ShowResult); a failure shows the retry view.
     */
    private fun onOrderCancelResult(viewModel: OrderCancelResultViewModel, result: Result2<*>) {
        val status = viewModel.networkStatusHolder.value as ObservableField<NetworkStatus>
        if (result !is Result2.Success<*>) {
            status.set(NetworkStatus.FAILURE)
            return
        }
        status.set(NetworkStatus.SUCCESS)
        val response = result.value as OrderCancelResponse
        val rows = ArrayList<Any>()
        listOf(
            OrderCancelResultStringProvider.Code.CANCELLED to response.canceledOrderInfo,
            OrderCancelResultStringProvider.Code.REQUEST to response.requestedOrderInfo,
            OrderCancelResultStringProvider.Code.FAIL to response.failedOrderInfo,
        ).forEach { (code, info) ->
            if (info != null) {
                // The first group's status line carries the count notice.
                rows.addAll(OrderCancelResultItemFactory.createItems(info, code.name, viewModel.itemDimension, viewModel.stringProvider, rows.isEmpty()))
            }
        }
        response.policyTexts.orEmpty().forEach { rows.add(PolicyItem(it)) }
        viewModel.onEntityUpdated(OrderCancelResultEvent.ShowResult(rows))
    }
}
