package app.bridge2

import androidx.concurrent.futures.CallbackToFutureAdapter
import app.callbacks.ResultMapper
import app.fragment.lazy.ArtistProductFragment
import app.result.handlers.ApiResultHandler
import chain.ChainItem
import chain.ChainOwner
import com.google.common.util.concurrent.ListenableFuture
import futures.AsyncMapper
import androidx.activity.result.ActivityResult
import intent.sender.ResultCallback
import io.reactivex.functions.Consumer
import maps.MapDefaults
import resolver.FutureResolver
import transform.Transformer

/** Shared callback object; [kind] selects which handler [accept] forwards to. */
@Suppress("UNCHECKED_CAST")
class DelegatingListener(
    val kind: Int,
    val target: Any,
) : Consumer<Any?>, ResultCallback, Transformer, AsyncMapper {
    /**
     * Every kind other than 6 forwards to an ApiResultHandler, so an unlisted kind falls to the
     * same handler; a target of the wrong type throws ClassCastException.
     */
    override fun accept(p0: Any?) {
        when (kind) {
            0 -> (target as ApiResultHandler).invoke(p0)
            3 -> (target as ApiResultHandler).invoke(p0)
            4 -> (target as ApiResultHandler).invoke(p0)
            6 -> (target as ResultMapper).invoke(p0)
            7 -> (target as ApiResultHandler).invoke(p0)
            8 -> (target as ApiResultHandler).invoke(p0)
            9 -> (target as ApiResultHandler).invoke(p0)
            10 -> (target as ApiResultHandler).invoke(p0)
            else -> (target as ApiResultHandler).invoke(p0)
        }
    }

    /**
     * The cast checks the target type but the result is unused; the input is returned unchanged,
     * typed as a nullable ChainItem.
     */
    override fun transform(p0: Any?): Any? {
        target as ChainOwner
        return p0 as ChainItem?
    }

    /**
     * Only result code 300 has an effect; any other code is ignored.
     */
    override fun onResult(result: Any?) {
        target as ArtistProductFragment
        result as ActivityResult
        if (result.resultCode == 300) {
            // A missing intent or extra falls back to an empty query.
            val query = result.data?.getStringExtra("query_string") ?: ""
            target.vm.applyFilterQuery(query)
            // The flag is set after the filter is applied so that the list reset which follows
            // reloads with the new query.
            target.vm.shouldUpdateResultIdus = true
            target.resetList()
        }
    }

    override fun apply(p0: Any?): ListenableFuture<*> {
        val item = target as MapDefaults.FilterItem2
        // The future completes when the resolver built with code 14 and this item finishes.
        return CallbackToFutureAdapter.getFuture(FutureResolver(14, item))
    }

}
