/*
 * Binds a detail screen made of an included navigation toolbar (header) and a ComposeView, setting
 * the toolbar title from the view model's network status holder. dirtyFlags bits mean: 1 for a
 * change inside the header binding, 2 for a change of the observed ObservableField, 4 for a new
 * view model, and 8 for invalidateAll. executeBindings recomputes the title only for bits 2, 4 or
 * 8. It then always lets the header run its own pending bindings, and hasPendingBindings and
 * invalidateAll likewise cover the header.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import kr.zalnobex.me.idus.R;

import app.dralaza.NetworkStatusHolder;
import app.dralaza.DralaZaDetailViewModel;

public final class DralaZaDetailBinding extends DralaZaDetailBindingBase {
    /**
     * Sized for four binding slots: the root, the included toolbar at slot 1, and the two views
     * mapped by viewIdMap at slots 2 and 3.
     */
    public static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(4);
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;

    static {
        String[] layouts = {"layout_navigation_toolbar"};
        // Declares that the root (slot 0) includes layout_navigation_toolbar as binding slot 1.
        includes.setIncludes(0, layouts, new int[]{1}, new int[]{R.layout.layout_navigation_toolbar});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.v_nav_line, 2);
        viewIdMap.put(R.id.cp_viral_product_detail, 3);
    }

    public DralaZaDetailBinding(DataBindingComponent bindingComponent, View root0, ComposeView composeView,
            ToolbarBinding4 header, View navLine) {
        super(bindingComponent, root0, composeView, header, navLine);
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Forwarded to the header so that the included toolbar observes with the same lifecycle as
        // this binding.
        super.setLifecycleOwner(lifecycleOwner);
        header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void setViewModel(DralaZaDetailViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 4 lies inside mask 0xe used by executeBindings, so a new view model causes the
            // title to be recomputed.
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    /**
     * Reached through onFieldChange for local field 0. Only field id 0 sets bit 1, and a return of
     * true means the change was recorded.
     */
    public final boolean onChangeHeader(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        DralaZaDetailViewModel viewModel = this.viewModel;
        // Mask 0xe is bits 2, 4 and 8. Bit 1 (a header change) is left out, so a header-only
        // change skips the title and only reaches executeBindingsOn(header).
        long viewModelDirty = dirtyFlags & 0xeL;
        String title = null;
        if (viewModelDirty != 0L) {
            NetworkStatusHolder networkStatusHolder;
            if (viewModel != null) {
                networkStatusHolder = viewModel.getNetworkStatus();
            } else {
                networkStatusHolder = null;
            }
            ObservableField networkStatus;
            if (networkStatusHolder != null) {
                networkStatus = networkStatusHolder.getNetworkStatus();
            } else {
                networkStatus = null;
            }
            // Registers the current ObservableField as local field 1 so that its changes come back
            // through onFieldChange. Passing null removes the earlier registration when the view
            // model or holder is missing.
            updateRegistration(1, networkStatus);
            if (networkStatus != null) {
                // The field's value is cast to String and used as the header title. A missing view
                // model, holder or field leaves the title null.
                title = (String) networkStatus.get();
            }
        }
        if (viewModelDirty != 0L) {
            header.setTitle(title);
        }
        // Runs on every call, even when none of this binding's own bits were set, so pending work
        // in the header is flushed along with this binding.
        executeBindingsOn(header);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 8 alone, together with invalidating the header, makes both this binding and the
            // included toolbar rebind completely.
            dirtyFlags = 8L;
        }
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the header binding and local field 1 the network status field
        // registered in executeBindings. Any other id, or field 1 with a non-zero fieldId, is
        // ignored.
        if (localFieldId != 0) {
            if (localFieldId == 1) {
                ObservableField networkStatus = (ObservableField) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 2L;
                        return true;
                    }
                }
            }
            return false;
        }
        ToolbarBinding4 headerBinding = (ToolbarBinding4) object;
        return onChangeHeader(fieldId);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setViewModel((DralaZaDetailViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
