// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.pesdk.ui.panels.item

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.model.config.CropAspectAsset
import ly.img.android.pesdk.linker.ConfigMap

/**
 * One list entry for several crop aspects (for example 16:9 and 9:16); a click on the selected
 * entry switches to the next aspect. It shows the name and icon of the current aspect.
 */
open class ToggleAspectItem : CropAspectItem, ToggleableItem {

    private val items: List<CropAspectItem>
    private var currentIndex = 0

    constructor(vararg items: CropAspectItem) : super(items.first().getId()) {
        this.items = items.toList()
    }

    constructor(parcel: Parcel) : super(parcel) {
        val restored = ArrayList<CropAspectItem>()
        @Suppress("UNCHECKED_CAST")
        parcel.readList(restored as MutableList<Any?>, CropAspectItem::class.java.classLoader)
        items = restored
        currentIndex = parcel.readInt()
    }

    private val current: CropAspectItem
        get() = items[currentIndex]

    override val ids: Array<String>
        get() = items.map { it.getId() }.toTypedArray()

    override fun getId(): String = current.getId()

    override fun getName(): String? = current.getName()

    override fun getName(assets: ConfigMap<CropAspectAsset>): String? = current.getName(assets)

    override fun getThumbnailSource(): ImageSource? = current.getThumbnailSource()

    override fun hasStaticThumbnail(): Boolean = current.hasStaticThumbnail()

    /** Switches to the next aspect, after the last one to the first again. */
    fun next() {
        currentIndex = (currentIndex + 1) % items.size
    }

    override fun setById(id: String) {
        val index = items.indexOfFirst { it.getId() == id }
        if (index >= 0) {
            currentIndex = index
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeList(items)
        dest.writeInt(currentIndex)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ToggleAspectItem?> = object : Parcelable.Creator<ToggleAspectItem?> {
            override fun createFromParcel(parcel: Parcel): ToggleAspectItem? = ToggleAspectItem(parcel)

            override fun newArray(size: Int): Array<ToggleAspectItem?> = arrayOfNulls(size)
        }
    }
}
