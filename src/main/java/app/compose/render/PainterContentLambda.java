package app.compose.render;

import alignment.ContentAlignment;

import androidx.compose.ui.graphics.painter.Painter;

import graphics.TintFilter;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import layout.ScaleMode;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Re-invokes the image composable with the captured arguments when Compose restarts this group.
 */
public final class PainterContentLambda implements Function2 {
    public final Painter painter;
    public final String contentDescription;
    public final androidx.compose.ui.Modifier modifier;
    public final ContentAlignment alignment;
    public final ScaleMode contentScale;
    public final float alpha;
    public final TintFilter colorFilter;
    public final int changedFlags;
    public final int lastFlags;

    public PainterContentLambda(Painter painter, String contentDescription, androidx.compose.ui.Modifier modifier, ContentAlignment alignment, ScaleMode contentScale, float alpha, TintFilter colorFilter, int changedFlags, int lastFlags) {
        this.painter = painter;
        this.contentDescription = contentDescription;
        this.modifier = modifier;
        this.alignment = alignment;
        this.contentScale = contentScale;
        this.alpha = alpha;
        this.colorFilter = colorFilter;
        this.changedFlags = changedFlags;
        this.lastFlags = lastFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Setting bit 0 forces the recomposition to treat the call as changed; e.g. flags 6 become
        // 7 before updating.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        ImageComposables.image(painter, contentDescription, modifier, alignment, contentScale, alpha, colorFilter, composer, updatedFlags, lastFlags);
        return Unit.INSTANCE;
    }
}
