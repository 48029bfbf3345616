/*
 * Parcelable share request pairing a ShareType and ShareInfo with an optional log page and
 * section. writeToParcel and CREATOR must mirror each other field by field: type name, the item as
 * a parcel value, then a 0/1 flag before each optional enum name. ShareEventFactory builds the
 * magazine variant, normalizing text before wrapping it in ShareMagazineInfo.
 */
package app.share.event

import android.os.Parcel
import android.os.Parcelable
import app.core.lambdas.TextLimiter
import app.share.info.ShareInfo
import app.share.info.ShareMagazineInfo
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.zalnobex.me.idus.presentation.share.ShareType

data class ShareEvent(
    val shareType: ShareType,
    val shareItem: ShareInfo,
    val pageName: PageName? = null,
    val logSection: Section? = null
): Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Enums are written by name and read back with valueOf, which throws if the name matches
        // no constant.
        dest.writeString(shareType.name)
        dest.writeValue(shareItem)
        dest.apply {
            // Writes 0 for null, or 1 followed by the name; the reader checks this flag before
            // reading any string.
            if (pageName == null) writeInt(0) else {
                writeInt(1)
                writeString(pageName.name)
            }
            if (logSection == null) writeInt(0) else {
                writeInt(1)
                writeString(logSection.name)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ShareEvent> {
            override fun createFromParcel(parcel: Parcel) =
                ShareEvent(
                    shareType = ShareType.valueOf(parcel.readString()!!),
                    shareItem = parcel.readValue(ShareEvent::class.java.classLoader) as ShareInfo,
                    pageName = parcel.run {
                        if (readInt() == 0) null else PageName.valueOf(readString()!!)
                    },
                    logSection = parcel.run {
                        if (readInt() == 0) null else Section.valueOf(readString()!!)
                    }
                )

            override fun newArray(size: Int): Array<ShareEvent?> = arrayOfNulls(size)
        }
    }

    class ShareEventFactory {
        /**
         * Nulls become empty strings, the title first passes through TextLimiter.limit with 50,
         * newlines in category and title become spaces, and only the first three images are kept,
         * so a five-image list loses two.
         */
        companion object {
            // 매거진
            fun create(
                shareType: ShareType,
                articleId: String,
                singleChoiceCode: String?,
                ableToPurchase: String?,
                categoryName: String?,
                contentTitle: String?,
                imgList: ArrayList<String>
            ) = ShareEvent(
                shareType,
                ShareMagazineInfo(
                    shareType,
                    articleId,
                    singleChoiceCode.orEmpty(),
                    ableToPurchase.orEmpty(),
                    categoryName.orEmpty().replace("\n", " "),
                    TextLimiter.limit(50, contentTitle).replace("\n", " "),
                    imgList.take(3)
                )
            )
        }
    }
}
