/*
 * Groups up to four optional SpanStyle values and gives the group value equality. Two sets are
 * equal exactly when each of the four styles matches, with two nulls counting as a match.
 */
package app.compose.util

import androidx.compose.ui.text.SpanStyle

class TextStyleSet(
    val spanStyle: SpanStyle? = null,
    val paragraphStyle: SpanStyle? = null,
    val layoutStyle: SpanStyle? = null,
    val decorationStyle: SpanStyle? = null,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextStyleSet) return false
        if (spanStyle != other.spanStyle) return false
        if (paragraphStyle != other.paragraphStyle) return false
        if (layoutStyle != other.layoutStyle) return false
        if (decorationStyle != other.decorationStyle) return false
        return true
    }

    /**
     * Folds the four hashes with the multiply-by-31 scheme, using 0 for null, so sets that are
     * equal under equals also hash alike.
     */
    override fun hashCode(): Int {
        var result = spanStyle?.hashCode() ?: 0
        result = 31 * result + (paragraphStyle?.hashCode() ?: 0)
        result = 31 * result + (layoutStyle?.hashCode() ?: 0)
        result = 31 * result + (decorationStyle?.hashCode() ?: 0)
        return result
    }
}
