/*
 * Holds every argument of one Image call and replays that call when invoked with a composer,
 * returning Unit. The stored changed flags get bit 0 set through updateChangedFlags, while
 * lastFlags is handed to Image unchanged as its final argument. The int passed to invoke is only
 * cast-checked and otherwise ignored.
 */
package app.compose.render;

import androidx.compose.ui.Alignment;

import androidx.compose.ui.graphics.painter.Painter;

import androidx.compose.ui.graphics.ColorFilter;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import androidx.compose.ui.layout.ContentScale;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class PainterContentLambda implements Function2 {
    public final Painter painter;
    public final String contentDescription;
    public final androidx.compose.ui.Modifier modifier;
    public final Alignment alignment;
    public final ContentScale contentScale;
    public final float alpha;
    public final ColorFilter colorFilter;
    /**
     * Changed bits for the captured arguments; bit 0 is ORed in on every invoke, so a stored 4
     * reaches updateChangedFlags as 5.
     */
    public final int changedFlags;
    /**
     * Forwarded untouched after the composer and the updated flags.
     */
    public final int lastFlags;

    public PainterContentLambda(Painter painter, String contentDescription, androidx.compose.ui.Modifier modifier, Alignment alignment, ContentScale contentScale, float alpha, ColorFilter colorFilter, int changedFlags, int lastFlags) {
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
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        androidx.compose.foundation.ImageKt.Image(painter, contentDescription, modifier, alignment, contentScale, alpha, colorFilter, composer, updatedFlags, lastFlags);
        return Unit.INSTANCE;
    }
}
