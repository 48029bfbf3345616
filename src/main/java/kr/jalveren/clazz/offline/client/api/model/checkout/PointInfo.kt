/*
 * Holds two point counts read from JSON by the generated Moshi adapter and passed between Android
 * components as a Parcelable.
 */
package kr.jalveren.clazz.offline.client.api.model.checkout

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class PointInfo(
        // 사용 가능 포인트
        @Json(name = "available")
        val available: Int,
        // 소유 포인트
        @Json(name = "have")
        val have: Int
) : Parcelable
