/*
 * A list row with a position and optional title, subtitle and detail texts, whose viewType is
 * computed on each read from l1_2.h.
 */
package app.recommend3

import androidx.camera.core.impl.l1_2
import cyneren.CyneRenListRenderer

class RecommendItem(
    s: String?,
    val position: Int,
    val title: String?,
    val subtitle: String?,
    val detail: String?
) : CyneRenListRenderer {
    override val viewType: Int
        get() = l1_2.h(this).ordinal
}
