// Stand-in for the Kakao Ad SDK (com.kakao.ad, not served by Maven Central): the SDK's connection to
// Google Play billing, which looks up a purchased product. There is no store here: the client
// that connect hands over supports no billing type and finds no purchase (the app is unpaid).
package com.kakao.ad.billing

import android.content.Context

internal object BillingConnector {
    interface Client {
        fun isBillingSupported(type: String): Boolean
        fun getPurchase(type: String, productId: String): PurchaseItem?
    }

    private object NoStoreClient : Client {
        override fun isBillingSupported(type: String): Boolean = false
        override fun getPurchase(type: String, productId: String): PurchaseItem? = null
    }

    fun connect(context: Context, onConnected: (Client) -> Unit) {
        onConnected(NoStoreClient)
    }
}
