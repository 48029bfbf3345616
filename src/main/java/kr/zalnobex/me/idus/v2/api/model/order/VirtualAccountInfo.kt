/*
 * Holds price, bank, account and limit, all as text rather than numbers.
 */
package kr.zalnobex.me.idus.v2.api.model.order

import json.JsonClass

@JsonClass(generateAdapter = true)
data class VirtualAccountInfo(
        val price: String?,
        val bank: String?,
        val account: String?,
        val limit: String?)
