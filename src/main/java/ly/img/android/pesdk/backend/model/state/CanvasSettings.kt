/*
 * Holds two sprite interaction flags for the canvas as ValueImp delegated properties that default
 * to false and true respectively. Instances can be cloned or rebuilt from a Parcel through
 * CREATOR, which passes the parcel to the ImglySettings constructor.
 */
package ly.img.android.pesdk.backend.model.state

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings

open class CanvasSettings (parcel: Parcel? = null) : ImglySettings(parcel)
{

    var moveSpritesWithoutSelection: Boolean by ValueImp(
        false, Boolean::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf<String>(),
        null, null, null, null, null
    )
    var autoSelectSprites: Boolean by ValueImp(
        true, Boolean::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf<String>(),
        null, null, null, null, null
    )

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any = super.clone()

    companion object
    {
        @JvmField
        val CREATOR: Parcelable.Creator<CanvasSettings> = object : Parcelable.Creator<CanvasSettings>
        {
            override fun createFromParcel(source: Parcel): CanvasSettings = CanvasSettings(source)
            override fun newArray(size: Int): Array<CanvasSettings?> = arrayOfNulls(size)
        }
    }
}
