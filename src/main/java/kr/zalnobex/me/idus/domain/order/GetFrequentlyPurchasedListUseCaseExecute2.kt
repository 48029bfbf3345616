/*
 * Routes a fetched Items page to the result callback. Only a non-empty list becomes
 * Result.Success; a null or empty list goes to f.invokeEmpty().
 */
package kr.zalnobex.me.idus.domain.order

import app.util.Result2 as Result

import util.invokeEmpty

import kr.zalnobex.me.idus.api.model.base.Items
import kr.zalnobex.me.idus.v2.api.model.order.frequently.FrequentlyPurchasedProduct

import kotlin.collections.emptyList

internal class GetFrequentlyPurchasedListUseCaseExecute2(private val f: (Result<List<FrequentlyPurchasedProduct>>) -> Unit) :
    (Items<FrequentlyPurchasedProduct>) -> Unit {
    override fun invoke(items: Items<FrequentlyPurchasedProduct>) {
        if (!items.list.isNullOrEmpty()) {
            f(Result.Success(items.list ?: emptyList()))
        } else f.invokeEmpty()
    }
}
