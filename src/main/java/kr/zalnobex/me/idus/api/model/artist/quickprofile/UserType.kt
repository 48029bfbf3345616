package kr.zalnobex.me.idus.api.model.artist.quickprofile

import com.squareup.moshi.Json

enum class UserType {

    @Json(name = "seller")
    Seller,

    @Json(name = "vip_seller")
    VipSeller,

    @Json(name = "client")
    Client;
}
