/*
 * Row state for the point list. It holds the display text and picture, an expand flag, and reports
 * the POINT view type ordinal to the list.
 */
package app.notice3

import android.text.SpannableStringBuilder

import androidx.databinding.ObservableBoolean

import kr.zalnobex.me.idus.presentation.myinfo.point.view.PointViewType
import app.point.PointViewListener

class PreviewState(
    id: String,
    val title: String,
    val subtitle: String,
    val timestamp: String,
    val content: SpannableStringBuilder,
    val picture: String
) : PointViewListener {
    /**
     * Starts collapsed; as an ObservableBoolean, bound views update whenever it is set.
     */
    val expand = ObservableBoolean(false)

    /**
     * A point history entry is drawn as a POINT row.
     */
    override val viewType: Int
        get() = PointViewType.POINT.ordinal
}
