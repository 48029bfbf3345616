/*
 * Holds three optional strings read from the JSON keys title, contents and message, and moves them
 * across an Android Parcel with a hand-written creator.
 */
package kr.jalveren.clazz.offline.client.api.model

import android.os.Parcel
import android.os.Parcelable
import kh.Json
import kh.JsonClass

@JsonClass(generateAdapter = true)
data class TitleAndContents(
  @Json(name = "title") val title: String?,
  @Json(name = "contents") val contents: String?,
  @Json(name = "message") val message: String?
) :
    Parcelable {
  override fun describeContents() = 0

  override fun writeToParcel(
    out: Parcel,
    flags: Int
  ) {
    // createFromParcel reads the strings back in this same order, so reordering either side swaps
    // the values.
    out.writeString(title)
    out.writeString(contents)
    out.writeString(message)
  }

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<TitleAndContents> {
      override fun createFromParcel(parcel: Parcel) =
          TitleAndContents(parcel.readString(), parcel.readString(), parcel.readString())

      override fun newArray(size: Int): Array<TitleAndContents?> = arrayOfNulls(size)
    }
  }
}
