/*
 * A constraint widget that owns a list of child widgets and extends the base reset and visitor
 * hooks to cover them. D empties the list before calling the superclass's setLifecycleOwner, and G
 * lets the visitor see this widget first, then each child in list order. clearNested walks down
 * into any children that are themselves list containers.
 */
package app.layout;

import androidx.constraintlayout.core.widgets.ConstraintWidget;

import com.google.android.gms.internal.ads.lw_2;

import java.util.ArrayList;

public class ListWidgetContainer extends ConstraintWidget {
    public ArrayList<ConstraintWidget> children = new ArrayList<>();

    @Override // androidx.constraintlayout.core.widgets.ConstraintWidget
    public void D() {
        this.children.clear();
        super.setLifecycleOwner();
    }

    @Override // androidx.constraintlayout.core.widgets.ConstraintWidget
    public final void G(lw_2 visitor) {
        super.G(visitor);
        // The size is read once, so children added to the list while the loop runs are not visited
        // in this pass.
        int itemsSize = this.children.size();
        for (int i = 0; i < itemsSize; i++) {
            this.children.get(i).G(visitor);
        }
    }

    public void clearNested() {
        ArrayList<ConstraintWidget> arrayList = this.children;
        if (arrayList != null) {
            int arrayListSize = arrayList.size();
            for (int i = 0; i < arrayListSize; i++) {
                ConstraintWidget child = this.children.get(i);
                if (child instanceof ListWidgetContainer) {
                    ((ListWidgetContainer) child).clearNested();
                }
            }
        }
    }
}
