/*
 * Defaults for text layouts: direction comes from the first strong character, falling back to LTR,
 * and alignment is normal.
 */
package text.layout2

import android.text.Layout
import android.text.TextDirectionHeuristic
import android.text.TextDirectionHeuristics

object TextLayoutDefaults {
    val defaultTextDirectionHeuristic: TextDirectionHeuristic = TextDirectionHeuristics.FIRSTSTRONG_LTR

    val defaultAlignment: Layout.Alignment = Layout.Alignment.ALIGN_NORMAL
}
