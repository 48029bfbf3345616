// Stand-in for the Kakao Ad SDK (com.kakao.ad, not served by Maven Central): a subscription that can be
// ended (network, install and app-state observers).
package com.kakao.ad.cache

interface Disposable {
    fun isDisposed(): Boolean
    fun dispose()
}
