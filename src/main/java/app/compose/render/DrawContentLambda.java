/*
 * Draws the node's content and then an image on top of it. The image uses the stored brush, the
 * two offsets and the padding handler, with a float of 0 and a fixed flags value.
 */
package app.compose.render;

import app.bridge.GenericCallbackHolder;

import drawscope.DrawingScope;

import functions.Callback;

import graphics.FillBrush;

import app.misc.ApiErrorHandler;

import kotlin.Unit;

public final class DrawContentLambda implements Callback {
    public final FillBrush textStyle;
    public final long startOffset;
    public final long endOffset;
    public final ApiErrorHandler padding;

    public DrawContentLambda(FillBrush textStyle, long startOffset, long endOffset, ApiErrorHandler padding) {
        this.textStyle = textStyle;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.padding = padding;
    }

    @Override
    public final Object invoke(Object scope) {
        DrawingScope drawScope = (DrawingScope) scope;
        // Content goes first, so the image covers it instead of sitting behind it.
        drawScope.drawContent();
        GenericCallbackHolder.drawImageDefaults(drawScope, textStyle, startOffset, endOffset, 0.0f, padding, 104);
        return Unit.INSTANCE;
    }
}
