package app.notice3

import android.text.SpannableStringBuilder

import androidx.databinding.ObservableBoolean

import app.common.PointViewType
import app.point.PointViewListener

/**
 * id is only a constructor parameter and is not stored.
 */
class PreviewState(
    id: String,
    val title: String,
    val subtitle: String,
    val timestamp: String,
    val content: SpannableStringBuilder,
    val picture: String
) : PointViewListener {
    val expand = ObservableBoolean(false)

    /**
     * Returns the ordinal of the view type PointViewType maps this state to.
     */
    override fun pointType(): Int {
        return PointViewType.mapPointViewType(this).ordinal
    }
}
