/*
 * Turns a single one-argument callback into four behaviours. The three constructor values and the
 * call argument are cast to whatever types the chosen variant needs. Variant 0 reports a showroom
 * response to ShowroomViewModelFactoryHolder as an open-link or load-failed event. Variant 1 turns
 * a gift chatbot item into a product-detail deep link. Variant 2 registers filter chips as lazy
 * row items, and the remaining branch hooks a navigator's view observer onto a fragment.
 */
package assisted.factory

import android.net.Uri
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.fragment.FragmentNavigator
import app.chip.FilterChipListContent
import app.compose.CallbackMapper
import app.compose.IndexAccessor
import app.compose.content.LazyItemSpec
import app.deeplink.DeepLinkRoute
import app.event.UiEvent
import app.filter.ShopTemplateEvent
import app.logging2.AppLog
import app.observer.ResultDispatcher
import app.util.Result2
import zalnotra.chatbot.GiftChatbotItem
import zalnotra.ViewModelState
import kr.zalnobex.me.idus.api.model.event.EventShowRoomResponse
import kr.zalnobex.me.idus.presentation.gift.shop.viewmodel.ZalnoTraViewModel
import lazylist.LazyRowScope
import navigation.NavigationEntry
import app.filter.ShowroomEvent

/**
 * Shared callback whose behaviour is selected by [variant]:
 * 0 handles a showroom response, 1 a gift shop item result,
 * 2 fills a lazy row and any other value attaches a fragment's view observer.
 */
class ShowroomActionHandler(
    val variant: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?
) : (Any?) -> Any? {

    /**
     * Each branch casts its inputs without checks, so a variant paired with wrongly typed values
     * throws ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        when (variant) {
            0 -> {
                // The second value is the fallback link, used unless the response supplies its
                // own.
                val dispatcher = first as ResultDispatcher
                var link = second as String
                val viewModel = third as ShowroomViewModelFactoryHolder
                val response = p1 as Result2<*>
                // The dispatcher runs before the result is inspected, so it fires for both success
                // and failure.
                dispatcher.invoke()
                if (response is Result2.Success<*>) {
                    val body = response.value as EventShowRoomResponse
                    val showroomType = body.showroomType
                    // A link-type body with a linkUrl overrides the fallback. For example, linkUrl
                    // "x" opens "x", while a non-link type or a null linkUrl keeps second.
                    if (showroomType != null && showroomType.isLinkType()) {
                        val linkUrl = body.linkUrl
                        if (linkUrl != null) {
                            link = linkUrl
                        }
                    }
                    viewModel.emit(ShowroomEvent.OpenLink(link))
                } else {
                    // A result that is neither Success nor Error skips logging but still emits
                    // LoadFailed below.
                    val failure = response as? Result2.Error
                    if (failure != null) {
                        AppLog.error(failure.error)
                    }
                    viewModel.emit(ShowroomEvent.LoadFailed)
                }
            }
            1 -> {
                val viewModel = first as ZalnoTraViewModel
                val event = second as UiEvent
                val uriBuilder = third as Uri.Builder
                val state = p1 as ViewModelState
                // Any state other than GiftChatbotItem produces no navigation.
                val item = if (state is GiftChatbotItem) state else null
                if (item != null) {
                    // The click position comes from the event, so the event must be a
                    // Product.Click.
                    val position = (event as ShopTemplateEvent.Product.Click).position
                    // The builder is built again on every call, so its current query is what goes
                    // into the route.
                    val uri = uriBuilder.build().toString()
                    viewModel.dispatch(
                        DeepLinkRoute.Shop.ProductDetail(
                            position,
                            uri,
                            item.category.id,
                            item.productId,
                            item.productUuid,
                            item.productName,
                            item.price
                        )
                    )
                }
            }
            2 -> {
                val items = first as List<*>
                val onSelect = second as (Any?) -> Any?
                val onClose = third as (Any?) -> Any?
                val scope = p1 as LazyRowScope
                // The item count and both accessors come from the same list, which keeps keys and
                // content types aligned with the indexes the row asks for.
                val keySpec = LazyItemSpec(5, 0.toByte())
                val size = items.size
                val keyAccessor = IndexAccessor(keySpec, 1, items)
                val contentType = CallbackMapper(items, 1)
                val content = FilterChipListContent(items, onSelect, onClose)
                // Each chip is rendered by FilterChipListContent, which receives the select and
                // close callbacks.
                scope.addItems(size, keyAccessor, contentType, ComposableLambdaImpl(2039820996, content, true))
            }
            else -> {
                val navigator = first as FragmentNavigator
                val fragment = second as Fragment
                val entry = third as NavigationEntry
                val owner = p1 as LifecycleOwner?
                // A fragment with a pending operation gets its observer later.
                val isPending = navigator.pendingOps.any { (it as Pair<*, *>).first == fragment.tag }
                // A null owner also skips the observer, not only a pending operation.
                if (owner != null && !isPending) {
                    val lifecycle = fragment.viewLifecycleOwner.lifecycle
                    // Views below CREATED get no observer.
                    if (lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                        lifecycle.addObserver(navigator.fragmentViewObserver.invoke(entry))
                    }
                }
            }
        }
        // Every variant returns Unit, so callers get no result from any branch.
        return Unit
    }
}
