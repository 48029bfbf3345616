package kr.jalveren.clazz.online.client.api.model.order

import com.squareup.moshi.JsonClass

/**
 * 주문
 * */
@JsonClass(generateAdapter = true)
class Order : AbstractOrder()
