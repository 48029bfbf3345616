package app.ui

import androidx.compose.runtime.Updater
import alignment.Alignment
import androidx.compose.ui.materialize
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.node.ComposeUiNode
import drawables.DrawableUtils
import app.compose.render.Background2
import foundation.ImageComposable
import graphics2.Color2
import kr.zalnobex.me.idus.R
import ui.compose.actions.BoxLayout
import layout.SizeModifiers
import resources.PainterResources
import androidx.compose.runtime.Composer
import shapes.Shapes

/**
 * Draws a centred round play/pause button; no skip check is made, so this body runs on every
 * invocation.
 */
class PlayPauseVisibilityContent(
    val isPlaying: Boolean,
    val isBuffering: Boolean
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(p0: Any?, p1: Any?, p2: Any?): Any? {
        // Only the composer argument is used; the other two arguments are ignored.
        val composer = p1 as Composer
        // Full-size box that centres the round button.
        val fillMaxSize = SizeModifiers.FILL_MAX_SIZE
        val center = Alignment.Companion.Center
        val outerPolicy = BoxLayout.measurePolicy(center, false)
        val outerHash = composer.compositeKeyHashCode
        // Folds the 64-bit key hash into an Int with XOR of its high and low halves.
        val outerKeyHash = (outerHash xor (outerHash ushr 32)).toInt()
        val outerLocals = composer.currentCompositionLocalMap
        val outerMaterialized = composer.materialize(fillMaxSize)
        val nodeFactory = ComposeUiNode.Constructor
        // Without an applier no node can be emitted; the NullPointerException ends composition if
        // invalidApplier returns.
        if (composer.applier == null) {
            error("Invalid applier")
            throw NullPointerException()
        }
        // This outer node and the inner container below each end with one of the two closing
        // endNode calls, inner first.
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
        // The play_pause drawable is used only when neither playing nor buffering; any other state
        // shows play_arrow. Distinct group keys keep the two branches' slots apart.
        if (!isPlaying && !isBuffering) {
            composer.startReplaceGroup(-308779049)
            painter = PainterResources.painterResource(R.drawable.play_pause_fill_p5, 6, composer)
            composer.endReplaceGroup()
        } else {
            composer.startReplaceGroup(-308870313)
            painter = PainterResources.painterResource(R.drawable.play_arrow_fill_p5, 6, composer)
            composer.endReplaceGroup()
        }
        // Round, half-transparent container behind the icon.
        val containerSize = 72f
        val modifier0 = Modifier
        // Clips to a circle before painting, so the half-alpha background fills a 72-wide circle
        // rather than a square.
        val containerModifier = Background2.background(
            DrawableUtils.clip(SizeModifiers.size(modifier0, containerSize), Shapes.CIRCLE),
            Color2.copyWithAlpha(0.5f, Color2.BASE),
            androidx.compose.ui.graphics.RectangleShape
        )
        val innerPolicy = BoxLayout.measurePolicy(center, false)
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
        // The 40 icon sits centred inside the 72 container, leaving 16 on each side.
        ImageComposable.image(
            painter, "Play/Pause Button", SizeModifiers.size(modifier0, 40f), center,
            null, 0.0f, null, composer, 3512, 112
        )
        composer.endNode()
        composer.endNode()
        return Unit
    }
}
