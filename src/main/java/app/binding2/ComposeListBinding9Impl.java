package app.binding2;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import feed.carousel.CarouselItem;

/**
 * The generated binding of the rising artist row (layout_home_recommend_rising_artist_group, base ComposeListBinding9):
 * the unit header's ComposeView and the artists' list, which feed.carousel.CarouselViewHolder fills from the bound
 * CarouselItem; no expression of the layout reads the item (the base tracks no observable field). Slots: 0 the root,
 * 1 the header, 2 the list.
 */
public final class ComposeListBinding9Impl extends ComposeListBinding9 {

    /** Bit 1 = item set, bit 2 = full rebind. */
    public long mDirtyFlags = -1L;

    public ComposeListBinding9Impl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private ComposeListBinding9Impl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ComposeView) bindings[1], (RecyclerView) bindings[2]);
        ((View) bindings[0]).setTag(null);
        this.composeView.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setItem(CarouselItem carouselItem) {
        this.item = carouselItem;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    /** No view takes a value from the item (the holder fills them), so a pass only clears the flags. */
    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (115 == variableId) {
            setItem((CarouselItem) variable);
            return true;
        }
        return false;
    }
}
