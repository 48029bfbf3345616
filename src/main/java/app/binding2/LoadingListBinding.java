/*
 * Binds a ShortcutViewModel's status holder to a list screen. Three boolean observables set the
 * visibility of a layout and three lists, a NetworkStatus observable drives an included loading
 * layout, and a click on the empty text retries loading. Each observable sits in a registration
 * slot whose change sets one dirty bit through onFieldChange, and executeBindings then touches
 * only the views behind the set bits. setListData sets 0x10 and invalidateAll sets 0x20; every
 * mask contains both, so either one rebinds everything.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.shortcut.di.ShortcutViewModel;
import kotlin.jvm.functions.Function0;
import kr.zalnobex.me.idus.R;
import kr.zalnobex.me.idus.common.enums.NetworkStatus;
import category.CategoryHomeState;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;

public final class LoadingListBinding extends BaseListBinding4 {
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEW_IDS;
    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(8);
        // The single include, layout_loading, takes binding slot 6, and tv_title takes slot 7,
        // giving 8 slots in all.
        INCLUDES.setIncludes(0, new String[] {"layout_loading"}, new int[] {6}, new int[] {R.layout.layout_loading});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.tv_title, 7);
    }
    /**
     * Created lazily on the first bind with a model and reused; its viewModel is repointed
     * whenever bit 0x10 or 0x20 is set.
     */
    public RetryCallback callback;
    /**
     * Bits 0x1, 0x2, 0x4 and 0x8 follow slots 0 to 3, 0x10 means a new model and 0x20 a full
     * invalidation. It starts with every bit set, and the constructor's invalidateAll replaces it
     * with 0x20.
     */
    public long dirtyFlags = -1L;
    public final NetworkImageBinding loadingBinding;
    public final ConstraintLayout rootLayout;
    public LoadingListBinding(DataBindingComponent _bindingComponent, View root) {
        this(_bindingComponent, root, ViewDataBinding.mapBindings(_bindingComponent, root, 8, INCLUDES, VIEW_IDS));
    }
    private LoadingListBinding(DataBindingComponent _bindingComponent, View root, Object[] bindings) {
        // Slots 3, 2 and 1 become the inherited top, middle and bottom lists, and slot 5 the empty
        // text, in that order.
        super(_bindingComponent, root, ((RecyclerView) bindings[3]), ((RecyclerView) bindings[2]), ((RecyclerView) bindings[1]), ((AppCompatTextView) bindings[5]));
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.loadingBinding = (NetworkImageBinding) bindings[6];
        if (this.loadingBinding != null) {
            // Marks the loading include as contained in this binding.
            setContainedBinding(this.loadingBinding);
        }
        this.rootLayout = (ConstraintLayout) bindings[4];
        this.rootLayout.setTag(null);
        this.topList.setTag(null);
        this.middleList.setTag(null);
        this.bottomList.setTag(null);
        this.emptyText.setTag(null);
        setRootTag(root);
        // Full first bind: sets 0x20 and invalidates the loading include too.
        invalidateAll();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Propagates the lifecycle owner to the loading include.
        super.setLifecycleOwner(lifecycleOwner);
        loadingBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void setListData(ShortcutViewModel viewModel) {
        this.data = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(124);
        requestRebind();
    }

    /**
     * Handler for slot 2, the holder's getSubtitle flag: fieldId 0 sets bit 0x4, which drives the
     * top and middle lists.
     */
    public final boolean onLoadingChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    /**
     * Handler for slot 0, the holder's getLoading flag: sets bit 0x1, which drives rootLayout
     * visibility.
     */
    public final boolean onErrorChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    /**
     * Handler for slot 1, the holder's getEmpty flag: sets bit 0x2, which drives bottom list
     * visibility.
     */
    public final boolean onEmptyChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    /**
     * Handler for slot 3, the holder's getTitle field of NetworkStatus: sets bit 0x8, which
     * updates the loading include.
     */
    private boolean onChangeDataTitle(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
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
        ShortcutViewModel data = this.data;
        RetryCallback dataCallbackViewModel;
        boolean dataStatusHolderSubtitleGetValue;
        NetworkStatus dataTitle;
        boolean dataEmpty;
        boolean dataError;

        if ((dirtyFlags & 0x3fL) != 0L) {
            // A callback is built only with a non-null model, so retry always has a model to call;
            // with no model the click listener is set to null.
            if ((dirtyFlags & 0x30L) != 0L && data != null) {
                dataCallbackViewModel = callback;
                if (dataCallbackViewModel == null) {
                    dataCallbackViewModel = new RetryCallback();
                    callback = dataCallbackViewModel;
                }
                dataCallbackViewModel.viewModel = data;
            } else {
                dataCallbackViewModel = null;
            }
            CategoryHomeState statusHolder;
            if (data != null) {
                // The holder is fetched whenever any bit is set, because all four observed fields
                // live on it.
                statusHolder = data.getStatusHolder();
            } else {
                statusHolder = null;
            }

            if ((dirtyFlags & 0x31L) != 0L) {
                ObservableBoolean error = statusHolder != null ? (ObservableBoolean) statusHolder.getLoading() : null;
                // Re-registers slot 0 on the current field, or unregisters it when null, so later
                // changes come back as bit 0x1.
                updateRegistration(0, error);
                // A missing holder or field turns the flag into false, which is passed to
                // bindVisibility as is.
                dataError = error != null ? error.get() : false;
            } else {
                dataError = false;
            }

            if ((dirtyFlags & 0x32L) != 0L) {
                ObservableBoolean empty = statusHolder != null ? (ObservableBoolean) statusHolder.getEmpty() : null;
                updateRegistration(1, empty);
                dataEmpty = empty != null ? empty.get() : false;
            } else {
                dataEmpty = false;
            }

            if ((dirtyFlags & 0x34L) != 0L) {
                ObservableBoolean subtitle = statusHolder != null ? (ObservableBoolean) statusHolder.getSubtitle() : null;
                updateRegistration(2, subtitle);
                dataStatusHolderSubtitleGetValue = subtitle != null ? subtitle.get() : false;
            } else {
                dataStatusHolderSubtitleGetValue = false;
            }

            if ((dirtyFlags & 0x38L) != 0L) {
                ObservableField title = statusHolder != null ? (ObservableField) statusHolder.getTitle() : null;
                updateRegistration(3, title);
                dataTitle = title != null ? (NetworkStatus) title.get() : null;
            } else {
                dataTitle = null;
            }
        } else {
            dataEmpty = false;
            dataCallbackViewModel = null;
            dataError = false;
            dataTitle = null;
            dataStatusHolderSubtitleGetValue = false;
        }

        // Each write below uses the same mask as the read that produced its value, so defaults
        // from skipped branches never reach a view.
        if ((dirtyFlags & 0x38L) != 0L) {
            this.loadingBinding.setNetworkStatus(dataTitle);
        }
        if ((dirtyFlags & 0x31L) != 0L) {
            ViewBindingsKt.bindVisibility(this.rootLayout, dataError);
        }
        if ((dirtyFlags & 0x34L) != 0L) {
            // The top and middle lists share one flag and always change together.
            ViewBindingsKt.bindVisibility(this.topList, dataStatusHolderSubtitleGetValue);
            ViewBindingsKt.bindVisibility(this.middleList, dataStatusHolderSubtitleGetValue);
        }
        if ((dirtyFlags & 0x32L) != 0L) {
            ViewBindingsKt.bindVisibility(this.bottomList, dataEmpty);
        }

        if ((dirtyFlags & 0x30L) != 0L) {
            // Only on a new model or full invalidation: wires the retry callback to the empty text
            // with a 0 delay argument.
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.emptyText, dataCallbackViewModel);
        }
        // Lets the loading include apply the status it was just given in the same pass.
        executeBindingsOn(loadingBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        if (loadingBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x20L;
        }
        loadingBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onErrorChanged(fieldId);
            }
            case 1: {
                return onEmptyChanged(fieldId);
            }
            case 2: {
                return onLoadingChanged(fieldId);
            }
            case 3: {
                return onChangeDataTitle(fieldId);
            }
        }
        return false;
    }

    /**
     * Click action that reloads shortcuts from the model assigned during binding.
     */
    public static final class RetryCallback implements Function0 {
        public ShortcutViewModel viewModel;
        @Override
        public final Object invoke() {
            viewModel.loadShortcuts();
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (124 == variableId) {
            setListData((ShortcutViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
