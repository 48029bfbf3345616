/*
 * Semantics callback that records the two captured offsets on the scope's properties. Each float
 * is wrapped in a new FilterItem2 and set with the name "x" or "y", in that order.
 */
package ui.compose.actions;

import app.ops.FilterItem2;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import semantics.SemanticsProperties;
import semantics.SemanticsScope;

public final class OffsetSemanticsAction implements Function1 {
    public final float xOffset;
    public final float yOffset;

    public OffsetSemanticsAction(float xOffset, float yOffset) {
        this.xOffset = xOffset;
        this.yOffset = yOffset;
    }

    @Override
    public final Object invoke(Object semantics) {
        SemanticsScope scope = (SemanticsScope) semantics;
        // getClass() serves only as a null check: a null scope throws here.
        scope.getClass();
        SemanticsProperties properties = scope.properties;
        FilterItem2 key = new FilterItem2(this.xOffset);
        properties.set(key, "x");
        key = new FilterItem2(this.yOffset);
        properties.set(key, "y");
        return Unit.INSTANCE;
    }
}
