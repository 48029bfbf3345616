/*
 * Binds an artist carousel section from an ArtistListState: the section's visibility and header
 * text follow the state's observable carousel field. setState (variable id 115) sets bit 1, a
 * change notification from the registered carousel field sets bit 0, and invalidateAll sets bit 2;
 * any bit makes executeBindings recompute and write both values.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.model.ViewBindingsKt;
import artists.ArtistListState;
import carousels.Carousel;
import kr.zalnobex.me.idus.R;
import textutils.TextBindingAdapter;

public final class RecyclerBinding5 extends ArtistListBinding {

    /**
     * Gives the recycler view's id its slot, 2, so mapBindings can locate it by id.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recyclerView, 0x2);
    }

    // bit 0: carousel field changed, bit 1: state set, bit 2: full rebind
    public long mDirtyFlags = -1L;

    @NonNull
    public final LinearLayoutCompat mboundView1;

    public RecyclerBinding5(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills three slots: 0 the LinearLayoutCompat, 1 the header text, 2 the
        // recycler view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private RecyclerBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(root, (AppCompatTextView) bindings[1], bindingComponent, (RecyclerView) bindings[2]);
        this.mboundView1 = (LinearLayoutCompat) bindings[0];
        // Clearing the tags that mapBindings read to find the views leaves those tags free for
        // other use.
        this.mboundView1.setTag(null);
        this.headerText.setTag(null);
        setRootTag(root);
        // invalidateAll overwrites the initial -1 with 4, so the first pass binds everything.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, @Nullable Object variable, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeStateCarousel((ObservableField) variable, fieldId);
        }
        return false;
    }

    private boolean onChangeStateCarousel(ObservableField stateCarousel, int fieldId) {
        // 0 is BR._all
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setState(@Nullable ArtistListState state) {
        this.state = state;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ArtistListState state = this.state;
        boolean carouselVisibility = false;
        ArrayList carouselItems = null;
        String carouselTitle = null;

        if ((dirtyFlags & 0x7L) != 0) {

            ObservableField stateCarousel = (state != null ? state.carousel : null);
            // Re-registering each pass follows the current state's carousel field; a null state
            // unregisters slot 0.
            updateRegistration(0, stateCarousel);

            Carousel carousel = (stateCarousel != null ? (Carousel) stateCarousel.get() : null);
            if (carousel != null) {
                // read state.carousel.title
                carouselTitle = carousel.title;
                // read state.carousel.items
                carouselItems = carousel.items;
            }
            // hidden only when the item list is present and empty
            if (carouselItems != null) {
                carouselVisibility = carouselItems.isEmpty();
            }
            // Flipping the isEmpty result gives: null items visible, empty items hidden, non-empty
            // items visible; a null state or carousel also leaves the section visible with a null
            // title.
            carouselVisibility ^= true;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Visibility goes to the LinearLayoutCompat in slot 0, not to the recycler view.
            ViewBindingsKt.bindVisibility(this.mboundView1, carouselVisibility);
            TextBindingAdapter.setText(this.headerText, carouselTitle);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setState((ArtistListState) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
