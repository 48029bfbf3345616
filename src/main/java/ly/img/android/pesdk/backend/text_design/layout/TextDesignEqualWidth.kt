/*
 * Builds an all-caps design in which each line becomes one single-style row over a pseudo-randomly
 * chosen background. The script font may be used by at most one row per text: fontForRow records
 * its first use in a flag, and later rows that would get it receive the inline font instead.
 * generateLayoutData clears that flag before each layout. Rows set in the script font are turned
 * back to lower case, undoing the upper-casing done in modifiedText.
 */
package ly.img.android.pesdk.backend.text_design.layout

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.backend.model.config.FontAsset
import ly.img.android.pesdk.backend.random.PseudoArrayRandom
import ly.img.android.pesdk.backend.random.alsoAddTo
import ly.img.android.pesdk.backend.text_design.model.TextDesignLayoutData
import ly.img.android.pesdk.backend.text_design.model.background.TextDesignBackground
import ly.img.android.pesdk.backend.text_design.model.background.TextDesignEqualWidthBackground
import ly.img.android.pesdk.backend.text_design.model.config.TextDesignAttributes
import ly.img.android.pesdk.backend.text_design.model.row.defaults.TextDesignRow
import ly.img.android.pesdk.backend.text_design.model.row.defaults.TextDesignRowSingle
import ly.img.android.pesdk.backend.text_design.type.Words
import ly.img.android.pesdk.kotlin_extension.requireAssetById

open class TextDesignEqualWidth : TextDesign {
  /**
   * Every read draws a new background from pseudoRandomBackgrounds; the stored backgroundField is
   * not consulted by the getter.
   */
  override var background: TextDesignBackground?
    get() = pseudoRandomBackgrounds.get()
    set(value) {
      backgroundField = value
    }

  private var backgroundField: TextDesignBackground? = null
  /**
   * Per-layout state shared between fontForRow and generateLayoutData.
   */
  private var alreadyContainsARowWithScriptFont = false

  private val pseudoRandomBackgrounds = PseudoArrayRandom {
    TextDesignEqualWidthBackground.backgrounds
  } alsoAddTo seedPool

  constructor() : this(ID, DEFAULT_FONT_IDENTIFIERS)

  constructor(identifier: String, fonts: List<String>) : super(identifier, fonts) {
    // Line spacing and 10% insets on all sides are repeated in the parcel constructor so restored
    // instances match.
    relativeLineSpacing = 0.025f
    relativeInsets.setTop(.1f)
    relativeInsets.setLeft(.1f)
    relativeInsets.setBottom(.1f)
    relativeInsets.setRight(.1f)

  }

  constructor(parcel: Parcel) : super(parcel) {
    relativeLineSpacing = 0.025f
    relativeInsets.setTop(.1f)
    relativeInsets.setLeft(.1f)
    relativeInsets.setBottom(.1f)
    relativeInsets.setRight(.1f)
  }

  override fun fontForRow(index: Int, words: Words): FontAsset {
    val fontForRow = super.fontForRow(index, words)
    // Example: if rows 0 and 2 are both given the script font, row 0 keeps it and sets the flag,
    // and row 2 gets the inline font.
    if (fontForRow.id == "imgly_font_petit_formal_script") {
      if (alreadyContainsARowWithScriptFont) {
        return assetConfig.requireAssetById(FontAsset::class, "imgly_font_bungee_inline")
      } else {
        alreadyContainsARowWithScriptFont = true
      }
    }
    return fontForRow
  }

  override fun generateLayoutData(text: String, width: Float): TextDesignLayoutData {
    // Cleared before delegating, so a flag left from the previous text does not block the script
    // font for the new one.
    alreadyContainsARowWithScriptFont = false
    return super.generateLayoutData(text, width)
  }

  override fun modifiedText(inputText: String): String {
    // Upper-casing is applied to whatever the superclass returns, after its own changes.
    return super.modifiedText(inputText).uppercase()
  }

  override fun randomLayoutRow(words: Words, index: Int, width: Float, attributes: TextDesignAttributes): TextDesignRow {
    // Script-font rows are lower-cased because modifiedText upper-cased all input; other fonts
    // keep the capitals.
    val copiedWords = if (attributes.font.id == "imgly_font_petit_formal_script") {
      words.copyInLowerCase()
    } else {
      words
    }
    // Every row uses the single-row style, whatever its index.
    return TextDesignRowSingle(copiedWords, width, attributes)
  }

  companion object {

    /** The unique identifier string of this class. */
    const val ID = "imgly_text_design_equal_width"

    private val DEFAULT_FONT_IDENTIFIERS = listOf("imgly_font_ultra", "imgly_font_bungee_inline", "imgly_font_petit_formal_script")

    /**
     * Used to regenerate the object and pass to callbacks to restore the
     * object.
     */
    @JvmField
    val CREATOR: Parcelable.Creator<TextDesignEqualWidth> = object : Parcelable.Creator<TextDesignEqualWidth> {
      override fun createFromParcel(source: Parcel): TextDesignEqualWidth {
        return TextDesignEqualWidth(source)
      }

      override fun newArray(size: Int): Array<TextDesignEqualWidth?> {
        return arrayOfNulls(size)
      }
    }
  }

}
