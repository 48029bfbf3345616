/*
 * Places a randomly chosen celebration image above the text rows and sometimes renders one short
 * row as masked text. layoutRows marks the design as containing an image, draws an image from
 * celebrateTypes, lays it out, and inserts it ahead of the rows built by the superclass.
 * randomLayoutRow forces one font for very short rows and may pick the masked style before falling
 * back to the superclass. Both pseudo-random sources are registered in seedPool, so their picks
 * follow that pool's seed.
 */
package ly.img.android.pesdk.backend.text_design.layout

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.model.config.FontAsset
import ly.img.android.pesdk.backend.random.PseudoBoolRandom
import ly.img.android.pesdk.backend.random.PseudoListRandom
import ly.img.android.pesdk.backend.random.alsoAddTo
import ly.img.android.pesdk.backend.text_design.model.config.TextDesignAttributes
import ly.img.android.pesdk.backend.text_design.model.row.defaults.TextDesignRow
import ly.img.android.pesdk.backend.text_design.model.row.image.TextDesignRowSingleImage
import ly.img.android.pesdk.backend.text_design.type.Words
import ly.img.android.pesdk.kotlin_extension.requireAssetById

open class TextDesignCelebrateSimple : TextDesignCelebrate {
  /**
   * The list is handed to pseudoTypeRandom through a lambda, so a replacement list is seen
   * whenever that lambda is next read.
   */
  var celebrateTypes: List<ImageSource> = listOf(
      TextDesignRowSingleImage.celebrate1,
      TextDesignRowSingleImage.celebrate2,
      TextDesignRowSingleImage.celebrate3
  )

  private val pseudoTypeRandom = PseudoListRandom { celebrateTypes } alsoAddTo seedPool

  /**
   * Also registered in seedPool, so this draw sequence follows the same seed as the image choice.
   */
  private val pseudoUseMaskedRandom = PseudoBoolRandom(2, 1) alsoAddTo seedPool

  constructor() : this(ID, DEFAULT_FONT_IDENTIFIERS)

  constructor(identifier: String, fonts: List<String>) : super(
      identifier,
      fonts,
      DEFAULT_BANDEROLES
  ) {
    // Insets are cleared in both the regular and the parcel constructor, so a restored instance
    // lays out with the same zero margins.
    relativeInsets.set(0f, 0f, 0f, 0f)
  }

  constructor(parcel: Parcel) : super(parcel) {
    relativeInsets.set(0f, 0f, 0f, 0f)
  }

  override fun layoutRows(lines: ArrayList<Words>, width: Float): MutableList<TextDesignRow> {
    containsImage = true
    val randomType = pseudoTypeRandom.get()
    // The image is half as tall as it is wide, e.g. width 400 gives a 400 by 200 image row.
    val imageRow = TextDesignRowSingleImage(width, width * .5f, randomType, true)
    imageRow.layout()
    // The text rows are built first and the image is then inserted at index 0, so it sits above
    // every text row.
    return super.layoutRows(lines, width)
        .also { it.add(0, imageRow) }
  }

  override fun randomLayoutRow(
      words: Words, index: Int, width: Float,
      attributes: TextDesignAttributes
  ): TextDesignRow {


    val numberOfCharacters = words.countNumberOfCharacters()

    // Very short rows always use the Rasa font
    if (numberOfCharacters < 4) {
      attributes.font = assetConfig.requireAssetById(FontAsset::class, "imgly_font_rasa_regular")
    }

    // The value is drawn on every call, even when the length check below fails, so each row
    // consumes one draw.
    val useMasked = pseudoUseMaskedRandom.get()
    // Example: "PARTY" has 5 characters; if no masked row exists yet and the draw is true, the row
    // is masked, while 13 or more characters always go to the superclass.
    if (numberOfCharacters < 13 && !hasMaskedText && useMasked) {
      return layoutRow(words, TextDesignBlocks.TextMaskType.masked, width, attributes)
    }

    return super.randomLayoutRow(words, index, width, attributes)
  }

  companion object {
    /** The unique identifier string of this class. */
    const val ID = "imgly_text_design_celebrate_simple"

    private val DEFAULT_FONT_IDENTIFIERS = listOf(
        "imgly_font_allison_regular",
        "imgly_font_rasa_regular")

    /**
     * Used to regenerate the object and pass to callbacks to restore the
     * object.
     */
    @JvmField
    val CREATOR: Parcelable.Creator<TextDesignCelebrateSimple> = object : Parcelable.Creator<TextDesignCelebrateSimple> {
      override fun createFromParcel(source: Parcel): TextDesignCelebrateSimple {
        return TextDesignCelebrateSimple(source)
      }

      override fun newArray(size: Int): Array<TextDesignCelebrateSimple?> {
        return arrayOfNulls(size)
      }
    }
  }
}
