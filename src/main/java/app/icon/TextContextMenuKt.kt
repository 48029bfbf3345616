/*
 * Wraps content in a text context menu toolbar. TextContextMenu reshapes its two-parameter flags
 * and passes them to ContextMenuBox. ContextMenuBox keeps a menu state holder and a coordinates
 * supplier in slots across recompositions, turns the supplier into a toolbar state through
 * rememberContextMenuState, and provides that state around the content. rememberContextMenuState
 * rebuilds its state only when the host View changes, and re-creates the attached effect for each
 * new state.
 */
package app.icon

import android.view.View
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt

fun TextContextMenu(
    modifier: androidx.compose.ui.b_2,
    content: ComposableLambdaImpl,
    composer: androidx.compose.runtime.Composer,
    changed: Int
) {
    val restartComposer = composer.h(2064964257)
    // Change flags: bits 0-2 belong to modifier, bits 3-5 to content.
    var dirty = if ((changed and 6) == 0) {
        (if (restartComposer.L(modifier)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (restartComposer.z(content)) 32 else 16)
    }
    if (restartComposer.o(dirty and 1, (dirty and 0x13) != 18)) {
        // ContextMenuBox takes three flag fields: modifier in 0x6, an always-null middle slot in
        // 0x30, and content in 0x180. Content's bits move left by 3, modifier's bits stay, and
        // 0x30 is set so the null slot is never checked. For example, dirty 20 becomes 0x80 or
        // 0x34, which is 180.
        ContextMenuBox(
            modifier,
            content,
            restartComposer,
            ((dirty shl 3) and 0x380) or ((dirty and 0xe) or 0x30)
        )
    } else {
        restartComposer.E()
    }
    val scope = restartComposer.W()
    if (scope != null) {
        scope.d = e1.p_2(changed, 3, modifier, content)
    }
}

@Suppress("UNCHECKED_CAST")
fun ContextMenuBox(
    modifier: androidx.compose.ui.b_2,
    content: ComposableLambdaImpl,
    composer: androidx.compose.runtime.Composer,
    changed: Int
) {
    val restartComposer = composer.h(771959668)
    var dirty = if ((changed and 6) == 0) {
        (if (restartComposer.L(modifier)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (restartComposer.z(null)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (restartComposer.z(content)) 256 else 128)
    }
    // The result equals 146 (128 + 16 + 2) only when all three slots are marked unchanged and bit
    // 0 is clear.
    if (restartComposer.o(dirty and 1, (dirty and 0x93) != 146)) {
        val empty = androidx.compose.runtime.Composer.Empty
        // The slots are read in a fixed order, menu state first and supplier second. Each is built
        // only while its slot still holds Composer.Empty.
        var stateSlot = restartComposer.x()
        if (stateSlot === empty) {
            val state = j2.l1_2<Any?>(null, j2.i_2.d)
            restartComposer.p(state)
            stateSlot = state
        }
        val menuState = stateSlot as j2.d1_2<Any?>
        var coordinatesSlot = restartComposer.x()
        if (coordinatesSlot === empty) {
            coordinatesSlot = f2.a5_2(menuState, 3)
            restartComposer.p(coordinatesSlot)
        }
        val toolbarProvider =
            rememberContextMenuState(coordinatesSlot as () -> Any?, restartComposer, 0)
        j2.x_2.a(
            z1.f_2.b.a(toolbarProvider),
            r2.e_2.c(-291176396, ja1.j(modifier, menuState, content, 2), restartComposer),
            restartComposer,
            56
        )
    } else {
        restartComposer.E()
    }
    val scope = restartComposer.W()
    if (scope != null) {
        scope.d = c71.l_2(changed, 4, modifier, content)
    }
}

@Suppress("UNCHECKED_CAST")
fun rememberContextMenuState(
    coordinatesProvider: () -> Any?,
    composer: androidx.compose.runtime.Composer,
    changed: Int
): androidx.compose.foundation.text.contextmenu.internal.a_2 {
    // Reads the host View. composer.changed(view) is true when the View differs from the previous
    // composition, which forces a new menu state bound to that View.
    val view = composer.consume(AndroidCompositionLocals_androidKt.f) as View
    val viewChanged = composer.changed(view)
    val empty = androidx.compose.runtime.Composer.Empty
    var stateSlot = composer.rememberedValue()
    if (viewChanged || stateSlot === empty) {
        // coordinatesProvider is captured only here, so a different supplier passed on a later
        // call takes effect only after the View changes.
        stateSlot = androidx.compose.foundation.text.contextmenu.internal.a_2(view, null, coordinatesProvider)
        composer.updateRememberedValue(stateSlot)
    }
    val contextMenuState = stateSlot as androidx.compose.foundation.text.contextmenu.internal.a_2
    val stateChanged = composer.changed(contextMenuState)
    var effectSlot = composer.rememberedValue()
    // The effect lambda is rebuilt for each new state instance and passed with it to j2.m0_2.b.
    if (stateChanged || effectSlot === empty) {
        effectSlot = sw.p_2(12, contextMenuState)
        composer.updateRememberedValue(effectSlot)
    }
    j2.m0_2.b(contextMenuState, effectSlot as (Any?) -> Any?, composer)
    return contextMenuState
}
