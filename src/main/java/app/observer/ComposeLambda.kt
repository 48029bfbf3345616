@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.observer

import android.view.ViewGroup.MarginLayoutParams
import androidx.compose.foundation.text.TextLinkScope
import androidx.compose.material3.SheetValue
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.unit.LayoutDirection
import androidx.core.view.updateLayoutParams
import zalnotra.chatbot.GiftChatbotItem
import app.delegate.ComposeSurface
import app.opengraph.ui.OpenGraphCard
import app.opengraph.ui.OpenGraphData
import app.reviewwrite.SelvaZaState
import app.sentgift.GiftStatusState
import kr.zalnobex.me.idus.presentation.gift.detail.sent.compose.SentGiftComposableKt
import kr.zalnobex.me.idus.presentation.gift.shop.item.anniversary.chatbot.AnniversaryChatbotContentLambda
import kr.zalnobex.me.idus.presentation.product.detail.view.ProductDetailActivity
import kr.zalnobex.me.idus.presentation.review.write.compose.ReviewWriteComposablesKt
import kr.zalnobex.me.idus.presentation.review.write.view.ReviewWriteActivity

// Shared two-argument lambda; [kind] selects which body runs on [target].
class ComposeLambda(val kind: Int, val target: Any?) :
    Function2<Any?, Any?, Any?> {

    constructor(unused: Int, kind: Int, target: Any?) : this(kind, target)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        0 -> {
        val activity = target as ProductDetailActivity
        val tabHeight = p1 as Int
        val bottomBarHeight = p2 as Int
        ProductDetailActivity.Companion.DEFAULT_INDEX
        activity.binding.root.updateLayoutParams<MarginLayoutParams> { this.bottomMargin = bottomBarHeight }
        activity.tabHeight = tabHeight
        activity.binding.tabHeader.tabContainer.setPadding(0, tabHeight, 0, 0)
        Unit
    }
        1 -> {
        val data = target as GiftChatbotItem
        val composer = p1 as androidx.compose.runtime.Composer
        val changed = p2 as Int
        // Runs the content only when the changed flags don't mark this call as skippable;
        // otherwise the composer skips the group.
        if (composer.shouldExecute(changed and 3 != 2, changed and 1)) {
            ComposeSurface.Content(null, androidx.compose.runtime.internal.composableLambda(composer, 1738315136, true, AnniversaryChatbotContentLambda(data)), composer, 48)
        } else {
            composer.skipToGroupEnd()
        }
        Unit
    }
        2 -> {
        val sheetState = target as androidx.compose.material3.j
        val anchors = p1 as s4.l_2
        // Converts the packed screen size to a float height used as the offset of each sheet
        // anchor.
        val screenHeight = s4.a_2.h((p2 as s4.a_2).a).toFloat()
        val builder = uh1.e_2()
        // Hidden always sits at the full screen height, so the sheet always has at least one
        // anchor.
        builder.l(SheetValue.Hidden, screenHeight)
        // The lower 32 bits of the packed size hold the sheet height.
        if ((anchors.a and 0xFFFFFFFFL).toInt() > screenHeight / 2 && !sheetState.a) {
            // Half-open anchor exists only when the sheet is taller than half the screen and the
            // state flag is unset; e.g. screen 2000, sheet 1200 gives an anchor at 1000.
            builder.l(SheetValue.PartiallyExpanded, screenHeight / 2.0f)
        }
        val expandedOffset = (anchors.a and 0xFFFFFFFFL).toInt()
        // A zero-height sheet gets no Expanded anchor; otherwise the offset is clamped at zero, so
        // a sheet taller than the screen expands to the top.
        if (expandedOffset != 0) {
            builder.l(SheetValue.Expanded, maxOf(0.0f, screenHeight - expandedOffset.toFloat()))
        }
        val map = builder.a
        val calculated = g2.y_2(map)
        val detent = sheetState.d
        val current = detent.h.value as SheetValue
        // Keeps the current value if it still has an anchor, else falls back: PartiallyExpanded to
        // Expanded, then Hidden; Expanded to Hidden.
        val adjusted = when (current) {
            SheetValue.Hidden -> SheetValue.Hidden
            SheetValue.PartiallyExpanded -> when {
                map.containsKey(SheetValue.PartiallyExpanded) -> SheetValue.PartiallyExpanded
                map.containsKey(SheetValue.Expanded) -> SheetValue.Expanded
                else -> SheetValue.Hidden
            }
            SheetValue.Expanded -> if (map.containsKey(SheetValue.Expanded)) SheetValue.Expanded else SheetValue.Hidden
        }
        // Returns the new anchors together with the value the sheet should settle on.
        Pair(calculated, adjusted)
    }
        3 -> {
        val state = target as x2.e_2
        val containerSize = p1 as s4.l_2
        val direction = p2 as LayoutDirection
        // Aligns a zero size within the container, honoring the layout direction.
        s4.j(state.a(0L, containerSize.a, direction))
    }
        4 -> {
        val giftStatusState = target as GiftStatusState
        val composer = p1 as androidx.compose.runtime.Composer
        p2 as Int
        SentGiftComposableKt.ReceiveStatusSection(
            androidx.compose.ui.Modifier,
            giftStatusState,
            composer,
            ag.r_2.g0(1)
        )
        Unit
    }
        5 -> {
        val ogData = target as OpenGraphData
        val composer = p1 as androidx.compose.runtime.Composer
        p2 as Int
        OpenGraphCard.OpenGraphContent(
            ogData,
            androidx.compose.ui.Modifier,
            composer,
            ag.r_2.g0(1)
        )
        Unit
    }
        6 -> {
        val content = target as ComposableLambdaImpl
        val composer = p1 as androidx.compose.runtime.Composer
        val changed = p2 as Int
        // Same skip check as the other content branches; the wrapped lambda only runs when this
        // group can't be skipped.
        if (composer.shouldExecute(changed and 3 != 2, changed and 1)) {
            content.invoke(composer, 0)
        } else {
            composer.skipToGroupEnd()
        }
        Unit
    }
        7 -> {
        val clinkApiComposeScope = target as TextLinkScope
        val composer = p1 as androidx.compose.runtime.Composer
        p2 as Int
        clinkApiComposeScope.a(composer, ag.r_2.g0(1))
        Unit
    }
        else -> {
        val composeState = target as j2.w2_2
        val composer = p1 as androidx.compose.runtime.Composer
        val changed = p2 as Int
        ReviewWriteActivity.DEFAULT_FLAG
        // Both sides of the null check open a group with their own key, so switching between null
        // and a survey state swaps the group rather than reusing it.
        if (composer.shouldExecute(changed and 3 != 2, changed and 1)) {
            val state = composeState.value as SelvaZaState?
            if (state == null) {
                composer.startReplaceGroup(850149084)
            } else {
                composer.startReplaceGroup(850149085)
                ReviewWriteComposablesKt.SelvaZaComponent(state, composer, 0)
            }
            composer.endReplaceGroup()
        } else {
            composer.skipToGroupEnd()
        }
        Unit
    }
    }
}
