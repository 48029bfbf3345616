/*
 * Implements one Callback whose work is chosen by kind. Each branch casts the two captured
 * objects, and the single argument p1, to the types that branch expects. The branches handle a
 * purchase option quantity change, a cart option result, a showroom section load, an unfollow, a
 * sign-in result and filling a lazy row of cards. Pairing a kind with the wrong captures fails
 * with a ClassCastException at the first cast, so the creator must match them. Every branch
 * returns Unit.
 */
package app.observer

import androidx.compose.runtime.internal.ComposableLambdaImpl
import app.account.AccountStore
import app.auth.SignInResultCallback
import app.callback.Callback
import app.cart.CartOptionState
import app.category.shop.action.ShowroomSection
import util.DateFormatter
import sale.bus.EventBus as RxBus
import app.events.FollowStateEvent
import stateholder.StateHolder
import app.lazylist.RowItemScope
import app.logging2.AppLog as ErrorLogger
import app.mapper.ProductMapper
import app.option.PurchaseOptionItem
import app.showroom.ShowroomItemHandler
import app.showroompage.ShowroomProductPage
import app.showroompage.ShowroomSectionItem
import app.showroom.carousel2.ShowroomProductItem
import app.signin.SignInHandler
import impression.ImpressionLogger
import app.ui.balloon.BalloonRowItems.ItemCardContent
import app.ui.balloon.BalloonRowItems.ListIndexAction
import app.util.Result2
import app.util3.setFalse
import java.util.Calendar
import kr.zalnobex.me.idus.api.model.account.SignInResponse
import kr.zalnobex.me.idus.api.model.cart.product.CartProduct
import kr.zalnobex.me.idus.api.model.category.shop.ShowroomResponse
import kr.zalnobex.me.idus.presentation.cart.main.viewmodel.CartViewModel
import kr.zalnobex.me.idus.presentation.product.detail.view.PurchaseOptionBottomSheet
import kr.zalnobex.me.idus.presentation.product.detail.viewmodel.ProductDetailViewModel

class DispatchLambda(
    val captured1: Any?,
    val kind: Int,
    val captured2: Any?
) : Callback {
    override fun invoke(p1: Any?): Any = when (kind) {
        0 -> {
            val sheet = captured1 as PurchaseOptionBottomSheet
            val binding = captured2 as PurchaseOptionItem
            val quantity = p1 as Int

            with(sheet.viewModel) {
                binding.quantity.set(quantity)
                // Multiplies in Long, so a large price times quantity cannot overflow Int before
                // it is turned into text; for example, price 12000 and quantity 3 store "36000".
                binding.totalPrice.set((binding.price.toLong() * quantity).toString())
                binding.updatePrice()
                refreshOptions(false)
            }
            Unit
        }

        // 1 (no branch): compose-foundation TextInputNode annotated-text lambda (internal), merged in by R8; the served library runs its own.

        2 -> {
            val vm = captured1 as CartViewModel
            val action = captured2 as CartOptionState
            val result = p1 as Result2<*>

            // Loading is cleared before the result is inspected, so it is hidden on both success
            // and failure.
            setFalse(vm.loadingState.isLoading)
            // A success must hold a CartProduct, and a null orderMessage sets the label to an
            // empty string; a failure goes to showError with false.
            when (result) {
                is Result2.Success<*> -> action.stateLabel
                    .set((result.value as CartProduct).orderMessage.orEmpty())

                is Result2.Failure ->
                    vm.showError(result.error, false)
            }
            Unit
        }

        3 -> {
            val payload = captured1 as ShowroomSection
            val target = captured2 as ShowroomItemHandler
            val response = p1 as Result2<*>

            // Any non-success response adds the section payload itself as an entity item instead
            // of a product carousel.
            if (response is Result2.Success<*>) {
                val section = response.value as ShowroomResponse
                val boxId = payload.boxId
                val product = payload.title
                // Each product gets its slot in a page (index % 6) and its page number (index /
                // 6); for example, index 13 is slot 1 of page 2. A null product list gives no
                // items.
                val promos = buildList<ShowroomProductItem> {
                    section.products?.let { products ->
                        addAll(products.mapIndexed { index, item ->
                            ShowroomProductItem(
                                boxId,
                                ProductMapper.toModel(item),
                                index % 6,
                                payload.viewType,
                                payload.tracker,
                                index / 6,
                                target,
                            )
                        })
                    }
                }
                // windowed with partialWindows false builds pages of exactly six. So 14 products
                // make 2 pages, and the last 2 items are in no page. The built section then
                // replaces the handler's item.
                target.replaceItem(
                    ShowroomSectionItem(
                        payload,
                        boxId,
                        product,
                        promos.windowed(6, 6, false).map { chunk ->
                            ShowroomProductPage(boxId, chunk, target)
                        },
                        target
                    )
                )
            } else {
                target.addEntityItem(payload)
            }
            Unit
        }

        4 -> {
            val label = captured1 as String
            val detail = captured2 as ProductDetailViewModel
            // Posts the unfollow event on the bus before clearing the local flag; p1 is ignored
            // here.
            RxBus.post(FollowStateEvent(label, false))
            detail.hasFollowedArtist = false
            Unit
        }

        5 -> {
            val flow = captured1 as SignInHandler
            val complete = captured2 as SignInResultCallback
            // A null response does nothing: no account save, no counter update and no completion
            // call.
            val session = p1 as SignInResponse?
            if (session != null) {
                AccountStore.saveSignIn(session)
                val ctx = flow.contextHelper
                // Starts disabled and is switched back on below only when this sign-in is counted
                // as a new visit.
                ctx.enabled = false
                // A timestamp of 0 or less means no earlier visit is stored, so the else branch
                // counts this sign-in at once.
                if (ctx.timestamp > 0L) {
                    // Counts the days between the last visit and today
                    var days = 0
                    val today = Calendar.getInstance()
                    today.timeInMillis = ctx.timestamp
                    val now = Calendar.getInstance()
                    val from = today.clone() as Calendar
                    val to = now.clone() as Calendar
                    try {
                        // Compares date keys, not milliseconds, so two visits with the same key
                        // are zero days apart however many hours separate them.
                        var key = DateFormatter.toDateKey(from).toLong()
                        val target = DateFormatter.toDateKey(to).toLong()
                        if (key < target) {
                            while (key < target) {
                                // Steps the start calendar one unit of field 5 at a time until its
                                // key is no longer behind; a key two steps behind today's gives
                                // days = 2.
                                from.add(5, 1)
                                days++
                                key = DateFormatter.toDateKey(from).toLong()
                            }
                        } else if (key > target) {
                            // When the stored key is ahead of now, this branch counts down
                            // instead, so days ends negative and the visit is not counted.
                            var back = target
                            while (key > back) {
                                to.add(5, 1)
                                days--
                                back = DateFormatter.toDateKey(to).toLong()
                            }
                        }
                    } catch (ex: Exception) {
                        // A failed key parse is logged, and days keeps the value it had reached,
                        // which is 0 if the first keys failed.
                        ErrorLogger.log(ex)
                    }
                    if (days > 0) {
                        ctx.count++
                        ctx.enabled = true
                    }
                } else {
                    ctx.count++
                    ctx.enabled = true
                }
                // The visit time and version are updated before the block below, so the store
                // receives the new values.
                ctx.timestamp = Calendar.getInstance().timeInMillis
                ctx.version++
                with(ctx.store) {
                    // Writes every tracked field of the context to the store; the timestamp goes
                    // through the prefs editor directly rather than a save helper.
                    saveInt(ctx.count, "IDCR_VDC2")
                    saveInt(ctx.version, "IDCR_iVDC2")
                    saveBoolean("IDCR_bDF2", ctx.enabled)
                    prefs.edit().putLong("IDCR_lLLT2", ctx.timestamp).apply()
                    saveString("IDCE_sLUL2", ctx.name)
                    saveString("IDCE_sUSD2", ctx.label)
                    saveBoolean("IDCE_sIVU2", ctx.dirty)
                    saveBoolean("IDCE_sNNV2", ctx.flagged)
                    saveString("FORCE_LANDING_SCHEME", ctx.token)
                }
                // Completion is reported only after the account and visit state have been saved.
                complete.invoke(Result2.Success(session))
            }
            Unit
        }

        else -> {
            val adapter = captured1 as StateHolder
            val impression = captured2 as ImpressionLogger
            val lazyList = p1 as RowItemScope
            // The item list is read once and shared by the count and both lambdas, so they agree
            // for this call; elements of any type are accepted.
            val items = adapter.items as List<Any>
            // Adds one lazy item per element with a null key argument; ListIndexAction and
            // ItemCardContent get the same list, and ItemCardContent also gets the impression
            // logger.
            lazyList.items(
                items.size,
                null,
                ListIndexAction(items),
                ComposableLambdaImpl(802480018, ItemCardContent(items, impression), true)
            )
            Unit
        }
    }
}
