/*
 * Draws a centred round play/pause button. A full-size box holds a 72 circular, half-transparent
 * container, and a 40 icon sits in the container's centre. `isPlaying` and `isBuffering` only pick
 * the drawable. The two nested nodes are opened outer-first and closed inner-first.
 */
package app.ui

import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.foundation.Image
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.materialize
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.node.ComposeUiNode
import draw.Clip as DrawableUtils
import modifiers.Background as Background2
import graphics2.Color2
import kr.zalnobex.me.idus.R
import layout.BoxMeasurePolicies as BoxLayout
import ui.compose.actions.ComposeSizeModifiers as SizeModifiers
import app.coupon2.Composer

class PlayPauseVisibilityContent(
    val isPlaying: Boolean,
    val isBuffering: Boolean
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(p0: Any?, p1: Any?, p2: Any?): Any? {
        // Only the composer argument is used; the scope and change flags are ignored, so this
        // content is never skipped.
        val composer = p1 as Composer
        // Full-size box that centres the round button.
        val fillMaxSize = SizeModifiers.fillWhole
        val center = Alignment.Companion.Center
        val outerPolicy = BoxLayout.cached(center, false)
        val outerHash = composer.compositeKeyHashCode
        val outerKeyHash = (outerHash xor (outerHash ushr 32)).toInt()
        val outerLocals = composer.currentCompositionLocalMap
        val outerMaterialized = composer.materialize(fillMaxSize)
        val nodeFactory = ComposeUiNode.Constructor
        if (composer.applier == null) {
            error("Invalid applier")
            throw NullPointerException()
        }
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(nodeFactory)
        } else {
            composer.useNode()
        }
        val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
        Updater<ComposeUiNode>(composer).set(outerPolicy, setMeasurePolicy)
        val setLocals = ComposeUiNode.SetResolvedCompositionLocals
        Updater<ComposeUiNode>(composer).set(outerLocals, setLocals)
        val setKeyHash = ComposeUiNode.SetCompositeKeyHash
        Updater<ComposeUiNode>(composer).set(outerKeyHash, setKeyHash)
        val nodeCallback = ComposeUiNode.ApplyOnDeactivatedNodeAssertion
        Updater<ComposeUiNode>(composer).reconcile(nodeCallback)
        val setModifier = ComposeUiNode.SetModifier
        Updater<ComposeUiNode>(composer).set(outerMaterialized, setModifier)
        val painter: Painter
        // `play_pause_fill_p5` is shown only when neither flag is set; any playing or buffering
        // state shows `play_arrow_fill_p5`. Each branch has its own group key, so switching
        // drawables replaces the loaded painter's slots.
        if (!isPlaying && !isBuffering) {
            composer.startReplaceGroup(-308779049)
            painter = painterResource(R.drawable.play_pause_fill_p5, composer)
            composer.endReplaceGroup()
        } else {
            composer.startReplaceGroup(-308870313)
            painter = painterResource(R.drawable.play_arrow_fill_p5, composer)
            composer.endReplaceGroup()
        }
        // Round, half-transparent container behind the icon.
        val containerSize = 72f
        val modifier0 = Modifier
        // The circle clip comes before the background, so the 50 %-alpha `Color2.BASE` fill is cut
        // to the 72 circle.
        val containerModifier = Background2.background(
            DrawableUtils.clip(SizeModifiers.size(modifier0, containerSize), CircleShape),
            Color(Color2.copyWithAlpha(0.5f, Color2.BASE).toULong()),
            androidx.compose.ui.graphics.RectangleShape
        )
        val innerPolicy = BoxLayout.cached(center, false)
        val innerHash = composer.compositeKeyHashCode
        val innerKeyHash = (innerHash xor (innerHash ushr 32)).toInt()
        val innerLocals = composer.currentCompositionLocalMap
        val innerMaterialized = composer.materialize(containerModifier)
        if (composer.applier == null) {
            error("Invalid applier")
            throw NullPointerException()
        }
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(nodeFactory)
        } else {
            composer.useNode()
        }
        Updater<ComposeUiNode>(composer).set(innerPolicy, setMeasurePolicy)
        Updater<ComposeUiNode>(composer).set(innerLocals, setLocals)
        Updater<ComposeUiNode>(composer).set(innerKeyHash, setKeyHash)
        Updater<ComposeUiNode>(composer).reconcile(nodeCallback)
        Updater<ComposeUiNode>(composer).set(innerMaterialized, setModifier)
        // The icon is 40 wide inside the 72 container and centred, which leaves 16 on each side.
        val icon: @Composable () -> Unit = {
            Image(painter, "Play/Pause Button", SizeModifiers.size(modifier0, 40f), center)
        }
        @Suppress("UNCHECKED_CAST")
        (icon as (Composer, Int) -> Unit)(composer, 0)
        // Closes the inner container first, then the outer full-size box, matching the two
        // `startReusableNode` calls.
        composer.endNode()
        composer.endNode()
        return Unit
    }

    /** painterResource([id]) read with the given composer, as the compiled call does. */
    private fun painterResource(id: Int, composer: Composer): Painter {
        // Inside this lambda, the one-argument call resolves to the library's
        // `painterResource(id)`, not to this two-argument helper, so there is no recursion.
        val read: @Composable () -> Painter = { painterResource(id) }
        @Suppress("UNCHECKED_CAST")
        return (read as (Composer, Int) -> Painter)(composer, 0)
    }
}
