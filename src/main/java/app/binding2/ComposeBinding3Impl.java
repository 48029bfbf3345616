package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.dralaza.DralaZaDetailViewModel;
import kr.zalnobex.me.idus.R;

/**
 * Binding of activity_viral_product_detail: the navigation toolbar include (slot 1), the divider (slot 2) and
 * the ComposeView (slot 3). The screen draws its content in Compose; the toolbar's title is the page's navigation
 * header, which the view model keeps in its networkStatus field (as DralaZaDetailBinding binds it).
 */
public final class ComposeBinding3Impl extends ComposeBinding3 {
    public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(4);
    public static final SparseIntArray sparseIndices;
    /** Bits: 1 the navigation header field, 2 view model replaced, 4 one-time setup. */
    public long pendingFlags = -1L;

    static {
        INCLUDES.setIncludes(0, new String[]{"layout_navigation_toolbar"}, new int[]{1}, new int[]{R.layout.layout_navigation_toolbar});
        sparseIndices = new SparseIntArray();
        sparseIndices.put(R.id.divider, 2);
        sparseIndices.put(R.id.compose_view, 3);
    }

    public ComposeBinding3Impl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, INCLUDES, sparseIndices));
    }

    private ComposeBinding3Impl(DataBindingComponent bindingComponent, View root, Object[] views) {
        super(bindingComponent, root, (ComposeView) views[3], (ToolbarBinding4) views[1], (View) views[2]);
        ((LinearLayout) views[0]).setTag(null);
        setContainedBinding(this.header);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.pendingFlags = 4L;
        }
        this.header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.pendingFlags != 0L) {
                return true;
            }
        }
        return this.header.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (115 == variableId) {
            setViewModel((DralaZaDetailViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(DralaZaDetailViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.pendingFlags |= 2L;
        }
        notifyPropertyChanged(115);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                this.pendingFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.pendingFlags;
            this.pendingFlags = 0L;
        }
        if ((flags & 7L) != 0L) {
            // The answer's navigation_header (ResponseHandler sets it into networkStatus when the page loads): slot 0
            // watches that field, so the title follows it.
            ObservableField header = viewModel != null ? viewModel.getNetworkStatus().getNetworkStatus() : null;
            updateRegistration(0, header);
            Object title = header != null ? header.get() : null;
            this.header.setTitle(title != null ? title.toString() : null);
        }
        executeBindingsOn(this.header);
    }
}
