/*
 * Share data with no content entity behind it, implementing Parcelable by hand instead of through
 * @Parcelize. Its uuid and id are both the fixed DEFAULT_ID. Its share map passes formatScheme,
 * webDomain and webPath through under their own keys, with the share title as description.
 */
package app.share.info

import android.os.Parcel
import android.os.Parcelable

data class ShareBrireToInfo(
    val shareTitle: String,
    val dialogTitle: String
) : ShareInfo, Parcelable {

    override val title: String get() = shareTitle
    override val uuid: String get() = DEFAULT_ID
    override val imageUrl: String get() = ""
    override val id: String get() = DEFAULT_ID
    override val productParams: List<Map<String, String>> get() = emptyList()
    override val description: String get() = dialogTitle

    override fun buildShareParams(
        formatScheme: String,
        webDomain: String,
        webPath: String,
        query: String
    ): LinkedHashMap<String, String> {
        // formatScheme is stored as given, with no id formatted into it.
        return linkedMapOf(
            "description" to shareTitle,
            "web_domain" to webDomain,
            "web_path" to webPath,
            "scheme_url" to formatScheme
        )
    }

    /**
     * Reads the two strings in the same order writeToParcel writes them; a null read throws
     * because of the non-null assertion.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(shareTitle)
        parcel.writeString(dialogTitle)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Android's Parcelable machinery finds it; it also holds the fixed id
     * constant.
     */
    companion object CREATOR : Parcelable.Creator<ShareBrireToInfo> {
        private const val DEFAULT_ID = "0"

        override fun createFromParcel(parcel: Parcel): ShareBrireToInfo {
            return ShareBrireToInfo(parcel)
        }

        override fun newArray(size: Int): Array<ShareBrireToInfo?> {
            return arrayOfNulls(size)
        }
    }

}
