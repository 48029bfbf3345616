/*
 * Holds a picture path and type that can be passed between Android components as a Parcelable,
 * with equality and hashing over both fields. writeToParcel and createFromParcel must handle the
 * two strings in the same order. Android finds the creator through the static CREATOR field.
 */
package kr.zalnobex.me.idus.v2.api.model.artist.story.detail

import android.os.Parcel
import android.os.Parcelable
import rf.f_2
import rf.j_2

@j_2(generateAdapter = true)
class UserPicture(
    @f_2(name = "picPath") val picPath: String?,
    @f_2(name = "picType") val picType: String?
) : Parcelable {

    override fun toString(): String {
        return "UserPicture(picPath=$picPath, picType=$picType)"
    }

    /**
     * Returns 0 because the parcel holds only the two strings and no special objects such as file
     * descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Two pictures are equal when both paths and both types match; two nulls count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is UserPicture) {
            return false
        }
        val picture = other
        val thisPicPath = this.picPath
        val otherPicPath = picture.picPath
        if (thisPicPath != otherPicPath) {
            return false
        }
        if (this.picType != picture.picType) {
            return false
        }
        return true
    }

    /**
     * The result is the path hash times 31, plus the type hash, with null counting as 0. For
     * example, a null path with type "a" gives 0 + 97 = 97.
     */
    override fun hashCode(): Int {
        val path = this.picPath
        var typeHash = 0
        var result = if (path != null) path.hashCode() else 0
        result *= 31
        val type = this.picType
        if (type != null) {
            typeHash = type.hashCode()
        }
        return result + typeHash
    }

    /**
     * Writes path then type; createFromParcel reads them back in that same order, so changing one
     * side requires changing the other.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.picPath)
        out.writeString(this.picType)
    }

    class UserPictureCreator : Parcelable.Creator<UserPicture> {
        override fun createFromParcel(parcel: Parcel): UserPicture {
            // Kotlin evaluates arguments left to right, so the first string read becomes picPath
            // and the second becomes picType.
            return UserPicture(parcel.readString(), parcel.readString())
        }
        override fun newArray(size: Int): Array<UserPicture?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserPicture> = UserPicture.UserPictureCreator()
    }
}
