/*
 * Chooses and installs text context menu providers around composable content. ContextMenuProvider
 * checks which of two providers already resolve to non-null. It then either lays the content out
 * in a layout node or delegates to TextContextMenu, to a library dropdown provider, or to
 * ContextMenuDropdown, which supplies both. ContextMenuDropdown keeps its menu state and
 * coordinates supplier in slots across recompositions and builds the toolbar state from that
 * supplier.
 */
package app.icon

import androidx.compose.runtime.Updater
import androidx.compose.foundation.text.contextmenu.internal.DefaultTextContextMenuDropdownProvider_androidKt
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import app.dordalio.ResultSupplier

@Suppress("UNCHECKED_CAST")
fun ContextMenuDropdown(
    modifier: androidx.compose.ui.b_2,
    content: ComposableLambdaImpl,
    composer: androidx.compose.runtime.Composer,
    changed: Int
) {
    val restartComposer = composer.h(790527681)
    // Bits 0x6 of changed describe modifier. When the caller left them at 0, dirty gets 4 if
    // restartComposer.L(modifier) is true and 2 otherwise, so changed 0 becomes 4 or 2.
    var dirty = if ((changed and 6) == 0) {
        (if (restartComposer.L(modifier)) 4 else 2) or changed
    } else {
        changed
    }
    // Bits 0x30 do the same for content, adding 32 or 16.
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (restartComposer.z(content)) 32 else 16)
    }
    // (dirty and 0x13) equals 18 only for 16 + 2 with bit 0 clear. So dirty 18 (both unchanged)
    // passes false, while dirty 20 (modifier changed) passes true.
    if (restartComposer.o(dirty and 1, (dirty and 0x13) != 18)) {
        val empty = androidx.compose.runtime.Composer.Empty
        var stateSlot = restartComposer.x()
        // A slot still holding Composer.Empty means nothing was stored yet. In that case a holder
        // starting at null is built once and kept, and later passes reuse it.
        if (stateSlot === empty) {
            val state = j2.l1_2<Any?>(null, j2.i_2.d)
            restartComposer.p(state)
            stateSlot = state
        }
        val menuState = stateSlot as j2.d1_2<Any?>
        var coordinatesSlot = restartComposer.x()
        // The supplier is stored in the next slot, so the same instance reaches
        // rememberContextMenuState and the content on every pass.
        if (coordinatesSlot === empty) {
            coordinatesSlot = ResultSupplier(1, menuState)
            restartComposer.p(coordinatesSlot)
        }
        val coordinatesProvider = coordinatesSlot as () -> Any?
        val defaultPositionProvider = DefaultTextContextMenuDropdownProvider_androidKt.a
        val dropdownProvider = z1.c_2.b(ContextMenuSingletons.dropdownLambda, restartComposer, 6)
        val toolbarProvider = rememberContextMenuState(coordinatesProvider, restartComposer, 2)
        // Provide both the toolbar and the dropdown menu to the content.
        j2.x_2.b(
            arrayOf(z1.f_2.b.a(toolbarProvider), z1.f_2.a.a(dropdownProvider)),
            r2.e_2.c(
                1070596993,
                DropdownProvidersContent(modifier, menuState, content, dropdownProvider, coordinatesProvider),
                restartComposer
            ),
            restartComposer,
            56
        )
    } else {
        restartComposer.E()
    }
    val scope = restartComposer.W()
    // The restart object keeps the caller's original changed value, not dirty.
    if (scope != null) {
        scope.d = ContextMenuDropdownRestart(modifier, content, changed)
    }
}

fun ContextMenuProvider(
    modifier: androidx.compose.ui.b_2,
    content: ComposableLambdaImpl,
    composer: androidx.compose.runtime.Composer,
    changed: Int
) {
    val restartComposer = composer.h(155925518)
    var dirty = if ((changed and 6) == 0) {
        (if (restartComposer.L(modifier)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (restartComposer.z(content)) 32 else 16)
    }
    if (restartComposer.o(dirty and 1, (dirty and 0x13) != 18)) {
        // The branch depends on which lookup is non-null. Both non-null gives plain layout; only
        // the dropdown gives TextContextMenu; only the toolbar gives the library dropdown
        // provider; neither gives ContextMenuDropdown.
        val hasDropdownProvider = restartComposer.r(z1.f_2.a) != null
        val hasToolbarProvider = restartComposer.r(z1.f_2.b) != null
        if (hasDropdownProvider && hasToolbarProvider) {
            // Both providers already exist: only lay out the content.
            restartComposer.M(-1977187922)
            val measurePolicy = k1.j.d(x2.c_2.a_2.a, true)
            val compositeKeyHash = restartComposer.T
            // The 64-bit key hash is folded to an Int by xoring its two halves, e.g.
            // 0x0000000100000002 becomes 3.
            val keyHash = ((compositeKeyHash ushr 32) xor compositeKeyHash).toInt()
            val localMap = restartComposer.P()
            val materializedModifier = restartComposer.materialize(modifier)
            val factory = ComposeUiNode.Constructor
            restartComposer.C()
            if (restartComposer.S) {
                restartComposer.D(factory)
            } else {
                restartComposer.n()
            }
            Updater<ComposeUiNode>(restartComposer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(restartComposer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
            Updater<ComposeUiNode>(restartComposer).set(keyHash, ComposeUiNode.SetCompositeKeyHash)
            Updater<ComposeUiNode>(restartComposer).reconcile(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
            Updater<ComposeUiNode>(restartComposer).set(materializedModifier, ComposeUiNode.SetModifier)
            // (dirty shr 3) and 0xe moves content's flags into the lowest parameter position:
            // dirty 32 passes 4, and dirty 16 passes 2.
            content.invoke(restartComposer, (dirty shr 3) and 0xe)
            restartComposer.U(true)
            restartComposer.U(false)
        } else if (hasDropdownProvider) {
            restartComposer.M(-1976997706)
            // Masking with 0x7e keeps both parameters' flags but clears bit 0, e.g. dirty 21 is
            // passed on as 20.
            TextContextMenu(modifier, content, restartComposer, dirty and 0x7e)
            restartComposer.U(false)
        } else if (hasToolbarProvider) {
            restartComposer.M(-1976846922)
            DefaultTextContextMenuDropdownProvider_androidKt.d(modifier, content, restartComposer, dirty and 0x7e)
            restartComposer.U(false)
        } else {
            restartComposer.M(-1976716505)
            ContextMenuDropdown(modifier, content, restartComposer, dirty and 0x7e)
            restartComposer.U(false)
        }
    } else {
        restartComposer.E()
    }
    val scope = restartComposer.W()
    if (scope != null) {
        scope.d = c71.m_2(changed, 4, modifier, content)
    }
}
