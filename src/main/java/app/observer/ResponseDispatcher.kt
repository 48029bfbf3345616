package app.observer




import io.reactivex.internal.operators.observable.ObservableFlatMapSingle
import io.reactivex.internal.operators.observable.ObservableFromIterable
import io.reactivex.internal.operators.observable.ObservableReduceWithSingle as n_2



import kr.zalnobex.me.idus.api.model.artist.solvevia.SolveViaDetailResponse
import kr.zalnobex.me.idus.api.model.base.DefaultStateResponse
import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.base.Items
import kr.zalnobex.me.idus.api.model.base.ItemsNumber
import kr.zalnobex.me.idus.api.model.sale.SaleInstantDiscountResponse
import kr.zalnobex.me.idus.api.model.sale.SaleTemplateResponse
import kr.zalnobex.me.idus.api.model.share.ShareTooltipMessageResponse

import kr.jalveren.iduscommon.util.DecoratedStringUtil
import app.di.ContactUploadUseCase
import app.contact.SyncCountReducer
import app.contactsync.SyncSeedSupplier
import result.ApiResult
import app.rxadapter.RxFunctionAdapter
import androidx.compose.ui.semantics.SemanticsPropertyReceiver as SemanticsTarget
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role

/**
 * Callback that routes an incoming value to [target], with [kind] selecting how the value is handled.
 */
class ResponseDispatcher(
    @JvmField val kind: Int,
    @JvmField val target: Any?
) : (Any?) -> Any? {

    /**
     * Each kind fixes both the runtime type expected for target and for value. A mismatched pair
     * fails with ClassCastException at the first cast, not with a fallback.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        // Used only by kind 26, as the related-product text when the coupon has none.
        val empty = ""
        // Every branch returns Unit except kinds 4 and 22, which return a stream and a new offset.
        when (kind) {
            // Kind 0 (a ProductDetailActivity load failure) has no branch: nothing builds kind 0.

            1 -> {
                val handler = target as ((ApiResult<Any?>) -> Unit)
                // The throwable is wrapped unchanged, so the handler sees the original error
                // inside ApiResult.Error.
                handler.invoke(ApiResult.Error<Any>(value as Throwable))
            }

            2 -> {
                val dispatcher = target as ResponseDispatcher
                // Re-enters a second dispatcher with the response wrapped as Complete. The nested
                // dispatcher's kind decides how it is handled, and any cast failure surfaces
                // there.
                dispatcher.invoke(ApiResult.Complete(value as DefaultStateResponse))
            }

            3 -> {
                val handler = target as ((ApiResult<Any?>) -> Unit)
                handler.invoke(ApiResult.Complete(value as ItemsNumber<*>))
            }

            4 -> {
                val useCase = target as ContactUploadUseCase
                val contacts = value as List<*>
                // The size is taken before chunking so the seed holds the total contact count, not
                // the chunk count.
                val size = contacts.size
                // Contacts are uploaded in chunks of 1000, the last chunk may be smaller
                val chunks = contacts.windowed(1000, 1000, true)
                val source = ObservableFromIterable(chunks)
                val uploader = RxFunctionAdapter(6, ActionHandler(5, useCase))
                // Each chunk becomes one upload Single. The flat-map merges their results as they
                // complete, so results may arrive out of chunk order.
                val single = ObservableFlatMapSingle(source, uploader, false)
                val seed = SyncSeedSupplier(size, 0)
                val reducer = RxBiFunctionAdapter(4, SyncCountReducer(0))
                // The merged upload results are folded into the seed built from the total size.
                // The returned stream is the caller's to subscribe to; nothing uploads until then.
                return n_2(single, seed, reducer)
            }

            // Kind 5 (a short-url result adapter; ShortUrlResultHandler takes the LegacySingleModel itself) has no branch: nothing builds kind 5.

            // Kind 6 (a value change event) has no branch: nothing builds kind 6.

            7 -> {
                val handler = target as ((ApiResult<Any?>) -> Unit)
                handler.invoke(ApiResult.Complete((value as Item<*>).data))
            }

            8 -> {
                val handler = target as ((ApiResult<Any?>) -> Unit)
                handler.invoke(ApiResult.Complete((value as Item<*>).data))
            }

            // Kind 9 (an AnniversaryDetailViewModel update result) has no branch: nothing builds kind 9.

            // Kind 10 (a shipping start date selection) has no branch: nothing builds kind 10.

            // Kind 11 (a SolveViaDetailViewModel page sync) has no branch: nothing builds kind 11.

            // 12 (no branch): app.affiliate.ValueWrapper.trackAffiliate passes the landing call's error as ApiResult.Error itself.

            13 -> {
                val handler = target as ((ApiResult<Any?>) -> Unit)
                val response = value as ShareTooltipMessageResponse
                // A null data object, null messages or an empty list all produce Empty rather than
                // an empty string.
                if (!response.item?.message.isNullOrEmpty()) {
                    val builder = DecoratedStringUtil.join(" ", (response.item?.message ?: emptyList()).filterNotNull())
                    // The handler receives the spannable builder itself, not a String, so any
                    // spans survive.
                    handler.invoke(ApiResult.Complete(builder))
                } else {
                    handler.invoke(ApiResult.Empty<Any>())
                }
            }

            // Kind 14 (a content status relay) has no branch: nothing builds kind 14.

            // Kind 15 (a compose draw lambda) has no branch: nothing builds kind 15.

            16 -> {
                val label = target as String
                val receiver = value as SemanticsTarget
                // The label is set on the receiver first, and then the value 5 through the second
                // call.
                receiver.contentDescription = label
                receiver.role = Role.Image
            }

            // Kind 17 (a load status view model) has no branch: nothing builds kind 17.

            // Kind 18 (a ReviewDetailActivity like sync) has no branch: nothing builds kind 18.

            19 -> {
                val handler = target as ((ApiResult<Any?>) -> Unit)
                val items = value as Items<*>
                // A null or empty list becomes Empty. A non-empty result passes the whole Items
                // wrapper, not just the list.
                if (!items.data.isNullOrEmpty()) {
                    handler.invoke(ApiResult.Complete(items))
                } else {
                    handler.invoke(ApiResult.Empty<Any>())
                }
            }

            20 -> {
                val handler = target as ((ApiResult<Any?>) -> Unit)
                val item = (value as SolveViaDetailResponse).item
                // A missing data object becomes Empty; it is not treated as an error.
                if (item == null) {
                    handler.invoke(ApiResult.Empty<Any>())
                } else {
                    handler.invoke(ApiResult.Complete(item))
                }
            }

            // Kind 21 (a v2 SurveyKeywordViewModel load) has no branch: nothing builds kind 21.

            // kind 22 (no branch): compose-foundation gestures' internal offset transform (shrunk l_2 state), merged in by R8.

            // Kind 23 (an ArtistProfileViewModel profile/comment load) has no branch: nothing builds kind 23.

            // Kind 24 (a set-product event) has no branch: nothing builds kind 24.

            // Kind 25 (a CheckoutViewModel prepare result) has no branch: nothing builds kind 25.

            // Kind 26 (a coupon share result) has no branch: nothing builds kind 26.

            27 -> {
                val handler = target as ((ApiResult<Any?>) -> Unit)
                val response = value as SaleInstantDiscountResponse
                // A null or empty product list becomes Empty; otherwise the whole response passes
                // through.
                if (!response.products.isNullOrEmpty()) {
                    handler.invoke(ApiResult.Complete(response))
                } else {
                    handler.invoke(ApiResult.Empty<Any>())
                }
            }

            28 -> {
                val handler = target as ((ApiResult<Any?>) -> Unit)
                val response = value as SaleTemplateResponse
                // A null or empty unit list becomes Empty; otherwise the whole response passes
                // through.
                if (!response.units.isNullOrEmpty()) {
                    handler.invoke(ApiResult.Complete(response))
                } else {
                    handler.invoke(ApiResult.Empty<Any>())
                }
            }

            else -> {
                // Any unlisted kind, including a negative one, is treated as a failure and
                // requires a Throwable value.
                val handler = target as ((ApiResult<Any?>) -> Unit)
                handler.invoke(ApiResult.Error<Any>(value as Throwable))
            }
        }
        return Unit
    }
}
