/*
 * Builds the artist video strip in Compose as a horizontal pager of fixed-width pages, each a
 * clickable column with a rounded video player above a caption. ArtistVideoPager remembers a
 * page-count lambda and the pager state, then passes PagerPageContent to the pager. Each page
 * calls ArtistVideoItem, which calls VideoPlayerContent and CaptionText. Every function follows
 * the same restart-group pattern: fold the parameter-change bits into a dirty mask, skip the body
 * when nothing changed, emit layout nodes, then register a restart lambda with the same arguments.
 */
package artist.pager

import androidx.compose.ui.materialize
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import clicks.ItemClick
import composelambda.ComposableLambdas
import composelambda.RestartLambda
import draw.Clip
import graphics.Colors
import kr.zalnobex.me.idus.common.widget.videoplayer.ui.VideoPlayerComponent
import layout.BoxMeasurePolicies
import layout.Padding
import layout.SizeModifiers
import material.Texts
import modifiers.Background
import modifiers.Clickable
import composenode.NodeUpdater
import pagecount.PageCountLambda
import androidx.compose.foundation.pager.PageSize
import paging.Pagers
import app.player.PlaybackController
import restart.PagerRestartLambda
import androidx.compose.runtime.Composer
import shapes.Shapes
import app.compose.util.TextStyle
import theme.AppColors as Typography
import theme.TypographyLocals
import androidx.compose.ui.Alignment
import app.media3.VideoItemViewModel
import viewlambdas.StringRestartLambda

fun ArtistVideoPager(
    controller: PlaybackController,
    itemViewModels: List<ArtistVideoItemViewModel>,
    modifier: Modifier?,
    composer: Composer,
    changed: Int,
) {
    val restartComposer = composer.startRestartGroup(-67419996)
    // Each parameter has a 3-bit slot: 4 means changed and 2 unchanged for the controller, 32 and
    // 16 for the list; 0x180 fills the modifier slot, whose 128 bit counts as unchanged in the
    // check below.
    val dirty = changed or
        (if (restartComposer.changedInstance(controller)) 4 else 2) or
        (if (restartComposer.changedInstance(itemViewModels)) 32 else 16) or
        0x180
    val resultModifier: Modifier?
    if (restartComposer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
        val invalid = restartComposer.changedInstance(itemViewModels)
        var pageCount = restartComposer.rememberedValue()
        // The page-count lambda is rebuilt only when the list instance changes, so the pager's
        // count source follows the current list; otherwise the remembered one is reused.
        if (invalid || pageCount === Composer.Companion.Empty) {
            pageCount = PageCountLambda(22, itemViewModels)
            restartComposer.updateRememberedValue(pageCount)
        }
        @Suppress("UNCHECKED_CAST")
        val pagerState = Pagers.rememberPagerState(0, pageCount as Function0<Int>, restartComposer, 0, 3)
        val fillMaxSize = SizeModifiers.fillMaxSize
        // Pages are a fixed 156 dp wide, whatever the pager's own width.
        val pageSize = PageSize.Fixed(androidx.compose.ui.unit.Dp(156f))
        // The page content holds the list and controller by reference and is wrapped by
        // rememberLambda under a fixed key.
        Pagers.horizontalPager(
            pagerState,
            fillMaxSize,
            Padding.paddingValues(12, 2),
            pageSize,
            2,
            8,
            null,
            null,
            false,
            null,
            null,
            null,
            ComposableLambdas.rememberLambda(
                49185667,
                PagerPageContent(
                    items = itemViewModels,
                    controller = controller,
                ),
                restartComposer,
            ),
            restartComposer,
            221568,
            16320,
        )
        resultModifier = Modifier
    } else {
        restartComposer.skipToGroupEnd()
        resultModifier = modifier
    }
    // When the group can restart, it is rescheduled with the original changed bits and the
    // modifier chosen above: the plain Modifier after running, or the caller's modifier, possibly
    // null, after a skip.
    restartComposer.endRestartGroup()?.let {
        it.updateScope(PagerRestartLambda(changed, 1, resultModifier, controller, itemViewModels))
    }
}

fun ArtistVideoItem(
    videoItemViewModel: ArtistVideoItemViewModel,
    playbackController: PlaybackController,
    modifier: Modifier?,
    composer: Composer,
    changed: Int,
) {
    var currentModifier = modifier
    val restartComposer = composer.startRestartGroup(-1836843860)
    // Same slot layout as the pager: 4 or 2 for the item model, 32 or 16 for the controller, and
    // 0x180 for the modifier slot.
    val dirty = (if (restartComposer.changedInstance(videoItemViewModel)) 4 else 2) or
        changed or
        (if (restartComposer.changedInstance(playbackController)) 32 else 16) or
        0x180
    if (restartComposer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
        val videoItem = videoItemViewModel.videoItemViewModel
        // A movable group keyed by the video id keeps this item's remembered state with its video
        // if pages are reordered.
        restartComposer.startMovableGroup(24616583, videoItem.id)
        val background = Background.background(
            SizeModifiers.fillMaxSize,
            Colors.surfaceColor,
            androidx.compose.ui.graphics.RectangleShape,
        )
        val invalid = restartComposer.changedInstance(videoItemViewModel) or
            restartComposer.changedInstance(videoItem)
        var onClick = restartComposer.rememberedValue()
        // The click handler is rebuilt when either the wrapper or its inner video model is a new
        // instance; otherwise the remembered handler is kept across recompositions.
        if (invalid || onClick === Composer.Companion.Empty) {
            onClick = ItemClick(videoItemViewModel, 5, videoItem)
            restartComposer.updateRememberedValue(onClick)
        }
        @Suppress("UNCHECKED_CAST")
        val clickable = Clickable.clickable(15, background, null, onClick as Function0<Unit>, false)

        // Column node: player above the caption
        val columnPolicy = layout.ColumnPolicies.measurePolicy(
            androidx.compose.foundation.layout.Arrangement.Top,
            Alignment.Companion.Start,
            restartComposer,
            0,
        )
        val keyHash = restartComposer.compositeKeyHashCode
        val hash = (keyHash xor (keyHash ushr 32)).toInt()
        val localMap = restartComposer.currentCompositionLocalMap
        val materialized = restartComposer.materialize(clickable)
        val factory = ComposeUiNode.Constructor
        restartComposer.startReusableNode()
        if (restartComposer.inserting) {
            restartComposer.createNode(factory)
        } else {
            restartComposer.useNode()
        }
        NodeUpdater.set(restartComposer, columnPolicy, ComposeUiNode.SetMeasurePolicy)
        NodeUpdater.set(restartComposer, localMap, ComposeUiNode.SetResolvedCompositionLocals)
        NodeUpdater.setCompositeKeyHash(restartComposer, hash, ComposeUiNode.SetCompositeKeyHash)
        NodeUpdater.reconcile(restartComposer, ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
        NodeUpdater.set(restartComposer, materialized, ComposeUiNode.SetModifier)
        val companion = Modifier
        // The player is full width and 237 tall. The caller's controller bits (mask 0x70) go in
        // the same slot and 0x180 presets the modifier slot, which leaves slot 0 for
        // VideoPlayerContent to compare the video model itself.
        VideoPlayerContent(
            videoItem,
            playbackController,
            SizeModifiers.height(SizeModifiers.fillMaxWidth(companion, 1.0f), 237),
            restartComposer,
            (dirty and 0x70) or 0x180,
        )
        val caption = videoItem.title
        // 48 (0x30) presets CaptionText's second slot, so only the text is compared there.
        CaptionText(48, Padding.padding(companion, 4, 8), restartComposer, caption)
        restartComposer.endNode()
        // The node is closed before the movable group, the reverse of the order in which they were
        // opened.
        restartComposer.endMovableGroup()
        currentModifier = companion
    } else {
        restartComposer.skipToGroupEnd()
    }
    restartComposer.endRestartGroup()?.let {
        it.updateScope(ArtistVideoItemRestart(videoItemViewModel, playbackController, currentModifier, changed))
    }
}

fun VideoPlayerContent(
    videoItem: VideoItemViewModel,
    controller: PlaybackController,
    modifier: Modifier,
    composer: Composer,
    changed: Int,
) {
    val restartComposer = composer.startRestartGroup(1810076621)
    // A slot is checked here only when the caller left its bits at zero; from ArtistVideoItem the
    // controller and modifier slots arrive preset, so only videoItem is compared.
    var dirty = if ((changed and 6) == 0) {
        (if (restartComposer.changedInstance(videoItem)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (restartComposer.changedInstance(controller)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (restartComposer.changed(modifier)) 256 else 128)
    }
    if (restartComposer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
        val fillMaxSize = SizeModifiers.fillMaxSize
        // The given modifier is extended to fill, clipped to a rounded shape of radius 8, then
        // painted with contentColor, so the backdrop keeps the rounded corners.
        val boxModifier = Background.background(
            Clip.clip(modifier.then(fillMaxSize), Shapes.rounded(8)),
            Colors.contentColor,
            androidx.compose.ui.graphics.RectangleShape,
        )

        // Box node holding the player
        val measurePolicy = BoxMeasurePolicies.cached(Alignment.Companion.TopStart, false)
        val keyHash = restartComposer.compositeKeyHashCode
        val hash = (keyHash xor (keyHash ushr 32)).toInt()
        val localMap = restartComposer.currentCompositionLocalMap
        val materialized = restartComposer.materialize(boxModifier)
        val factory = ComposeUiNode.Constructor
        restartComposer.startReusableNode()
        if (restartComposer.inserting) {
            restartComposer.createNode(factory)
        } else {
            restartComposer.useNode()
        }
        NodeUpdater.set(restartComposer, measurePolicy, ComposeUiNode.SetMeasurePolicy)
        NodeUpdater.set(restartComposer, localMap, ComposeUiNode.SetResolvedCompositionLocals)
        NodeUpdater.setCompositeKeyHash(restartComposer, hash, ComposeUiNode.SetCompositeKeyHash)
        NodeUpdater.reconcile(restartComposer, ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
        NodeUpdater.set(restartComposer, materialized, ComposeUiNode.SetModifier)
        // ((dirty shr 3) and 0xe) moves the controller slot (bits 4-6) down to slot 0, where the
        // controller sits in this call: 32 (changed) becomes 4 and 16 (unchanged) becomes 2.
        VideoPlayerComponent.videoPlayer(
            controller,
            videoItem.id,
            videoItem.videoUrl,
            fillMaxSize,
            1,
            videoItem.thumbnailUrl,
            null,
            false,
            null,
            restartComposer,
            ((dirty shr 3) and 0xe) or 0x6c00,
            1984,
        )
        restartComposer.endNode()
    } else {
        restartComposer.skipToGroupEnd()
    }
    restartComposer.endRestartGroup()?.let {
        it.updateScope(RestartLambda(videoItem, controller, modifier, changed, 1))
    }
}

fun CaptionText(changed: Int, modifier: Modifier, composer: Composer, text: String) {
    val restartComposer = composer.startRestartGroup(243967986)
    // Only the text is compared here; the caller's changed value supplies the other bits.
    val dirty = changed or (if (restartComposer.changed(text)) 4 else 2)
    // Mask 0x13 covers bit 0 and the low bits of the first two slots; with the text unchanged and
    // changed 48, dirty 0x32 and 0x13 = 0x12 = 18, so the body is skipped.
    if (restartComposer.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
        // Typography is read from the composition local, so a theme change reaches the caption
        // through the local rather than through the parameters.
        val typography = restartComposer.consume(TypographyLocals.LocalTypography) as Typography
        val columnPolicy = layout.ColumnPolicies.measurePolicy(
            androidx.compose.foundation.layout.Arrangement.Top,
            Alignment.Companion.Start,
            restartComposer,
            0,
        )
        val keyHash = restartComposer.compositeKeyHashCode
        val hash = (keyHash xor (keyHash ushr 32)).toInt()
        val localMap = restartComposer.currentCompositionLocalMap
        val materialized = restartComposer.materialize(modifier)
        val factory = ComposeUiNode.Constructor
        restartComposer.startReusableNode()
        if (restartComposer.inserting) {
            restartComposer.createNode(factory)
        } else {
            restartComposer.useNode()
        }
        NodeUpdater.set(restartComposer, columnPolicy, ComposeUiNode.SetMeasurePolicy)
        NodeUpdater.set(restartComposer, localMap, ComposeUiNode.SetResolvedCompositionLocals)
        NodeUpdater.setCompositeKeyHash(restartComposer, hash, ComposeUiNode.SetCompositeKeyHash)
        NodeUpdater.reconcile(restartComposer, ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
        NodeUpdater.set(restartComposer, materialized, ComposeUiNode.SetModifier)
        // The style is the theme's captionStyle copied with contentColor; dirty and 0xe forwards
        // the text slot's change bits.
        Texts.text(
            text,
            null,
            0L,
            0L,
            null,
            0L,
            null,
            null,
            0L,
            2,
            false,
            2,
            2,
            TextStyle.copyDefault(
                typography.captionStyle,
                Colors.contentColor,
                0L,
                null,
                null,
                0L,
                0L,
                null,
                null,
                16777214,
            ),
            restartComposer,
            dirty and 0xe,
            221568,
            77822,
        )
        restartComposer.endNode()
    } else {
        restartComposer.skipToGroupEnd()
    }
    restartComposer.endRestartGroup()?.let {
        it.updateScope(StringRestartLambda(changed, 1, modifier, text))
    }
}
