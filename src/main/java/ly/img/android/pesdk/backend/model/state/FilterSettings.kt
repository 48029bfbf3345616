package ly.img.android.pesdk.backend.model.state

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.Feature
import ly.img.android.pesdk.annotations.ImglyEvents
import ly.img.android.pesdk.backend.filter.FilterAsset
import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.utils.MathUtils

/**
 * Stores the given [FilterAsset] and the used filter intensity onto [StateHandler]
 */
open class FilterSettings : ImglySettings {
  constructor() : super()

  constructor(parcel: Parcel) : super(parcel)

  override fun clone(): Any {
    return super.clone()
  }

  /**
   * The default is the no-filter asset, so reset() and an unset state render the image unfiltered.
   */
  private var filterValue: FilterAsset by ValueImp(
      value = FilterAsset.NONE_FILER,
      persistentClass = FilterAsset::class.java,
      revertStrategy = RevertStrategy.PRIMITIVE,
      isHasChangesMarker = true,
      callOnChange = arrayOf(Event.FILTER)
  )

  var filter: FilterAsset
    get() = filterValue
    set(value) {
      filterValue = value
    }

  private var filterIntensityValue: Float by ValueImp(
      value = 1F,
      persistentClass = Float::class.javaObjectType,
      revertStrategy = RevertStrategy.PRIMITIVE,
      isHasChangesMarker = true,
      callOnChange = arrayOf(Event.INTENSITY)
  )

  var intensity: Float
    /**
     * Filter intensity in Percentage between 0.0 and 1.0
     */
    get() = filterIntensityValue
    /**
     * Change the intensity of the selected [filter]
     */
    set(intensity) {
      // Values outside 0..1 are clamped rather than rejected: 1.4 is stored as 1.0 and -0.2 as
      // 0.0.
      filterIntensityValue = MathUtils.clamp(intensity, 0F, 1F)
    }

  final override fun isAllowedWithLicensed(): Boolean {
    return hasFeature(Feature.FILTER)
  }

  override fun onBind(stateHandler: StateHandler) {
    super.onBind(stateHandler)
    // The initial state is captured right after binding, so a later revert returns to the values
    // present at bind time.
    saveInitState()
  }

  override fun reset() {
    super.reset()
    // Without the FILTER feature, reset leaves the stored filter and intensity untouched.
    if (isAllowedWithLicensed()) {
      filterValue = FilterAsset.NONE_FILER
      filterIntensityValue = 1.0f
    }
  }

  @ImglyEvents
  object Event {
    private const val CLASS = "FilterSettings"

    //region StateObservable Event's
    /**
     * Will be dispatched if the filter has changed
     */
    const val FILTER = "$CLASS.FILTER"
    /**
     * Will be dispatched if the intensity has changed
     */
    const val INTENSITY = "$CLASS.INTENSITY"
    //endregion

    //region State tracking Events
    /**
     * Will be dispatched when the state is reverted
     */
    const val STATE_REVERTED = "$CLASS.STATE_REVERTED"
    //endregion
  }

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<FilterSettings> {
      // Restores settings written to a parcel through the Parcel constructor.
      override fun createFromParcel(source: Parcel): FilterSettings {
        return FilterSettings(source)
      }

      override fun newArray(size: Int): Array<FilterSettings?> {
        return arrayOfNulls(size)
      }
    }
  }
}
