/*
 * Binds a payment card list screen to a PaymentCardListViewModel through AndroidX data binding.
 * Setting the view model, or a change in either ObservableBoolean of its loading-state holder,
 * sets a bit in dirtyFlags and requests a rebind. executeBindings then snapshots and clears those
 * bits and refreshes only the views whose bits are set. The first flag drives the included loading
 * layout, and the second switches visibility between the content and footer layouts. The submit
 * button sends a Retry event to the view model, and the constructor's call to invalidateAll makes
 * the first pass also apply the toolbar back handling.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function0;

import app.home.survey.ObjectHolder;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;
import app.payment.cardlist.PaymentCardListViewModel;
import app.payment.cardlist.event.CardListEvent;
import app.bindings.ToolbarBindingsKt;

public final class CardListBinding2 extends ButtonListBinding {
    /**
     * Eight binding slots, as the constructor reads them: 0 root, 1 toolbar, 2 content, 3 footer,
     * 4 submit button, 5 the included loading layout, 6 the recycler view and 7 the divider.
     */
    public static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(8);
    /**
     * Views found by resource id rather than by binding tag, mapped to slots 6 and 7.
     */
    public static final SparseIntArray viewIds;
    /**
     * Created on the first bind that needs it and then reused; later passes only swap its
     * viewModel reference.
     */
    public LoadingRetryCallback retryCallback;
    /**
     * Bit 1 is the first loading flag, 2 the second, 4 the view model and 8 a full invalidation.
     * The initial -1 marks every bit dirty until the constructor's invalidateAll narrows it to 8.
     */
    public long dirtyFlags = -1L;
    public final FlagBinding loadingBinding;
    public final LinearLayout contentLayout;
    public final LinearLayout footerLayout;

    static {
        String[] includeNames = {"layout_loading_progress"};
        // The root layout (slot 0) includes layout_loading_progress, whose binding is placed in
        // slot 5.
        includedLayouts.setIncludes(0, includeNames, new int[]{5}, new int[]{kr.zalnobex.me.idus.R.layout.layout_loading_progress});
        viewIds = new SparseIntArray();
        viewIds.put(kr.zalnobex.me.idus.R.id.rv_card_list, 6);
        viewIds.put(kr.zalnobex.me.idus.R.id.divider, 7);
    }

    public CardListBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includedLayouts, viewIds));
    }

    private CardListBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (AppCompatButton) bindings[4], (View) bindings[7], (RecyclerView) bindings[6],
                (Toolbar) bindings[1]);
        // Clears the binding tags that mapBindings used to locate these views.
        submitButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        loadingBinding = (FlagBinding) bindings[5];
        if (loadingBinding != null) {
            // Registering the include as contained lets this binding drive its lifecycle and
            // rebinds.
            setContainedBinding(loadingBinding);
        }
        contentLayout = (LinearLayout) bindings[2];
        contentLayout.setTag(null);
        footerLayout = (LinearLayout) bindings[3];
        footerLayout.setTag(null);
        toolbar.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings applies every value.
        invalidateAll();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included loading layout observes with the same owner as this screen.
        loadingBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void setViewModel(PaymentCardListViewModel viewModel) {
        this.viewModel = viewModel;
        // The lock keeps a bit set here from being lost while executeBindings reads and clears the
        // same field.
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        // 115 is the variable id that setVariable routes to this setter.
        notifyPropertyChanged(115);
        requestRebind();
    }

    /**
     * Called for local slot 0, the first ObservableBoolean of the loading state. Only fieldId 0,
     * which reports a change of the whole value, marks bit 1 and asks for a rebind.
     */
    public final boolean onChangeViewModelFlag(int fieldId) {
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
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        PaymentCardListViewModel viewModel = this.viewModel;
        boolean loading = false;
        boolean secondValue = false;
        ObservableBoolean second = null;
        LoadingRetryCallback retry = null;
        boolean footerVisible;
        boolean contentVisible;
        // Masks 0xc, 0xd and 0xe each combine one source bit with the view model bit (4) and the
        // full invalidation bit (8). Example: a change of the second flag alone (flags 2)
        // recomputes only the visibility values, and only the 0xe apply block runs.
        if ((0xfL & flags) != 0L) {
            // With a null view model the retry callback stays null, so the click listener set
            // below is cleared.
            if ((flags & 0xcL) != 0L && viewModel != null) {
                retry = retryCallback;
                if (retry == null) {
                    retry = new LoadingRetryCallback();
                    retryCallback = retry;
                }
                retry.viewModel = viewModel;
            } else {
                retry = null;
            }
            ObjectHolder loadingState;
            if (viewModel != null) {
                loadingState = viewModel.getLoadingState();
            } else {
                loadingState = null;
            }
            boolean firstValue;
            if ((flags & 0xdL) != 0L) {
                ObservableBoolean first;
                if (loadingState != null) {
                    first = (ObservableBoolean) loadingState.getFirst();
                } else {
                    first = null;
                }
                // Moves slot 0's listener onto the current flag, so a later change to it comes
                // back through onFieldChange with local id 0.
                updateRegistration(0, first);
                if (first != null) {
                    firstValue = first.get();
                } else {
                    firstValue = false;
                }
            } else {
                firstValue = false;
            }
            if ((flags & 0xeL) != 0L) {
                if (loadingState != null) {
                    second = (ObservableBoolean) loadingState.getSecond();
                }
                updateRegistration(1, second);
                if (second != null) {
                    secondValue = second.get();
                }
                // Example: second true shows contentLayout and hides footerLayout. When it is
                // false, or there is no view model, the footer is shown instead.
                footerVisible = !secondValue;
                contentVisible = secondValue;
            } else {
                contentVisible = false;
                footerVisible = false;
            }
            loading = firstValue;
        } else {
            contentVisible = false;
            footerVisible = false;
        }
        if ((0xcL & flags) != 0L) {
            // The click listener is attached with a delay of 0.
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, submitButton, retry);
        }
        if ((0xdL & flags) != 0L) {
            loadingBinding.setFlagB(loading);
        }
        if ((0xeL & flags) != 0L) {
            ViewBindingsKt.bindVisibility(contentLayout, contentVisible);
            ViewBindingsKt.bindVisibility(footerLayout, footerVisible);
        }
        if ((flags & 8L) != 0L) {
            ToolbarBindingsKt.bindToolbarBack(toolbar);
        }
        // Flushes the included layout after setFlagB so it shows the new loading value in this
        // same pass.
        executeBindingsOn(loadingBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        // The binding also counts as pending when the included loading layout still has changes it
        // has not applied.
        if (loadingBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces the flags rather than ORing into them. Bit 8 alone matches every mask in
            // executeBindings, so every value is recomputed.
            dirtyFlags = 8L;
        }
        loadingBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 maps to bit 1 and id 1 to bit 2. Any other id, or a non-zero fieldId, returns
        // false and no rebind is requested.
        if (localFieldId != 0) {
            if (localFieldId == 1) {
                ObservableBoolean observable = (ObservableBoolean) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 2L;
                        return true;
                    }
                }
            }
            return false;
        }
        ObservableBoolean observable = (ObservableBoolean) object;
        return onChangeViewModelFlag(fieldId);
    }

    /**
     * Submit button action. executeBindings assigns viewModel before the listener is attached, and
     * invoke returns null as its result.
     */
    public static final class LoadingRetryCallback implements Function0 {
        public PaymentCardListViewModel viewModel;

        @Override
        public final Object invoke() {
            viewModel.sendEvent(CardListEvent.Retry.INSTANCE);
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any id other than 115, telling the caller that the variable does not
        // belong to this layout.
        boolean variableSet = true;
        if (115 == variableId) {
            setViewModel((PaymentCardListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
