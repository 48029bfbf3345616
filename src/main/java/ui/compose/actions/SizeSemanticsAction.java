/*
 * Semantics callback that records the captured horizontal and vertical sizes on the scope's
 * properties. Each is wrapped in a new FilterItem2 and set with the name "horizontal" or
 * "vertical".
 */
package ui.compose.actions;

import kotlin.Unit;

import app.ops.FilterItem2;

import kotlin.jvm.functions.Function1;

import semantics.SemanticsProperties;
import semantics.SemanticsScope;

public final class SizeSemanticsAction implements Function1 {

    public final float horizontalSize;

    public final float verticalSize;

    public SizeSemanticsAction(float horizontalSize, float verticalSize) {
        this.horizontalSize = horizontalSize;
        this.verticalSize = verticalSize;
    }

    @Override
    public final Object invoke(Object param1) {
        SemanticsScope scope = (SemanticsScope) param1;
        // A null scope fails here with NullPointerException, before either entry is written.
        scope.getClass();
        SemanticsProperties properties = scope.properties;
        FilterItem2 key = new FilterItem2(this.horizontalSize);
        properties.set(key, "horizontal");
        key = new FilterItem2(this.verticalSize);
        properties.set(key, "vertical");
        return Unit.INSTANCE;
    }
}
