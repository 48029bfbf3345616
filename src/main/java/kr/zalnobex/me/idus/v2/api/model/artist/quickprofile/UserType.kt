/*
 * Each constant is read and written as the string named in its @Json.
 */
package kr.zalnobex.me.idus.v2.api.model.artist.quickprofile

import json.Json

enum class UserType {
    @Json(name = "seller")
    Seller,

    @Json(name = "vip_seller")
    VipSeller,

    @Json(name = "client")
    Client
}
