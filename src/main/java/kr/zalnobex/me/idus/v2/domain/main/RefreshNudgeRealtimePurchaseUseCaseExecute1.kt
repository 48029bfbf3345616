/*
 * Reduces a refresh-check item to a plain Boolean saying whether a refresh is needed.
 */
package kr.zalnobex.me.idus.v2.domain.main

import kr.jalveren.iduscommon.v2.api.model.Item
import kr.zalnobex.me.idus.v2.api.model.product.CheckRefreshResponse

object RefreshNudgeRealtimePurchaseUseCaseExecute1: (Item<CheckRefreshResponse>) -> Boolean {

    override fun invoke(item: Item<CheckRefreshResponse>): Boolean {
        // A null isNeedRefresh flag yields false.
        return item.item.isNeedRefresh ?: false
    }
}
