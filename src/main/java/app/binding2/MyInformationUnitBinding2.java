/*
 * Binds an impression-tracked unit whose root holds an ImpressionBoundView in slot 1 and an
 * included IconTextBinding5 in slot 2. setItem stores an ImpressionItem and marks 0x1, and
 * invalidateAll marks 0x2. executeBindings hands the same item to the impression view and to the
 * included binding, then calls j() on that binding. hasPendingBindings also consults the child's
 * o(), and invalidateAll calls its q().
 */
package app.binding2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import impression.ImpressionItem;
import kr.zalnobex.me.idus.R;
import kr.zalnobex.me.idus.presentation.common.compose.impression.ImpressionBoundView;

public final class MyInformationUnitBinding2 extends ImpressionItemBinding3 {

    public long dirtyFlags = -1;

    public final IconTextBinding5 myInformationUnit;

    public MyInformationUnitBinding2 ( androidx.databinding.DataBindingComponent bindingComponent, View view ) {
        // Three slots: root layout 0, impression view 1, included unit 2.
        this ( bindingComponent, view, ViewDataBinding.mapBindings ( bindingComponent, view, 3, includedLayouts, null ) );
    }

    private MyInformationUnitBinding2 ( androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings ) {
        super ( bindingComponent, view, ( ImpressionBoundView ) bindings [ 1 ] );
        super.impressionView.setTag ( null );
        myInformationUnit = ( IconTextBinding5 ) bindings [ 2 ];
        if ( myInformationUnit != null ) {
            setContainedBinding(myInformationUnit);
        }
        ( ( ConstraintLayout ) bindings [ 0 ] ).setTag ( null );
        setRootTag ( view );
        invalidateAll ();
    }

    public static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts ( 3 );
    
    static {
        String [ ] arr = { "layout_my_information_unit_product" };
        // The view in slot 0 includes layout_my_information_unit_product as binding slot 2.
        includedLayouts.setIncludes(0, arr, new int [] { 2 }, new int [] { R.layout.layout_my_information_unit_product });
    }

    @Override
    public final void setItem ( ImpressionItem Item ) {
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
        ImpressionItem Item = this.item;
        if ( ( dirtyFlags & 0x3L ) != 0 ) {
            // Both receive the same ImpressionItem variable, so impression tracking and the unit's
            // content describe one item; a null item is passed through to both.
            this.impressionView.setImpressionTrackable ( Item );
            this.myInformationUnit.setItem ( Item );
        }
        // Called on every pass, whether or not one of this binding's bits was set.
        myInformationUnit.j ();
    }

    @Override
    public final boolean hasPendingBindings () {
        synchronized ( this ) {
            if ( dirtyFlags != 0 ) {
                return true;
            }
        }
        // Also true when the child's o() returns true, so a parent whose own bits are clear can
        // still report pending work.
        if ( myInformationUnit.o () ) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll () {
        synchronized ( this ) {
            // 0x2 lies in the 0x3 mask, so the next pass sends the item again; the child gets q()
            // before the rebind is requested.
            dirtyFlags = 0x2L;
        }
        myInformationUnit.q ();
        super.requestRebind ();
    }

    @Override
    public final boolean onFieldChange (int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void setLifecycleOwner ( androidx.lifecycle.LifecycleOwner lifecycleOwner ) {
        throw null;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The item setter reports BR id 115.
        if ( 115 == variableId ) {
            setItem ( ( ImpressionItem ) variable );
            return true;
        }
        return false;
    }
}
