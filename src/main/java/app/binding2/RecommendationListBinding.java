/*
 * Binds a recommendation list screen: a view model's title and an enabled flag drive a floating
 * action button and two included child bindings, listSection and filterSection. Bits 0x1 to 0x8
 * come from observer slots 0 to 3, 0x10 from setViewModel and 0x20 from invalidateAll.
 * executeBindings applies each view only when a bit in its mask is set. The fab's scroll target
 * and the children's fixed loading and enabled values are written only on a full rebind. The
 * children share this binding's lifecycle owner, pending state and invalidation.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.login.LoginStatus;
import kr.zalnobex.me.idus.R;
import kr.zalnobex.me.idus.presentation.recommendation.viewmodel.RecommendationListViewModel;
import ui.search.SearchViewModel;
import app.model.ViewBindingsKt;

public final class RecommendationListBinding extends RecommendationBinding {
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES;

    static {
        // Four slots: the root in slot 0 includes the navigation toolbar layout as slot 2 and the
        // list item layout as slot 3.
        INCLUDES = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        String[] strings = new String[] {"layout_navigation_toolbar", "layout_list_item_2"};
        INCLUDES.setIncludes(0, strings, new int[] {2, 3}, new int[] {R.layout.layout_navigation_toolbar, R.layout.layout_list_item_2});
    }

    // Pending-change bits; 0x20 requests a full rebind.
    public long mDirtyFlags;

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner2) {
        super.setLifecycleOwner(lifecycleOwner2);
        // Both children follow this binding's lifecycle owner.
        this.listSection.setLifecycleOwner(lifecycleOwner2);
        this.filterSection.setLifecycleOwner(lifecycleOwner2);
    }

    @Override
    public final void setViewModel(RecommendationListViewModel viewModel2) {
        this.viewModel = viewModel2;
        synchronized (this) {
            // Bit 0x10 is in masks 0x34, 0x38 and 0x30, so a new view model refreshes the title,
            // the fab visibility and the list model.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    public final boolean onChangeListItemState(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // Bits 0x1 and 0x2 from the child slots are outside every mask in
                    // executeBindings, so they only keep the binding pending.
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            default: {
                return false;
            }
        }
    }

    public final boolean onChangeToolbarState(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            default: {
                return false;
            }
        }
    }

    public final boolean onChangeViewModelTitle(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // Bit 0x4 is in mask 0x34 only, which confines the next pass to the title.
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            default: {
                return false;
            }
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        RecommendationListViewModel viewModel = this.viewModel;
        boolean viewModelUiStateIsEnabled = false;
        String viewModelTitle;
        SearchViewModel viewModelUiState;
        // Mask 0x3c is the union of the title mask 0x34 and the state mask 0x38; bits 0x1 and 0x2
        // alone skip every read.
        if ((dirtyFlags & 0x3cL) != 0L) {
            if ((dirtyFlags & 0x34L) != 0L) {
                LoginStatus viewModelState;
                if (viewModel != null) {
                    viewModelState = viewModel.getState();
                } else {
                    viewModelState = null;
                }
                ObservableField title;
                if (viewModelState != null) {
                    title = viewModelState.getStatus(); // the VM keeps its title in LoginStatus.status (init: state.status.set(title))
                } else {
                    title = null;
                }
                // Slot 2 observes the title field, so a later title change arrives in
                // onFieldChange; a null view model or state unregisters it and the title becomes
                // null.
                updateRegistration(2, title);
                if (title != null) {
                    viewModelTitle = (String) title.get();
                } else {
                    viewModelTitle = null;
                }
            } else {
                viewModelTitle = null;
            }
            // Mask 0x38 covers bits 0x8, 0x10 and 0x20; for example an enabled-flag change sets
            // 0x8, so isEnabled is re-read and the fab visibility updated, while 0x30 & 0x8 is
            // zero and setListModel is skipped.
            if ((dirtyFlags & 0x38L) != 0L) {
                if (viewModel != null) {
                    viewModelUiState = viewModel.getUiState();
                } else {
                    viewModelUiState = null;
                }
                ObservableBoolean isEnabled;
                if (viewModelUiState != null) {
                    isEnabled = viewModelUiState.isEnabled();
                } else {
                    isEnabled = null;
                }
                // Slot 3 observes the enabled flag; when it is null the fab stays hidden.
                updateRegistration(3, isEnabled);
                if (isEnabled != null) {
                    viewModelUiStateIsEnabled = isEnabled.get();
                }
            } else {
                viewModelUiState = null;
            }
        } else {
            viewModelUiState = null;
            viewModelTitle = null;
        }
        if ((dirtyFlags & 0x38L) != 0L) {
            ViewBindingsKt.bindVisibility(this.fab, viewModelUiStateIsEnabled);
        }
        if ((dirtyFlags & 0x20L) != 0L) {
            // Wires the fab to the view with id rv_products, with a null third argument; written
            // only on a full rebind since it does not depend on the model.
            ViewBindingsKt.setFabClickListener(this.fab, R.id.rv_products, null);
            this.filterSection.setLoading(Boolean.FALSE);
            this.listSection.setEnabled(Boolean.TRUE);
        }
        if ((dirtyFlags & 0x30L) != 0L) {
            // The list model is set only when the view model itself changes or on a full rebind,
            // not on enabled-flag changes.
            this.filterSection.setListModel(viewModelUiState);
        }
        if ((dirtyFlags & 0x34L) != 0L) {
            this.listSection.setTitle(viewModelTitle);
        }
        // The children execute their pending bindings every pass, after the values set above.
        executeBindingsOn(this.listSection);
        executeBindingsOn(this.filterSection);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.listSection.hasPendingBindings()) {
            return true;
        }
        if (this.filterSection.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Full-rebind bit 0x20; the children are invalidated as well.
            mDirtyFlags = 32L;
        }
        this.listSection.invalidateAll();
        this.filterSection.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 and 1 delegate to the child-state handlers, slot 2 to the title handler, and
        // slot 3 sets 0x8 directly, each only for field id 0.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    if (localFieldId == 3) {
                        ObservableBoolean isEnabled = (ObservableBoolean) object;
                        if (fieldId == 0) {
                            synchronized (this) {
                                mDirtyFlags |= 8L;
                                return true;
                            }
                        }
                    }
                    return false;
                }
                ObservableField title = (ObservableField) object;
                return onChangeViewModelTitle(fieldId);
            }
            FragmentRefreshBinding listItem = (FragmentRefreshBinding) object;
            return onChangeListItemState(fieldId);
        }
        ToolbarBinding4 toolbar = (ToolbarBinding4) object;
        return onChangeToolbarState(fieldId);
    }

    public RecommendationListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, FloatingActionButton fab, FragmentRefreshBinding listItem, ToolbarBinding4 toolbar) {
        super(bindingComponent, root, fab, listItem, toolbar);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 115 is handled, through setViewModel.
        if (115 == variableId) {
            setViewModel((RecommendationListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
