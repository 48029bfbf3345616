/*
 * Returns, wrapped in a PackedValue, the root-space position of the local origin of the
 * magnifier's coordinates.
 */
package app.compose.render;

import androidx.compose.foundation.MagnifierNode;

import geometry.PackedValue;

import kotlin.jvm.functions.Function0;

import layout.Coordinates;

public final class MagnifierSizeLambda implements Function0 {
    public final MagnifierNode magnifier;

    public MagnifierSizeLambda(MagnifierNode magnifier) {
        this.magnifier = magnifier;
    }

    @Override
    public final Object invoke() {
        Coordinates value = (Coordinates) magnifier.A.getValue();
        // falls back to the packed "unspecified" value when there are no coordinates
        long center = value != null ? value.localToRoot(0L) : 9205357640488583168L;
        return new PackedValue(center);
    }
}
