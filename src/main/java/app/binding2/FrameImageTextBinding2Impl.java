package app.binding2;

import android.graphics.Typeface;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;

import app.model.ViewBindingsKt;
import quickfilter.QuickFilterItem;

/**
 * Binding of layout_quick_filter_item, a product list's quick filter chip (QuickFilterListAdapter and
 * QuickFilterBarAdapter rows): the chip's icon (its code) and title, selected while the item's observable flag is
 * on, and a tap hands over to the item's onClick (a TOGGLE chip flips and posts FilterEvent.Toggle).
 * Dirty bits: 0x1 the selected flag (local field 0), 0x2 the item, 0x4 a full rebind.
 */
public final class FrameImageTextBinding2Impl extends FrameImageTextBinding2 {

    private long mDirtyFlags = -1L;
    /** The item the views show: the holders set the viewData field itself (RecommendGroupViewHolder, QuickFilterItemViewHolder). */
    private QuickFilterItem boundItem;

    public FrameImageTextBinding2Impl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private FrameImageTextBinding2Impl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (FrameLayout) bindings[0], (AppCompatImageView) bindings[1], (AppCompatTextView) bindings[2]);
        this.frame.setTag(null);
        this.image.setTag(null);
        this.text.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewData(QuickFilterItem viewData) {
        this.viewData = viewData;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variable == null || variable instanceof QuickFilterItem) {
            setViewData((QuickFilterItem) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        final QuickFilterItem item = viewData;
        // An item set through the field (a reloaded list's chip in a kept row) rebinds like setViewData's.
        if (item != boundItem) dirtyFlags |= 0x2L;
        boundItem = item;
        if ((dirtyFlags & 0x7L) != 0L) {
            ObservableBoolean selectedObservable = item != null ? item.getSelected() : null;
            updateRegistration(0, selectedObservable);
            boolean selected = selectedObservable != null && selectedObservable.get();
            this.frame.setSelected(selected);
            this.text.setSelected(selected);
            this.text.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
        }
        if ((dirtyFlags & 0x6L) != 0L) {
            String code = item != null ? item.getCode() : "";
            this.text.setText(item != null ? item.getTitle() : null);
            ViewBindingsKt.setVisibleOrGone(this.image, !code.isEmpty());
            if (!code.isEmpty()) ViewBindingsKt.bindImage(this.image, code, null, null, null, false);
            this.frame.setOnClickListener(item == null ? null : v -> item.onClick());
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L || viewData != boundItem;
        }
    }
}
