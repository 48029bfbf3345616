package ly.img.android.pesdk.ui.model.state

import android.os.Parcel
import android.os.Parcelable

import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings

/**
 * This Settings class is used to set the theme id
 */
open class UiConfigTheme : ImglySettings {
    /**
     * Change the PhotoEditor UI Theme.
     */
    var theme: Int by ValueImp(
        0, Int::class.javaObjectType, RevertStrategy.NONE, false, arrayOf<String>(), null, null, null, null, null
    )

    /**
     * This widens clone to public and declares the CloneNotSupportedException thrown by the
     * superclass.
     */
    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any = super.clone()

    /**
     * Standard constructor
     */
    constructor() : super()

    /**
     * Constructor used to support [Parcelable.Creator]
     */
    constructor(parcel: Parcel) : super(parcel)

    /**
     * This companion object does contains the used default [Parcelable.Creator] construct compatible with `android.os.Parcelable`
     */
    companion object {
        /**
         * This [Parcelable.Creator] is needed for building a copy of this instance by parcel data.
         */
        @JvmField
        val CREATOR : Parcelable.Creator<UiConfigTheme> = object : Parcelable.Creator<UiConfigTheme> {
            // Parcel-created instances go through the parcel constructor, while the no-argument
            // constructor starts from theme 0.
            override fun createFromParcel(source: Parcel): UiConfigTheme = UiConfigTheme(source)
            // newArray only allocates an array of nulls, as Parcelable.Creator requires.
            override fun newArray(size: Int): kotlin.Array<UiConfigTheme?> = arrayOfNulls(size)
        }
    }
}
