package app.dispatch

import android.text.SpannableStringBuilder
import android.view.View
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import app.util.Result2
import app.binding2.ToolbarTabBinding
import contentcard.ContentCardItem
import discovery.compose.DiscoveryTemplateItem
import app.event4.UpdateShippingDepartureDateItem
import sale.bus.EventBus
import app.header.toHeaderModel
import app.feed.home.HomeFeedViewModel
import app.home.action.TemplateItem2
import kotlin.jvm.internal.Ref
import kr.zalnobex.me.idus.api.model.main.FeedProductItem
import kr.zalnobex.me.idus.api.model.main.HomeFeedResponse
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.zalnobex.me.idus.legacy.base.exception.ExceptionType
import kr.zalnobex.me.idus.presentation.cart.main.viewmodel.CartViewModel
import kr.zalnobex.me.idus.v2.presentation.common.filter.views.FilterActivity
import analytics.KinesisEvent as KinesisLog
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptionsBuilder
import org.json.JSONObject
import phone.auth.PhoneAuthAction
import productcard.ProductCardItem
import home.mapper.SectionItem
import smsauth.SmsAuthViewModel
import smsauth.SmsAuthEvent
import app.model.DecoratedStringFormatter
import app.util3.TextUtils2.parseColor
import app.util3.setFalse

/**
 * Single-argument callback that runs one of several behaviours chosen by [selector],
 * using the two captured values [first] and [second].
 */
class LambdaDispatcher(
    val first: Any,
    val selector: Int,
    val second: Any,
) : (Any?) -> Any {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any {
        return when (selector) {
            // 0 dropped (constructed by nothing): the shipping-date confirm result over shippingui.ShippingDateItem/ShippingDateUiState, in no file.
            1 -> {
                val scrollRangeStart = first as Ref.IntRef
                val scrollRangeEnd = second as Ref.IntRef
                val match = value as MatchResult
                // Only the first match sets the start, because -1 marks it as unset. Every match
                // moves the end, so the pair ends up spanning from the first match to the last.
                // For matches at 3..5 and then 10..12, start becomes 3 and end becomes 13, since
                // the end is exclusive.
                if (scrollRangeStart.element == -1) {
                    scrollRangeStart.element = match.range.first
                }
                // The end is stored one past the last matched character, so the pair reads as a
                // half-open range. The empty string returned below removes each match from the
                // text.
                scrollRangeEnd.element = match.range.last + 1
                ""
            }
            2 -> {
                val homeId = first as String
                val viewModel = second as CartViewModel
                when (val result = value as Result2<*>) {
                    is Result2.Success -> EventBus.post(UpdateShippingDepartureDateItem(homeId))
                    is Result2.Empty -> Unit
                    is Result2.Failure -> viewModel.postError(result.error, false)
                }
                // The cart is reloaded whatever the result, including Empty and Failure.
                viewModel.loadCart()
                kotlin.Unit
            }
            3 -> {
                val outline = first as Outline.Generic
                val brush = second as Brush
                val drawScopeReceiver = value as ContentDrawScope
                // The content is drawn first, so the path is painted over it.
                drawScopeReceiver.drawContent()
                drawScopeReceiver.drawPath(outline.path, brush)
                kotlin.Unit
            }
            // 4: (dropped) compose-foundation OffsetNode placement lambda (internal), merged in by R8; the served library runs its own.
            5 -> {
                val vm = first as HomeFeedViewModel
                val templateItem = second as TemplateItem2
                val result = value as Result2<*>
                if (result is Result2.Success) {
                    val response = result.value as HomeFeedResponse
                    val feed = vm.feed
                    if (feed != null) {
                        val existingList = feed.items
                        val existingCount = existingList.size
                        val newItems = response.items?.filterNotNull()
                            ?.mapIndexed<FeedProductItem, SectionItem> { index, item ->
                                if ("PRODUCT_CARD" == item.viewType) {
                                    ProductCardItem(
                                        templateItem,
                                        item.contentType,
                                        existingCount + index,
                                        item.id ?: "",
                                        item.uuid ?: "",
                                        item.subTitle ?: "",
                                        item.title ?: "",
                                        item.thumbnailImage ?: "",
                                        item.subImage ?: "",
                                        item.thumbnailBadge?.label.isNullOrEmpty().not(),
                                        item.thumbnailBadge?.label ?: "",
                                        item.thumbnailBadge?.fontColor?.let { parseColor(it, "#ffffff") } ?: 0,
                                        item.thumbnailBadge?.backgroundColor?.let { parseColor(it, "#000000") } ?: 0,
                                        item.appScheme ?: "",
                                        vm
                                    )
                                } else {
                                    val title = item.id ?: ""
                                    val titleEng = item.uuid ?: ""
                                    val titleKor = item.subTitle ?: ""
                                    val decoratedSubTitle = SpannableStringBuilder()
                                    (item.decoratedTitle ?: emptyList()).joinTo(
                                        decoratedSubTitle,
                                        "",
                                        transform = DecoratedStringFormatter(false)
                                    )
                                    ContentCardItem(
                                        templateItem,
                                        item.contentType,
                                        existingCount + index,
                                        title,
                                        titleEng,
                                        titleKor,
                                        decoratedSubTitle,
                                        item.thumbnailImage ?: "",
                                        item.appScheme ?: "",
                                        vm
                                    )
                                }
                            }.orEmpty()

                        existingList.addAll(newItems)
                        // First page came back empty: drop the feed section entirely
                        if (feed.searchQuery == null && response.items.isNullOrEmpty()) {
                            vm.feed = null
                            vm.addAnniversaryPlaceholder(templateItem)
                            return kotlin.Unit
                        }
                        // The continuous feed's impression tracker (discovery_recommend) of the home log service.
                        val tracker = vm.logService.recommendLogger
                        val jsonList = newItems.map {
                            val json = JSONObject()
                            when (it) {
                                is ContentCardItem -> {
                                    json.put("content_type", it.contentType)
                                    json.put("content_id", it.contentId)
                                    json.put("content_title", it.contentTitle.toString())
                                    // Position is one-based, while index counts from
                                    // existingCount, so numbering continues across pages. The
                                    // second page's first item after 20 existing items logs
                                    // position 21.
                                    json.put("position", it.index + 1)
                                }
                                is ProductCardItem -> {
                                    json.put("content_type", it.contentType)
                                    json.put("product_uuid", it.productUuid)
                                    json.put("position", it.index + 1)
                                }
                                else -> {}
                            }
                            json
                        }
                        // With no query this is the first page, so impressions are submitted at
                        // once. Later pages only queue their JSON on the tracker's items.
                        if (vm.feed?.searchQuery == null) {
                            val logBuilder = KinesisLog.Builder()
                            logBuilder.page(PageName.home)
                            logBuilder.section = Section.discovery_recommend
                            tracker.replaceItems(
                                jsonList,
                                logBuilder.setEventName(EventName.IMPRESSION).build(),
                                false
                            )
                        } else {
                            tracker.items.addAll(jsonList)
                        }
                        // A null next cursor leaves searchQuery null, and later responses then go
                        // down the first-page branches again.
                        feed.searchQuery = response.paginationCursor?.next
                    }

                    vm.insertItem(
                        DiscoveryTemplateItem(
                            templateItem,
                            response.unitHeader?.toHeaderModel(vm.stringProvider.context)
                        )
                    )
                } else {
                    // On failure, if nothing has loaded the feed section is replaced by the
                    // placeholder. Otherwise the cursor is cleared and loaded items stay.
                    if (vm.feed?.items.isNullOrEmpty()) {
                        vm.feed = null
                        vm.addAnniversaryPlaceholder(templateItem)
                    } else vm.feed?.searchQuery = null
                }

                // Loading-more is cleared on every path except the early return for an empty first
                // page.
                vm.uiState.isLoadingMore.setFalse()
                kotlin.Unit
            }
            // 6 dropped (constructed by nothing): HomeFeedViewModel.getMireTecGroup() / useCases.templateLoader, in no version.
            7 -> {
                val viewModel = first as SmsAuthViewModel
                val message = second as String
                when (val result = value as Result2<*>) {
                    // The find-account check (ResponseHandler kind 4, non-sign-up): an account holds the number -> 3031,
                    // none (the listed subscriber's false) -> 3030; posted on the view model's action channel.
                    is Result2.Success -> viewModel.postAction(SmsAuthEvent.Result.Registered(message))
                    is Result2.Empty -> viewModel.postAction(SmsAuthEvent.Result.NotRegistered(message))
                    // The "code already verified" branch (an R8 switch map over ExceptionType) dropped: the code does not name the type.
                    is Result2.Failure -> viewModel.postError(result.error, false)
                }
                kotlin.Unit
            }
            // 8 dropped (constructed by nothing): returns lambdas.DisposeLambdaDispatcher, in no file.
            // 9 dropped (constructed by nothing): registry.RegistryOwner/RegistryEntry + restore.RestoredRegistry, in no file.
            10 -> {
                val destination = first as NavDestination
                val controller = second as NavController
                val options = value as NavOptionsBuilder
                // Enter and exit animations are turned off for this navigation.
                options.anim {
                    enter = 0
                    exit = 0
                }
                if (destination is NavGraph) {
                    // Pop up to the start node unless the current node's parent lies on this group's chain
                    val onChain = destination.hierarchy.any { it == controller.currentDestination?.parent }
                    if (!onChain) {
                        // The start node is found by repeatedly following start destinations from
                        // the graph root; popUpTo puts that node's id in effect.
                        options.popUpTo(controller.graph.findStartDestination().id) {}
                    }
                }
                kotlin.Unit
            }
            // 11 dropped (constructed by nothing): state.Rectangle / unit.PackedOffset, in no file.
            // 12 dropped (constructed by nothing): DorveZoViewModel loadingState.isDismissLoading/isShowErrorLoading, stringProvider.getString, CartAction.Message2 - in no version.
            else -> {
                val binding = first as ToolbarTabBinding
                val activity = second as FilterActivity
                val view = value as View
                // The list scrolls to the top, the first tab is selected and the view model's
                // scroll state is reset. The clicked view is not used.
                binding.recyclerView.smoothScrollToPosition(0)
                binding.tabLayout.getTabAt(0)?.select()
                // `activity.viewModel.onResetScroll()` dropped: no filter VM version (FilterListPresenter) holds a scroll state.
                kotlin.Unit
            }
        }
    }
}
