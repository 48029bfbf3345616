/*
 * A container view that reads its tab title from the tabTitle styled attribute, using "[Unknown]"
 * when none is set, and wraps it in a TitleDataSource item for the tab bar. TitleDataSource is
 * selectable, compares and hashes by name alone, and writes only its name to a parcel, which
 * CREATOR reads back.
 */
package ly.img.android.pesdk.ui.widgets

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet

import ly.img.android.pesdk.backend.views.abstracts.ImgLyUIRelativeContainer
import ly.img.android.pesdk.ui.R
import ly.img.android.pesdk.ui.panels.item.AbstractItem

/**
 * This view gives the TabBar the title of a page.
 *
 * @see ImgLyTabBar
 */
open class ImgLyTabContent
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ImgLyUIRelativeContainer(context, attrs, defStyleAttr) {

    val title: String
    val titleData: TitleDataSource

    init {
        val styleAttributes = context.theme
                .obtainStyledAttributes(attrs, R.styleable.ImgLyTabContent, defStyleAttr, 0)
        title = styleAttributes.getString(R.styleable.ImgLyTabContent_tabTitle) ?: "[Unknown]"
        // The typed array is recycled once the title has been read.
        styleAttributes.recycle()

        titleData = TitleDataSource(title)
    }

    class TitleDataSource(name: String): AbstractItem(name) {
        override fun getLayout() = R.layout.imgly_widget_actionbar_tab

        override fun isSelectable() = true

        override fun equals(other: Any?): Boolean {
            // Items with the same name count as the same tab, whatever else differs.
            return name == ((other as? TitleDataSource)?.name)
        }

        override fun hashCode(): Int {
            return name?.hashCode() ?: 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(name)
        }

        companion object CREATOR : Parcelable.Creator<TitleDataSource> {
            /**
             * A null string read from the parcel becomes an empty name.
             */
            override fun createFromParcel(parcel: Parcel) = TitleDataSource(parcel.readString() ?: "")
            override fun newArray(size: Int) = arrayOfNulls<TitleDataSource>(size)
        }
    }

}
