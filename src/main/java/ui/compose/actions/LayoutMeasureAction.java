/*
 * Placement callback that hands one captured Placeable to BoxLayout.placeChild together with the
 * captured arrangement and two int spacings. The layout direction and the alignment are read when
 * invoke runs, from measurePolicy and alignmentData, not fixed at construction, so placement uses
 * whatever those objects hold at that moment.
 */
package ui.compose.actions;

import alignment.Alignment;

import androidx.compose.ui.unit.LayoutDirection;

import arrangement.Arrangement;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class LayoutMeasureAction implements Function1 {
    
    public final androidx.compose.ui.layout.Placeable layoutScope;
    
    public final Arrangement arrangement;
    
    public final androidx.compose.ui.layout.n_2 measurePolicy;
    
    public final int spacing;
    
    public final int crossAxisSpacing;
    
    public final AlignmentData alignmentData;
    
    public LayoutMeasureAction(androidx.compose.ui.layout.Placeable layoutScope, Arrangement arrangement, androidx.compose.ui.layout.n_2 measurePolicy, int spacing, int crossAxisSpacing, AlignmentData alignmentData) {
        this.layoutScope = layoutScope;
        this.arrangement = arrangement;
        this.measurePolicy = measurePolicy;
        this.spacing = spacing;
        this.crossAxisSpacing = crossAxisSpacing;
        this.alignmentData = alignmentData;
    }
    
    @Override
    public final Object invoke(Object param1) {
        androidx.compose.ui.layout.Placeable.PlacementScope placementScope = (androidx.compose.ui.layout.Placeable.PlacementScope) param1;
        LayoutDirection layoutDirection = this.measurePolicy.getLayoutDirection();
        Alignment alignment = this.alignmentData.alignment;
        // The argument order is placement scope, placeable, arrangement, direction, spacing,
        // crossAxisSpacing, alignment; the two ints are positional, so swapping them still
        // compiles.
        BoxLayout.placeChild(placementScope, this.layoutScope, this.arrangement, layoutDirection, this.spacing, this.crossAxisSpacing, alignment);
        return Unit.INSTANCE;
    }
}
