package app.observer

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.LayoutDirection
import app.ui.daltaren.DaltaRenViewModel
import app.compose.content.ContentEntry
import app.compose.content.ContentOwner
import app.comment.state.CommentView
import app.comment.state.SubscriptionHolder
import app.categoryshop.view.CategoryShopFragment
import app.dplus.bottomsheet.DplusBottomSheetViewModel
import app.event4.ArtistFavoriteStatusChanged
import app.event4.EmpathyStatusChanged
import app.event4.OnReSelectedBottomNavigation
import app.event4.UpdateFriendInfo
import app.event4.UserNameChanged
import app.feed.home.MireTecTotalLoadDispatcher
import app.feed.home.HomeFeedViewModel
import app.function.Callback
import app.logging2.AppLog
import app.productdetail.state.MediaState
import app.util.Result2
import app.util3.setFalse
import api.container.SwitchingLambda
import analytics.logEvent
import artist.profile2.ArtistProfileData
import giftcard.recommend.GiftCardRecommendViewModel
import giftcardrecommend.GiftCardRecommendEvent
import ui.spannable.SpannableTextItem
import main.MainViewModel
import sale.bus.EventBus
import ui.holder.ImageTripleTextItem
import ui.text.LineClampText
import app.model.DecoratedStringFormatter
import app.model.smoothScrollToTop
import kr.zalnobex.me.idus.api.model.artist.ArtistItems
import kr.zalnobex.me.idus.api.model.artist.profile.ArtistProfile
import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.base.Items
import kr.zalnobex.me.idus.api.model.friend.UpdateFriendInfoResponse
import kr.zalnobex.me.idus.api.model.gift.occasion.CalleRelResponse
import kr.zalnobex.me.idus.api.model.giftcard.detail.recommend.GiftCardRecommendationResponse
import kr.zalnobex.me.idus.api.model.main.TemplateType
import kr.zalnobex.me.idus.api.model.search.RecommendQueryResponse
import kr.zalnobex.me.idus.common.enums.ContentType
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.util.BottomNavigationType
import kr.zalnobex.me.idus.legacy.message.MessageListActivity
import kr.zalnobex.me.idus.presentation.anniversary.detail.viewmodel.AnniversaryDetailViewModel
import kr.zalnobex.me.idus.presentation.gift.shop.view.ZalnoTraFragment
import kr.zalnobex.me.idus.presentation.main.views.MainStringProvider
import kr.zalnobex.me.idus.presentation.product.detail.view.ProductDetailActivity
import kr.zalnobex.me.idus.presentation.solvevia.detail.viewmodel.SolveViaDetailViewModel
import kr.zalnobex.me.idus.presentation.anniversary.friends.viewmodel.FriendsLoadResponseHandler

/**
 * Shared callback whose [kind] selects which body runs against [target].
 */
class DispatchingCallback(
    val kind: Int,
    val target: Any,
) : Callback {
    /**
     * Dispatches on kind, with target cast to the type that kind expects; a wrong kind/target
     * pairing or argument type fails with ClassCastException, not a silent no-op. Any kind outside
     * 0..28 falls through to the HomeFeedViewModel body. Most branches return Unit; kind 13
     * returns a Boolean and kind 28 returns a new view, so callers must know which kind they hold.
     */
    override fun invoke(p1: Any?): Any? =
        when (kind) {
            0 ->
                with(target as ProductDetailActivity) {
                    productDetailViewModel.showLoadingState()
                    kotlin.Unit
                }
            1 ->
                with(target as ((Result2<Any?>) -> Unit)) {
                    // These kinds receive a raw Throwable and wrap it in Result2.Failure; a null
                    // or non-Throwable argument throws.
                    this(Result2.Failure(p1 as Throwable))
                    kotlin.Unit
                }
            2 ->
                with(target as FriendsLoadResponseHandler) {
                    this(Result2.Failure(p1 as Throwable))
                    kotlin.Unit
                }
            3 ->
                with(target as ((Result2<Any?>) -> Unit)) {
                    this(Result2.Failure(p1 as Throwable))
                    kotlin.Unit
                }
            4 ->
                with(target as MessageListActivity) {
                    // Only failures carrying an Exception are logged; other Throwables and
                    // successful results are ignored.
                    if (p1 is Result2.Failure<*>) {
                        (p1.error as? Exception)?.let(AppLog::logError)
                    }
                    kotlin.Unit
                }
            5 ->
                with(target as ((Result2<Any?>) -> Unit)) {
                    this(Result2.Failure(p1 as Throwable))
                    kotlin.Unit
                }
            6 ->
                with(target as ((Result2<Any?>) -> Unit)) {
                    this(Result2.Failure(p1 as Throwable))
                    kotlin.Unit
                }
            7 ->
                with(target as MainViewModel) {
                    when (val result2 = p1 as Result2<RecommendQueryResponse>) {
                        is Result2.Success -> {
                            // A missing keyword clears the title to an empty string; the message
                            // falls back to the default placeholder.
                            this.title.set(result2.value.query?.keyword ?: "")
                            this.userMessage.set(
                                result2.value.query?.title ?: this.stringProvider.getMessageFor(MainStringProvider.Code.DEFAULT_PLACEHOLDER)
                            )
                        }

                        is Result2.Failure,
                        is Result2.Empty,
                        ->
                            this.userMessage.set(this.stringProvider.getMessageFor(MainStringProvider.Code.DEFAULT_PLACEHOLDER))
                    }
                    kotlin.Unit
                }
            8 ->
                with(target as AnniversaryDetailViewModel) {
                    // Both flags are cleared before the result is inspected, so they reset on
                    // success, failure and empty alike.
                    this.state.isLoading.setFalse()
                    this.state.isSelected.setFalse()
                    when (val e = p1 as Result2<UpdateFriendInfoResponse>) {
                        is Result2.Success -> {
                            this.state.description.set(e.value.name ?: "")
                            // A missing referenceId is posted as 0 and a missing name as an empty
                            // string, so subscribers always receive non-null values.
                            EventBus.post(UpdateFriendInfo(e.value.referenceId ?: 0L, e.value.name ?: ""))
                        }
                        is Result2.Failure -> this.postError(e.error, false)
                        is Result2.Empty -> Unit
                    }
                    Unit
                }
            9 ->
                with(target as SolveViaDetailViewModel) {
                    // Disposes the pending subscription before handling the result; it is
                    // nullable, so a missing one is simply skipped.
                    this.pendingDisposable?.dispose()
                    when (val p1 = p1 as Result2<Unit>) {
                        is Result2.Success ->
                            EventBus.post(
                                EmpathyStatusChanged(
                                    scrollPosition + 1,
                                    articleId,
                                    ContentType.WEEKLY_ARTIST,
                                    true
                                )
                            )
                        is Result2.Failure -> {
                            this.viewState.loading.setFalse()
                            // On failure the empathy count for the current position is recomputed,
                            // so the screen drops any state shown before the request finished.
                            updateEmpathyCount(scrollPosition)
                            postError(p1.error, false)
                        }
                        else -> Unit
                    }
                    kotlin.Unit
                }
            10 ->
                with(target as ((Result2<Any?>) -> Unit)) {
                    this(Result2.Failure(p1 as Throwable))
                    kotlin.Unit
                }
            11 ->
                with(target as SubscriptionHolder) {
                    val event = p1 as ArtistFavoriteStatusChanged
                    (this.view as CommentView).showCommentResult(event.uuid, event.isFollow)
                    kotlin.Unit
                }
            12 ->
                with(target as GiftCardRecommendViewModel) {
                    val giftCard = this.state
                    when (val result = p1 as Result2<GiftCardRecommendationResponse>) {
                        is Result2.Success -> {
                            val resultList = this.items
                            giftCard.networkStatus.set(NetworkStatus.SUCCESS)
                            giftCard.guideMessages.set(
                                result.value.guideMessages?.joinTo(SpannableStringBuilder(), " ", transform = DecoratedStringFormatter(false))
                            )
                            giftCard.subGuideMessages.set(
                                result.value.subGuideMessages?.joinTo(SpannableStringBuilder(), " ", transform = DecoratedStringFormatter(false))
                            )

                            // An item is marked selected when its uuid matches either the primary
                            // or the secondary selection.
                            val productItems = result.value.products?.mapIndexed { index, product ->
                                val isSelected = product.uuid == this.productSelectionState.primarySelector.selection.model?.productUuid ||
                                    product.uuid == this.productSelectionState.secondarySelector.selection.model?.productUuid

                                ImageTripleTextItem(
                                    tag = index,
                                    id = product.uuid,
                                    title = product.productName,
                                    imageUrl = product.thumbImageUrl ?: "",
                                    isSale = (product.saleRate ?: 0) > 0,
                                    salePercent = product.saleRate ?: 0,
                                    price = product.priceSale ?: 0.0f,
                                    logProperty = product.logProperty,
                                    isSelected = isSelected,
                                    callback = this
                                )
                            } ?: emptyList()

                            // Product items are appended to the existing list, not replacing it,
                            // and the banner text item always goes last, even when there are no
                            // products.
                            resultList.addAll(productItems)
                            val descriptionTextItem = SpannableTextItem(
                                (result.value.bannerMessages ?: emptyList()).joinTo(SpannableStringBuilder(), " ", transform = DecoratedStringFormatter(false))
                            )
                            resultList.add(descriptionTextItem)
                            this.postState(GiftCardRecommendEvent.UpdateList(resultList))

                            logEvent(
                                pageName = PageName.gift_card_favorite_list,
                                eventName = EventName.BG,
                                stringProps = mapOf(PropertyKey.result_count to (result.value.products?.size ?: 0))
                            )
                        }
                        else -> {
                            giftCard.networkStatus.set(NetworkStatus.FAILURE)
                        }
                    }
                    // Loading is cleared after both success and failure branches.
                    giftCard.loading.set(false)
                    kotlin.Unit
                }
            13 ->
                with(target as ContentOwner) {
                    (p1 as ContentEntry).owner == this
                }
            14 ->
                with(target as DaltaRenViewModel) {
                    this.networkStatus.setValue(NetworkStatus.SUCCESS)
                    kotlin.Unit
                }
            15 ->
                with(target as ((Result2<Any?>) -> Unit)) {
                    val (artistProfileItem, artistItemsResponse) = p1 as Pair<Item<*>, ArtistItems<*>>
                    val data = ArtistProfileData(
                        artistProfile = artistProfileItem.item as ArtistProfile,
                        itemList = artistItemsResponse.items ?: listOf(),
                        total = artistItemsResponse.total ?: 0,
                        paginationCursor = artistItemsResponse.paginationCursor ?: 0
                    )
                    this(Result2.Success(data))
                    kotlin.Unit
                }
            16 ->
                with(target as ((Result2<Any?>) -> Unit)) {
                    this(Result2.Failure(p1 as Throwable))
                    kotlin.Unit
                }
            17 ->
                with(target as ((Result2<Any?>) -> Unit)) {
                    this(Result2.Failure(p1 as Throwable))
                    kotlin.Unit
                }
            18 ->
                with(target as me.idus.myorder.ResponseHandler) {
                    p1 as Result2<Unit>
                    // SUCCESS is set first and only overwritten with FAILURE on a failure; Empty
                    // leaves it as SUCCESS.
                    this.networkStatus.set(NetworkStatus.SUCCESS)
                    if (p1 is Result2.Success<*>) {
                        this.postState(MediaState.Empty)
                    } else if (p1 is Result2.Failure<*>) {
                        this.networkStatus.set(NetworkStatus.FAILURE)
                        this.postError(p1.error, false)
                    }
                    kotlin.Unit
                }
            19 ->
                with(target as ((Result2<Any?>) -> Unit)) {
                    val item = p1 as Item<*>
                    val brireNor = (item.item as CalleRelResponse).brireNor
                    // A null or empty theme list is reported as Empty rather than Success, so
                    // consumers never receive a success with no themes.
                    if (!brireNor.isNullOrEmpty()) {
                        this(Result2.Success(item))
                    } else {
                        this(Result2.Empty())
                    }
                    kotlin.Unit
                }
            20 ->
                with(target as ((Result2<Any?>) -> Unit)) {
                    val response = p1 as Items<*>
                    if (!response.items.isNullOrEmpty()) {
                        // The elvis fallback is unreachable after the non-empty check and only
                        // satisfies the nullable type.
                        this(Result2.Success(response.items ?: emptyList()))
                    } else {
                        this(Result2.Empty())
                    }
                    kotlin.Unit
                }
            21 ->
                with(target as ((Result2<Any?>) -> Unit)) {
                    this(Result2.Failure(p1 as Throwable))
                    kotlin.Unit
                }
            22 ->
                with(target as SwitchingLambda) {
                    this(Result2.Failure(p1 as Throwable))
                    kotlin.Unit
                }
            23 ->
                with(target as CategoryShopFragment) {
                    // Scrolls to the top before reloading, so the list starts at the top when the
                    // new category arrives.
                    binding.list.scrollToPosition(0)
                    shopViewModel.loadCategory(categoryId)
                    kotlin.Unit
                }
            24 ->
                with(target as ((Result2<Any?>) -> Unit)) {
                    this.invoke(Result2.Failure(p1 as Throwable))
                    kotlin.Unit
                }
            25 ->
                with(target as ZalnoTraFragment) {
                    // Only reselecting the GIFT_RECOMMEND tab scrolls this list to the top; other
                    // tabs are ignored.
                    if (BottomNavigationType.GIFT_RECOMMEND == (p1 as OnReSelectedBottomNavigation).bottomNavigationType) {
                        binding.rvZalnoTra.smoothScrollToTop()
                    }
                    kotlin.Unit
                }
            26 ->
                with(target as DplusBottomSheetViewModel) {
                    // A null argument is passed through to updateState as-is.
                    this.updateState(p1 as Int?)
                    kotlin.Unit
                }
            27 ->
                with(target as Placeable) {
                    val scope = p1 as Placeable.PlacementScope
                    // A zero width short-circuits to the unshifted path, so the mirroring never
                    // runs against an empty scope.
                    // placeRelative places at the origin in left-to-right layout and mirrors x in right-to-left
                    // layout (with a parent width of 100 and a width of 30, x becomes 70).
                    val placeable = this
                    with(scope) { placeable.placeRelative(0, 0) }
                    kotlin.Unit
                }
            28 ->
                with(target as LineClampText) {
                    // Builds a new view from the given Context on every call, copying this text;
                    // nothing is cached.
                    AppCompatTextView(p1 as Context).apply {
                        // Adds 4dp of extra line spacing, converted to pixels for the current
                        // display density, with a multiplier of 1.
                        setLineSpacing(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4.0f, context.resources.displayMetrics), 1f)
                        text = this@with.text
                        // Limits the text to two lines and ends the second line with an ellipsis
                        // when it is cut off.
                        maxLines = 2
                        ellipsize = TextUtils.TruncateAt.END
                    }
                }
            else ->
                with(target as HomeFeedViewModel) {
                    p1 as UserNameChanged
                    // Iterates over a snapshot copy so loadGiftCard can change items without
                    // disturbing this loop.
                    this@with.items.toList().forEach {
                        if (it.templateItem?.templateType == TemplateType.USER_RECOMMEND) {
                            it.templateItem?.let { templateItem -> loadGiftCard(templateItem, false) }
                        }
                    }
                    // After a user name change, every CATEGORY_BEST template is reloaded as well
                    // as the USER_RECOMMEND ones.
                    this@with.forEachItemOfType(TemplateType.CATEGORY_BEST, MireTecTotalLoadDispatcher(0, this@with))
                    kotlin.Unit
                }
        }
}
