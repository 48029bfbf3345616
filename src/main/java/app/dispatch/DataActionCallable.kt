/*
 * Computes one of three results, chosen by kind, from up to three arguments cast to the types that
 * kind expects. Kind 0 removes an option from a cart item. It logs the click, drops the option
 * from the checked set, marks the UI as loading, and sends an update request through RxJava whose
 * outcome reaches UpdateOptionCallback on the main thread. Kind 1 optionally scrolls a list state
 * to a key, then joins the built items with the resolver's items into a LayoutResult. Every other
 * kind computes a rectangle translated by a negated offset, or null.
 */
package app.dispatch

import analytics.logEvent
import androidx.compose.foundation.relocation.b_2
import androidx.compose.ui.node.NodeCoordinator
import app.api.holders.CartOptionRepository
import app.callbacks.DispatchLambda
import app.order.list.CallbackAdapter
import app.callbacks2.ConsumerWrapper
import app.cart.item.CartItemViewModel
import app.cart.usecase.UpdateOptionCallback
import app.coupon2.ListItemKey
import app.coupon2.ListState
import app.callbacks2.ResponseDispatcher
import app.util3.setTrue
import app.util3.toYesNo
import compose.text.throwIllegalState
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.operators.single.SingleObserveOn
import io.reactivex.schedulers.Schedulers
import java.util.Locale
import kr.zalnobex.me.idus.api.model.cart.option.UpdateOptionRequest
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.presentation.cart.main.view.CartActivity
import layout.items.ItemBuilder
import layout.items.LayoutItem
import layout.items.LayoutResult
import layout.ops.ItemResolver
import layout.unit.PackedSize
import user.session.UserSession

/**
 * target, extra and extra2 are cast per kind, so a mismatched argument throws ClassCastException.
 */
class DataActionCallable(
    val kind: Int,
    val target: Any?,
    val extra: Any?,
    val extra2: Any?
) : () -> Any? {
    override fun invoke(): Any? = when(kind) {
        0 -> (target as CartActivity).run {
            val opt = extra as CartItemViewModel
            val item = extra2 as cart.CartItemViewModel
            val model = cartViewModel
            // isLastOption is true only when the cart item has exactly one option, and it is
            // handed to the update callback.
            val isLastOption = item.options.size == 1
            val logService = model.logService
            val productUuid = opt.productUuid
            val strSaleStatus = opt.strSaleStatus
            val isVipProduct = opt.isVipProduct
            // The sale status is lowercased with Locale.ROOT so the logged value does not change
            // with the device locale. The VIP flag is logged as a yes/no string.
            logEvent(
                pageName = logService.pageName,
                eventName = EventName.CLICK,
                objectName = "delete_option",
                stringProps = mapOf(
                    PropertyKey.product_uuid to productUuid,
                    PropertyKey.product_status to strSaleStatus.lowercase(Locale.ROOT),
                    PropertyKey.is_vip_product to isVipProduct.toYesNo()
                )
            )
            // The option id is removed from the checked set only when the model still holds the
            // product and the option has a non-null id.
            if (model.hasProduct(productUuid)) {
                val optionId = opt.optionId
                if (optionId != null) {
                    model.checkedOptionIds.remove(optionId)
                }
            }
            model.prepareOptionUpdate()
            model.uiState.loading.setTrue()
            val repository = model.repositories.cartOption as CartOptionRepository

            // lazily created shared session
            var session = UserSession.instance
            if (session == null) {
                session = UserSession()
                UserSession.instance = session
            }
            // Without user info the user id is an empty string, and the request is still sent.
            val userId = UserSession.getUserInfo(session)?.userId ?: ""

            val request = UpdateOptionRequest(userId, opt.cartItemUuid, model.quantity, opt.optionUuid)
            val callback = UpdateOptionCallback(0, model, isLastOption)
            // The request runs on Schedulers.io() and its result is observed on the main thread, so
            // the callback can touch UI state.
            val subscribeOn = repository.api.updateOption(request).subscribeOn(Schedulers.io())
            val observeOn = SingleObserveOn(subscribeOn, AndroidSchedulers.mainThread())
            val adapter = CallbackAdapter(13, callback)
            val wrapper = ConsumerWrapper(11, adapter)
            // doOnError runs the wrapped adapter when the Single fails, before the error reaches
            // the subscriber.
            val single = io.reactivex.internal.operators.single.SingleDoOnError(observeOn, wrapper)
            val dispatchLambda = DispatchLambda(29, callback)
            // Subscribing starts the request, and invoke returns Unit without waiting for the
            // response.
            single.subscribe(ResponseDispatcher(7, dispatchLambda))
            Unit
        }

        1 -> {
            // A null key skips the scroll, and the items are then built at the current offset.
            val key = target as ListItemKey?
            val state = extra as ListState
            val resolver = extra2 as ItemResolver

            if (key != null) {
                // The scroll target is the key's index minus the state's offset. For example,
                // index 12 with offset 5 scrolls to 7.
                state.scrollTo(state.indexOf(key) - state.offset)
            }

            val items = ItemBuilder.build(state, null, state.offset, null)
            val lastKey = items.lastOrNull()?.key
            // The resolver is called with the last built key, which is null when nothing was
            // built.
            var layoutResults = resolver.resolve(lastKey)
            if (lastKey != null && layoutResults.isNotEmpty()) {
                // the first resolved item takes over the key of the last built item
                val first = layoutResults.first()
                val left = layoutResults.drop(1)
                // For example, if the built items end with key K and the resolver returns [A, B,
                // C], the list becomes [LayoutItem(A.position, null, K), B, C].
                layoutResults = listOf(LayoutItem(first.position, null, lastKey)) + left
            }

            // The built items come first, followed by the resolved ones.
            LayoutResult(items + layoutResults)
        }
        else ->  {
            // Every kind other than 0 and 1 reaches this branch.
            val container = target as b_2
            val layoutCoordinates = extra as NodeCoordinator
            @Suppress("UNCHECKED_CAST")
            val localRect = b_2.N1(container, layoutCoordinates, extra2 as Function0<Nothing?>)
            // A null from N1 makes the whole branch return null, without checking bounds.
            if (localRect == null) {
                null
            } else {
                val bounds = container.o
                // If bounds.v equals 0L, throwIllegalState is called before any translation
                // happens.
                if (PackedSize.isEqual(bounds.v, 0L)) {
                    throwIllegalState("Expected BringIntoViewRequester to not be used before parents are placed.")
                }
                // flipping the sign bit of both packed coordinates negates the offset
                localRect.translate(bounds.Q1(localRect, bounds.v, 0L) xor -0x7FFFFFFF80000000L)
            }
        }
    }
}
