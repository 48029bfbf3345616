// A video with its trim range, as handed to the composition settings.
package ly.img.android.pesdk.backend.model

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.backend.decoder.VideoSource

/**
 * One video of a composition: its [videoSource] and the part of it that is used, from
 * [trimStartInNanoseconds] to [trimEndInNanoseconds]; an end of -1 (or any value <= 0) means
 * "up to the end of the video".
 */
open class VideoPart @JvmOverloads constructor(
    val videoSource: VideoSource,
    val trimStartInNanoseconds: Long = 0L,
    val trimEndInNanoseconds: Long = -1L
) : Parcelable {

    protected constructor(parcel: Parcel) : this(
        parcel.readParcelable<VideoSource>(VideoSource::class.java.classLoader)!!,
        parcel.readLong(),
        parcel.readLong()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(videoSource, flags)
        dest.writeLong(trimStartInNanoseconds)
        dest.writeLong(trimEndInNanoseconds)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VideoPart> = object : Parcelable.Creator<VideoPart> {
            override fun createFromParcel(source: Parcel): VideoPart = VideoPart(source)
            override fun newArray(size: Int): Array<VideoPart?> = arrayOfNulls(size)
        }
    }
}
