/*
 * Binds the sign-out screen: an included navigation toolbar (header), an included loading layout
 * (toolbar), a description text, a primary checkbox-style button, a text link and a sign-out
 * button. Tapping the primary button or the text link flips viewModel.loading, and that observable
 * drives the button's background and enabled state. Dirty bits: 1 for the loading-layout binding,
 * 2 and 0x10 for the two registrations of loading, 4 for the header, 8 for networkStatus, 0x20 for
 * setViewModel and 0x40 for invalidateAll. Each view group is refreshed only when its own mask
 * matches, and the two included bindings are always asked to run their pending bindings.
 */
package app.binding2;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.functions.Function0;

import kr.zalnobex.me.idus.R;
import kr.zalnobex.me.idus.common.enums.NetworkStatus;

import callback.ClickHandler;
import drawables.DrawableUtils;
import signout.SignOutEvent;
import app.signout.SignOutViewModel;
import app.dispatch7.TextViewExtensionsKt;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;

public final class SignOutBinding extends SignOutBindingBase implements ClickHandler.ClickListener {
    /**
     * Seven binding slots: the root (0), descriptionText (1), primaryButton (2), signOutText (3),
     * signOutButton (4), and the two includes (5 and 6).
     */
    public static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(7);
    public SignOutBinding.SignOutClickAction clickAction;
    public long dirtyFlags = -1L;
    public final AppCompatTextView descriptionText;
    public final AppCompatTextView signOutText;
    public final AppCompatButton signOutButton;
    public final ClickHandler primaryClickListener;
    public final ClickHandler secondaryClickListener;

    static {
        String[] layouts = {"layout_navigation_toolbar", "layout_loading"};
        // The root includes layout_navigation_toolbar as slot 5 and layout_loading as slot 6.
        includes.setIncludes(0, layouts, new int[]{5, 6}, new int[]{R.layout.layout_navigation_toolbar, R.layout.layout_loading});
    }

    public SignOutBinding(DataBindingComponent bindingComponent, View root0) {
        this(bindingComponent, root0, mapBindings(bindingComponent, root0, 7, includes, null));
    }

    private SignOutBinding(DataBindingComponent bindingComponent, View root0, Object[] bindings) {
        // Slot 5 becomes the header binding and slot 6 the toolbar field, which holds the binding
        // of layout_loading.
        super(bindingComponent, root0, (AppCompatButton) bindings[2], (ToolbarBinding4) bindings[5],
                (NetworkImageBinding) bindings[6]);
        primaryButton.setTag(null);
        ToolbarBinding4 header = this.header;
        if (header != null) {
            // Links each included binding to this one as its parent. The null checks cover layouts
            // where the include slot was not filled.
            setContainedBinding(header);
        }
        NetworkImageBinding toolbar = this.toolbar;
        if (toolbar != null) {
            setContainedBinding(toolbar);
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        descriptionText = (AppCompatTextView) bindings[1];
        descriptionText.setTag(null);
        signOutText = (AppCompatTextView) bindings[3];
        signOutText.setTag(null);
        signOutButton = (AppCompatButton) bindings[4];
        signOutButton.setTag(null);
        setRootTag(root0);
        // The ids 1 and 2 given to the two ClickHandlers are the source ids that onClick switches
        // on. They are attached in executeBindings, to primaryButton and to signOutText.
        primaryClickListener = new ClickHandler(this, 1);
        secondaryClickListener = new ClickHandler(this, 2);
        invalidateAll();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        header.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void setViewModel(SignOutViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x20 is part of every mask in executeBindings except 0x40, so a new view model
            // refreshes the background, the click action, the network status and the enabled
            // state.
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    /**
     * These four handlers set bits 4, 1, 2 and 8 respectively when their field id is 0, matching
     * local fields 2, 0, 1 and 3 in onFieldChange.
     */
    public final boolean onChangeHeader(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 4L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeToolbar(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeLoading(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeNetworkStatus(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 8L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onClick(int sourceId) {
        // Ids 1 and 2 come from the ClickHandler instances built in the constructor. Both toggle
        // viewModel.loading, and any other id is ignored.
        if (sourceId != 1) {
            if (sourceId == 2) {
                SignOutViewModel viewModel = this.viewModel;
                // A null view model or loading field makes the click do nothing, and it does so
                // the same way for both source ids.
                if (viewModel != null) {
                    ObservableBoolean loading = viewModel.loading;
                    if (loading != null) {
                        loading.set(!loading.get());
                        return;
                    }
                }
            }
        } else {
            SignOutViewModel viewModel = this.viewModel;
            if (viewModel != null) {
                ObservableBoolean loading = viewModel.loading;
                if (loading != null) {
                    loading.set(!loading.get());
                }
            }
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        SignOutViewModel viewModel = this.viewModel;
        boolean loadingValue = false;
        Drawable background;
        SignOutBinding.SignOutClickAction clickActionDirty;
        NetworkStatus statusValue;
        // Mask 0x7a is every input bit except 1 and 4. Changes inside the included header or
        // loading binding alone skip this computation and reach only executeBindingsOn.
        if ((0x7aL & dirtyFlags) != 0L) {
            // Mask 0x62 is loading registration 1 plus the view model and invalidate bits. For
            // example, loading flipping to true sets bit 2, and the button background becomes
            // ic_checkbox_active. When loading is false or missing, the background is
            // selector_checkbox_full.
            long loadingDirty = dirtyFlags & 0x62L;
            if (loadingDirty != 0L) {
                ObservableBoolean loading;
                if (viewModel != null) {
                    loading = viewModel.loading;
                } else {
                    loading = null;
                }
                // Registers loading as local field 1. The same observable is registered again as
                // field 4 further down, so one change to it sets both bit 2 and bit 0x10 through
                // onFieldChange.
                updateRegistration(1, loading);
                boolean checked;
                if (loading != null) {
                    checked = loading.get();
                } else {
                    checked = false;
                }
                if (loadingDirty != 0L) {
                    dirtyFlags |= checked ? 256L : 128L;
                }
                background = DrawableUtils.getDrawable(primaryButton.getContext(),
                        checked ? R.drawable.ic_checkbox_active : R.drawable.selector_checkbox_full);
            } else {
                background = null;
            }
            // The click action is rebuilt only for a new view model or a full invalidation, and
            // stays null when there is no view model. That null value is then set on
            // signOutButton.
            if ((dirtyFlags & 0x60L) != 0L && viewModel != null) {
                clickActionDirty = clickAction;
                if (clickActionDirty == null) {
                    clickActionDirty = new SignOutBinding.SignOutClickAction();
                    clickAction = clickActionDirty;
                }
                clickActionDirty.item = viewModel;
            } else {
                clickActionDirty = null;
            }
            if ((dirtyFlags & 0x68L) != 0L) {
                ObservableField status;
                if (viewModel != null) {
                    status = viewModel.networkStatus;
                } else {
                    status = null;
                }
                // Registers networkStatus as local field 3. Its changes set bit 8, which matches
                // mask 0x68 and pushes the new status to the loading layout.
                updateRegistration(3, status);
                if (status != null) {
                    statusValue = (NetworkStatus) status.get();
                } else {
                    statusValue = null;
                }
            } else {
                statusValue = null;
            }
            if ((dirtyFlags & 0x70L) != 0L) {
                ObservableBoolean loading;
                if (viewModel != null) {
                    loading = viewModel.loading;
                } else {
                    loading = null;
                }
                // The second registration feeds mask 0x70, which controls the enabled/selected
                // styling of primaryButton separately from its background.
                updateRegistration(4, loading);
                if (loading != null) {
                    loadingValue = loading.get();
                }
            }
        } else {
            background = null;
            clickActionDirty = null;
            statusValue = null;
        }
        if ((0x62L & dirtyFlags) != 0L) {
            primaryButton.setBackground(background);
        }
        // Bit 0x40 is set only by invalidateAll. The static strings and the two ClickHandler
        // listeners are therefore applied once per full invalidation, not on every view model
        // change.
        if ((0x40L & dirtyFlags) != 0L) {
            primaryButton.setOnClickListener(primaryClickListener);
            ToolbarBinding4 header = this.header;
            header.setTitle(getRoot().getResources().getString(R.string.idCl_SignOutTitle1));
            AppCompatTextView description = descriptionText;
            TextViewExtensionsKt.setSpannableText(description,
                    description.getResources().getString(R.string.sign_out_description));
            signOutText.setOnClickListener(secondaryClickListener);
        }
        if ((dirtyFlags & 0x70L) != 0L) {
            ViewBindingsKt.applyEnabledState(primaryButton, null, loadingValue);
        }
        if ((dirtyFlags & 0x68L) != 0L) {
            toolbar.setNetworkStatus(statusValue);
        }
        if ((dirtyFlags & 0x60L) != 0L) {
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, signOutButton, clickActionDirty);
        }
        // Runs unconditionally, so pending changes in either included layout are flushed whenever
        // this binding executes.
        executeBindingsOn(this.header);
        executeBindingsOn(toolbar);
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
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 64 (0x40) lies in every mask used by executeBindings. Together with invalidating
            // both includes, this refreshes the whole screen.
            dirtyFlags = 64L;
        }
        header.invalidateAll();
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids: 0 for the loading-layout binding, 1 and 4 for loading, 2 for the header
        // and 3 for networkStatus. Ids above 4, or field id 4 with a non-zero fieldId, return
        // false.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    if (localFieldId != 3) {
                        if (localFieldId == 4) {
                            ObservableBoolean loading = (ObservableBoolean) object;
                            if (fieldId == 0) {
                                synchronized (this) {
                                    dirtyFlags |= 0x10L;
                                    return true;
                                }
                            }
                        }
                        return false;
                    }
                    ObservableField status = (ObservableField) object;
                    return onChangeNetworkStatus(fieldId);
                }
                ToolbarBinding4 headerBinding = (ToolbarBinding4) object;
                return onChangeHeader(fieldId);
            }
            ObservableBoolean loading = (ObservableBoolean) object;
            return onChangeLoading(fieldId);
        }
        NetworkImageBinding toolbarBinding = (NetworkImageBinding) object;
        return onChangeToolbar(fieldId);
    }

    /**
     * The action behind signOutButton, pointed at the current view model in executeBindings. When
     * loading is true it sends SignOutEvent.Initial, and otherwise a Text event carrying the
     * idCl_SignOutTxt1 string. Loading therefore acts as the checkbox state that decides which
     * event a tap sends.
     */
    public static final class SignOutClickAction implements Function0 {
        public SignOutViewModel item;

        @Override
        public final Object invoke() {
            SignOutViewModel viewModel = item;
            if (viewModel.loading.get()) {
                viewModel.sendEvent(SignOutEvent.Initial.INSTANCE);
            } else {
                viewModel.sendEvent(new SignOutEvent.Text(viewModel.resourceProvider.getString(R.string.idCl_SignOutTxt1)));
            }
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 115 is the only accepted variable id, and it is the same id passed to
        // notifyPropertyChanged in setViewModel.
        if (115 == variableId) {
            setViewModel((SignOutViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
