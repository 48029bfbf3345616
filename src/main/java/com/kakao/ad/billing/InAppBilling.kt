/*
 * Turns a purchase JSON string into an InAppPurchase report and hands it to a callback.
 * handlePurchaseResult reads the JSON from an Intent extra, and queryPurchase takes it directly;
 * both go through querySku. querySku pulls the product id from the JSON, opens a BillingConnector
 * client, looks the product up as "inapp" first and then as "subs", and converts the first hit.
 * The callback may never run: empty data, a missing product id, unsupported billing or no match
 * all end with only a log entry.
 */
package com.kakao.ad.billing

import android.content.Context
import android.content.Intent
import com.kakao.ad.common.json.InAppPurchase
import com.kakao.ad.common.json.Product
import com.kakao.ad.log.Logger2
import com.kakao.ad.report.ErrorReporter
import java.util.Currency

object InAppBilling {
    fun handlePurchaseResult(context: Context, resultData: Intent, callback: (InAppPurchase) -> Unit) {
        // get the data
        resultData.getStringExtra("INAPP_PURCHASE_DATA").let {
            // isNullOrEmpty covers both a missing extra (null) and an empty string, and the
            // callback is not invoked in either case.
            if (!it.isNullOrEmpty())
                querySku(context, PurchaseData(it), callback)
            else
                Logger2.error("Purchase data is empty")
        }
    }

    fun queryPurchase(context: Context, purchaseData: String, callback: (InAppPurchase) -> Unit) = querySku(context, PurchaseData(purchaseData), callback)

    private fun querySku(context: Context, purchaseData: PurchaseData, callback: (InAppPurchase) -> Unit) {
        val purchaseId = purchaseData.productId
        // optString yields an empty string when the key is missing or the JSON failed to parse, so
        // this check stops both cases before any billing connection is made.
        if (purchaseId.isEmpty()) {
            Logger2.error("Sku ID is empty :: $purchaseData")
            return
        }

        BillingConnector.connect(context) { client ->
            if (client.isBillingSupported("inapp")) {
                // The in-app lookup comes first, and a hit returns from the connect lambda, so the
                // subscription lookup runs only when no in-app purchase matched.
                client.getPurchase("inapp", purchaseId)?.let {
                    val inappPurchase = convert(it)
                    callback.invoke(inappPurchase)
                    return@connect
                }
            } else {
                Logger2.warn("In-app billing is not supported")
                // When in-app billing is unsupported, the lambda ends here, so "subs" is never
                // checked.
                return@connect
            }

            if (client.isBillingSupported("subs")) {
                client.getPurchase("subs", purchaseId)?.let {
                    val inappPurchase = convert(it)
                    callback.invoke(inappPurchase)
                    return@connect
                }
            } else {
                Logger2.warn("Subscription is not supported")
            }
        }
    }

    private fun convert(purchaseItem: PurchaseItem) =
            InAppPurchase().also {
                it.total_quantity = 1
                // Micros are converted to whole units, e.g. 1990000 micros gives 1.99.
                it.total_price = purchaseItem.priceAmountMicros.toDouble() / 1000000
                val currency = purchaseItem.currencyCode
                // An empty currency code gives a null currency without calling parseCurrency.
                it.currency = if (0 < currency.length) parseCurrency(currency) else null
                it.products = listOf(
                        Product().also { product ->
                            product.id = purchaseItem.productId
                            product.name = purchaseItem.name
                            product.quantity = 1
                            // total_price was assigned above in this same block, so the !! cannot
                            // fail here.
                            product.price = it.total_price!!
                        }
                )
            }

    /**
     * Currency.getInstance throws for codes that are not ISO 4217; the failure is logged and
     * reported, and null is returned in place of a currency.
     */
    private fun parseCurrency(currencyCode: String): Currency? {
        try {
            return Currency.getInstance(currencyCode)
        } catch (e: Exception) {
            Logger2.error("Failed to convert to the \"Currency\"", e)
            ErrorReporter.getInstance().report(RuntimeException("Failed to convert to the \"Currency\"", e))
        }
        return null
    }
}
