package ly.img.android.pesdk.backend.model.state.manager

import android.os.Parcel

/**
 * Base class of persistable states.
 */
abstract class ImglyPersistableState : ImglySettings {
    /**
     * Empty constructor for new states; the Parcel constructor restores a state from a parcel.
     */
    constructor()

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return super.clone()
    }

    constructor(parcel: Parcel) : super(parcel)
}
