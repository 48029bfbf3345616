package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.databinding.ObservableBoolean;
import androidx.recyclerview.widget.RecyclerView;

import app.filter.presenter.ExhibitionDetailData;
import quickfilter.QuickFilterItem;

/**
 * Binding of layout_quick_filter, the quick filter bar a product list includes: the filter button (headerTitle),
 * the sort button (subtitle), the chip list (recyclerView, whose adapter the screen sets) in a motion bar, and a
 * divider. The buttons show their items' titles, take clicks while the header's enabled flag is set, and pass the
 * clicks to the items.
 */
public final class LayoutQuickFilterBinding extends HeaderViewModelBinding {
    public long dirtyFlags = -1L;

    public LayoutQuickFilterBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Six slots: container 0 (root), motion bar 1, filter button 2, sort button 3, chip list 4, divider 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, null));
    }

    private LayoutQuickFilterBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (AppCompatTextView) bindings[2]
            , (LinearLayoutCompat) bindings[0]
            , (MotionLayout) bindings[1]
            , (RecyclerView) bindings[4]
            , (AppCompatTextView) bindings[3]
            , (View) bindings[5]);
        this.container.setTag(null);
        this.motionLayout.setTag(null);
        this.headerTitle.setTag(null);
        this.subtitle.setTag(null);
        this.recyclerView.setTag(null);
        this.divider.setTag(null);
        this.headerTitle.setOnClickListener(v -> click(viewModel != null ? viewModel.filter : null));
        this.subtitle.setOnClickListener(v -> click(viewModel != null ? viewModel.sort : null));
        setRootTag(root);
        invalidateAll();
    }

    private void click(QuickFilterItem item) {
        if (item != null) {
            item.onClick();
        }
    }

    @Override
    public void setViewModel(ExhibitionDetailData exhibitionDetailData) {
        this.viewModel = exhibitionDetailData;
        synchronized (this) {
            // Bit 0x2 marks the view model.
            dirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variable == null || variable instanceof ExhibitionDetailData) {
            setViewModel((ExhibitionDetailData) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the header's enabled flag.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        ExhibitionDetailData model = viewModel;
        if ((flags & 0x3L) != 0L) {
            ObservableBoolean enabledField = model != null ? model.enabled : null;
            updateRegistration(0, enabledField);
            boolean enabled = enabledField == null || enabledField.get();
            headerTitle.setEnabled(enabled);
            subtitle.setEnabled(enabled);
        }
        if ((flags & 0x2L) != 0L) {
            headerTitle.setText(model != null ? model.filter.getTitle() : null);
            subtitle.setText(model != null ? model.sort.getTitle() : null);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x3L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }
}
