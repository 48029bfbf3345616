package app.shipping.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.text.contextmenu.provider.a_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned

/**
 * Provides a remembered context menu provider through [contextMenuHostProvider] around [content].
 *
 * @param modifier The modifier to apply to this layout.
 * @param contextMenuHostProvider The composition local that receives the provider.
 * @param content The content shown inside the host.
 */
@Composable
fun contextMenuHost(
    modifier: Modifier,
    contextMenuHostProvider: ProvidableCompositionLocal<a_2?>,
    content: @Composable () -> Unit
) {
    // Updated on every layout pass; nothing in this function reads it afterwards.
    var menuAnchor by remember { mutableStateOf<LayoutCoordinates?>(null) }
    // Every host uses the same fixed menu content.
    val provider = rememberContextMenuProvider {}
    CompositionLocalProvider(contextMenuHostProvider provides provider) {
        // The modifier is applied to the wrapping Box, with position tracking added after it.
        Box(modifier.onGloballyPositioned { menuAnchor = it }) {
            content()
        }
    }
}

/**
 * Remembers a provider for [content] and closes what it has open when it leaves the composition.
 *
 * @param content The composable content handed to the provider.
 * @return The remembered provider.
 */
@Composable
fun rememberContextMenuProvider(content: @Composable () -> Unit): a_2 {
    // Keyed on content, so a different lambda instance builds a new provider and disposes the old
    // one.
    val result = remember(content) {
        a_2(content)
    }
    // Keyed on the provider so its close runs when the provider changes or leaves composition.
    DisposableEffect(result) {
        ContextMenuDisposable(result)
    }
    return result
}
