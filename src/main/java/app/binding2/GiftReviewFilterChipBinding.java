/*
 * Binds a review filter chip whose visible part is an included layout. setItem stores a
 * ProductDetailReviewFilterItemViewModel and marks bit 0x1, and invalidateAll marks 0x2.
 * executeBindings passes the item's filter to the included ThumbnailBinding and then flushes that
 * binding. hasPendingBindings and invalidateAll also cover the included binding, so parent and
 * child are dirtied and checked together.
 */
package app.binding2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import kr.zalnobex.me.idus.R;
import app.productlist.ProductInfo2;
import reviewfilter.ProductDetailReviewFilterItemViewModel;

public final class GiftReviewFilterChipBinding extends ItemHolderBinding {

    public long dirtyFlags = -1;

    public final ThumbnailBinding filterChip;

    public GiftReviewFilterChipBinding ( androidx.databinding.DataBindingComponent bindingComponent, View view ) {
        // includedLayouts makes mapBindings return slot 1 as a ThumbnailBinding rather than a
        // plain view.
        this ( bindingComponent, view, ViewDataBinding.mapBindings ( bindingComponent, view, 2, includedLayouts, null ) );
    }

    private GiftReviewFilterChipBinding ( androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings ) {
        super ( bindingComponent, view, 0 );
        filterChip = ( ThumbnailBinding ) bindings [ 1 ];
        if ( filterChip != null ) {
            setContainedBinding(filterChip);
        }
        ( ( ConstraintLayout ) bindings [ 0 ] ).setTag ( null );
        setRootTag ( view );
        invalidateAll ();
    }

    public static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts ( 2 );
    
    static {
        String [ ] arr = { "layout_gift_review_filter_chip" };
        // Include 0 belongs to the view in slot 0: the layout named in arr is bound into binding
        // slot 1 as R.layout.layout_gift_review_filter_chip.
        includedLayouts.setIncludes(0, arr, new int [] { 1 }, new int [] { R.layout.layout_gift_review_filter_chip });
    }

    @Override
    public final void setItem ( ProductDetailReviewFilterItemViewModel Item ) {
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
        ProductDetailReviewFilterItemViewModel Item = this.item;
        ProductInfo2 productInfo = null;
        if ( ( dirtyFlags & 0x3L ) != 0 ) {
            if ( Item != null ) {
                // A null item leaves productInfo null, and that null is still passed to
                // setThumbnail.
                productInfo = Item.getFilter();
            }
        }
        if ( ( dirtyFlags & 0x3L ) != 0 ) {
            this.filterChip.setThumbnail ( productInfo );
        }
        // Runs after setThumbnail so that the chip's own pending work, including the value just
        // set, is applied in this same pass; it runs even when none of this binding's bits was
        // set.
        executeBindingsOn(filterChip);
    }

    @Override
    public final boolean hasPendingBindings () {
        synchronized ( this ) {
            if ( dirtyFlags != 0 ) {
                return true;
            }
        }
        if ( filterChip.hasPendingBindings () ) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll () {
        synchronized ( this ) {
            // 0x2 falls inside the 0x3 mask, so the next pass rebinds the filter; the child is
            // invalidated too, so it redraws in full.
            dirtyFlags = 0x2L;
        }
        filterChip.invalidateAll ();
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
        // No setter of this binding reports a BR id.
        return false;
    }
}
