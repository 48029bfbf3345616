/*
 * Holds one artist record with five nullable fields and gives it value semantics by hand:
 * equality, hashing and text all cover the same five fields.
 */
package kr.zalnobex.me.idus.v2.api.model.artist.solvevia

import rf.f_2
import rf.j_2

@j_2(generateAdapter = true)
class SolveVia(
    @f_2(name = "id")
    val id: Int?,
    @f_2(name = "uuid")
    val uuid: String?,
    @f_2(name = "name")
    val name: String?,

    @f_2(name = "thumbnail_url")
    val thumbnailUrl: String?,

    @f_2(name = "is_follow")
    val isFollow: Boolean?
) {

    override fun toString(): String {
        // The text labels thumbnailUrl as imageUrl, so logs show that name rather than the
        // property name.
        return "SolveVia(id=$id, uuid=$uuid, name=$name, imageUrl=$thumbnailUrl, isFollow=$isFollow)"
    }


    /**
     * Kotlin's != calls equals and handles nulls, so two null fields count as equal and a null
     * never equals a non-null value.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SolveVia) return false

        if (id != other.id) return false
        if (uuid != other.uuid) return false
        if (name != other.name) return false
        if (thumbnailUrl != other.thumbnailUrl) return false
        if (isFollow != other.isFollow) return false

        return true
    }

    override fun hashCode(): Int {
        // Each null field counts as 0, and the fields are folded in with a factor of 31; for
        // example, id=1 with all other fields null gives 1, then 31, 961, 29791 and finally
        // 923521.
        var result = id?.hashCode() ?: 0
        result = 31 * result + (uuid?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (thumbnailUrl?.hashCode() ?: 0)
        result = 31 * result + (isFollow?.hashCode() ?: 0)
        return result
    }


}
