/*
 * Ignores the result of the offer request; invoking it does nothing.
 */
package kr.zalnobex.me.idus.v2.presentation.home.recommend.viewmodel

import network.ApiResult

private class ConsumeOfferCallback : Function1<ApiResult<*>, Unit> {
    override fun invoke(result: ApiResult<*>): Unit {
        // no-op
    }
}
