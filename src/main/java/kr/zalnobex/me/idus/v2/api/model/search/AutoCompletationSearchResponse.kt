/*
 * Carries one autocomplete suggestion from search JSON and derives a typed SearchDataType from its
 * raw type string at construction. Equality, hashing and toString are written by hand over the ten
 * constructor properties. They leave out the derived searchType, since it follows from strType.
 */
package kr.zalnobex.me.idus.v2.api.model.search

import kr.zalnobex.me.idus.v2.api.model.enums.SearchDataType

import rf.Json
import rf.JsonClass

@JsonClass(generateAdapter = true)
class AutoCompletationSearchResponse(
    @Json(name = "type") val strType: String?,
    @Json(name = "type_label") val typeLabel: String?,
    @Json(name = "query") val query: String?,
    @Json(name = "sentence") val sentence: String?,
    @Json(name = "image_url") val image: String?,
    @Json(name = "scheme_url") val scheme: String?,
    @Json(name = "artist_id") val artistId: Int?,
    @Json(name = "artist_uuid") val artistUuid: String?,
    @Json(name = "lecture_id") val lectureId: Int?,
    @Json(name = "showroom_id") val showroomId: Int?
) {

    /**
     * valueOf needs an exact constant name. A null strType takes the elvis branch, and a string
     * naming no constant throws, which the catch turns into UNDEFINED, so this field never makes
     * construction fail.
     */
    val searchType: SearchDataType = try {
        strType?.let { SearchDataType.valueOf(it) } ?: SearchDataType.UNDEFINED

    } catch (e: Exception) {
        SearchDataType.UNDEFINED
    }

    override fun toString(): String {
        return "AutoCompletationSearchResponse" +
                "(strType=$strType" +
                ", typeLabel=$typeLabel" +
                ", query=$query" +
                ", sentence=$sentence" +
                ", image=$image" +
                ", scheme=$scheme" +
                ", artistId=$artistId" +
                ", artistUuid=$artistUuid" +
                ", lectureId=$lectureId" +
                ", showroomId=$showroomId)"

    }

    /**
     * Compares the ten constructor properties in declaration order and stops at the first
     * difference, so two separately built responses with equal values are equal.
     */
    override fun equals(other: Any?): Boolean {

        if (this === other) return true
        if (other !is AutoCompletationSearchResponse) return false

        if (strType != other.strType) return false
        if (typeLabel != other.typeLabel) return false
        if (query != other.query) return false
        if (sentence != other.sentence) return false
        if (image != other.image) return false
        if (scheme != other.scheme) return false
        if (artistId != other.artistId) return false
        if (artistUuid != other.artistUuid) return false
        if (lectureId != other.lectureId) return false
        if (showroomId != other.showroomId) return false

        return true
    }

    override fun hashCode(): Int {
        // Null properties hash to 0 through Kotlin's nullable hashCode, and each step multiplies
        // by 31 before adding, so two all-null instances both hash to 0.
        var result = strType.hashCode()
        result = 31 * result + typeLabel.hashCode()
        result = 31 * result + query.hashCode()
        result = 31 * result + sentence.hashCode()
        result = 31 * result + image.hashCode()
        result = 31 * result + scheme.hashCode()
        result = 31 * result + artistId.hashCode()
        result = 31 * result + artistUuid.hashCode()
        result = 31 * result + lectureId.hashCode()
        result = 31 * result + showroomId.hashCode()
        return result
    }
}
