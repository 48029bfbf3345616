/*
 * Wraps deferred order-detail and search-result work in OrderDetailAction subclasses: each one
 * captures its inputs in the constructor and does its work only when it is invoked as a function.
 * The cases update an entity listener with a shipment number, build a list impression tracker,
 * detach a lifecycle observer, pass an image URL to a callback, or log a search click and then
 * open a deep link. PrineLorLoggerOperation returns the tracker it builds; the other cases return
 * Unit.
 */
package order.detail

import analytics.KinesisEvent
import analytics.logEvent
import androidx.lifecycle.LifecycleOwner
import app.prinelor.PrineLorLogger
import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger as RecyclerImpressionTracker
import app.search.state.SearchResultAction
import filterquery.buildQuery
import callback.Callback
import app.event3.EntityEventListener
import kr.zalnobex.me.idus.api.model.order.detail.OrderDetailResponse
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.zalnobex.me.idus.scheme.DeepLinkHandler
import androidx.lifecycle.LifecycleObserver
import product.packaging.PackagingImageItemViewModel
import searchresult2.SearchResultFragment

/**
 * Extends () -> Any, so callers can run any case as a plain function without knowing its subclass,
 * and the sealed hierarchy keeps every case in this file.
 */
sealed class OrderDetailAction : () -> Any {

    class OrderCardEvent(
        private val eventListener: EntityEventListener,
        private val orderDetailResponse: OrderDetailResponse
    ) : OrderDetailAction() {

        override fun invoke() {
            // A missing shipment info or shipment number becomes an empty string, not null.
            eventListener.onEntityUpdated(
                orderevent.OrderCardEvent.ShipmentNumber(
                    shipmentNumber = orderDetailResponse.parsedShipmentInfo?.shipmentNumber.orEmpty()
                )
            )
        }
    }

    class PrineLorLoggerOperation(
        private val lifecycleOwner: LifecycleOwner,
        private val logger: PrineLorLogger
    ) : OrderDetailAction() {
        /**
         * Builds a new tracker on each call. The tracker is bound to the owner's lifecycle and
         * carries an impression event keyed by the logger's artist UUID. The caller keeps the
         * returned instance.
         */
        override fun invoke(): RecyclerImpressionTracker {
            return RecyclerImpressionTracker(
                lifecycleOwner.lifecycle,
                KinesisEvent.Builder()
                    .setPageName(PageName.artist_story)
                    .setEventName(EventName.IMPRESSION)
                    .addProperty(PropertyKey.artist_uuid, logger.artistUuid)
                    .build()
            )
        }
    }

    class PackagingImageOperation(
        private val lifecycleOwner: LifecycleOwner,
        private val lifecycleCallback: LifecycleObserver
    ) : OrderDetailAction() {
        override fun invoke() {
            // Detaches the captured observer so it stops getting lifecycle callbacks from this
            // owner.
            lifecycleOwner.lifecycle.removeObserver(lifecycleCallback)
        }
    }

    class ImageStatus(
        private val selectCallback: Callback<Any?, Unit>,
        private val itemViewModel: PackagingImageItemViewModel
    ) : OrderDetailAction() {
        override fun invoke() {
            selectCallback(itemViewModel.imagerUrl)
        }
    }

    class ImpressionViewModelOperation(
        private val searchResultFragment: SearchResultFragment,
        private val keyword: SearchResultAction.KeywordClick
    ) : OrderDetailAction() {
        override fun invoke() {
            val gifticChatbotVm = searchResultFragment.viewModel
            val sharedViewModel = gifticChatbotVm.sharedViewModel
            val position: Int = keyword.position
            // An unset search text field is logged as an empty search word.
            val searchWord = sharedViewModel.searchTextField.get() ?: ""
            logEvent(
                pageName = PageName.search_result,
                section = Section.floating,
                objectName = "gift_chatbot",
                eventName = EventName.CLICK,
                stringProps = mutableMapOf(
                    PropertyKey.search_word to searchWord,
                    PropertyKey.keyword_channel to sharedViewModel.keywordChannel.name,
                    PropertyKey.filter to gifticChatbotVm.selectedFilters.buildQuery(),
                ),
                numberProps = mutableMapOf(PropertyKey.result_count to position)
            )
            // Runs after logEvent, so the click is recorded before navigation starts;
            // requireContext throws if the fragment is not attached.
            DeepLinkHandler.openUri(searchResultFragment.requireContext(), keyword.keyword)
        }
    }
}
