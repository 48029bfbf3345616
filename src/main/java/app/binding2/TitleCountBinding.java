/*
 * Binds a DividerItemModel to a divider row: the item's label and count go into two text views,
 * and its visible flag sets the divider view's visibility. setItem marks 0x1 and invalidateAll
 * marks 0x2. Any bit in the 0x3 mask makes executeBindings read the item's public fields again and
 * reapply all three views together.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import adapter.DividerItemModel;
import textutils.TextBindingAdapter;
import app.model.ViewBindingsKt;

public final class TitleCountBinding extends DividerLabelBinding {

    public long dirtyFlags = -1;

    public TitleCountBinding ( androidx.databinding.DataBindingComponent bindingComponent, View view ) {
        // Four slots: root layout 0, divider 1, label 2, count text 3.
        this ( bindingComponent, view, ViewDataBinding.mapBindings ( bindingComponent, view, 4, null, null ) );
    }

    private TitleCountBinding ( androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings ) {
        // The divider and label go to the superclass, which owns dividerView and labelView;
        // countText is a field of this class.
        super ( bindingComponent, view, ( View ) bindings [ 1 ], ( AppCompatTextView ) bindings [ 2 ] );
        super.dividerView.setTag ( null );
        ( ( ConstraintLayout ) bindings [ 0 ] ).setTag ( null );
        this.countText = ( AppCompatTextView ) bindings [ 3 ];
        this.countText.setTag ( null );
        super.labelView.setTag ( null );
        setRootTag ( view );
        invalidateAll ();
    }

    public final AppCompatTextView countText;

    @Override
    public final void setItem ( DividerItemModel Item ) {
        this.item = Item;
        synchronized ( this ) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged ( 115 );
        super.requestRebind ();
    }

    @Override
    public final void executeBindings () {
        long dirtyFlags = 0;
        synchronized ( this ) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        DividerItemModel Item = this.item;
        java.lang.String Item_count = null;
        boolean Item_visible = false;
        java.lang.String Item_label = null;
        if ( ( dirtyFlags & 0x3L ) != 0 ) {
            if ( Item != null ) {
                // The model's fields are read directly rather than through getters; a null item
                // leaves both texts null and visible false.
                Item_label = Item.label;
                Item_count = Item.count;
                Item_visible = Item.visible;
            }
        }
        if ( ( dirtyFlags & 0x3L ) != 0 ) {
            // Example: an item with visible false passes false for the divider, while its label
            // and count are still set.
            ViewBindingsKt.bindVisibility ( this.dividerView, Item_visible );
            TextBindingAdapter.setText ( this.countText, Item_count );
            TextBindingAdapter.setText ( this.labelView, Item_label );
        }
    }

    @Override
    public final boolean hasPendingBindings () {
        synchronized ( this ) {
            if ( dirtyFlags != 0 ) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll () {
        synchronized ( this ) {
            // 0x2 is inside the 0x3 mask, so the next pass rebinds all three views.
            dirtyFlags = 0x2L;
        }
        super.requestRebind ();
    }

    @Override
    public final boolean onFieldChange (int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No setter of this binding reports a BR id.
        return false;
    }
}
