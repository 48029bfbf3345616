package app.scroll

import android.view.ViewGroup
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.core.view.updateLayoutParams
import callback.SwitchCallback
import kr.zalnobex.me.idus.presentation.solvevia.detail.view.SolveViaDetailActivity
import listener.ItemListener
import option.OptionHolder
import option.list.OptionList

/**
 * Several two-argument lambda bodies in one function object; [kind] selects the body
 * and [target] is the value it captured.
 */
class SwitchLambda(val kind: Int, val target: Any?) : (Any?, Any?) -> Any? {

    // The first argument is ignored.
    constructor(ignored: Int, kind: Int, target: Any?) : this(kind, target)

    /**
     * Each branch casts target and the arguments to the types it expects; a caller that passes a
     * mismatched kind throws ClassCastException.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        return when (kind) {
            // Applies window insets: the top inset becomes content padding, and the bottom inset
            // becomes the root's bottom margin.
            0 -> {
                val activity = target as SolveViaDetailActivity
                val topInset = first as Int
                val bottomInset = second as Int
                val rootView = activity.binding.rootView
                rootView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    bottomMargin = bottomInset
                }
                activity.binding.contentContainer.setPadding(0, topInset, 0, 0)
                Unit
            }
            // 1: not handled; nothing builds it (a Compose restart lambda of DetailScreen; the compiler writes its own).
            // Finds the earliest delimiter at or after currentIndex and returns (index, delimiter
            // length), or null if none is found. For example, delimiters [",", ";"] over "a;b,c"
            // from 0 give (1, 1).
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val delimiters = target as List<String>
                val sequence = first as CharSequence
                val currentIndex = second as Int
                // A single delimiter takes the plain indexOf path and skips the per-position scan.
                val found: Pair<Int, String>? = if (delimiters.size == 1) {
                    val delimiter = delimiters.single()
                    val index = sequence.indexOf(delimiter, currentIndex, false)
                    if (index >= 0) Pair(index, delimiter) else null
                } else {
                    var match: Pair<Int, String>? = null
                    // The range includes sequence.length, so an empty delimiter can still match at
                    // the end. At each position, the first delimiter in list order wins.
                    for (index in currentIndex.coerceAtLeast(0)..sequence.length) {
                        // A String receiver uses the String overload of regionMatches.
                        val delimiter = if (sequence is String) {
                            delimiters.firstOrNull { it.regionMatches(0, sequence, index, it.length, false) }
                        } else {
                            delimiters.firstOrNull { it.regionMatches(0, sequence, index, it.length, false) }
                        }
                        if (delimiter != null) {
                            match = Pair(index, delimiter)
                            break
                        }
                    }
                    match
                }
                found?.let { Pair(it.first, it.second.length) }
            }
            // Vertically aligns zero-height content within the given height, with x fixed at 0.
            // For a height of 100, Top gives y 0 and CenterVertically gives y 50.
            3 -> {
                val alignment = target as Alignment.Vertical
                val size = first as IntSize
                IntOffset(0, alignment.align(0, size.height))
            }
            // 4: not handled; nothing builds it (a Compose restart lambda of BannerSection; the compiler writes its own).
            // 5, 6: not handled (compiled content lambdas of SheetContent / SentGiftScreen); their one builder (app.wiring.SwitchLambda kinds 13/16) passes other types.
            // 7: not handled; nothing builds it (the compiled content lambda of a trial-campaign "browse" button).
            8 -> {
                val holder = target as OptionHolder
                val composer = first as Composer
                val changed = second as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val listModel = holder.listModel
                    // As in the button case, onSelect is recreated only for a new holder or when
                    // nothing is remembered yet.
                    val holderChanged = composer.changedInstance(holder)
                    var onSelect = composer.rememberedValue()
                    if (holderChanged || onSelect == Composer.Empty) {
                        onSelect = SwitchCallback(14, holder)
                        composer.updateRememberedValue(onSelect)
                    }
                    OptionList(listModel, null, onSelect as ItemListener, composer, 0, 2)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            // else: not handled (a Compose restart lambda of SummaryContent; the compiler writes its own).
            else -> Unit
        }
    }
}
