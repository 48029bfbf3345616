/*
 * Provides a single Indication implementation that overrides no members.
 */
package app.ui.compose2

object IndicationDefaults {
    val NoIndication: androidx.compose.foundation.Indication = object : androidx.compose.foundation.Indication {}
}
