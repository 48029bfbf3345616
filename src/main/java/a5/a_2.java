/*
 * A constraint widget that keeps its children in a growable array plus a live count, so only slots
 * below childCount are meaningful. Children are appended by addChild, and addChildrenTo hands them
 * to a layout pass: each is registered once in the analyzer's widget list, then each is passed to
 * WidgetSolver.collect. The g override rebuilds the child list from another instance by looking up
 * each of its children in a widget-to-widget map.
 */
package a5;

import androidx.constraintlayout.core.widgets.ConstraintWidget;

import analyzer.LayoutContext;
import analyzer.WidgetSolver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class a_2 extends ConstraintWidget {
    public ConstraintWidget[] children = new ConstraintWidget[4];
    public int childCount = 0;

    public void resetLayout() {
    }

    public final void addChild(ConstraintWidget widget) {
        if (widget != this && widget != null) {
            // Capacity doubles when full; with the initial length of 4, adding a fifth child grows
            // the array to 8 before storing it.
            if (this.childCount + 1 > this.children.length) {
                this.children = Arrays.copyOf(this.children, this.children.length * 2);
            }
            ConstraintWidget[] constraintWidgetArr = this.children;
            int i = this.childCount;
            constraintWidgetArr[i] = widget;
            this.childCount = i + 1;
        }
    }

    public final void addChildrenTo(int type, LayoutContext analyzer, ArrayList layoutRoots) {
        for (int j = 0; j < this.childCount; j++) {
            ConstraintWidget widget = this.children[j];
            ArrayList<ConstraintWidget> arrayList = analyzer.widgets;
            // The contains check keeps the analyzer's list free of duplicates when several
            // containers share a child; it is a linear scan over that list.
            if (!arrayList.contains(widget)) {
                arrayList.add(widget);
            }
        }
        // Every child is registered in analyzer.widgets before any collect call runs, so
        // collection sees the full set of this container's children.
        for (int i = 0; i < this.childCount; i++) {
            WidgetSolver.collect(this.children[i], type, layoutRoots, analyzer);
        }
    }

    public final void clearChildren() {
        this.childCount = 0;
        Arrays.fill(this.children, null);
    }

    @Override // androidx.constraintlayout.core.widgets.ConstraintWidget
    public void g(ConstraintWidget src, HashMap<ConstraintWidget, ConstraintWidget> map) {
        super.g(src, map);
        a_2 source = (a_2) src;
        // Resetting the count lets addChild overwrite old slots from index 0; stale entries beyond
        // the new count stay in the array until overwritten.
        this.childCount = 0;
        int childCount = source.childCount;
        for (int i = 0; i < childCount; i++) {
            // A child missing from the map gives null from HashMap.get, and addChild drops it, so
            // the copy can end up with fewer children than the source.
            addChild(map.get(source.children[i]));
        }
    }
}
