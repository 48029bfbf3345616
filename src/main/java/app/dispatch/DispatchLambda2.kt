package app.dispatch

import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.traversalIndex
import androidx.databinding.ObservableInt
import analytics.KinesisEvent
import analytics.logEvent
import app.artist.ResultHandler
import app.cart.item.CartItemViewModel
import app.categoryshop.CategoryShopViewModel
import theme.AppColors
import commentempty.EmptyCommentItem
import commentevent.CommentEvent
import commentinput.CommentInputModel
import commentitem.CommentItem
import kr.zalnobex.me.idus.presentation.comment.list.viewmodel.CommentListViewModel
import itemmodels.ItemInfoModel
import comment.bottomsheet.viewmodel.CommentBottomSheetViewModel
import comment.sheet.CommentSheetItem
import commentsheetempty.EmptyCommentSheetItem
import commentsheetitem.CommentBottomSheetItemMapper
import app.compose.content.DeferredInvokeAction
import coupon.CouponResultHandler
import couponfallback.CouponFallbackHandler
import app.util3.setTrue
import app.util3.toBooleanOrFalse
import feedcallback.TemplateResultCallback
import giftshopitem.ZalnoTraProductItem
import giftshopitem.ZalnoTraProductRow
import giftshopmapper.ZalnoTraProductMapper
import app.filter.TemplateState
import kr.zalnobex.me.idus.v2.api.model.gift.shop.ZalnoTraTemplateItem
import app.feed.home.HomeFeedViewModel
import home.mapper.SectionItem
import app.home.action.ListImpressionData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Locale
import app.bridge.GenericCallbackHolder
import lazyrow.RowItemScope
import category.shop2.CategoryShopProductMapper
import repository.CartOptionRepository
import app.util.Result2
import results.ResultMapper
import app.product.RxConsumer
import app.product.RxFunction
import app.product.RxSubscriber
import user.session.UserSession
import app.shipping.ui.ShippingDepartureContent
import app.shipping.ui.ShippingDepartureItemsInvoker
import category.shop.action.ShopAction
import category.shop.action.ShopCategoryInfo
import app.showroom.carousel.ShowroomCarouselItem
import showroomitem.ShowroomMoreItem
import app.showroom.carousel2.ShowroomProductItem
import app.model.resizeImageUrl
import kr.zalnobex.me.idus.api.model.base.Items
import kr.zalnobex.me.idus.api.model.cart.option.UpdateOptionRequest
import kr.zalnobex.me.idus.api.model.category.shop.ShowroomResponse
import kr.zalnobex.me.idus.api.model.comment.UnifiedCommentResponse
import kr.zalnobex.me.idus.api.model.comment.UnifiedDeleteCommentResponse
import kr.zalnobex.me.idus.api.model.gift.shop.ZalnoTraProductListResponse
import kr.zalnobex.me.idus.common.enums.ImageResolution
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.zalnobex.me.idus.common.widget.single.data.AlignType
import kr.zalnobex.me.idus.presentation.cart.main.view.CartActivity
import kr.zalnobex.me.idus.presentation.comment.bottomsheet.view.CommentBottomSheetViewType
import kr.zalnobex.me.idus.presentation.gift.shop.viewmodel.ZalnoTraViewModel

/** Runs one of several callbacks, chosen by [tag], with the two captured values. */
class DispatchLambda2(
    val firstArg: Any?,
    val tag: Int,
    val secondArg: Any?
) : (Any?) -> Any? {
    /**
     * Each tag expects its own types in firstArg, secondArg and the input, and the casts throw
     * ClassCastException on a mismatch. Every branch except the temporary-comment case of tag 7
     * falls through to return Unit.
     */
    override fun invoke(p1: Any?): Any? {
        val input = p1
        when (tag) {
            0 -> {
                val this_7 = firstArg as CartActivity
                val holder = secondArg as CartItemViewModel
                val quantity = input as Int
                val this_8 = this_7.cartViewModel
                val affectedRows = holder.quantity
                val logService = this_8.logService
                val productUuid = holder.productUuid
                val saleStatus = holder.strSaleStatus
                val bundleBenefit = holder.bundleBenefit
                val bundleBenefitId = bundleBenefit?.id
                logEvent(
                    null,
                    logService.pageName(),
                    null,
                    null,
                    EventName.CLICK,
                    "change_quantity",
                    null,
                    null,
                    mapOf(
                        PropertyKey.product_uuid to productUuid,
                        PropertyKey.product_status to saleStatus.lowercase(Locale.ROOT)
                    ),
                    mapOf(
                        PropertyKey.bundle_benefit_id to bundleBenefitId,
                        PropertyKey.option_quantity to quantity,
                        PropertyKey.option_quantity_before to affectedRows
                    ),
                    null,
                    null
                )
                // The click is logged even when the quantity is unchanged, but the update request
                // is sent only when it differs. For example, 3 before and 3 chosen logs the event
                // and sends nothing.
                if (affectedRows != quantity) {
                    // If the view model reports this product, its selection key is dropped from
                    // selectedKeys before the summary is invalidated. A null key leaves the
                    // selection as it is.
                    if (this_8.containsProduct(productUuid)) {
                        val selectionKey = holder.selectionKey
                        if (selectionKey != null) {
                            this_8.selectedKeys.remove(selectionKey)
                        }
                    }
                    this_8.invalidateSummary()
                    // The loading flag is set before the request is built, so it is already on
                    // while the request is in flight.
                    setTrue(this_8.loadingState.isLoading)
                    val repository = this_8.repositories.optionRepository as CartOptionRepository
                    // Without a signed-in user, the request carries an empty user id.
                    val userId = UserSession.instance.userInfo?.userId ?: ""
                    val request = UpdateOptionRequest(
                        userId,
                        holder.productCartUuid,
                        this_8.cartType,
                        holder.optionId,
                        quantity
                    )
                    val callback = ResultHandler(2, this_8)
                    // The update runs on the io scheduler, and its result is delivered on the
                    // Android main thread.
                    val observed = repository.service.updateOption(request)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                    // The success and failure paths both report to the same ResultHandler.
                    val withSubscribeHandler = io.reactivex.internal.operators.single.SingleDoOnError(
                        observed,
                        RxConsumer(14, RxFunction(16, callback))
                    )
                    withSubscribeHandler.subscribe(RxSubscriber(ResultMapper(17, callback), 9))
                }
            }
            1 -> {
                val this_3 = firstArg as CommentListViewModel
                val onComplete = secondArg as ((Any?) -> Any?)?
                val result = input as Result2<*>
                // This runs for both success and failure. Only a success changes the list.
                this_3.prepareLoad()
                val currentList = this_3.items
                val commentItems = this_3.commentItems
                if (result is Result2.Success) {
                    val page = result.value as Items<UnifiedCommentResponse>
                    // A missing totalCount counts as 0. That value is stored and also passed to
                    // onComplete.
                    val totalCount = page.total ?: 0
                    this_3.setCommentCount(totalCount)
                    val comments = page.list ?: emptyList()
                    val stringProvider = this_3.stringProvider
                    // An empty page becomes a single EmptyCommentItem placeholder, so the section
                    // never renders as nothing.
                    val mapped: List<Any> = if (comments.isEmpty()) {
                        listOf(EmptyCommentItem())
                    } else {
                        comments.map { response ->
                            val user = response.user
                            CommentItem(
                                ItemInfoModel(
                                    response.commentId ?: 0,
                                    response.contents ?: "",
                                    user?.name ?: "",
                                    response.parentId ?: 0,
                                    user?.id ?: 0,
                                    resizeImageUrl(user?.profileImageUrl ?: "", ImageResolution.LOW) ?: "",
                                    user?.badge ?: "",
                                    response.createdAt ?: "",
                                    response.displayDate ?: "",
                                    response.likeCount ?: 0,
                                    response.replyCount ?: 0,
                                    toBooleanOrFalse(response.isMine),
                                    toBooleanOrFalse(user?.isArtist),
                                    toBooleanOrFalse(user?.isOwner),
                                    toBooleanOrFalse(user?.isBlocked),
                                    false,
                                    false,
                                    toBooleanOrFalse(response.isSecret),
                                    false,
                                    null,
                                    toBooleanOrFalse(response.isEdited),
                                    stringProvider,
                                    this_3
                                )
                            )
                        }
                    }
                    // Old comment rows are removed from the shared list before commentItems is
                    // cleared. Reversing these two steps would leave stale rows behind and
                    // duplicate them on every reload.
                    currentList.removeAll(commentItems)
                    commentItems.clear()
                    commentItems.addAll(mapped)
                    // The input row is always appended after the comments, so it stays last in the
                    // section.
                    commentItems.add(CommentInputModel(this_3))
                    currentList.addAll(commentItems)
                    this_3.dispatch(CommentEvent.UpdateList(currentList))
                    // The callback runs only on success. A failed load never reaches it.
                    onComplete?.invoke(totalCount)
                }
            }
            2 -> {
                val description = firstArg as String
                val onClick = secondArg as () -> Unit
                val receiver = input as SemanticsPropertyReceiver
                receiver.traversalIndex = 1.0f
                receiver.contentDescription = description
                receiver.onClick(null, DeferredInvokeAction(0, onClick))
            }
            3 -> {
                val this_9 = firstArg as CategoryShopViewModel
                val holder2 = this_9.impressionLogger
                val showroomInfo = secondArg as ShopCategoryInfo
                val showroomResponse = input as Result2<*>
                if (showroomResponse is Result2.Success) {
                    val analyticsService = this_9.logService
                    // There is one tracker per ShopCategoryInfo. A repeated load of the same
                    // showroom reuses the tracker stored on the first load.
                    var impressionEvent = holder2.impressionTrackers[showroomInfo]
                    if (impressionEvent == null) {
                        impressionEvent = analyticsService.createSectionTracker(Section.showroom)
                        holder2.impressionTrackers.put(showroomInfo, impressionEvent)
                    }
                    val showroomResponse2 = showroomResponse.value as ShowroomResponse
                    val itemCalculator = this_9.itemCalculator
                    val showroomUuid = showroomInfo.showroomUuid
                    val showroomName = showroomInfo.title
                    val showroomProducts = ArrayList<Any>()
                    val products = showroomResponse2.products
                    val productItems = products?.mapIndexed { index, product ->
                        ShowroomProductItem(
                            showroomUuid,
                            CategoryShopProductMapper.toProductModel(product),
                            index,
                            showroomInfo.spanCount,
                            showroomInfo.columnCount,
                            this_9
                        )
                    }
                    // Null products give a carousel with no product items instead of failing.
                    showroomProducts.addAll(productItems ?: emptyList())
                    val hasMore = toBooleanOrFalse(showroomResponse2.isShowMore)
                    // The "more" item is appended only after all the products, and only when
                    // isShowMore is true.
                    if (hasMore) {
                        showroomProducts.add(
                            ShowroomMoreItem(
                                showroomUuid,
                                itemCalculator.gridProductWidth,
                                showroomInfo.spanCount,
                                showroomInfo.columnCount,
                                this_9
                            )
                        )
                    }
                    val productUuids = products?.mapIndexed { index, product ->
                        val jsonObject = GenericCallbackHolder.createJsonObject(index + 1, "position")
                        jsonObject.put("product_uuid", product.uuid)
                        jsonObject
                    } ?: emptyList()
                    val listImpressionData = ListImpressionData(impressionEvent, productUuids, null, false)
                    val showroomCarouselItem = ShowroomCarouselItem(
                        showroomInfo,
                        showroomUuid,
                        showroomName,
                        showroomProducts,
                        listImpressionData,
                        hasMore,
                        this_9
                    )
                    this_9.dispatch(ShopAction.NavigateAction(impressionEvent))
                    val position = showroomInfo.columnCount
                    val subPosition = showroomInfo.spanCount
                    val builder = KinesisEvent.Builder()
                    builder.setPageName(analyticsService.pageName)
                    builder.section = Section.showroom
                    builder.setEventName(EventName.IMPRESSION)
                    builder.putString(PropertyKey.category_shop_id, analyticsService.categoryShopId)
                    builder.putString(PropertyKey.showroom_id, showroomUuid)
                    // Unit positions are kept 0-based and logged 1-based. For example,
                    // unitPosition 2 is logged as 3.
                    builder.putNumber(PropertyKey.unit_position, position + 1)
                    builder.putNumber(PropertyKey.same_unit_position, subPosition + 1)
                    impressionEvent.bindImpressions(
                        productUuids,
                        android.support.v4.media.session.a_2.q(builder, PropertyKey.showroom_type, "carousel", builder)
                    )
                    this_9.replaceItem(showroomCarouselItem)
                } else {
                    // A failed showroom request removes that showroom instead of leaving an empty
                    // carousel.
                    this_9.removeShowroom(showroomInfo)
                }
            }
            4 -> {
                val this_4 = firstArg as CouponResultHandler
                val fallbackFn = secondArg as CouponFallbackHandler?
                this_4.onResult(input)
                fallbackFn?.onFallback(input)
            }
            5 -> {
                val state = firstArg as TemplateState
                val viewModel = secondArg as ZalnoTraViewModel
                val response = input as Result2<*>
                if (response is Result2.Success) {
                    val productList = response.value as ZalnoTraProductListResponse
                    val templateUuid = state.templateUuid
                    val templateTitle = state.templateTitle
                    val productItems = ArrayList<ZalnoTraProductItem>()
                    val mapped = productList.products?.mapIndexed { index, product ->
                        ZalnoTraProductItem(
                            state,
                            templateUuid,
                            ZalnoTraProductMapper.toProductModel(product),
                            index % 6,
                            state.sameUnitPosition,
                            state.unitPosition,
                            index / 6,
                            viewModel
                        )
                    }
                    productItems.addAll(mapped ?: emptyList())
                    // Rows of six; a trailing incomplete row is left out
                    val rows = ArrayList<ZalnoTraProductRow>()
                    for (chunk in productItems.windowed(6, 6, false)) {
                        rows.add(ZalnoTraProductRow(templateUuid, chunk))
                    }
                    // This keeps every mapped product, including any that fall in a trailing
                    // partial row. For example, with 14 items, rows hold 12 while state.products
                    // holds 14.
                    state.products = productItems.map { it.product }
                    viewModel.setTemplateItem(ZalnoTraTemplateItem(state, templateUuid, templateTitle, rows, viewModel))
                    viewModel.onTemplateLoaded(state)
                } else {
                    // A failed product request reports the template as failed, and no item is set.
                    viewModel.onTemplateFailed(state)
                }
            }
            6 -> {
                val this_6 = firstArg as HomeFeedViewModel
                val userId = secondArg as String
                val sectionItem = input as SectionItem
                val templateItem = sectionItem.template
                // A section without a template triggers no load.
                if (templateItem != null) {
                    val keywordTemplateItem = this_6.keywordGroup
                    if (keywordTemplateItem != null) {
                        // The loading flag is raised only when a keyword group exists. The load
                        // still runs without one.
                        keywordTemplateItem.isLoading?.set(true)
                    }
                    this_6.useCases.templateUseCase.load(
                        templateItem.templateName,
                        this_6.selectedKeywords,
                        userId,
                        this_6.requestDisposables,
                        TemplateResultCallback(this_6, 6, templateItem)
                    )
                }
            }
            7 -> {
                val commentModel = firstArg as ItemInfoModel
                val this_9 = secondArg as CommentBottomSheetViewModel
                val response = input as Result2<*>
                if (response is Result2.Success) {
                    val isTemporary = commentModel.isTemporary
                    val commentId = commentModel.commentId
                    val isReply = commentModel.isReply
                    // A temporary top-level comment is handled by refreshing the whole sheet
                    // instead of patching the list. The method returns here.
                    if (isTemporary && !isReply) {
                        this_9.refresh()
                        CommentBottomSheetViewModel.notifyCommentChanged()
                        return Unit
                    }
                    val deleteResponse = response.value as UnifiedDeleteCommentResponse
                    val items = this_9.items
                    val counter = this_9.commentCount
                    val deleted = deleteResponse.isDeleted
                    val replacement = deleteResponse.comment
                    if (toBooleanOrFalse(deleted)) {
                        val count = counter.d as ObservableInt
                        // Each confirmed deletion lowers the shared comment count by one.
                        count.set(count.get() - 1)
                        this_9.updateCount()
                        val target = this_9.findItem(commentId, isReply)
                        if (target != null) {
                            if (isReply) {
                                var parentId = commentModel.parentId
                                // A parentId of 0 means the reply is looked up under its own
                                // commentId.
                                if (parentId == 0) {
                                    parentId = commentId
                                }
                                val group = this_9.replyGroups().firstOrNull { it.parentId == parentId }
                                if (group != null) {
                                    val replies = group.replies
                                    // replyCount is decremented even if the matching reply row is
                                    // not in the group's list.
                                    group.replyCount--
                                    val reply = replies.firstOrNull { it.comment.commentId == commentId }
                                    if (reply != null) {
                                        replies.remove(reply)
                                    }
                                    // When the last reply goes, its group row is removed as well.
                                    if (group.replyCount == 0) {
                                        items.remove(group)
                                    }
                                }
                                // When the response names a parent, that parent row is also
                                // removed, and the count drops a second time. For example, a count
                                // of 10 becomes 8.
                                val parentCommentId = deleteResponse.parentId
                                if (parentCommentId != null) {
                                    val parentItem = this_9.findItem(parentCommentId.toInt(), false)
                                    items.remove(parentItem)
                                    val parentCount = counter.d as ObservableInt
                                    parentCount.set(parentCount.get() - 1)
                                    this_9.updateCount()
                                }
                            }
                            items.remove(target)
                            this_9.dispatch(CommentEvent.UpdateList(items))
                            val visibleItems = ArrayList<Any>()
                            // Align rows are not counted as content when deciding whether the
                            // sheet is empty.
                            for (item in items) {
                                if (item.viewType() == CommentBottomSheetViewType.ALIGN) {
                                    continue
                                }
                                visibleItems.add(item)
                            }
                            // If only align rows remain, the list is cleared and replaced by the
                            // empty placeholder, and sorting resets to RECENT. In this case
                            // UpdateList is dispatched twice.
                            if (visibleItems.isEmpty()) {
                                items.clear()
                                this_9.addItem(EmptyCommentSheetItem())
                                this_9.dispatch(CommentEvent.UpdateList(items))
                                this_9.alignState.alignType.set(AlignType.RECENT)
                            }
                        }
                    } else if (replacement != null) {
                        // When the comment is not deleted but a replacement comes back, the
                        // replacement is put at the old row's index. If no row is found, nothing
                        // is swapped, but the list is still dispatched.
                        val target = this_9.findItem(commentId, false)
                        val commentItem = target as? CommentSheetItem
                        val index = this_9.indexOfItem(commentItem)
                        val newItem = CommentBottomSheetItemMapper.toCommentItem(replacement, this_9.stringProvider, this_9)
                        if (commentItem != null) {
                            items.remove(commentItem)
                            this_9.addItem(newItem, index)
                        }
                        this_9.dispatch(CommentEvent.UpdateList(items))
                    }
                    // Every successful path from here on notifies listeners that comments changed.
                    CommentBottomSheetViewModel.notifyCommentChanged()
                } else if (response is Result2.Failure) {
                    this_9.showError(response.error)
                }
                // Loading is hidden after both success and error.
                this_9.hideLoading()
            }
            else -> {
                val tabs = firstArg as List<Any?>
                val colors = secondArg as AppColors
                val lazyRowScope = input as RowItemScope
                val size = tabs.size
                val keyProvider = ShippingDepartureItemsInvoker(tabs)
                val itemContent = ShippingDepartureContent(tabs, colors)
                // The number of items equals the number of tabs, and each tab's key comes from the
                // invoker built over the same list.
                lazyRowScope.items(size, null, keyProvider, ComposableLambdaImpl(802480018, itemContent, true))
            }
        }
        return Unit
    }
}
