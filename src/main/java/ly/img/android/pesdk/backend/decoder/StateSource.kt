// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.pesdk.backend.decoder

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.backend.model.constant.DrawableState

/**
 * One entry of a state image: the image at [uri] is shown while the view is in [drawableState].
 */
class StateSource(
    @JvmField val uri: Uri,
    @JvmField val drawableState: DrawableState
) : Parcelable {

    constructor(uri: Uri, vararg states: Int) : this(uri, DrawableState(*states))

    private constructor(parcel: Parcel) : this(
        parcel.readParcelable<Uri>(Uri::class.java.classLoader) as Uri,
        parcel.readParcelable<DrawableState>(DrawableState::class.java.classLoader) as DrawableState
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(uri, flags)
        dest.writeParcelable(drawableState, flags)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StateSource) return false
        return uri == other.uri && drawableState.stateList.contentEquals(other.drawableState.stateList)
    }

    override fun hashCode(): Int = 31 * uri.hashCode() + drawableState.stateList.contentHashCode()

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StateSource> = object : Parcelable.Creator<StateSource> {
            override fun createFromParcel(source: Parcel): StateSource = StateSource(source)
            override fun newArray(size: Int): Array<StateSource?> = arrayOfNulls(size)
        }
    }
}
