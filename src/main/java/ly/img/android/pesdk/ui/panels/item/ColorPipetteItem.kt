// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.pesdk.ui.panels.item

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import ly.img.android.pesdk.backend.model.config.ColorAsset

/**
 * The color entry that takes its color from the image with the pipette; it remembers where the
 * pipette was last placed.
 */
class ColorPipetteItem : ColorItem {

    var pipettePositionX: Float = Float.NaN
        private set
    var pipettePositionY: Float = Float.NaN
        private set

    constructor(@StringRes name: Int) : super(name, ColorAsset(Color.TRANSPARENT))

    private constructor(parcel: Parcel) : super(parcel) {
        pipettePositionX = parcel.readFloat()
        pipettePositionY = parcel.readFloat()
    }

    fun hasLastPipettePosition(): Boolean = !pipettePositionX.isNaN() && !pipettePositionY.isNaN()

    /** Stores the pipette position together with the color picked there. */
    fun setPipettePosition(x: Float, y: Float, color: Int) {
        pipettePositionX = x
        pipettePositionY = y
        data = ColorAsset(color)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeFloat(pipettePositionX)
        dest.writeFloat(pipettePositionY)
    }

    override fun equals(other: Any?): Boolean = this === other

    override fun hashCode(): Int = System.identityHashCode(this)

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ColorPipetteItem?> = object : Parcelable.Creator<ColorPipetteItem?> {
            override fun createFromParcel(parcel: Parcel): ColorPipetteItem? = ColorPipetteItem(parcel)

            override fun newArray(size: Int): Array<ColorPipetteItem?> = arrayOfNulls(size)
        }
    }
}
