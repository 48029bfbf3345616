/*
 * Defines typography styles as flat properties, each with a family, packed line height, packed
 * size, packed tracking and a weight. Sizes go through packInt, and line heights and trackings go
 * through packDouble, except the zero trackings of the primary Background styles, which use
 * packInt(0). Each family and weight copies the previous style's value or a ColorTokens value. As
 * a result, every family resolves to SansSerif, and the weight follows the name group: Error
 * styles are Normal, Background styles Medium and Surface styles Bold. Initializers run top to
 * bottom on first access, and the first family read also initializes ColorTokens.
 */
package ui.token

import measure.reportError
import measure.unpackValue
import androidx.compose.ui.text.font.FontWeight as ColorValue
import androidx.compose.ui.text.font.GenericFontFamily as TypefaceValue
import units.packDouble
import units.packInt
import units.packValue

public object TypographyTokens {
    /**
     * ColorTokens.secondary is set to ColorTokens.primary, so this secondary chain and the primary
     * chain below carry the same family.
     */
    val secondary16ErrorFamily: TypefaceValue = ColorTokens.secondary
    /**
     * Line height and tracking go through packDouble while size goes through packInt; keep that
     * split when adding a style so each field uses one packer.
     */
    val secondary16ErrorLineHeight: Long = packDouble(24.0)
    val secondary16ErrorSize: Long = packInt(16)
    val secondary16ErrorTracking: Long = packDouble(0.5)
    /**
     * Error weights start from ColorTokens.error, which is FontWeight.Normal, and each later Error
     * weight, the primary ones included, copies the one before it.
     */
    val secondary16ErrorWeight: ColorValue = ColorTokens.error
    /**
     * The secondary Error styles step down through sizes 16, 14 and 12, with line heights 24, 20
     * and 16 and trackings 0.5, 0.2 and 0.4.
     */
    val secondary14ErrorFamily: TypefaceValue = secondary16ErrorFamily
    val secondary14ErrorLineHeight: Long = packDouble(20.0)
    val secondary14ErrorSize: Long = packInt(14)
    val secondary14ErrorTracking: Long = packDouble(0.2)
    val secondary14ErrorWeight: ColorValue = secondary16ErrorWeight
    val secondary12ErrorFamily: TypefaceValue = secondary14ErrorFamily
    val secondary12ErrorLineHeight: Long = packDouble(16.0)
    val secondary12ErrorSize: Long = packInt(12)
    val secondary12ErrorTracking: Long = packDouble(0.4)
    val secondary12ErrorWeight: ColorValue = secondary14ErrorWeight
    /**
     * The primary chain restarts from ColorTokens.primary but resolves to the same family as the
     * secondary chain.
     */
    val primary57ErrorFamily: TypefaceValue = ColorTokens.primary
    val primary57ErrorLineHeight: Long = packDouble(64.0)
    val primary57ErrorSize: Long = packInt(57)

    // Negates the packed value and keeps its unit type.
    val primary57ErrorTracking: Long = packDouble(0.2).let { raw ->
        val unitType = raw and 0xff00000000L
        // The mask keeps only the unit bits of the packed value; when they are zero, reportError
        // is called, and whether the negation then runs depends on reportError.
        if (unitType == 0L) {
            reportError("Cannot perform operation for Unspecified type.")
        }
        // Negating 0.2 makes this the only negative tracking in the object; every other tracking
        // is zero or positive.
        packValue(-unpackValue(raw), unitType)
    }
    /**
     * This weight copies secondary12ErrorWeight, so primary57 stays Normal through the chain.
     */
    val primary57ErrorWeight: ColorValue = secondary12ErrorWeight
    val primary45ErrorFamily: TypefaceValue = primary57ErrorFamily
    val primary45ErrorLineHeight: Long = packDouble(52.0)
    val primary45ErrorSize: Long = packInt(45)
    /**
     * Zero tracking for the primary Error styles goes through packDouble(0.0), while the primary
     * Background styles below use packInt(0), so the two groups use different packers for zero.
     */
    val primary45ErrorTracking: Long = packDouble(0.0)
    val primary45ErrorWeight: ColorValue = primary57ErrorWeight
    val primary36ErrorFamily: TypefaceValue = primary45ErrorFamily
    val primary36ErrorLineHeight: Long = packDouble(44.0)
    val primary36ErrorSize: Long = packInt(36)
    val primary36ErrorTracking: Long = packDouble(0.0)
    val primary36ErrorWeight: ColorValue = primary45ErrorWeight
    val primary32ErrorFamily: TypefaceValue = primary36ErrorFamily
    val primary32ErrorLineHeight: Long = packDouble(40.0)
    val primary32ErrorSize: Long = packInt(32)
    val primary32ErrorTracking: Long = packDouble(0.0)
    val primary32ErrorWeight: ColorValue = primary36ErrorWeight
    val primary28ErrorFamily: TypefaceValue = primary32ErrorFamily
    val primary28ErrorLineHeight: Long = packDouble(36.0)
    val primary28ErrorSize: Long = packInt(28)
    val primary28ErrorTracking: Long = packDouble(0.0)
    val primary28ErrorWeight: ColorValue = primary32ErrorWeight
    val primary24ErrorFamily: TypefaceValue = primary28ErrorFamily
    val primary24ErrorLineHeight: Long = packDouble(32.0)
    val primary24ErrorSize: Long = packInt(24)
    val primary24ErrorTracking: Long = packDouble(0.0)
    val primary24ErrorWeight: ColorValue = primary28ErrorWeight
    /**
     * The Background family carries on from secondary12ErrorFamily, so the family chain runs
     * unbroken across groups.
     */
    val secondary14BackgroundTrack10Family: TypefaceValue = secondary12ErrorFamily
    val secondary14BackgroundTrack10LineHeight: Long = packDouble(20.0)
    val secondary14BackgroundTrack10Size: Long = packInt(14)
    /**
     * The TrackNN suffix gives tracking in hundredths: Track10 is 0.1, Track50 is 0.5, Track20 is
     * 0.2, Track15 is 0.15, Track25 is 0.25 and Track40 is 0.4.
     */
    val secondary14BackgroundTrack10Tracking: Long = packDouble(0.1)
    /**
     * Weights switch here to ColorTokens.background, which is FontWeight.Medium, and each later
     * Background weight inherits it.
     */
    val secondary14BackgroundTrack10Weight: ColorValue = ColorTokens.background
    val secondary12BackgroundTrack50Family: TypefaceValue = secondary14BackgroundTrack10Family
    val secondary12BackgroundTrack50LineHeight: Long = packDouble(16.0)
    val secondary12BackgroundTrack50Size: Long = packInt(12)
    val secondary12BackgroundTrack50Tracking: Long = packDouble(0.5)
    val secondary12BackgroundTrack50Weight: ColorValue = secondary14BackgroundTrack10Weight
    val secondary11BackgroundFamily: TypefaceValue = secondary12BackgroundTrack50Family
    val secondary11BackgroundLineHeight: Long = packDouble(16.0)
    val secondary11BackgroundSize: Long = packInt(11)
    val secondary11BackgroundTracking: Long = packDouble(0.5)
    val secondary11BackgroundWeight: ColorValue = secondary12BackgroundTrack50Weight
    /**
     * Although it is declared after Background styles, primary22 Error aliases
     * primary24ErrorFamily and primary24ErrorWeight, so it keeps Normal weight.
     */
    val primary22ErrorFamily: TypefaceValue = primary24ErrorFamily
    val primary22ErrorLineHeight: Long = packDouble(28.0)
    val primary22ErrorSize: Long = packInt(22)
    val primary22ErrorTracking: Long = packDouble(0.0)
    val primary22ErrorWeight: ColorValue = primary24ErrorWeight
    val secondary16BackgroundTrack20Family: TypefaceValue = secondary11BackgroundFamily
    val secondary16BackgroundTrack20LineHeight: Long = packDouble(24.0)
    val secondary16BackgroundTrack20Size: Long = packInt(16)
    val secondary16BackgroundTrack20Tracking: Long = packDouble(0.2)
    val secondary16BackgroundTrack20Weight: ColorValue = secondary11BackgroundWeight
    /**
     * The Alt variant repeats line height 20, size 14 and tracking 0.1 and resolves to the same
     * family and weight, so all its values match secondary14BackgroundTrack10.
     */
    val secondary14BackgroundTrack10AltFamily: TypefaceValue = secondary16BackgroundTrack20Family
    val secondary14BackgroundTrack10AltLineHeight: Long = packDouble(20.0)
    val secondary14BackgroundTrack10AltSize: Long = packInt(14)
    val secondary14BackgroundTrack10AltTracking: Long = packDouble(0.1)
    val secondary14BackgroundTrack10AltWeight: ColorValue = secondary16BackgroundTrack20Weight
    val secondary16BackgroundTrack15Family: TypefaceValue = secondary14BackgroundTrack10AltFamily
    val secondary16BackgroundTrack15LineHeight: Long = packDouble(24.0)
    val secondary16BackgroundTrack15Size: Long = packInt(16)
    val secondary16BackgroundTrack15Tracking: Long = packDouble(0.15)
    val secondary16BackgroundTrack15Weight: ColorValue = secondary14BackgroundTrack10AltWeight
    val secondary14BackgroundTrack25Family: TypefaceValue = secondary16BackgroundTrack15Family
    val secondary14BackgroundTrack25LineHeight: Long = packDouble(20.0)
    val secondary14BackgroundTrack25Size: Long = packInt(14)
    val secondary14BackgroundTrack25Tracking: Long = packDouble(0.25)
    val secondary14BackgroundTrack25Weight: ColorValue = secondary16BackgroundTrack15Weight
    val secondary12BackgroundTrack40Family: TypefaceValue = secondary14BackgroundTrack25Family
    val secondary12BackgroundTrack40LineHeight: Long = packDouble(16.0)
    val secondary12BackgroundTrack40Size: Long = packInt(12)
    val secondary12BackgroundTrack40Tracking: Long = packDouble(0.4)
    val secondary12BackgroundTrack40Weight: ColorValue = secondary14BackgroundTrack25Weight
    /**
     * This style takes its family from primary22ErrorFamily but its weight from
     * secondary12BackgroundTrack40Weight, so the large Background styles are SansSerif Medium.
     */
    val primary57BackgroundFamily: TypefaceValue = primary22ErrorFamily
    val primary57BackgroundLineHeight: Long = packDouble(64.0)
    val primary57BackgroundSize: Long = packInt(57)
    /**
     * Each primary Background style, primary22Background included, packs zero tracking with
     * packInt(0).
     */
    val primary57BackgroundTracking: Long = packInt(0)
    val primary57BackgroundWeight: ColorValue = secondary12BackgroundTrack40Weight
    val primary45BackgroundFamily: TypefaceValue = primary57BackgroundFamily
    val primary45BackgroundLineHeight: Long = packDouble(52.0)
    val primary45BackgroundSize: Long = packInt(45)
    val primary45BackgroundTracking: Long = packInt(0)
    val primary45BackgroundWeight: ColorValue = primary57BackgroundWeight
    val primary36BackgroundFamily: TypefaceValue = primary45BackgroundFamily
    val primary36BackgroundLineHeight: Long = packDouble(44.0)
    val primary36BackgroundSize: Long = packInt(36)
    val primary36BackgroundTracking: Long = packInt(0)
    val primary36BackgroundWeight: ColorValue = primary45BackgroundWeight
    val primary32BackgroundFamily: TypefaceValue = primary36BackgroundFamily
    val primary32BackgroundLineHeight: Long = packDouble(40.0)
    val primary32BackgroundSize: Long = packInt(32)
    val primary32BackgroundTracking: Long = packInt(0)
    val primary32BackgroundWeight: ColorValue = primary36BackgroundWeight
    val primary28BackgroundFamily: TypefaceValue = primary32BackgroundFamily
    val primary28BackgroundLineHeight: Long = packDouble(36.0)
    val primary28BackgroundSize: Long = packInt(28)
    val primary28BackgroundTracking: Long = packInt(0)
    val primary28BackgroundWeight: ColorValue = primary32BackgroundWeight
    val primary24BackgroundFamily: TypefaceValue = primary28BackgroundFamily
    val primary24BackgroundLineHeight: Long = packDouble(32.0)
    val primary24BackgroundSize: Long = packInt(24)
    val primary24BackgroundTracking: Long = packInt(0)
    val primary24BackgroundWeight: ColorValue = primary28BackgroundWeight
    /**
     * Surface styles continue the family chain from secondary12BackgroundTrack40Family.
     */
    val secondary14SurfaceFamily: TypefaceValue = secondary12BackgroundTrack40Family
    val secondary14SurfaceLineHeight: Long = packDouble(20.0)
    val secondary14SurfaceSize: Long = packInt(14)
    val secondary14SurfaceTracking: Long = packDouble(0.1)
    /**
     * The weight resets to ColorTokens.surface, which is FontWeight.Bold, and the remaining
     * Surface weights copy it.
     */
    val secondary14SurfaceWeight: ColorValue = ColorTokens.surface
    val secondary12SurfaceFamily: TypefaceValue = secondary14SurfaceFamily
    val secondary12SurfaceLineHeight: Long = packDouble(16.0)
    val secondary12SurfaceSize: Long = packInt(12)
    val secondary12SurfaceTracking: Long = packDouble(0.5)
    val secondary12SurfaceWeight: ColorValue = secondary14SurfaceWeight
    val secondary11SurfaceFamily: TypefaceValue = secondary12SurfaceFamily
    val secondary11SurfaceLineHeight: Long = packDouble(16.0)
    val secondary11SurfaceSize: Long = packInt(11)
    val secondary11SurfaceTracking: Long = packDouble(0.5)
    val secondary11SurfaceWeight: ColorValue = secondary12SurfaceWeight
    /**
     * Although it sits among the Surface styles, primary22Background chains from
     * primary24Background, so it keeps Medium weight and packInt(0) tracking.
     */
    val primary22BackgroundFamily: TypefaceValue = primary24BackgroundFamily
    val primary22BackgroundLineHeight: Long = packDouble(28.0)
    val primary22BackgroundSize: Long = packInt(22)
    val primary22BackgroundTracking: Long = packInt(0)
    val primary22BackgroundWeight: ColorValue = primary24BackgroundWeight
    val secondary16SurfaceFamily: TypefaceValue = secondary11SurfaceFamily
    val secondary16SurfaceLineHeight: Long = packDouble(24.0)
    val secondary16SurfaceSize: Long = packInt(16)
    /**
     * secondary16Surface uses tracking 0.15, like secondary16BackgroundTrack15, while
     * secondary12Surface and secondary11Surface use 0.5.
     */
    val secondary16SurfaceTracking: Long = packDouble(0.15)
    val secondary16SurfaceWeight: ColorValue = secondary11SurfaceWeight
    /**
     * secondary14SurfaceAlt has the same resolved values as secondary14Surface: line height 20,
     * size 14, tracking 0.1, SansSerif and Bold.
     */
    val secondary14SurfaceAltFamily: TypefaceValue = secondary16SurfaceFamily
    val secondary14SurfaceAltLineHeight: Long = packDouble(20.0)
    val secondary14SurfaceAltSize: Long = packInt(14)
    val secondary14SurfaceAltTracking: Long = packDouble(0.1)
    val secondary14SurfaceAltWeight: ColorValue = secondary16SurfaceWeight
}
