/*
 * Binds a list row that shows a ShowroomListItemViewModel's showroom id as its title and gives its
 * list a fixed spacing decoration. setContent marks bit 0x1, and invalidateAll assigns 0x2.
 * executeBindings snapshots and clears the bits, sets the title when either bit is present, and
 * adds the decoration only on a full rebind.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.model.ViewBindingsKt;
import app.productdetail.showroom.ShowroomListItemViewModel;
import kr.zalnobex.me.idus.R;
import textutils.TextBindingAdapter;

public final class ProductListBinding6 extends ConstraintRecyclerBinding {

    // 0x1: content set, 0x2: full rebind
    public long dirtyFlags;

    public ProductListBinding6(androidx.databinding.DataBindingComponent bindingComponent, View view, ConstraintLayout rootView, RecyclerView contentView, AppCompatTextView titleView) {
        super(bindingComponent, view, rootView, contentView, titleView);
    }

    @Override
    public final void setContent(ShowroomListItemViewModel content) {
        this.content = content;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // property id of the bound variable
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        String itemString;
        long dirtyFlags;
        // The flags are read and zeroed under the lock, so a setContent during the pass schedules
        // another pass instead of being dropped.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ShowroomListItemViewModel content = this.content;
        // 0x3 covers both bits, so a content change and a full rebind both refresh the title. A
        // null content gives a null title.
        if ((dirtyFlags & 0x3L) != 0) {

            if (content != null) {
                // read content.showroomId
                itemString = content.getShowroomId();
            } else {
                itemString = null;
            }
        } else {
            itemString = null;
        }

        // The decoration is added only under 0x2, which only invalidateAll sets, so setContent
        // alone never adds another decoration.
        if ((dirtyFlags & 0x2L) != 0) {

            ViewBindingsKt.addSpacingDecoration(this.recyclerView,
                    this.recyclerView.getResources().getDimension(R.dimen.default_space_10));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextBindingAdapter.setText(this.titleText, itemString);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns 0x2 and so replaces any pending 0x1. 0x2 still passes the 0x3 mask, so the
            // title is refreshed as well.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 115 matches the id that setContent announces. Other ids return false.
        if (115 == variableId) {
            setContent((ShowroomListItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
