/*
 * Packs one of four composable calls, its two captured arguments and a changed-flags value into a
 * single Function2 that takes a composer and an int. The kind field picks the branch in invoke.
 * first and second are cast to the types that branch needs, so a wrong pairing fails with
 * ClassCastException when invoked. Every branch sets bit 0 of the stored flags through
 * updateChangedFlags and returns Unit.
 */
package app.compose.render;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import app.icon.IconContainer;

import functions.Callback;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import kr.zalnobex.me.idus.presentation.shorts.view.ShortsPlayerComposablesKt;

import kr.zalnobex.me.idus.common.widget.videoplayer.controller.VideoPlayerController;

import androidx.compose.runtime.Composer;

import app.media3.VideoItemViewModel;

import androidx.compose.runtime.RecomposeScopeImplKt;

import viralmodel.ViralEntry;

import app.viral.ui.DralaZaViewsKt;

import androidx.compose.foundation.CanvasKt;

public final class ComposableLambdaWrapper implements Function2 {
    /**
     * Selects the branch: 0 draws a Canvas, 1 a VideoPlayer, 2 ProductTexts, and any other value
     * an IconContainer.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final int flags;

    /**
     * The argument order differs from the field order: flags comes first, then kind.
     */
    public ComposableLambdaWrapper(int flags, int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.flags = flags;
    }

    /**
     * Always builds kind 2; the modifier goes into first and the entry into second, the slots case
     * 2 reads them from.
     */
    public ComposableLambdaWrapper(ViralEntry second, androidx.compose.ui.Modifier first, int flags) {
        this.kind = 2;
        this.second = second;
        this.first = first;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (kind) {
            case 0: {
                androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) first;
                Callback content = (Callback) second;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                CanvasKt.Canvas(modifier, (kotlin.jvm.functions.Function1) content, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
            case 1: {
                VideoPlayerController controller = (VideoPlayerController) first;
                VideoItemViewModel viewModel = (VideoItemViewModel) second;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                ShortsPlayerComposablesKt.VideoPlayer(controller, viewModel, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
            case 2: {
                ViralEntry entry = (ViralEntry) second;
                androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) first;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // The trailing 0 is passed as the last int argument, with no bits set.
                DralaZaViewsKt.ProductTexts(entry, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1), 0);
                return Unit.INSTANCE;
            }
            // Reached for any kind other than 0, 1 or 2.
            default: {
                androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) first;
                ComposableLambdaImpl content = (ComposableLambdaImpl) second;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                IconContainer.Container(modifier, (Function2) content, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
