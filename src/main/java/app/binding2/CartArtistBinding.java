/*
 * Binds one ArtistItem to a cart row made of a header include, a shipping-departure-date include
 * and a clickable label. setSummary or setVariable stores the item and sets a dirty bit.
 * executeBindings later takes and clears the bits under the object lock, derives what each view
 * shows and pushes it to the views and the two includes. It then runs the includes' own pending
 * bindings. Bit 4 marks a new item and bit 8 a full invalidation, and views are refreshed only
 * when one of them is set.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.cart.shipping.CartShippingDepartureDateItem;
import app.cart2.CartEffect;
import kr.zalnobex.me.idus.R;
import app.ui.artist.ArtistItem;
import textutils.TextBindingAdapter;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;

import kotlin.jvm.functions.Function0;

public final class CartArtistBinding extends BaseSummaryBinding {
    /**
     * Four binding slots; the static block below records which of them are filled by included
     * layouts.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(4);
    /**
     * Created on the first bind with a non-null item and then kept, so later binds only change the
     * item it reads.
     */
    public ArtistClickListener listener;
    /**
     * Pending-change bits, read and written only while holding this object's lock.
     */
    public long dirtyFlags;
    public CartArtistBinding(DataBindingComponent bindingComponent, View root, ImageProgressTextBinding sectionBinding, ItemSummaryBinding summaryBinding, AppCompatTextView textView) {
        super(bindingComponent, root, sectionBinding, summaryBinding, textView);
    }

    /**
     * Inflation through the binder mapper (layout_cart_artist_item, the cart's ARTIST row): slot 0 the root, 1 the label
     * text, 2 the layout_cart_artist_header include, 3 the layout_cart_artist_shipping_departure_date include.
     */
    public CartArtistBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings returns the four slot objects, which the private constructor below casts to
        // their view and include types.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, null));
    }

    private CartArtistBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (ImageProgressTextBinding) bindings[2], (ItemSummaryBinding) bindings[3], (AppCompatTextView) bindings[1]);
        ((View) bindings[0]).setTag(null);
        // Contained includes send their rebind requests through this binding instead of scheduling
        // their own.
        setContainedBinding(this.home29);
        setContainedBinding(this.detailMo29);
        this.tvEvaluation.setTag(null);
        setRootTag(root);
        // Runs after every field is assigned, so the first pass can bind every view.
        invalidateAll();
    }

    static {
        String[] layouts = {"layout_cart_artist_header", "layout_cart_artist_shipping_departure_date"};
        // Both includes are children of slot 0, the root, and land in slots 2 and 3 with the given
        // layout resources.
        CartArtistBinding.sIncludes.setIncludes(0, layouts, new int[]{2, 3}, new int[]{R.layout.layout_cart_artist_header, R.layout.layout_cart_artist_shipping_departure_date});
    }

    @Override  // androidx.databinding.ViewDataBinding
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        throw null;
    }

    @Override  // app.binding2.BaseSummaryBinding
    public final void setSummary(ArtistItem artistItem) {
        // The item is stored before the bit is set, so a pass that sees bit 4 reads the new item.
        this.summary = artistItem;
        synchronized(this) {
            this.dirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(115);
        this.requestRebind();
    }

    /**
     * Only field id 0 marks bit 1 and returns true; any other id returns false, which tells the
     * library not to schedule a rebind.
     */
    public final boolean onArtistFieldChanged(int fieldId) {
        switch(fieldId) {
            case 0: {
                synchronized(this) {
                    this.dirtyFlags |= 1L;
                    return true;
                }
            }
        }

        return false;
    }

    @Override  // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long dirty;
        synchronized(this) {
            // Taking and clearing the bits together means a change made during this pass sets
            // fresh bits and gets its own pass.
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        ArtistItem artistItem = this.summary;
        // 12 is bits 4 and 8: a new item or a full invalidation.
        long summaryDirty = dirty & 12L;
        CartShippingDepartureDateItem departureDate = null;
        boolean departureDateVisible = false;
        ArtistClickListener clickListener;
        boolean labelVisible;
        String label;
        boolean showDepartureDate;
        if(summaryDirty != 0L) {
            if(artistItem != null) {
                showDepartureDate = artistItem.getHasOptions();
                departureDate = artistItem.getDiscountInfo();
                clickListener = this.listener;
                if(clickListener == null) {
                    clickListener = new ArtistClickListener();
                    this.listener = clickListener;
                }

                clickListener.artistItem = artistItem;
                labelVisible = artistItem.getHasBadge();
                label = artistItem.getLabel();
            }
            else {
                label = null;
                departureDate = null;
                clickListener = null;
                showDepartureDate = false;
                labelVisible = false;
            }

            // Bit 32 or 16 is a marker on the local copy of whether the item has options; only bit
            // 32 lets the date include be considered below.
            if(showDepartureDate) {
                dirty |= 32L;
            }
            else {
                dirty |= 16L;
            }
        }
        else {
            label = null;
            clickListener = null;
            showDepartureDate = false;
            labelVisible = false;
        }

        // Example: with options and a departure-date item whose isLegacyShippingDate is true, the
        // include is shown; without options it stays hidden even if that date item is present.
        boolean departureDateShown = (dirty & 32L) != 0L && departureDate != null ? departureDate.isLegacyShippingDate() : false;
        if(summaryDirty != 0L && showDepartureDate) {
            departureDateVisible = departureDateShown;
        }

        if(summaryDirty != 0L) {
            // These calls store values on the includes, and the executeBindingsOn calls at the end
            // make them apply those values.
            this.home29.setItem(artistItem);
            ViewBindingsKt.bindVisibility(this.detailMo29.getRoot(), departureDateVisible);
            this.detailMo29.setItem(departureDate);
            TextBindingAdapter.setTextValue(this.tvEvaluation, label);
            ViewBindingsKt.setVisible(this.tvEvaluation, labelVisible);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.tvEvaluation, clickListener);
        }

        executeBindingsOn(this.home29);
        executeBindingsOn(this.detailMo29);
    }

    @Override  // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending; only when none is set are the two includes asked.
            if(this.dirtyFlags != 0L) {
                return true;
            }
        }

        if(this.home29.hasPendingBindings()) {
            return true;
        }

        if(this.detailMo29.hasPendingBindings()) {
            return true;
        }

        return false;
    }

    @Override  // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized(this) {
            // This is an assignment, not an OR, so pending bits are replaced by bit 8, which still
            // covers every view.
            this.dirtyFlags = 8L;
        }

        this.home29.invalidateAll();
        this.detailMo29.invalidateAll();
        this.requestRebind();
    }

    @Override  // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0: {
                return this.onArtistFieldChanged(fieldId);
            }
            case 1: {
                if(fieldId == 0) {
                    synchronized(this) {
                        this.dirtyFlags |= 2L;
                        return true;
                    }
                }

                return false;
            }
            default: {
                return false;
            }
        }
    }

    public static final class ArtistClickListener implements Function0 {
        public ArtistItem artistItem;

        @Override  // kotlin.jvm.functions.Function0
        public final Object invoke() {
            // The item is read at click time, so the effect carries the label of the item bound
            // most recently.
            ArtistItem item = this.artistItem;
            // Sends a ShowError effect carrying the label through the item's event notifier.
            item.getEventNotifier().onEntityUpdated(new CartEffect.ShowError(item.getLabel()));
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 115 is the only variable id accepted; the value is cast to ArtistItem and passed to
        // setSummary, and any other id returns false.
        if (115 == variableId) {
            setSummary((ArtistItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
