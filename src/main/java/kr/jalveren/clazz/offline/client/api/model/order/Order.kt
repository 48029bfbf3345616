/*
 * Holds one order as parsed from JSON, with each property bound to a snake_case key through @Json,
 * and is Parcelable through @Parcelize so an instance can travel in an Intent or Bundle.
 */
package kr.jalveren.clazz.offline.client.api.model.order

import android.os.Parcelable

import json.Json
import json.JsonClass

import kotlinx.parcelize.Parcelize

import kr.jalveren.clazz.offline.client.api.enums.CancelStatus
import kr.jalveren.clazz.offline.client.api.enums.OrderStatus

/**
 * artistUuid is the only non-null property, so parsing fails when artist_uuid is missing or null,
 * and the JSON key sub_status fills cancelStatus. The var properties (main image URL, status,
 * cancel status, label, review id and deleted flag) can be changed after parsing, and
 * reviewDeleted is false when its key is absent.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class Order(
    @Json(name = "id")				    val orderId: Int?,
    @Json(name = "order_number")	    val orderNumber: String?,
    @Json(name = "artist_id")           val artistId: Int?,
    @Json(name = "artist_uuid")         val artistUuid: String,
    @Json(name = "artist_name")         val artistName: String?,
    @Json(name = "artist_img_url")      val artistImgUrl: String?,
    @Json(name = "artist_phone_num")    val artistPhoneNum: String?,
    @Json(name = "edu_id")			    val eduId: Int?,
    @Json(name = "edu_title")    	    val eduTitle: String?,
    @Json(name = "edu_main_img_url")    var eduMainImgUrl: String?,
    @Json(name = "edu_address")		    val eduAddress: String?,
    @Json(name = "edu_way_guide")		val eduWayGuide: String?,
    @Json(name = "status")			    var status: OrderStatus?,
    @Json(name = "sub_status")		    var cancelStatus: CancelStatus?,
    @Json(name = "status_label")	    var statusLabel: String?,
    @Json(name = "schedule_date")	    val scheduleDate: String?,
    @Json(name = "start_time")		    val startTime: String?,
    @Json(name = "end_time")			val endTime: String?,
    @Json(name = "created")			    val created: String?,
    @Json(name = "reserved_person")	    val reservedPerson: Int?,
    @Json(name = "review_id")		    var reviewId: Int?,
    @Json(name = "review_deleted")		var reviewDeleted: Boolean? = false,
    @Json(name = "total_price")		    val totalPrice: Double?,
    @Json(name = "d_day")			    val dDay: Int?
): Parcelable
