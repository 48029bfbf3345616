// Stand-in for the Kakao Ad SDK (com.kakao.ad, not served by Maven Central): the in-app purchase event,
// with the same fields as Purchase.
package com.kakao.ad.common.json

class InAppPurchase : Purchase()
