/*
 * Variant of the equal-width design that uses only the ultra font, has no insets and replaces the
 * randomized background with a plain stored property. Layout, upper-casing and the script-font
 * rules are inherited unchanged.
 */
package ly.img.android.pesdk.backend.text_design.layout

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.backend.text_design.model.background.TextDesignBackground

open class TextDesignEqualWidthFat : TextDesignEqualWidth {
  /**
   * Overriding with a stored property replaces the parent's random getter, so no background is
   * drawn unless one is assigned.
   */
  override var background: TextDesignBackground? = null

  constructor() : this(ID, DEFAULT_FONT_IDENTIFIERS)

  constructor(identifier: String, fonts: List<String>) : super(identifier, fonts) {
    // The parent constructor runs first and sets 10% insets; this overrides them with zero on
    // every side.
    relativeInsets.set(0f, 0f, 0f, 0f)
  }

  constructor(parcel: Parcel) : super(parcel) {
    relativeInsets.set(0f, 0f, 0f, 0f)
  }

  companion object {

    /** The unique identifier string of this class. */
    const val ID = "imgly_text_design_equal_width_fat"

    private val DEFAULT_FONT_IDENTIFIERS = listOf("imgly_font_ultra")

    /**
     * Used to regenerate the object and pass to callbacks to restore the
     * object.
     */
    @JvmField
    val CREATOR: Parcelable.Creator<TextDesignEqualWidthFat> = object : Parcelable.Creator<TextDesignEqualWidthFat> {
      override fun createFromParcel(source: Parcel): TextDesignEqualWidthFat {
        return TextDesignEqualWidthFat(source)
      }

      override fun newArray(size: Int): Array<TextDesignEqualWidthFat?> {
        return arrayOfNulls(size)
      }
    }
  }

}
