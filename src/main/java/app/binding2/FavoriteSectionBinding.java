package app.binding2;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import favoritesection.OrangeStyleSection;

/**
 * Binding of the home favourite products row (layout_home_recommend_favorite_product, HomeRecommendAdapter FAVORITE): the
 * unit header's ComposeView and the product list. composeitem.ComposeMediaViewHolder fills both from the bound
 * OrangeStyleSection, as the list's other section rows (CarouselViewHolder, ShowroomViewHolder) do; the binding tracks no
 * observable field. Slots: 0 the root, 1 the header, 2 the list.
 */
public final class FavoriteSectionBinding extends ViewDataBinding {
    public OrangeStyleSection section;
    public final ComposeView composeView;
    public final RecyclerView recyclerView;

    /** Bit 1 = section set, bit 2 = full rebind. */
    public long mDirtyFlags = -1L;

    public FavoriteSectionBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private FavoriteSectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.composeView = (ComposeView) bindings[1];
        this.recyclerView = (RecyclerView) bindings[2];
        ((View) bindings[0]).setTag(null);
        this.composeView.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /** Keeps the section the row shows; its header and products are put in by the holder. */
    public void setSection(OrangeStyleSection section) {
        this.section = section;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    /** The views hold no bound expression (the holder fills them), so a pass only clears the flags. */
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
            setSection((OrangeStyleSection) variable);
            return true;
        }
        return false;
    }
}
