/*
 * Carries optional free-pass data (an active flag, an id, and start and end date strings), mapped
 * by Moshi through the @Json names and passable as a Parcelable.
 */
package kr.jalveren.clazz.online.client.api.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class FreePass(
    @Json(name = "is_active")
    val isActive: Boolean?,
    @Json(name = "id")
    val id: Int?,
    @Json(name = "start_date")
    val startDate: String?,
    @Json(name = "end_date")
    val endDate: String?,
) : Parcelable {
    // Text and hash list id first, unlike the constructor order.
    override fun toString(): String =
        "FreePass(id=$id, isActive=$isActive, startDate=$startDate, endDate=$endDate)"

    /**
     * Mixes the same four properties that data-class equality compares, so equal values share a
     * hash. With id=5 and the rest null, it gives ((5*31)*31)*31 = 148955.
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = result * 31 + (isActive?.hashCode() ?: 0)
        result = result * 31 + (startDate?.hashCode() ?: 0)
        result = result * 31 + (endDate?.hashCode() ?: 0)
        return result
    }
}
