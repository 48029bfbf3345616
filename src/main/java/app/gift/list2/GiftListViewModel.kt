/*
 * Backs a paged list of sent or received gifts. fetchGifts picks a data source by listType and
 * passes each successful response to applyResponse. applyResponse appends gift groups to items,
 * refreshes the header from the response button and fills the banner section once, re-emitting
 * sections through onEntityAdded. nextCursor carries the paging position between calls.
 */
package app.gift.list2

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.form.state.ShippingFormViewModel
import app.giftlist.GiftListItem
import app.gift.list.GiftListTracker
import app.giftsection.HomeSection
import app.giftsource.ReceivedGiftDataSource
import app.giftsource.SentGiftDataSource
import app.util3.setTrue
import com.google.android.gms.internal.ads.qn0_2
import com.google.android.gms.internal.ads.sb_2
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import app.event3.BaseEventViewModel
import gift.list.GiftListModel
import io.reactivex.disposables.CompositeDisposable
import kr.zalnobex.me.idus.api.model.badge.TextBadge
import kr.zalnobex.me.idus.api.model.gift.GiftListResponse
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.presentation.gift.list.container.GiftListType

class GiftListViewModel @AssistedInject constructor(
    private val useCase: qn0_2,
    @Assisted val listType: GiftListType,
    @Assisted logService: GiftListTracker,
) : BaseEventViewModel() {

    val loadingState = sb_2(2)
    val networkStatus = ObservableField(NetworkStatus.SUCCESS)

    var nextCursor: String? = null

    /** Set when a gift changed elsewhere; the list screen reloads on its next resume. */
    var needsRefresh = false

    private var loading = false
    val items = mutableListOf<GiftListModel>()

    val header = ShippingFormViewModel(this)

    private val linkers = mutableListOf<ShippingFormViewModel>()

    private val disposables = CompositeDisposable()

    /**
     * The tracker gets this model at construction, before any fetch can run.
     */
    init {
        logService.observeLogs(this)
    }

    override fun onCleared() {
        disposables.dispose()
    }

    /**
     * Received lists name the giver and sent lists name the taker. An order with 3 products
     * becomes one GiftListModel holding 3 GiftListItems that share its order number, with only the
     * first marked selected. A missing giftCount counts as 0.
     */
    internal fun applyResponse(response: GiftListResponse) {
        nextCursor = response.paginationCursor?.next
        val button = response.button
        val giftItems = response.items
        val isReceived = listType == GiftListType.RECEIVED
        val list = giftItems?.map { item ->
            val number = item.orderNumber.orEmpty()
            val groupTitle = item.created.orEmpty()
            val appellation = (if (isReceived) item.giver?.name else item.taker?.name).orEmpty()
            val suffix = (if (isReceived) item.giver?.postfix else item.taker?.postfix).orEmpty()
            val count = item.giftCount ?: 0L
            val products = item.giftProducts?.mapIndexed { index, product ->
                GiftListItem(
                    giftListType = listType,
                    giftId = number,
                    subtitle = product.artistName.orEmpty(),
                    description = product.productUuid.orEmpty(),
                    title = product.productName.orEmpty(),
                    imageUrl = product.productImage.orEmpty(),
                    badge = product.badge?.let { TextBadge(it.textColor, it.bgColor, it.text) },
                    tooltipText = product.tooltipMessage.orEmpty(),
                    selected = index == 0,
                    linkUrl = product.logProperty,
                    extras = this
                )
            }.orEmpty()

            GiftListModel(
                listType,
                number,
                groupTitle,
                appellation,
                suffix,
                count,
                products,
                this
            )
        }.orEmpty()

        // items keeps every page loaded so far, and the whole accumulated list is re-sent as the
        // list section on each response.
        items.addAll(list)
        onEntityAdded(HomeSection.ListSection(items))

        // The header is rewritten on each response from the button's label and scheme URL, and
        // both become empty strings when the button is absent.
        header.title.set(button?.label.orEmpty())
        header.description.set(button?.schemeUrl.orEmpty())

        // Banners are taken only while linkers is empty. Once any banner is stored, later pages
        // skip this block, while an empty banner list lets the next response try again.
        if (linkers.isEmpty()) {
            val linkItems = response.banners?.map { banner ->
                ShippingFormViewModel(this).apply {
                    subtitle.set(banner.appBannerImage.orEmpty())
                    description.set(banner.schemeUrl.orEmpty())
                }
            }.orEmpty()
            linkers.addAll(linkItems)
            onEntityAdded(HomeSection.BannerSection(linkers))
        }

        (loadingState.d as ObservableBoolean).setTrue()
    }

    /**
     * A null nextCursor requests the first page and sets loadingState.a first, and later calls
     * pass the stored cursor. Only success results reach applyResponse, and the disposables handed
     * over are disposed in onCleared.
     */
    fun fetchGifts() {
        if (listType == GiftListType.RECEIVED) {
            // Without a cursor the first page is being loaded.
            if (nextCursor == null) {
                (loadingState.a as ObservableBoolean).setTrue()
            }
            (useCase.b as ReceivedGiftDataSource).getGiftList(nextCursor, disposables) { result ->
                result.onSuccess { response -> applyResponse(response) }
            }
        } else {
            if (nextCursor == null) {
                (loadingState.a as ObservableBoolean).setTrue()
            }
            (useCase.c as SentGiftDataSource).getGiftList(nextCursor, disposables) { result ->
                result.onSuccess { response -> applyResponse(response) }
            }
        }
    }

    @AssistedFactory
    interface Factory {
        fun create(listType: GiftListType, logService: GiftListTracker): GiftListViewModel
    }
}
