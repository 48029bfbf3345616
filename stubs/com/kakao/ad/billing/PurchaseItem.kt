// Stand-in for the Kakao Ad SDK (com.kakao.ad, not served by Maven Central): one purchase that Google Play
// billing reports (product id, title, price in micros, currency code).
package com.kakao.ad.billing

class PurchaseItem(
    val productId: String,
    val name: String,
    val priceAmountMicros: Long,
    val currencyCode: String,
)
