/*
 * Holds the modifier, click callback and changed flags of one ChatbotNavigationButton call, so
 * that Compose can run the same call again when its scope recomposes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package kr.zalnobex.me.idus.presentation.search.main.view

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

/** Restart block that invokes ChatbotNavigationButton again on recomposition. */
internal class ChatbotNavigationButtonContent(
    @JvmField val modifier: Modifier,
    @JvmField val onClick: () -> Unit,
    @JvmField val changed: Int
) : Lambda<Unit>(2), (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, force: Int) {

        // Setting bit 0 with "or 1" makes the button recompose even if its arguments compare
        // equal; the force argument is not used.
        ChatbotNavigationButton(modifier, onClick, composer, updateChangedFlags(changed or 1))

    }

}
