/*
 * Defines a text design that extends TextDesignSunshine with particle art. Each read of background
 * returns one of three particle backgrounds, and each read of randomDecoratorImages returns one of
 * three pairs of drawables. Both choices come from pseudo-random generators that the constructors
 * create and add to the inherited seedPool. Decorations are reported as hidden and decorative rows
 * as middle-only. Both constructors set a 0.3 relative inset on every side. The Parcelable creator
 * rebuilds instances through the parcel constructor.
 */
package ly.img.android.pesdk.backend.text_design.layout

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.random.PseudoListRandom
import ly.img.android.pesdk.backend.random.PseudoRangeRandom
import ly.img.android.pesdk.backend.random.alsoAddTo
import ly.img.android.pesdk.backend.text_design.R
import ly.img.android.pesdk.backend.text_design.model.background.TextDesignBackground
import ly.img.android.pesdk.backend.text_design.model.background.TextDesignParticlesBackground
import ly.img.android.pesdk.backend.text_design.model.background.TextDesignParticlesBackgroundBrush
import ly.img.android.pesdk.backend.text_design.model.background.TextDesignParticlesBackgroundCircle
import ly.img.android.pesdk.backend.text_design.model.background.TextDesignParticlesBackgroundTriangle

open class TextDesignParticles : TextDesignSunshine {

  /**
   * Picks one entry of backgrounds. It is built after backgrounds is assigned because its lambda
   * returns that list.
   */
  private val pseudoRandomBackground: PseudoListRandom<TextDesignParticlesBackground>
  /**
   * Yields 0, 1 or 2, which selects the decorator image pair in randomDecoratorImages.
   */
  private val pseudoRandomDecoType: PseudoRangeRandom
  /**
   * The three candidate backgrounds, in the order brush, circle, triangle.
   */
  internal val backgrounds: List<TextDesignParticlesBackground>

  /**
   * Each read asks pseudoRandomBackground for one of the three backgrounds, and writes go to
   * currentBackground.
   */
  override var background: TextDesignBackground?
    get() = pseudoRandomBackground.get()
    set(value) {
      currentBackground = value
    }

  private var currentBackground: TextDesignBackground? = null

  override val decorationsVisible: Boolean = false
  override val decorativeRowsInTheMiddleOnly: Boolean = true
  /**
   * Recomputed on every read from a new draw of pseudoRandomDecoType. For example, a draw of 1
   * gives particle holders 03 and 04, and any value outside 0 to 2 throws.
   */
  override val randomDecoratorImages: Array<ImageSource>
    get() {
      return when (pseudoRandomDecoType.get()) {
        // Both slots are filled before requireNoNulls, which turns the nullable array into
        // Array<ImageSource> and would throw if a slot stayed null.
        0 -> arrayOfNulls<ImageSource>(2).run {
          this[0] = ImageSource.create(R.drawable.imgly_text_design_particle_holder_01)
          this[1] = ImageSource.create(R.drawable.imgly_text_design_particle_holder_02)
          requireNoNulls()
        }
        1 -> arrayOfNulls<ImageSource>(2).run {
          this[0] = ImageSource.create(R.drawable.imgly_text_design_particle_holder_03)
          this[1] = ImageSource.create(R.drawable.imgly_text_design_particle_holder_04)
          requireNoNulls()
        }
        2 -> arrayOfNulls<ImageSource>(2).run {
          this[0] = ImageSource.create(R.drawable.imgly_text_design_particle_holder_05)
          this[1] = ImageSource.create(R.drawable.imgly_text_design_particle_holder_06)
          requireNoNulls()
        }
        else -> throw RuntimeException("Random out of range")
      }
    }

  /**
   * Sets the insets, then builds the background list and then the two generators. backgrounds must
   * be assigned before pseudoRandomBackground because its lambda reads it.
   */
  constructor(identifier: String, fonts: List<String>) : super(identifier, fonts) {
    relativeInsets.top = 0.3f
    relativeInsets.left = 0.3f
    relativeInsets.bottom = 0.3f
    relativeInsets.right = 0.3f

    backgrounds = listOf(
        TextDesignParticlesBackgroundBrush(),
        TextDesignParticlesBackgroundCircle(),
        TextDesignParticlesBackgroundTriangle()
    )
    pseudoRandomBackground = PseudoListRandom { backgrounds }.alsoAddTo(seedPool)
    pseudoRandomDecoType = PseudoRangeRandom { 0..2 }.alsoAddTo(seedPool)
  }

  constructor() : this(
      ID,
      DEFAULT_FONT_IDENTIFIERS
  )

  /**
   * Restores inherited state from the parcel, then repeats the insets and generator setup of the
   * main constructor, since this class reads none of its own fields from the parcel.
   */
  constructor(parcel: Parcel) : super(parcel) {
    relativeInsets.top = 0.3f
    relativeInsets.left = 0.3f
    relativeInsets.bottom = 0.3f
    relativeInsets.right = 0.3f

    backgrounds = listOf(
        TextDesignParticlesBackgroundBrush(),
        TextDesignParticlesBackgroundCircle(),
        TextDesignParticlesBackgroundTriangle()
    )
    pseudoRandomBackground = PseudoListRandom { backgrounds }.alsoAddTo(seedPool)
    pseudoRandomDecoType = PseudoRangeRandom { 0..2 }.alsoAddTo(seedPool)
  }

  companion object {
    const val ID = "imgly_text_design_particles"
    /**
     * Font identifiers that the no-argument constructor passes to super.
     */
    val DEFAULT_FONT_IDENTIFIERS = listOf(
        "imgly_font_permanent_marker",
        "imgly_font_cookie_regular",
        "imgly_font_cookie_regular",
        "imgly_font_montserrat_light"
    )

    @JvmField
    val CREATOR: Parcelable.Creator<TextDesignParticles> = object : Parcelable.Creator<TextDesignParticles> {
      override fun createFromParcel(parcel: Parcel) = TextDesignParticles(parcel)
      override fun newArray(size: Int): Array<TextDesignParticles?> = arrayOfNulls(size)
    }

  }
}
