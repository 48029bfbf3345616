/*
 * Lays out text as uppercase single rows with a shearing angle of -0.1, framed by one decorative
 * form row above and one below. layoutRows takes the parent's rows, draws two FormType values from
 * pseudoRandomRowType, and inserts one form at the top and one at the end. randomLayoutRow makes
 * every text row a TextDesignRowSingle with the same angle. Each constructor creates the
 * generator, adds it to the inherited seedPool, and sets a small line spacing with a top-only
 * inset.
 */
package ly.img.android.pesdk.backend.text_design.layout

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.backend.random.PseudoArrayRandom
import ly.img.android.pesdk.backend.random.alsoAddTo
import ly.img.android.pesdk.backend.text_design.model.config.TextDesignAttributes
import ly.img.android.pesdk.backend.text_design.model.row.defaults.TextDesignRow
import ly.img.android.pesdk.backend.text_design.model.row.defaults.TextDesignRowSingle
import ly.img.android.pesdk.backend.text_design.model.row.shearing.TextDesignRowForm
import ly.img.android.pesdk.backend.text_design.model.row.shearing.TextDesignRowForm.FormType
import ly.img.android.pesdk.backend.text_design.type.Words

open class TextDesignRotated : TextDesign {

  private var pseudoRandomRowType: PseudoArrayRandom<FormType>

  override fun layoutRows(lines: ArrayList<Words>, width: Float): MutableList<TextDesignRow> {
    val rows = super.layoutRows(lines, width)
    // These are two independent draws, so the top and bottom forms can match. The first draw goes
    // to the top row, so reordering these lines swaps which form appears where.
    val topType: FormType = pseudoRandomRowType.get()
    val bottomType: FormType = pseudoRandomRowType.get()

    // Inserting at index 0 shifts the text rows down. For example, three text rows become five
    // rows, with the forms at indices 0 and 4.
    rows.add(0, TextDesignRowForm(width, 30f, shearingAngle, topType).apply { layout() })
    rows.add(TextDesignRowForm(width, 30f, shearingAngle, bottomType).apply { layout() })

    return rows
  }

  /**
   * Uppercasing runs after the parent's modification, and Kotlin's uppercase() uses the invariant
   * locale.
   */
  override fun modifiedText(inputText: String): String = super.modifiedText(inputText).uppercase()

  /**
   * Ignores index, so every line becomes a TextDesignRowSingle whose shearingAngle matches the
   * companion's -0.1 used for the form rows.
   */
  override fun randomLayoutRow(words: Words, index: Int, width: Float,
                               attributes: TextDesignAttributes
  ): TextDesignRow {
    return TextDesignRowSingle(words, width, attributes).apply { shearingAngle = -0.1f }
  }

  constructor(identifier: String, fonts: List<String>) : super(identifier, fonts) {
    // A line spacing of 1/120 is about 0.0083 in relative units, and only the top inset is
    // nonzero.
    relativeLineSpacing = 1 / 120f
    relativeInsets.top = 0.1f
    relativeInsets.left = 0f
    relativeInsets.bottom = 0f
    relativeInsets.right = 0f

    // Supplies the four frame shapes that layoutRows draws from.
    pseudoRandomRowType = PseudoArrayRandom {
      arrayOf(
          TextDesignRowForm.FormType.rect,
          TextDesignRowForm.FormType.doubleRect,
          TextDesignRowForm.FormType.doubleRectFirstPunctuated,
          TextDesignRowForm.FormType.doubleRectSecondPunctuated
      )
    }.alsoAddTo(seedPool)
  }

  constructor() : this(
      ID,
      DEFAULT_FONT_IDENTIFIERS
  )

  /**
   * Reads parent state from the parcel, then repeats the spacing, inset and generator setup of the
   * main constructor.
   */
  constructor(parcel: Parcel) : super(parcel) {
    relativeLineSpacing = 1 / 120f
    relativeInsets.top = 0.1f
    relativeInsets.left = 0f
    relativeInsets.bottom = 0f
    relativeInsets.right = 0f

    pseudoRandomRowType = PseudoArrayRandom {
      arrayOf(
          TextDesignRowForm.FormType.rect,
          TextDesignRowForm.FormType.doubleRect,
          TextDesignRowForm.FormType.doubleRectFirstPunctuated,
          TextDesignRowForm.FormType.doubleRectSecondPunctuated
      )
    }.alsoAddTo(seedPool)
  }

  companion object {
    /**
     * The angle given to both form rows in layoutRows.
     */
    const val shearingAngle = -0.1f
    const val ID = "imgly_text_design_rotated"
    private val DEFAULT_FONT_IDENTIFIERS = listOf("imgly_font_outfit_bold")

    @JvmField
    val CREATOR: Parcelable.Creator<TextDesignRotated> = object : Parcelable.Creator<TextDesignRotated> {
      override fun createFromParcel(parcel: Parcel) = TextDesignRotated(parcel)
      override fun newArray(size: Int): Array<TextDesignRotated?> = arrayOfNulls(size)
    }

  }
}
