/*
 * Binds a screen made of an included toolbar and an included loading layout, two button layouts, a
 * list and two text views, all driven by an OrderChangeUiState taken from the view model. Each
 * observable field of that state is registered under its own local id, and a change to it sets its
 * own dirty bit. executeBindings re-reads only the fields whose masks are hit, writes the affected
 * views, and then runs the two nested bindings. Lifecycle owner, pending checks and full
 * invalidation are each forwarded to both included bindings, so they follow this binding's state.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.RecyclerView;

import app.order.change.OrderChangeUiState;
import kr.zalnobex.me.idus.R;
import kr.zalnobex.me.idus.common.enums.NetworkStatus;
import app.provider3.RemainTimeViewModel;
import textutils.TextBindingAdapter;
import app.model.ViewBindingsKt;

public final class RemainTimeBinding extends BaseRemainTimeBinding {
    /**
     * There are 13 binding slots in all. The root (slot 0) includes the toolbar layout at slot 7
     * and the loading layout at slot 8.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
    /**
     * Maps views that have ids but no binding expressions to slots 9 to 12, so mapBindings places
     * them in the array.
     */
    public static final SparseIntArray viewIds;
    /**
     * Bits: 1 is the toolbar, 2 secondary visible, 4 primary visible, 8 reason text, 0x10 status,
     * 0x20 memo, 0x40 a new view model, and 0x80 a full refresh.
     */
    public long dirtyFlags = -1L;
    public final NetworkImageBinding loadingLayout;

    static {
        String[] layoutNames = {"layout_navigation_toolbar", "layout_loading"};
        includes.setIncludes(0, layoutNames, new int[]{7, 8}, new int[]{R.layout.layout_navigation_toolbar, R.layout.layout_loading});
        viewIds = new SparseIntArray();
        viewIds.put(R.id.cl_remain_time, 9);
        viewIds.put(R.id.tv_remain_time_title, 10);
        viewIds.put(R.id.iv_logo, 11);
        viewIds.put(R.id.tv_empty, 12);
    }

    public RemainTimeBinding(androidx.databinding.DataBindingComponent component, View view) {
        this(component, view, androidx.databinding.ViewDataBinding.mapBindings(component, view, 13, includes, viewIds));
    }

    private RemainTimeBinding(androidx.databinding.DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, (ConstraintLayout) bindings[2], (ToolbarBinding4) bindings[7], (LinearLayoutCompat) bindings[4], (LinearLayoutCompat) bindings[3], (RecyclerView) bindings[6], (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[1]);
        // The four views in slots 9 to 12 are only cast into locals and kept in no field.
        ConstraintLayout remainTimeLayout = (ConstraintLayout) bindings[9];
        AppCompatImageView logoView = (AppCompatImageView) bindings[11];
        AppCompatTextView emptyView = (AppCompatTextView) bindings[12];
        AppCompatTextView remainTimeTitleView = (AppCompatTextView) bindings[10];
        primaryLayout.setTag(null);
        androidx.databinding.ViewDataBinding toolbar = this.toolbarContainer;
        // Each included binding is registered as contained in this one when present.
        if (toolbar != null) {
            setContainedBinding(toolbar);
        }
        secondaryLayout.setTag(null);
        leftContainer.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        loadingLayout = (NetworkImageBinding) bindings[8];
        if (loadingLayout != null) {
            setContainedBinding(loadingLayout);
        }
        recyclerView.setTag(null);
        memoTextView.setTag(null);
        reasonTextView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.n_2
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner owner) {
        // Forwarded so that both included layouts use the same lifecycle owner as this binding.
        super.setLifecycleOwner(owner);
        toolbarContainer.setLifecycleOwner(owner);
        loadingLayout.setLifecycleOwner(owner);
    }

    @Override // app.binding2.BaseRemainTimeBinding
    public final void setViewModel(RemainTimeViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x40 is in every field mask below, so a new view model re-reads every field and
            // rebinds every view except the toolbar title.
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    public final boolean onChangeToolbarContainer(int fieldId) {
        // Reached for local id 0. It sets bit 1, which no mask in executeBindings includes, so on
        // its own it leads only to the included bindings being run.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeIsSecondaryButtonVisible(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeIsPrimaryButtonVisible(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 4L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeStatus(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeReasonText(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 8L;
                return true;
            }
        }
        return false;
    }

    @Override // androidx.databinding.n_2
    public final void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0L;
        }
        RemainTimeViewModel viewModel = this.viewModel;
        boolean primaryVisible;
        boolean primaryHidden;
        boolean secondaryVisible;
        String reasonText;
        NetworkStatus status;
        String memoText = null;
        // 0xfe is every bit except the toolbar bit. uiState is fetched once and shared by the five
        // field lookups below, and each lookup yields null when uiState is null.
        if ((0xfeL & dirty) != 0L) {
            OrderChangeUiState uiState;
            if (viewModel != null) {
                uiState = viewModel.getEvents();
            } else {
                uiState = null;
            }
            // Each block pairs its own bit with 0x40 and 0x80. For example, 0xc2 = 0x80 | 0x40 |
            // 0x2, so a secondary-visibility change re-reads only that field.
            if ((dirty & 0xc2L) != 0L) {
                ObservableBoolean secondaryField;
                if (uiState != null) {
                    secondaryField = uiState.isSecondaryButtonVisible();
                } else {
                    secondaryField = null;
                }
                // Slot numbers 1 to 5 here match the local ids onFieldChange dispatches on.
                // Re-registering on each pass keeps the slot tied to the current uiState's field.
                updateRegistration(1, secondaryField);
                if (secondaryField != null) {
                    secondaryVisible = secondaryField.get();
                } else {
                    secondaryVisible = false;
                }
            } else {
                secondaryVisible = false;
            }
            if ((dirty & 0xc4L) != 0L) {
                ObservableBoolean primaryField;
                if (uiState != null) {
                    primaryField = uiState.isPrimaryButtonVisible();
                } else {
                    primaryField = null;
                }
                updateRegistration(2, primaryField);
                if (primaryField != null) {
                    primaryVisible = primaryField.get();
                } else {
                    primaryVisible = false;
                }
                // primaryHidden drives the left container and the list, so they are shown exactly
                // when the primary layout is hidden.
                primaryHidden = !primaryVisible;
            } else {
                primaryVisible = false;
                primaryHidden = false;
            }
            if ((dirty & 0xc8L) != 0L) {
                ObservableField reasonField;
                if (uiState != null) {
                    reasonField = uiState.getReasonText();
                } else {
                    reasonField = null;
                }
                updateRegistration(3, reasonField);
                if (reasonField != null) {
                    reasonText = (String) reasonField.get();
                } else {
                    reasonText = null;
                }
            } else {
                reasonText = null;
            }
            if ((dirty & 0xd0L) != 0L) {
                ObservableField statusField;
                if (uiState != null) {
                    statusField = uiState.getStatus();
                } else {
                    statusField = null;
                }
                updateRegistration(4, statusField);
                if (statusField != null) {
                    status = (NetworkStatus) statusField.get();
                } else {
                    status = null;
                }
            } else {
                status = null;
            }
            // This block has no else, so memoText keeps its null start value when no 0xe0 bit is
            // set. setText below runs only when one is.
            if ((dirty & 0xe0L) != 0L) {
                ObservableField memoField;
                if (uiState != null) {
                    memoField = uiState.getMemoText();
                } else {
                    memoField = null;
                }
                updateRegistration(5, memoField);
                if (memoField != null) {
                    memoText = (String) memoField.get();
                }
            }
        } else {
            primaryVisible = false;
            primaryHidden = false;
            secondaryVisible = false;
            memoText = null;
            reasonText = null;
            status = null;
        }
        if ((0xc4L & dirty) != 0L) {
            ViewBindingsKt.bindVisibility(primaryLayout, primaryVisible);
            ViewBindingsKt.bindVisibility(leftContainer, primaryHidden);
            ViewBindingsKt.bindVisibility(recyclerView, primaryHidden);
        }
        // The toolbar title is set only on a full refresh (0x80), not on a new view model, since
        // it comes from a fixed string resource.
        if ((0x80L & dirty) != 0L) {
            ToolbarBinding4 toolbar = this.toolbarContainer;
            toolbar.setTitle(this.getRoot().getResources().getString(R.string.idCl_referralRankTitle));
        }
        if ((dirty & 0xc2L) != 0L) {
            ViewBindingsKt.bindVisibility(secondaryLayout, secondaryVisible);
        }
        if ((0xd0L & dirty) != 0L) {
            // status is null when there is no uiState or the field holds none, and it is passed to
            // the loading layout as is.
            loadingLayout.setNetworkStatus(status);
        }
        if ((dirty & 0xe0L) != 0L) {
            TextBindingAdapter.setText(memoTextView, memoText);
        }
        if ((dirty & 0xc8L) != 0L) {
            TextBindingAdapter.setText(reasonTextView, reasonText);
        }
        // The included bindings run in the same pass, after this binding's own writes, whatever
        // the dirty bits were.
        executeBindingsOn(this.toolbarContainer);
        executeBindingsOn(loadingLayout);
    }

    @Override // androidx.databinding.n_2
    public final boolean hasPendingBindings() {
        // Pending when this binding or either included binding still has changes to bind.
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        if (toolbarContainer.hasPendingBindings()) {
            return true;
        }
        if (loadingLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override // androidx.databinding.n_2
    public final void invalidateAll() {
        synchronized (this) {
            // Only 0x80 is kept, and every mask in executeBindings includes it. Both included
            // bindings are invalidated too, so they also rebind fully.
            dirtyFlags = 128L;
        }
        toolbarContainer.invalidateAll();
        loadingLayout.invalidateAll();
        requestRebind();
    }

    @Override // androidx.databinding.n_2
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids 0 to 5 map to toolbar, secondary visible, primary visible, reason text, status
        // and memo. Memo is handled inline with bit 0x20, and any other id returns false.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    if (localFieldId != 3) {
                        if (localFieldId != 4) {
                            if (localFieldId == 5) {
                                ObservableField memoField = (ObservableField) object;
                                if (fieldId == 0) {
                                    synchronized (this) {
                                        dirtyFlags |= 0x20L;
                                        return true;
                                    }
                                }
                            }
                            return false;
                        }
                        ObservableField statusField = (ObservableField) object;
                        return onChangeStatus(fieldId);
                    }
                    ObservableField reasonField = (ObservableField) object;
                    return onChangeReasonText(fieldId);
                }
                ObservableBoolean primaryField = (ObservableBoolean) object;
                return onChangeIsPrimaryButtonVisible(fieldId);
            }
            ObservableBoolean secondaryField = (ObservableBoolean) object;
            return onChangeIsSecondaryButtonVisible(fieldId);
        }
        ToolbarBinding4 toolbar = (ToolbarBinding4) object;
        return onChangeToolbarContainer(fieldId);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 115 is accepted, as the view model. Any other id returns false.
        if (115 == variableId) {
            setViewModel((RemainTimeViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
