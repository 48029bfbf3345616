/*
 * Six nullable strings nested under the reference key of a NotificationInfo; discount_ratio and
 * price are kept as strings and are not parsed as numbers.
 */
package kr.zalnobex.me.idus.api.model.myinfo.notification

import un.f_2
import un.h_2

@h_2(generateAdapter = true)
data class NotificationOpenGraphData(
    @f_2(name = "title") val title: String?,
    @f_2(name = "sub_title") val subTitle: String?,
    @f_2(name = "description") val description: String?,
    @f_2(name = "discount_ratio") val discountRatio: String?,
    @f_2(name = "price") val price: String?,
    @f_2(name = "image_url") val imageUrl: String?
)
