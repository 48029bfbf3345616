/*
 * Maps id to one of several small two-argument bodies. Some are composable bodies taking a
 * Composer and changed flags, some are save functions for state savers, and one builds a lazy-item
 * key. The savers reduce a ScrollState to its scroll value, a BaselineShift to its multiplier, a
 * TextLinkStyles to a list of four saved span styles, and a LazyGridState to its first visible
 * index and offset. Ids 0 and 3 return Unit without touching their arguments.
 */
package app.calendar

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.text.SpanStyleSaver
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.save
import androidx.compose.ui.text.style.BaselineShift
import kr.zalnobex.me.idus.presentation.common.chatbot.LoadingIndicator
import app.trial.campaign.RecruitingItem
import ui.compose.CouponAvailableText

class ContentLambda(
    private val id: Int
) : Function2<Any?, Any?, Any?> {

    /**
     * variant is not used; only id is kept.
     */
    constructor(variant: Int, id: Int) : this(id)

    override fun invoke(o1: Any?, o2: Any?): Any? {
        return when (id) {
            // Case 0 (the calendar's CalendarPreview, a preview composable) is not handled: nothing builds case 0.
            0 -> Unit
            1 -> {
                val composer = o1 as Composer
                o2 as Int
                // The incoming flags are ignored; updateChangedFlags(1) forces the loading
                // indicator to compose rather than skip.
                val content: @Composable () -> Unit = { LoadingIndicator() }
                (content as (Composer, Int) -> Unit)(composer, updateChangedFlags(1))
                Unit
            }
            2 -> {
                o1 as SaverScope
                (o2 as ScrollState).value
            }
            // Not handled: compose ui-text's own annotation-range list saver (its AnnotationRangeSaver is private).
            3 -> Unit
            4 -> {
                o1 as SaverScope
                (o2 as BaselineShift).multiplier
            }
            5 -> {
                val scope = o1 as SaverScope
                val styles = o2 as TextLinkStyles
                val saver = SpanStyleSaver
                // Each entry is saved with SpanStyleSaver in the same scope, and the order (style,
                // focused, hovered, pressed) is the order a matching restore must read them back
                // in.
                arrayListOf(
                    save(styles.style, saver, scope),
                    save(styles.focusedStyle, saver, scope),
                    save(styles.hoveredStyle, saver, scope),
                    save(styles.pressedStyle, saver, scope)
                )
            }
            6 -> {
                val composer = o1 as Composer
                o2 as Int
                val content: @Composable () -> Unit = { CouponAvailableText() }
                (content as (Composer, Int) -> Unit)(composer, updateChangedFlags(1))
                Unit
            }
            7 -> {
                val composer = o1 as Composer
                val changed = o2 as Int
                // This body emits nothing; it only follows the skip protocol.
                if (!composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            8 -> {
                o1 as SaverScope
                val state = o2 as LazyGridState
                // Index first, then offset: a grid scrolled 40 px into item 12 saves [12, 40].
                listOf(state.firstVisibleItemIndex, state.firstVisibleItemScrollOffset)
            }
            9 -> {
                val index = o1 as Int
                val item = o2 as RecruitingItem
                val id = item.id
                // An empty id falls back to a key built from the position, so item 3 with an empty
                // id gets "trial-3"; a non-empty id is used as it is.
                if (id.length == 0) "trial-$index" else id
            }
            else -> {
                val composer = o1 as Composer
                val changed = o2 as Int
                // The flags value 6 marks the constant text argument as static.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val content: @Composable () -> Unit = { Text("\ub0b4 \uccb4\ud5d8\ub2e8 \ud65c\ub3d9 \ud0ed \ucf58\ud150\uce20") }
                    (content as (Composer, Int) -> Unit)(composer, 6)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
        }
    }
}
