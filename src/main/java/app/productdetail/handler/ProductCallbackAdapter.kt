package app.productdetail.handler

import androidx.concurrent.futures.CallbackToFutureAdapter
import app.camera.handlers.CallbackDispatcher
import app.collections.map.ListMapper
import app.feed.home.DispatchFunction
import app.feed.home.ResultDispatcher
import app.future.FutureHolder
import app.logging2.AppLog
import app.util.Result2
import app.reviews.ReviewResultCallback
import app.callbacks2.ResponseDispatcher
import searchresult2.SearchResultFragment
import b7.i0_2
import co.ab180.airbridge.common.OnFailure
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import kr.zalnobex.me.idus.presentation.order.cancel.selection.view.OrderCancelSelectionActivity

/**
 * Single adapter for several callback interfaces; [type] selects what [target] is and how it is used.
 */
class ProductCallbackAdapter(
    private val type: Int,
    private val target: Any?
) : Consumer<Any>, e7.m_2.a_2<Any?>, f.b_2<Any?>,
    dh.f_2<Any?, Any?>, OnFailure, CallbackToFutureAdapter.Resolver<Any?>, Function<Any, Any> {

    /**
     * This constructor always fixes type to 9, so invoke casts target to i0_2.
     */
    constructor(source: l7.b_2.a_2, loadData: i0_2) : this(9, loadData)

    /**
     * Types 2, 4 to 8, 11, 15 to 17 and 19 to 25 go to a ResultDispatcher; 28 and every unlisted
     * type go to a CallbackDispatcher, so a wrong target type fails with a ClassCastException at
     * call time.
     */
    override fun accept(p0: Any) {
        when (type) {
            0 -> (target as ProductWritableReviewHandler).invoke(p0)
            1 -> (target as ProductOfferHandler).invoke(p0)
            3 -> (target as ReviewResultCallback).invoke(p0)
            2, 4, 5, 6, 7, 8,
            11, 15, 16, 17, 19, 20, 21, 22, 23, 24, 25 -> (target as ResultDispatcher).invoke(p0)
            28 -> (target as CallbackDispatcher).invoke(p0)
            else -> (target as CallbackDispatcher).invoke(p0)
        }
    }
    /**
     * Only type 9 forwards the value; every other type treats the call as a failure and passes
     * null to the dispatcher.
     */
    override fun invoke(p0: Any?) {
        when (type) {
            9 -> {
                val loadData = target as i0_2
                (p0 as l7.b_2).a(loadData)
            }
            8 -> {
                // home.discovery3.ReviewLoader's error consumer: the failure is logged and handed to the load callback.
                val error = p0 as Throwable
                AppLog.logError(error)
                (target as (Any?) -> Unit).invoke(Result2.Failure<Any?>(error))
            }
            else -> {
                val callback = target as ResponseDispatcher
                AppLog.debug("AirBridge", "++ airBridge scheme onFailure")
                callback.invoke(null)
            }
        }
    }
    override fun apply(p0: Any): Any {
        return when (type) {
            26 -> (target as DispatchFunction).invoke(p0)
            else -> (target as ListMapper).invoke(p0)
        }
    }
    override fun b(p0: Any?) {
        when (type) {
            10 -> {
                val fragment = target as SearchResultFragment
                val result = p0 as f.a_2
                // Only result code 300 with data triggers a new search; anything else is ignored.
                if (result.a == 300) {
                    val data = result.b
                    if (data != null) {
                        val queryString = data.getStringExtra("query_string") ?: ""
                        val request = fragment.searchRequest()
                        request.queryString = queryString
                        request.filter = fragment.filterState().filter
                        // Paging and items are reset before the request so the first page
                        // replaces, not appends to, the old results.
                        fragment.pagingState().reset()
                        fragment.clearItems()
                        fragment.requestSearch(true)
                    }
                }
            }
            else -> {
                val activity = target as OrderCancelSelectionActivity
                val result = p0 as f.a_2
                // The activity closes only on result code 1, passing the same code back.
                if (result.a == 1) {
                    activity.setResult(1)
                    activity.finish()
                }
            }
        }
    }
    override fun C(p0: Any?): dh.g_2<Any?> {
        return dh.j.e<Any?>(target as ConfigFetchHandler.a_2)
    }
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any {
        val holder = target as FutureHolder
        // The completer is stored so the holder can resolve the future later; the returned string
        // only labels the future.
        holder.completer = completer
        return "SettableFuture hashCode: " + holder.hashCode()
    }
}
