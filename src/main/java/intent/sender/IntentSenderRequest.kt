/*
 * Carries an IntentSender request across a Parcel. writeToParcel and CREATOR must keep the same
 * field order: sender, fill-in intent, flag values, flag mask.
 */
package intent.sender

import android.annotation.SuppressLint
import android.content.Intent
import android.content.IntentSender
import android.os.Parcel
import android.os.Parcelable

/**
 * [Parcelable] holder for an [IntentSender] with an optional fill-in [Intent]
 * and its flag values and flag mask.
 */
@SuppressLint("BanParcelableUsage")
class IntentSenderRequest(
    val sender: IntentSender,
    val intent: Intent?,
    val flagsValues: Int,
    val flagsMask: Int
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * This order is the read order in createFromParcel, and changing one without the other
     * misreads every later field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(sender, flags)
        dest.writeParcelable(intent, flags)
        dest.writeInt(flagsValues)
        dest.writeInt(flagsMask)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IntentSenderRequest> = object : Parcelable.Creator<IntentSenderRequest> {
            override fun createFromParcel(inParcel: Parcel): IntentSenderRequest {
                val sender: IntentSender =
                    inParcel.readParcelable<IntentSender>(IntentSender::class.java.classLoader)!!
                // The intent may have been written as null, so it is read back as nullable.
                val intent: Intent? = inParcel.readParcelable(Intent::class.java.classLoader)
                val flagValues = inParcel.readInt()
                val flagMask = inParcel.readInt()
                return IntentSenderRequest(sender, intent, flagValues, flagMask)
            }

            override fun newArray(size: Int): Array<IntentSenderRequest?> {
                return arrayOfNulls(size)
            }
        }
    }
}
