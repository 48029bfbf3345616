/*
 * Semantics callback that records four captured padding values on the scope's properties, in the
 * order start, top, end, bottom. Each float is wrapped in a new FilterItem2 and set with its side
 * name as the second argument of properties.set.
 */
package ui.compose.actions;

import kotlin.Unit;

import app.ops.FilterItem2;

import kotlin.jvm.functions.Function1;

import semantics.SemanticsProperties;
import semantics.SemanticsScope;

public final class PaddingSemanticsAction implements Function1 {

    public final float startPadding;

    public final float topPadding;

    public final float endPadding;

    public final float bottomPadding;

    public PaddingSemanticsAction(float startPadding, float topPadding, float endPadding, float bottomPadding) {
        this.startPadding = startPadding;
        this.topPadding = topPadding;
        this.endPadding = endPadding;
        this.bottomPadding = bottomPadding;
    }

    @Override
    public final Object invoke(Object param1) {
        SemanticsScope scope = (SemanticsScope) param1;
        // A null scope throws NullPointerException here, before any property is set, so no partial
        // set of entries is written.
        scope.getClass();
        SemanticsProperties properties = scope.properties;
        FilterItem2 key = new FilterItem2(this.startPadding);
        properties.set(key, "start");
        key = new FilterItem2(this.topPadding);
        properties.set(key, "top");
        key = new FilterItem2(this.endPadding);
        properties.set(key, "end");
        key = new FilterItem2(this.bottomPadding);
        properties.set(key, "bottom");
        return Unit.INSTANCE;
    }
}
