/*
 * Names three user kinds, each bound to its lowercase wire string.
 */
package kr.zalnobex.me.idus.api.model.artist.quickprofile

import un.Json

enum class UserType {

    @Json(name = "seller")
    Seller,

    @Json(name = "vip_seller")
    VipSeller,

    @Json(name = "client")
    Client;
}
