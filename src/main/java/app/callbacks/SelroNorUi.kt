package app.callbacks

import alignment.Alignments
import androidx.compose.foundation.layout.Arrangements
import androidx.compose.foundation.layout.ColumnPolicies
import androidx.compose.ui.materialize
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import callback.Callback
import androidx.compose.ui.platform.LocalContext
import kr.zalnobex.me.idus.R
import material.ProgressIndicators
import material.TextComponents
import resources.ColorResource
import androidx.compose.runtime.Composer
import theme.AppColors
import theme.ThemeKeys
import app.model.DateFormatter
import ui.compose.actions.ColumnLayout
import ui.compose.actions.ComposeSizeModifiers
import ui.compose.actions.Spacer
import java.util.Calendar

class SelroNorUi {
    companion object {
        init {
            // Runs once when the companion loads; the computed dates are discarded.
            computeCampaignDate(13)
            computeCampaignDate(20)
        }

        @JvmStatic
        fun remainingTimeText(applyDeadlineAt: Long, remainingProgress: Float,
                              ended: Boolean, scheduled: Boolean,
                              modifier: Modifier, composer: Composer, flags: Int) {
            val restartComposer = composer.startRestartGroup(-2047765083)
            // Each parameter contributes two bits to dirty: the higher bit when the value changed,
            // the lower when it is unchanged.
            val changedValue = flags or (if (restartComposer.changed(applyDeadlineAt)) 4 else 2) or (if (restartComposer.changed(remainingProgress)) 32 else 16)
            val dirty = changedValue or (if (restartComposer.changed(ended)) 256 else 128) or (if (restartComposer.changed(scheduled)) 2048 else 1024) or 0x6000
            val usedModifier: Modifier
            // Rendering is skipped only when no parameter changed and the composer allows
            // skipping; 9362 is the mask value meaning every tracked parameter is unchanged.
            if (restartComposer.shouldExecute((dirty and 0x2493) != 9362, dirty and 1)) {
                val colors = restartComposer.consume(ThemeKeys.LocalAppColors) as AppColors
                val primaryColor = Color(ColorResource.resolveColor(restartComposer, R.color.orange_500).toULong())
                val textColor = Color(ColorResource.resolveColor(restartComposer, R.color.gray_333).toULong())
                val statusText: AnnotatedString
                // scheduled takes precedence over ended; only when both are false is the deadline
                // text shown.
                if (scheduled) {
                    restartComposer.startReplaceGroup(746307077)
                    val badge = AnnotatedString.Builder()
                    restartComposer.startReplaceGroup(-807208496)
                    val badgeIndex = badge.pushStyle(SpanStyle(color = textColor))
                    try {
                        badge.append(restartComposer.consume(LocalContext).getString(R.string.trial_campaign_apply_cta_scheduled))
                    } finally {
                        badge.pop(badgeIndex)
                    }
                    restartComposer.end(false)
                    statusText = badge.toAnnotatedString()
                    restartComposer.end(false)
                } else if (ended) {
                    restartComposer.startReplaceGroup(746518280)
                    val badge = AnnotatedString.Builder()
                    restartComposer.startReplaceGroup(-807201683)
                    val badgeIndex = badge.pushStyle(SpanStyle(color = textColor))
                    try {
                        badge.append(restartComposer.consume(LocalContext).getString(R.string.trial_campaign_apply_cta_closed))
                    } finally {
                        badge.pop(badgeIndex)
                    }
                    restartComposer.end(false)
                    statusText = badge.toAnnotatedString()
                    restartComposer.end(false)
                } else {
                    restartComposer.startReplaceGroup(746718261)
                    val timeString = DateFormatter.formatRemaining(applyDeadlineAt)
                    val templatedText = restartComposer.consume(LocalContext).getString(R.string.trial_campaign_apply_remaining_format, timeString)
                    // splitIndex locates the formatted time inside the localized template so only
                    // that part is highlighted; the substrings assume the time text occurs in the
                    // template.
                    val splitIndex = templatedText.indexOf(timeString)
                    val builder = AnnotatedString.Builder()
                    val prefixIndex = builder.pushStyle(SpanStyle(color = textColor))
                    try {
                        builder.append(templatedText.substring(0, splitIndex))
                    } finally {
                        builder.pop(prefixIndex)
                    }
                    // The remaining time itself is highlighted
                    val highlightIndex = builder.pushStyle(SpanStyle(color = primaryColor))
                    try {
                        builder.append(timeString)
                    } finally {
                        builder.pop(highlightIndex)
                    }
                    val suffixIndex = builder.pushStyle(SpanStyle(color = textColor))
                    try {
                        builder.append(templatedText.substring(splitIndex + timeString.length))
                    } finally {
                        builder.pop(suffixIndex)
                    }
                    statusText = builder.toAnnotatedString()
                    restartComposer.end(false)
                }
                // Progress is pinned to 0 before the campaign starts and to 1 after it ends.
                val progress = if (scheduled) 0.0f else if (ended) 1.0f else remainingProgress
                val rowModifier = ComposeSizeModifiers.fillWidth(Modifier, 1.0f)
                val spacing = 8f
                val rowContentModifier = ColumnLayout.padding(rowModifier, 16f, spacing)
                val rowPolicy = ColumnPolicies.columnPolicy(Arrangements.top, Alignments.Defaults.start, restartComposer, 0)
                val keyHash = restartComposer.compositeKeyHashCode
                // The 64-bit key hash is folded to 32 bits by xoring its halves.
                val currentCompositeKeyHash = (keyHash xor (keyHash ushr 32)).toInt()
                val locals = restartComposer.currentCompositionLocalMap
                val elementModifier = restartComposer.materialize(rowContentModifier)
                val nodeFactory = ComposeUiNode.Constructor
                restartComposer.startReusableNode()
                // A new layout node is created on first composition; later passes reuse the
                // existing one.
                if (restartComposer.isInserting) {
                    restartComposer.createNode(nodeFactory)
                } else {
                    restartComposer.useNode()
                }
                Updater<ComposeUiNode>(restartComposer).set(rowPolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(restartComposer).set(locals, ComposeUiNode.SetResolvedCompositionLocals)
                Updater<ComposeUiNode>(restartComposer).set(currentCompositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
                Updater<ComposeUiNode>(restartComposer).reconcile(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                Updater<ComposeUiNode>(restartComposer).set(elementModifier, ComposeUiNode.SetModifier)
                val bodyStyle = colors.bodyStyle
                val progressValue = progress
                TextComponents.annotatedText(statusText, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, null, bodyStyle, restartComposer, 0, 0, 262142)
                Spacer.place(ComposeSizeModifiers.height(Modifier, spacing), restartComposer)
                val changedProgress = restartComposer.changed(progressValue)
                var progressValueLambda = restartComposer.rememberedValue()
                val emptyComposerValue = Composer.Companion.Empty
                // The progress lambda is rebuilt only when progress changes, so the indicator sees
                // a new provider each time the value moves.
                if (changedProgress || progressValueLambda === emptyComposerValue) {
                    progressValueLambda = { progressValue }
                    restartComposer.updateRememberedValue(progressValueLambda)
                }
                val progressProvider = progressValueLambda as () -> Float
                val trackModifier = ComposeSizeModifiers.height(ComposeSizeModifiers.fillWidth(Modifier, 1.0f), 3f)
                val trackColor = Color(ColorResource.resolveColor(restartComposer, R.color.gray_e1).toULong())
                val gapSize = 0f
                var animationSpec = restartComposer.rememberedValue()
                // The animation spec holds no state from parameters, so one remembered instance is
                // kept for the lifetime of this call site.
                if (animationSpec === emptyComposerValue) {
                    animationSpec = ProgressCallback(0)
                    restartComposer.updateRememberedValue(animationSpec)
                }
                ProgressIndicators.linear(progressProvider, trackModifier, primaryColor, trackColor, 1, gapSize, animationSpec as Callback<Any?, Any?>, restartComposer, 0x1B0030)
                restartComposer.end(true)
                usedModifier = Modifier
            } else {
                restartComposer.skipToGroupEnd()
                usedModifier = modifier
            }
            val endRestartGroup = restartComposer.endRestartGroup()
            if (endRestartGroup != null) {
                // Registers a restart block with the same arguments so this group can recompose by
                // itself later.
                endRestartGroup.block = RemainingTimeRestart(applyDeadlineAt, remainingProgress, ended, scheduled, usedModifier, flags)
            }
        }

        // Computes midnight of the given day in April 2026; the result is not kept
        @JvmStatic
        fun computeCampaignDate(day: Int) {
            Calendar.getInstance().apply {
                clear()
                set(2026, 3, day, 0, 0, 0)
            }.timeInMillis
        }
    }
}
