/*
 * Holds a screen orientation setting as an ImglySettings object that can also be written to and
 * restored from a Parcel. Mode maps each choice to an ActivityInfo orientation constant, with
 * MANIFEST mapping to SCREEN_ORIENTATION_UNSPECIFIED. Both stored values go through the ValueImp
 * delegate. Only mode lists an event name, ORIENTATION_MODE_CHANGE.
 */
package ly.img.android.pesdk.ui.model.state

import android.content.pm.ActivityInfo
import android.os.Parcel
import android.os.Parcelable

import ly.img.android.pesdk.annotations.ImglyEvents
import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings

open class UIConfigScreenOrientation : ImglySettings, Parcelable {
  enum class Mode(val activityInfoId: Int) {
    PORTRAIT(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT),
    LANDSCAPE(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE),
    SENSOR(ActivityInfo.SCREEN_ORIENTATION_SENSOR),
    LOCKED(ActivityInfo.SCREEN_ORIENTATION_LOCKED),
    MANIFEST(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
  }

  /**
   * Starts as MANIFEST with revert strategy NONE.
   */
  var mode: Mode by ValueImp(
    Mode.MANIFEST,
    Mode::class.java,
    RevertStrategy.NONE,
    true,
    arrayOf(
      Event.ORIENTATION_MODE_CHANGE
    ),
    null, null, null, null, null
  )

  /**
   * Uses the boxed Integer class because the value may be null, which is also its default; the
   * empty array attaches no event names.
   */
  internal var manifestValue: Int? by ValueImp(
    null,
    Int::class.javaObjectType,
    RevertStrategy.NONE,
    true,
    arrayOf<String>(),
    null, null, null, null, null
  )

  /**
   * Widens clone to public and leaves the copying to the superclass.
   */
  @Throws(CloneNotSupportedException::class)
  public override fun clone(): Any {
    return super.clone()
  }

  @ImglyEvents
  object Event {
    private const val CLASS = "UIConfigScreenOrientation"
    /**
     * The name is prefixed with CLASS, giving "UIConfigScreenOrientation.ORIENTATION_MODE_CHANGE".
     */
    const val ORIENTATION_MODE_CHANGE = "${CLASS}.ORIENTATION_MODE_CHANGE"
  }

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<UIConfigScreenOrientation> {
      override fun createFromParcel(source: Parcel): UIConfigScreenOrientation {
        return UIConfigScreenOrientation(source)
      }

      override fun newArray(size: Int): Array<UIConfigScreenOrientation?> {
        return arrayOfNulls(size)
      }
    }
  }

  constructor(source: Parcel?) : super(source)
  /**
   * A fresh instance passes a null Parcel to the superclass constructor.
   */
  constructor() : this(null)
}
