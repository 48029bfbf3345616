/*
 * Holds the frame tool's UI configuration as parcelable settings: the list of selectable frames,
 * the option buttons and the quick-option entries. Each list is a property delegated to ValueImp,
 * with its default contents built in place. The frame list is read only through a getter and is
 * changed by the setFrameList overloads, which edit that same list object. An instance is rebuilt
 * from a Parcel through CREATOR, which calls the parcel constructor.
 */
package ly.img.android.pesdk.ui.model.state

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings
import ly.img.android.pesdk.ui.frame.R
import ly.img.android.pesdk.ui.panels.item.FrameItem
import ly.img.android.pesdk.ui.panels.item.FrameOption
import ly.img.android.pesdk.ui.panels.item.OptionItem
import ly.img.android.pesdk.ui.panels.item.SpaceFillItem
import ly.img.android.pesdk.ui.panels.item.ToggleOption
import ly.img.android.pesdk.ui.utils.DataSourceIdItemList
import ly.img.android.pesdk.utils.DataSourceArrayList

open class UiConfigFrame : ImglySettings {
    /**
     * Starts empty. Because it is a val, every setter edits this one instance rather than
     * replacing it.
     */
    private val frameListValue: DataSourceIdItemList<FrameItem> by ValueImp(
            DataSourceIdItemList<FrameItem>(),
            DataSourceIdItemList::class.java,
            RevertStrategy.PRIMITIVE,
            true,
            arrayOf<String>(),
            null,
            null,
            null,
            null,
            null)
    /**
     * The default options, in order, are replace, width and opacity, each with its own string and
     * icon resource.
     */
    var optionList: DataSourceArrayList<OptionItem> by ValueImp(DataSourceArrayList<OptionItem>().apply {
        this.add(
                FrameOption(
                        5,
                        R.string.pesdk_frame_button_replace,
                        ImageSource.create(ly.img.android.pesdk.ui.R.drawable.imgly_icon_replace)))
        this.add(
                FrameOption(
                        3,
                        R.string.pesdk_frame_button_width,
                        ImageSource.create(ly.img.android.pesdk.ui.R.drawable.imgly_icon_option_align_resize)))
        this.add(
                FrameOption(
                        4,
                        R.string.pesdk_frame_button_opacity,
                        ImageSource.create(ly.img.android.pesdk.ui.R.drawable.imgly_icon_option_opacity)))
    },
            DataSourceArrayList::class.java,
            RevertStrategy.PRIMITIVE,
            true,
            arrayOf<String>(),
            null,
            null,
            null,
            null,
            null)
    /**
     * The default quick options are one ToggleOption placed between two SpaceFillItem(1) entries,
     * in that order.
     */
    var quickOptionsList: DataSourceArrayList<OptionItem> by ValueImp(DataSourceArrayList<OptionItem>().apply {
        this.add(SpaceFillItem(1))
        this.add(
                ToggleOption(
                        0,
                        R.string.pesdk_frame_button_bringToFront,
                        ImageSource.create(ly.img.android.pesdk.ui.R.drawable.imgly_icon_to_front)))
        this.add(SpaceFillItem(1))
    },
            DataSourceArrayList::class.java,
            RevertStrategy.PRIMITIVE,
            true,
            arrayOf<String>(),
            null,
            null,
            null,
            null,
            null)

    /**
     * Returns the delegated instance itself, so edits made through it change the stored list.
     */
    val frameList: DataSourceIdItemList<FrameItem>
        get() = this.frameListValue

    public override fun clone(): Any {
        return super.clone()
    }

    /**
     * Always returns false, whatever the lists hold.
     */
    override fun hasChanges(): Boolean {
        return false
    }

    /**
     * Replaces the contents with the given items in argument order. Calling it with no arguments
     * leaves the list empty.
     */
    fun setFrameList(vararg frameList: FrameItem) {
        this.frameList.set(listOf(*frameList))
    }

    /**
     * Clears the list first, then appends each list in argument order, so items repeated across
     * lists are all kept.
     */
    fun setFrameList(vararg frameLists: List<FrameItem>) {
        this.frameList.clear()
        for (list in frameLists) {
            this.frameList.addAll(list)
        }
    }

    fun setFrameList(frameList: List<FrameItem>) {
        this.frameList.set(frameList)
    }


    /**
     * With no argument the parcel is null and null is passed to the super constructor. CREATOR
     * passes a real parcel.
     */
    @JvmOverloads
    constructor(parcel: Parcel? = null) : super(parcel) {

    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<UiConfigFrame> {
            override fun createFromParcel(source: Parcel): UiConfigFrame {
                return UiConfigFrame(source)
            }

            override fun newArray(size: Int): Array<UiConfigFrame?> {
                return arrayOfNulls(size)
            }

        }
    }
}
