@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.observer

import android.view.ViewGroup.MarginLayoutParams
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.core.view.updateLayoutParams
import kr.zalnobex.me.idus.presentation.product.detail.view.ProductDetailActivity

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
        activity.binding.root.updateLayoutParams<MarginLayoutParams> { this.bottomMargin = bottomBarHeight }
        activity.tabHeight = tabHeight
        activity.binding.layoutStickyTab.root.setPadding(0, tabHeight, 0, 0)
        Unit
    }
        // 1 (no branch): zalnotra.chatbot.GiftChatbotViewHolder.renderContent draws the gift chatbot row's content.
        // 2-5 (no branch): 2 material3 sheet-anchor internals (j, s4.*, uh1.*, g2),
        // 3 compose alignment internals (x2, s4), 4 sentgift GiftStatusState/ReceiveStatusSection, 5 the @Composable
        // OpenGraphContent called in compiled (composer, changed) form, which a plain Function2 cannot call in source.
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
        // 7 (TextLinkScope internal a(..)) and other kinds (the review write composables) do nothing.
        else -> Unit
    }
}
