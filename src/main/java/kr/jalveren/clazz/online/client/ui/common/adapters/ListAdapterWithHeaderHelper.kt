/*
 * Builds an AsyncListDiffer for a ListAdapterWithHeader, pairing the adapter's diff callback with
 * an OffsetListUpdateCallback that forwards updates to the adapter.
 */
package kr.jalveren.clazz.online.client.ui.common.adapters

import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer

class ListAdapterWithHeaderHelper(private val adapter: ListAdapterWithHeader<Any>) : Function0<Any> {

    /**
     * Each call creates a new differ; a null diffCallback throws NullPointerException.
     */
    override fun invoke(): Any = ListAdapterWithHeader.OffsetListUpdateCallback(adapter).run {
        AsyncListDiffer(this, AsyncDifferConfig.Builder(adapter.diffCallback!!).build())
    }
}
