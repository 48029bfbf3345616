package app.categoryshop

import animation.ContentTypeProvider
import app.logging2.AppLog as ErrorLogger
import animation.MapperFunction
import animation.ProductIdLambda
import animation.ProductListLambda
import animation.ProductRecentLambda
import app.callbacks.CompletableMapper
import textinput.CommitTextCommand

/**
 * One callback type serves five unrelated jobs, chosen by kind. Each branch casts stateOne,
 * stateTwo, stateThree and arg to its own types, so a caller must pass objects matching the kind,
 * or invoke fails with ClassCastException. Kinds 0 to 3 have their own branches; every other value
 * takes the key-command branch.
 */
class DispatchAction(
    val kind: Int,
    val stateOne: Any?,
    val stateTwo: Any?,
    val stateThree: Any?,
) : functions.Callback {

    /**
     * Every branch returns Unit, so callers get no result value. Kinds 0, 1 and 2 expect a Result2
     * as arg, kind 3 a Boolean, and the key branch a TextSelectionState.
     */
    override fun invoke(arg: Any?): Any? {
        // Used only by kind 2, as the point count shown when afterRemainPoint is missing.
        val defaultCount = 0
        when (this.kind) {
            0 -> {
                val info = this.stateOne as category.shop.action.ShopCategoryInfo
                val tab = this.stateTwo as app.categoryshop2.CategoryTab
                val viewModel = this.stateThree as CouponListViewModel
                val items = viewModel.list
                val result = arg as app.util.Result2<*>
                if (result is app.util.Result2.Success) {
                    // The mapper receives the view model, and the category shop item is replaced
                    // on every success.
                    val list = category.shop2.CategoryShopProductMapper.toProductItems(
                        result.item as kr.zalnobex.me.idus.v2.api.model.category.shop.CategoryShopProductResponse,
                        info,
                        tab,
                        viewModel,
                    )
                    val categoryItem = app.category.shop.CategoryShopItem(info, viewModel)
                    viewModel.categoryShopItem = categoryItem
                    // categoryTab may be null, in which case the tab is not stored.
                    categoryItem.categoryTab?.set(tab)
                    viewModel.appendItems(list)
                    // Impressions are sent for exactly the list that was just appended.
                    viewModel.logService.sendProductImpressions(
                        info.index,
                        tab.code,
                        list,
                    )
                } else if (result is app.util.Result2.Empty) {
                    val emptyItem = app.category.empty.CategoryShopEmptyItem(info)
                    // Items matched by ContentTypeProvider(9) are removed before the empty item is
                    // added. The load state is refreshed only after the list has changed.
                    items.removeAll(ContentTypeProvider(9))
                    items.add(emptyItem)
                    viewModel.updateLoadState()
                } else {
                    val titleModel = app.category.error.TitleModel(
                        info,
                        viewModel,
                    )
                    // Same order as the Empty branch, but an error title is added instead of the
                    // empty item.
                    items.removeAll(ContentTypeProvider(9))
                    items.add(titleModel)
                    viewModel.updateLoadState()
                }
                return Unit
            }

            1 -> {
                val existing = this.stateOne as app.home.collect.TemplateItem?
                val action = this.stateTwo as app.home.action.TemplateItem2
                val viewModel = this.stateThree as app.feed.home.HomeFeedViewModel
                val result = arg as app.util.Result2<*>
                // The existing template is collapsed before the result is inspected, so this
                // happens on success and on failure.
                if (existing != null) {
                    app.util3.setFalse(existing.expanded)
                }
                if (result is app.util.Result2.Success) {
                    val response = result.item as kr.zalnobex.me.idus.api.model.main.HomeCasualGiftResponse
                    val resolver = viewModel.stringProvider
                    val priceFilters = response.priceFilters
                    val filterList = priceFilters?.mapIndexed { index, filter ->
                        val templateId = action.templateId
                        val label = filter.label ?: ""
                        val query = filter.query
                        val isSelected = app.util3.toBooleanOrFalse(filter.isSelected)
                        app.survey.template.TemplateItem2(
                            action,
                            templateId,
                            index,
                            label,
                            query,
                            isSelected,
                            viewModel,
                        )
                    }
                    val filters = filterList ?: emptyList()
                    val iterator = filters.iterator()
                    // Finds the first filter whose selected flag is true. The loop ends with
                    // candidate null when the list is empty or nothing is selected. The cast in
                    // the condition holds because filters contains only TemplateItem2.
                    var candidate: Any?
                    do {
                        if (!iterator.hasNext()) {
                            candidate = null
                            break
                        }
                        candidate = iterator.next()
                    } while (!app.util3.isTrue((candidate as app.survey.template.TemplateItem2).selected))
                    val selectedFilter = candidate as app.survey.template.TemplateItem2?
                    val filterSubtitle = selectedFilter?.subtitle
                    val summaries = java.util.ArrayList<Any>()
                    val products = response.products
                    val productList = products?.mapIndexed { index, product ->
                        val templateId = action.templateId
                        val uuid = product.uuid
                        val review = product.review
                        val productName = product.productName
                        val thumbUrl = product.thumbImageUrl ?: ""
                        val giftBoxUrl = product.giftBoxImageUrl ?: ""
                        val imageUrls = product.imageUrls ?: emptyList()
                        val summary = app.collect.DialogUtils.toPriceViewData(product.priceInfo)
                        val reviewCount = review?.count
                        // A missing review or review count becomes 0.
                        val reviewCountInt = reviewCount?.toInt() ?: 0
                        val rateLabel = review?.rateLabel ?: ""
                        val hookingText = product.hookingMessage ?: ""
                        val isFavorite = app.util3.toBooleanOrFalse(product.isFavorite)
                        val logText = product.logProperty ?: ""
                        js0.ProductItem2(
                            templateId,
                            index,
                            uuid,
                            productName,
                            thumbUrl,
                            imageUrls,
                            giftBoxUrl,
                            summary,
                            reviewCountInt,
                            rateLabel,
                            hookingText,
                            filterSubtitle,
                            isFavorite,
                            logText,
                            viewModel,
                        )
                    }
                    val productItemsList = productList ?: emptyList()
                    summaries.addAll(productItemsList)
                    // The action keeps the mapped products even when the list is empty.
                    action.productItems = productItemsList
                    val templateId = action.templateId
                    val unitHeader = response.unitHeader
                    val headerModel = if (unitHeader != null) {
                        app.header.UnitHeaderMapper.toHeaderModel(
                            unitHeader,
                            resolver.context,
                            null,
                            6,
                        )
                    } else {
                        null
                    }
                    val schemeUrl = response.schemeUrl ?: ""
                    val newTemplate = app.home.collect.TemplateItem(
                        action,
                        templateId,
                        headerModel,
                        filters,
                        summaries,
                        schemeUrl,
                        filterSubtitle,
                        viewModel,
                    )
                    // The list is cleared before copying, so newTemplate.items ends up exactly
                    // equal to summaries, whatever the constructor put in it.
                    val observableItems = newTemplate.items
                    observableItems.clear()
                    observableItems.addAll(summaries)
                    // The placeholder replaces the template only when no earlier template exists
                    // and no products came back. With an existing template, an empty result still
                    // inserts the new one.
                    if (existing == null && summaries.isEmpty()) {
                        viewModel.addAnniversaryPlaceholder(action)
                    } else {
                        viewModel.insertItem(newTemplate)
                        val impressionItems = java.util.ArrayList<Any>()
                        for (o3 in summaries) {
                            // Only product items are logged as impressions. Any other entry in
                            // summaries is skipped.
                            if (o3 is js0.ProductItem2) {
                                impressionItems.add(o3)
                            }
                        }
                        val logger = viewModel.logService
                        val positionJson = app.product.impression.HomeTemplateLogger.toPositionJson(impressionItems)
                        val holder: lifecycle.json.JsonListHolder = logger.categoryTracker.value
                        val type = kr.zalnobex.me.idus.api.model.main.TemplateType.CASUAL_GIFT
                        val builder = analytics.KinesisEvent.Builder()
                        builder.setPageName(kr.zalnobex.me.idus.common.log.kinesis.model.PageName.home)
                        builder.section = app.product.impression.HomeTemplateLogger.toSection(type)
                        builder.setEventName(kr.zalnobex.me.idus.common.log.kinesis.model.EventName.IMPRESSION)
                        // unit_position is 1-based: templateId 0 is logged as 1.
                        builder.putNumber(
                            kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey.unit_position,
                            templateId + 1,
                        )
                        lifecycle.json.JsonListHolder.submitWithDefaults(
                            holder,
                            positionJson,
                            android.support.v4.media.session.a_2.q(
                                builder,
                                kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey.filter,
                                filterSubtitle,
                                builder,
                            ),
                            4,
                        )
                    }
                    // Runs on every successful response, whichever of the two branches above was
                    // taken.
                    viewModel.addImpressionPairs(action)
                } else {
                    // Any non-success result, Empty or Failure alike, shows the placeholder. The
                    // existing template was already collapsed above.
                    viewModel.addAnniversaryPlaceholder(action)
                }
                return Unit
            }

            2 -> {
                val viewModel = this.stateOne as gift.send.BrireToSendViewModel
                val contact = this.stateTwo as app.gift.send.GiftSendContactItem
                val shareType = this.stateThree as kr.zalnobex.me.idus.presentation.gift.point.send.model.ShareSendType
                val result = arg as app.util.Result2<*>
                val networkStatus = viewModel.networkStatus
                val shared = viewModel.sharedViewModel
                // The network status is set to SUCCESS before the result is checked, so it ends
                // the loading state on failure and on Empty too.
                networkStatus.set(kr.zalnobex.me.idus.common.enums.NetworkStatus.SUCCESS)
                if (result is app.util.Result2.Success) {
                    contact.sendStatus.set(kr.zalnobex.me.idus.api.model.gift.point.SendStatus.SEND)
                    val count = shared.count
                    val info = result.value as kr.zalnobex.me.idus.api.model.gift.point.SendBrireToInfo
                    val afterRemain = info.afterRemainPoint
                    count.set(if (afterRemain != null) afterRemain.toInt() else defaultCount)
                    val messageText = info.message ?: ""
                    val kakaoText = info.kakaoMessage ?: ""
                    val eventLinkText = info.eventLinkUrl ?: ""
                    val eventWebText = info.eventInfoWebUrl ?: ""
                    val contactKey = contact.contactKey
                    viewModel.dispatch(
                        jaltelix.ShareSendEvent.ShareSendRequest(
                            shareType,
                            messageText,
                            kakaoText,
                            eventLinkText,
                            eventWebText,
                            contactKey,
                        ),
                    )
                    val phone = contact.phoneNumber
                    val expiredText = info.expiredNoticeMessage ?: ""
                    shared.title.set(phone)
                    // Every "{receiver}" in the notice is replaced by the phone number. With
                    // number P, "Sent to {receiver}" becomes "Sent to P".
                    shared.message.set(
                        expiredText.replace(
                            "{receiver}",
                            phone,
                        ),
                    )
                    // The final `shared.selectionMode = true` dropped (h): no BrireToSharedViewModel version holds selectionMode.
                } else if (result !is app.util.Result2.Empty) {
                    if (result !is app.util.Result2.Failure) {
                        throw NoWhenBranchMatchedException()
                    }
                    viewModel.postError(result.error, false)
                }
                return Unit
            }

            3 -> {
                val source = this.stateOne as lifecycle.json.ItemSource
                val owner = this.stateTwo as androidx.lifecycle.LifecycleOwner
                val factory = this.stateThree as androidx.compose.runtime.MutableState<Any?>
                val flag = arg as Boolean
                val booleanValue = flag
                // The flag is stored whatever the lifecycle state is.
                factory.value = flag
                val atLeast = owner.lifecycle
                    .currentState
                    .isAtLeast(androidx.lifecycle.Lifecycle.State.RESUMED)
                // The source is released only when the flag is true and the owner is at least
                // RESUMED. Otherwise it is kept.
                if (booleanValue && atLeast) {
                    source.release()
                }
                return Unit
            }

            else -> {
                val command = this.stateOne as androidx.compose.foundation.text.KeyCommand
                val clickCommand = this.stateTwo as text.layout.ClickCommand
                // Reports back whether the key event counts as consumed. Only the single-line
                // NEW_LINE and TAB paths write it.
                val ref = this.stateThree as kotlin.jvm.internal.Ref.BooleanRef
                val state = arg as app.ui.common.TextSelectionState
                // Stays null unless UNDO or REDO finds an entry to move. Only then is onEdit
                // called.
                var pending: textinput.ComposeColorValue? = null
                when (command) {
                    // The clipboard commands have no empty-text guard, unlike the cursor moves
                    // below.
                    androidx.compose.foundation.text.KeyCommand.COPY -> clickCommand.clipboard.copy(false)
                    androidx.compose.foundation.text.KeyCommand.PASTE -> clickCommand.clipboard.paste()
                    androidx.compose.foundation.text.KeyCommand.CUT -> clickCommand.clipboard.cut()
                    androidx.compose.foundation.text.KeyCommand.LEFT_CHAR -> {
                        // Horizontal moves clear cachedX. The vertical moves UP, DOWN, PAGE_UP and
                        // PAGE_DOWN leave it untouched.
                        state.cachedX.value = null
                        if (state.text.text.length > 0) {
                            // A collapsed cursor moves one character. A non-empty selection
                            // collapses onto one of its ends without moving further, and
                            // isSelectionReversed() decides which end.
                            if (app.compose.util.isCollapsed(state.selection)) {
                                state.moveLeftChar()
                            } else if (state.isSelectionReversed()) {
                                val start = app.compose.util.getStart(state.selection)
                                state.setSelection(start, start)
                            } else {
                                val end = app.compose.util.getEnd(state.selection)
                                state.setSelection(end, end)
                            }
                        }
                    }

                    androidx.compose.foundation.text.KeyCommand.RIGHT_CHAR -> {
                        state.cachedX.value = null
                        if (state.text.text.length > 0) {
                            if (app.compose.util.isCollapsed(state.selection)) {
                                state.moveRightChar()
                            } else if (state.isSelectionReversed()) {
                                val end = app.compose.util.getEnd(state.selection)
                                state.setSelection(end, end)
                            } else {
                                val start = app.compose.util.getStart(state.selection)
                                state.setSelection(start, start)
                            }
                        }
                    }

                    androidx.compose.foundation.text.KeyCommand.LEFT_WORD -> {
                        val cachedX = state.cachedX
                        cachedX.value = null
                        val text = state.text.text
                        if (text.length > 0) {
                            // When reversed, the left-word move uses the next word boundary
                            // instead of the previous one. RIGHT_WORD mirrors this.
                            if (state.isSelectionReversed()) {
                                cachedX.value = null
                                if (text.length > 0) {
                                    val number = state.findNextWordBoundary()
                                    // A null boundary leaves the selection unchanged.
                                    if (number != null) {
                                        val offset = number.toInt()
                                        state.setSelection(offset, offset)
                                    }
                                }
                            } else {
                                cachedX.value = null
                                if (text.length > 0) {
                                    val number = state.findPreviousWordBoundary()
                                    if (number != null) {
                                        val offset = number.toInt()
                                        state.setSelection(offset, offset)
                                    }
                                }
                            }
                        }
                    }

                    androidx.compose.foundation.text.KeyCommand.RIGHT_WORD -> {
                        val cachedX = state.cachedX
                        cachedX.value = null
                        val text = state.text.text
                        if (text.length > 0) {
                            if (state.isSelectionReversed()) {
                                cachedX.value = null
                                if (text.length > 0) {
                                    val number = state.findPreviousWordBoundary()
                                    if (number != null) {
                                        val offset = number.toInt()
                                        state.setSelection(offset, offset)
                                    }
                                }
                            } else {
                                cachedX.value = null
                                if (text.length > 0) {
                                    val number = state.findNextWordBoundary()
                                    if (number != null) {
                                        val offset = number.toInt()
                                        state.setSelection(offset, offset)
                                    }
                                }
                            }
                        }
                    }

                    androidx.compose.foundation.text.KeyCommand.PREV_PARAGRAPH -> state.moveToPrevParagraph()
                    androidx.compose.foundation.text.KeyCommand.NEXT_PARAGRAPH -> state.moveToNextParagraph()
                    androidx.compose.foundation.text.KeyCommand.UP -> {
                        if (state.text.text.length > 0) {
                            // Nothing happens while layoutState is null. The second argument gives
                            // the direction: -1 moves up, 1 moves down.
                            state.layoutState?.let { layout ->
                                val verticalOffset = state.findVerticalOffset(layout, -1)
                                state.setSelection(verticalOffset, verticalOffset)
                            }
                        }
                    }

                    androidx.compose.foundation.text.KeyCommand.DOWN -> {
                        if (state.text.text.length > 0) {
                            state.layoutState?.let { layout ->
                                val verticalOffset = state.findVerticalOffset(layout, 1)
                                state.setSelection(verticalOffset, verticalOffset)
                            }
                        }
                    }

                    androidx.compose.foundation.text.KeyCommand.PAGE_UP -> {
                        if (state.text.text.length > 0) {
                            // Nothing happens while resultHolder is null. -1 pages up and 1 pages
                            // down.
                            state.resultHolder?.let { holder ->
                                val pageOffset = state.findPageOffset(holder, -1)
                                state.setSelection(pageOffset, pageOffset)
                            }
                        }
                    }

                    androidx.compose.foundation.text.KeyCommand.PAGE_DOWN -> {
                        if (state.text.text.length > 0) {
                            state.resultHolder?.let { holder ->
                                val pageOffset = state.findPageOffset(holder, 1)
                                state.setSelection(pageOffset, pageOffset)
                            }
                        }
                    }

                    androidx.compose.foundation.text.KeyCommand.LINE_START -> state.moveToLineStart()
                    androidx.compose.foundation.text.KeyCommand.LINE_END -> state.moveToLineEnd()
                    // isSelectionReversed() swaps which line end is used, as in the character
                    // moves.
                    androidx.compose.foundation.text.KeyCommand.LINE_LEFT -> {
                        state.cachedX.value = null
                        if (state.text.text.length > 0) {
                            if (state.isSelectionReversed()) {
                                state.moveToLineStart()
                            } else {
                                state.moveToLineEnd()
                            }
                        }
                    }

                    androidx.compose.foundation.text.KeyCommand.LINE_RIGHT -> {
                        state.cachedX.value = null
                        if (state.text.text.length > 0) {
                            if (state.isSelectionReversed()) {
                                state.moveToLineEnd()
                            } else {
                                state.moveToLineStart()
                            }
                        }
                    }

                    androidx.compose.foundation.text.KeyCommand.HOME -> {
                        state.cachedX.value = null
                        if (state.text.text.length > 0) {
                            // Empty text leaves the selection unchanged.
                            state.setSelection(0, 0)
                        }
                    }

                    androidx.compose.foundation.text.KeyCommand.END -> {
                        state.cachedX.value = null
                        val length1 = state.text.text.length
                        if (length1 > 0) {
                            // Places the cursor after the last character. For "abc" the selection
                            // becomes 3..3.
                            state.setSelection(length1, length1)
                        }
                    }

                    androidx.compose.foundation.text.KeyCommand.DELETE_PREV_CHAR -> {
                        // A null result from performEdit means there are no edits to apply. The
                        // same holds for every delete command below.
                        state.performEdit(CompletableMapper(22))?.let(clickCommand::applyEdits)
                    }

                    androidx.compose.foundation.text.KeyCommand.DELETE_NEXT_CHAR -> {
                        state.performEdit(ProductListLambda(15))?.let(clickCommand::applyEdits)
                    }

                    androidx.compose.foundation.text.KeyCommand.DELETE_PREV_WORD -> {
                        state.performEdit(ProductIdLambda(25))?.let(clickCommand::applyEdits)
                    }

                    androidx.compose.foundation.text.KeyCommand.DELETE_NEXT_WORD -> {
                        state.performEdit(ProductRecentLambda(15))?.let(clickCommand::applyEdits)
                    }

                    androidx.compose.foundation.text.KeyCommand.DELETE_FROM_LINE_START -> {
                        state.performEdit(MapperFunction(16))?.let(clickCommand::applyEdits)
                    }

                    androidx.compose.foundation.text.KeyCommand.DELETE_TO_LINE_END -> {
                        state.performEdit(ErrorLogger(15))?.let(clickCommand::applyEdits)
                    }

                    androidx.compose.foundation.text.KeyCommand.NEW_LINE -> {
                        // Only multi-line fields insert the newline. In a single-line field the
                        // resolver decides whether the key is consumed, and no text changes.
                        if (!clickCommand.singleLine) {
                            clickCommand.applyEdits(
                                listOf(
                                    CommitTextCommand("\n", 1),
                                ),
                            )
                        } else {
                            val binder =
                                clickCommand.host.handler.payload as text.layout.ActionBinder
                            ref.element = binder.resolver.shouldConsume(clickCommand.position)
                        }
                    }

                    androidx.compose.foundation.text.KeyCommand.TAB -> {
                        // Only multi-line fields insert the tab. In a single-line field the key is
                        // reported as not consumed.
                        if (!clickCommand.singleLine) {
                            clickCommand.applyEdits(
                                listOf(
                                    CommitTextCommand("\t", 1),
                                ),
                            )
                        } else {
                            ref.element = false
                        }
                    }

                    androidx.compose.foundation.text.KeyCommand.SELECT_ALL -> {
                        state.cachedX.value = null
                        val length2 = state.text.text.length
                        if (length2 > 0) {
                            // Selects the whole text. For "abc" the selection becomes 0..3.
                            state.setSelection(0, length2)
                        }
                    }

                    androidx.compose.foundation.text.KeyCommand.SELECT_LEFT_CHAR -> {
                        state.moveLeftChar()
                        // Every SELECT_ command notifies after the move, even when the text is
                        // empty or nothing moved.
                        state.notifySelectionChanged()
                    }

                    androidx.compose.foundation.text.KeyCommand.SELECT_RIGHT_CHAR -> {
                        state.moveRightChar()
                        state.notifySelectionChanged()
                    }

                    androidx.compose.foundation.text.KeyCommand.SELECT_LEFT_WORD -> {
                        val cachedX = state.cachedX
                        cachedX.value = null
                        val text = state.text.text
                        if (text.length > 0) {
                            if (state.isSelectionReversed()) {
                                cachedX.value = null
                                if (text.length > 0) {
                                    val number = state.findNextWordBoundary()
                                    if (number != null) {
                                        val offset = number.toInt()
                                        state.setSelection(offset, offset)
                                    }
                                }
                            } else {
                                cachedX.value = null
                                if (text.length > 0) {
                                    val number = state.findPreviousWordBoundary()
                                    if (number != null) {
                                        val offset = number.toInt()
                                        state.setSelection(offset, offset)
                                    }
                                }
                            }
                        }
                        state.notifySelectionChanged()
                    }

                    androidx.compose.foundation.text.KeyCommand.SELECT_RIGHT_WORD -> {
                        val cachedX = state.cachedX
                        cachedX.value = null
                        val text = state.text.text
                        if (text.length > 0) {
                            if (state.isSelectionReversed()) {
                                cachedX.value = null
                                if (text.length > 0) {
                                    val number = state.findPreviousWordBoundary()
                                    if (number != null) {
                                        val offset = number.toInt()
                                        state.setSelection(offset, offset)
                                    }
                                }
                            } else {
                                cachedX.value = null
                                if (text.length > 0) {
                                    val number = state.findNextWordBoundary()
                                    if (number != null) {
                                        val offset = number.toInt()
                                        state.setSelection(offset, offset)
                                    }
                                }
                            }
                        }
                        state.notifySelectionChanged()
                    }

                    androidx.compose.foundation.text.KeyCommand.SELECT_PREV_PARAGRAPH -> {
                        state.moveToPrevParagraph()
                        state.notifySelectionChanged()
                    }

                    androidx.compose.foundation.text.KeyCommand.SELECT_NEXT_PARAGRAPH -> {
                        state.moveToNextParagraph()
                        state.notifySelectionChanged()
                    }

                    androidx.compose.foundation.text.KeyCommand.SELECT_LINE_START -> {
                        state.moveToLineStart()
                        state.notifySelectionChanged()
                    }

                    androidx.compose.foundation.text.KeyCommand.SELECT_LINE_END -> {
                        state.moveToLineEnd()
                        state.notifySelectionChanged()
                    }

                    androidx.compose.foundation.text.KeyCommand.SELECT_LINE_LEFT -> {
                        state.cachedX.value = null
                        if (state.text.text.length > 0) {
                            if (state.isSelectionReversed()) {
                                state.moveToLineStart()
                            } else {
                                state.moveToLineEnd()
                            }
                        }
                        state.notifySelectionChanged()
                    }

                    androidx.compose.foundation.text.KeyCommand.SELECT_LINE_RIGHT -> {
                        state.cachedX.value = null
                        if (state.text.text.length > 0) {
                            if (state.isSelectionReversed()) {
                                state.moveToLineEnd()
                            } else {
                                state.moveToLineStart()
                            }
                        }
                        state.notifySelectionChanged()
                    }

                    androidx.compose.foundation.text.KeyCommand.SELECT_UP -> {
                        if (state.text.text.length > 0) {
                            state.layoutState?.let { layout ->
                                val verticalOffset = state.findVerticalOffset(layout, -1)
                                state.setSelection(verticalOffset, verticalOffset)
                            }
                        }
                        state.notifySelectionChanged()
                    }

                    androidx.compose.foundation.text.KeyCommand.SELECT_DOWN -> {
                        if (state.text.text.length > 0) {
                            state.layoutState?.let { layout ->
                                val verticalOffset = state.findVerticalOffset(layout, 1)
                                state.setSelection(verticalOffset, verticalOffset)
                            }
                        }
                        state.notifySelectionChanged()
                    }

                    androidx.compose.foundation.text.KeyCommand.SELECT_PAGE_UP -> {
                        if (state.text.text.length > 0) {
                            state.resultHolder?.let { holder ->
                                val pageOffset = state.findPageOffset(holder, -1)
                                state.setSelection(pageOffset, pageOffset)
                            }
                        }
                        state.notifySelectionChanged()
                    }

                    androidx.compose.foundation.text.KeyCommand.SELECT_PAGE_DOWN -> {
                        if (state.text.text.length > 0) {
                            state.resultHolder?.let { holder ->
                                val pageOffset = state.findPageOffset(holder, 1)
                                state.setSelection(pageOffset, pageOffset)
                            }
                        }
                        state.notifySelectionChanged()
                    }

                    androidx.compose.foundation.text.KeyCommand.SELECT_HOME -> {
                        state.cachedX.value = null
                        if (state.text.text.length > 0) {
                            state.setSelection(0, 0)
                        }
                        state.notifySelectionChanged()
                    }

                    androidx.compose.foundation.text.KeyCommand.SELECT_END -> {
                        state.cachedX.value = null
                        val length3 = state.text.text.length
                        if (length3 > 0) {
                            state.setSelection(length3, length3)
                        }
                        state.notifySelectionChanged()
                    }

                    androidx.compose.foundation.text.KeyCommand.DESELECT -> {
                        state.cachedX.value = null
                        if (state.text.text.length > 0) {
                            // the end offset sits in the lower 32 bits of the packed selection
                            val offset = (state.selection and 0xffffffffL).toInt()
                            state.setSelection(offset, offset)
                        }
                    }

                    androidx.compose.foundation.text.KeyCommand.UNDO -> {
                        // The current state is recorded before stepping back, so edits not yet
                        // stored become an entry and the first undo returns to the last stored
                        // state. REDO records no snapshot.
                        clickCommand.undoManager?.recordSnapshot(
                            textinput.ComposeColorValue.of(
                                state.composition,
                                state.text,
                                state.selection,
                                4,
                            ),
                        )
                        val manager = clickCommand.undoManager
                        if (manager != null) {
                            // step back one entry and move the current one onto the redo stack
                            val undoEntry = manager.undoStack
                            if (undoEntry != null) {
                                val nextEntry = undoEntry.next
                                // The top entry is popped only when another lies beneath it, so
                                // the bottom entry is never removed and undo stops there.
                                if (nextEntry != null) {
                                    manager.undoStack = nextEntry
                                    // storedCharacters tracks the text length held on the undo
                                    // stack. Popping an entry whose text is "hello" lowers it by
                                    // 5, and redoing that entry adds 5 back.
                                    manager.storedCharacters -= undoEntry.value.annotatedString.text.length
                                    val undoneValue = undoEntry.value
                                    val redoEntry = manager.redoStack
                                    manager.redoStack = text.layout.UndoManager.Entry(redoEntry, undoneValue)
                                    pending = nextEntry.value
                                }
                            }
                            // onEdit fires only if an entry was actually moved, so an undo at the
                            // bottom of the stack changes nothing.
                            if (pending != null) {
                                clickCommand.onEdit.invoke(pending)
                            }
                        }
                    }

                    androidx.compose.foundation.text.KeyCommand.REDO -> {
                        val manager = clickCommand.undoManager
                        if (manager != null) {
                            // move the top redo entry back onto the undo stack
                            val redoEntry = manager.redoStack
                            if (redoEntry != null) {
                                manager.redoStack = redoEntry.next
                                val redoneValue = redoEntry.value
                                val undoEntry = manager.undoStack
                                manager.undoStack = text.layout.UndoManager.Entry(undoEntry, redoneValue)
                                val stored = manager.storedCharacters
                                // Mirrors the subtraction in UNDO, keeping storedCharacters equal
                                // to the text lengths on the undo stack.
                                manager.storedCharacters = redoneValue.annotatedString.text.length + stored
                                pending = redoEntry.value
                            }
                            if (pending != null) {
                                clickCommand.onEdit.invoke(pending)
                            }
                        }
                    }

                    // These commands are accepted and do nothing.
                    androidx.compose.foundation.text.KeyCommand.CHARACTER_PALETTE,
                    androidx.compose.foundation.text.KeyCommand.CENTER,
                    -> Unit
                }
                return Unit
            }
        }
    }
}
