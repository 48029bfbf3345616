/*
 * Carries a magazine article's share data between Android components as a Parcelable and turns it
 * into an ordered string map for a share link. buildShareParams fills fixed keys first and then
 * numbered image keys, so callers iterating the map see them in that order. writeToParcel and
 * MagazineInfoCreator must read and write the same seven fields in the same sequence, because a
 * Parcel has no field names.
 */
package app.share.info

import android.os.Parcel
import android.os.Parcelable
import kr.zalnobex.me.idus.presentation.share.ShareType

data class ShareMagazineInfo(
    val shareType: ShareType,
    val articleId: String,
    val profileName: String,
    val profileImageUrl: String,
    override val title: String,
    override val description: String,
    val images: List<String>
) : ShareInfo, Parcelable {
    override val uuid: String get() = articleId

    override val imageUrl: String get() = ""

    override val id: String get() = articleId

    override val productParams: List<Map<String, String>> get() = listOf()

    override fun describeContents(): Int = 0

    override fun buildShareParams(
        formatScheme: String,
        domain: String,
        subDomain: String,
        querySuffix: String
    ): LinkedHashMap<String, String> {
        // image keys are numbered from 1
        var index = 1
        // The counter starts at 1 and goes up once per image, so every key is distinct: images [a,
        // b] become image_url_1 → a and image_url_2 → b. Repeated URLs still get their own keys.
        val imgUrlMap = images.associateBy({ String.format("image_url_%d", index++) }, { it })

        // formatScheme is expected to hold one placeholder for articleId; with querySuffix "x=1"
        // the result is the formatted URL followed by "&x=1". An empty suffix adds nothing.
        val schemeUrl = StringBuilder(String.format(formatScheme, articleId)).apply {
            if (querySuffix.isNotEmpty()) {
                append("&")
                append(querySuffix)
            }
        }.toString()

        return linkedMapOf<String, String>(
            "magazine_id" to articleId,
            "profile_name" to profileName,
            "profile_image_url" to profileImageUrl,
            "title" to title,
            "description" to description,
            "magazine_type" to shareType.shortUrlTag,
            "scheme_and" to schemeUrl,
            "scheme_ios" to schemeUrl
        ).apply {
            // The image keys are added after the eight fixed keys, so they come last in the map's
            // insertion order.
            putAll(imgUrlMap)
        }
    }

    class MagazineInfoCreator : Parcelable.Creator<ShareMagazineInfo> {
        /**
         * Reads follow writeToParcel's order exactly. Each !! throws if a string read back as
         * null, and an unknown enum name makes valueOf throw.
         */
        override fun createFromParcel(parcel: Parcel) = ShareMagazineInfo(
            ShareType.valueOf(parcel.readString()!!),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.createStringArrayList()!!
        )

        override fun newArray(size: Int): Array<ShareMagazineInfo?> = arrayOfNulls(size)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(shareType.name)
        dest.writeString(articleId)
        dest.writeString(profileName)
        dest.writeString(profileImageUrl)
        dest.writeString(title)
        dest.writeString(description)
        dest.writeStringList(images)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShareMagazineInfo> = MagazineInfoCreator()
    }
}
