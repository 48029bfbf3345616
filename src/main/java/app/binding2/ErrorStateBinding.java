/*
 * Binds a title, a retry control, an overlay and an included progress layout (the FlagBinding
 * header) to enabled, count and an InfoData. The InfoData's getChecked() ObservableBoolean is
 * registered as local field 0, so when it flips, onFieldChange sets bit 0x1 and the visibility
 * group re-runs with no setter call. That value shows the inherited root view when true and sets
 * the header's flag B to its negation; count colours the title, enabled shows the overlay, and the
 * retry control calls the InfoData's onClick through a reused RetryAction. executeBindings ends by
 * running the header's bindings, and hasPendingBindings and invalidateAll reach into the header
 * too.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;
import fu.InfoData;

import kotlin.jvm.functions.Function0;

import kr.zalnobex.me.idus.R;

public final class ErrorStateBinding extends InfoItemBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        String[] layoutNames = {"layout_loading_progress"};
        // Seven slots in all; the one include hangs under the view in slot 0 and its binding is
        // stored in slot 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, layoutNames, new int[]{5}, new int[]{R.layout.layout_loading_progress});
        sViewsWithIds = new SparseIntArray();
        // The image has an id but no binding expressions; it is mapped to slot 6 and read only
        // into a local.
        sViewsWithIds.put(R.id.iv_error, 6);
    }

    /**
     * Created by the first executeBindings that sees an InfoData, then kept with only its
     * viewModel replaced, so later rebinds reuse one object.
     */
    public RetryAction mRetryAction;
    public long mDirtyFlags = -1L;
    public final AppCompatTextView titleView;
    public final AppCompatTextView retryButton;
    public final View overlayView;

    public ErrorStateBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    // The views are mapped once and handed to the superclass from here.
    private ErrorStateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ConstraintLayout) bindings[1], (FlagBinding) bindings[5]);
        AppCompatImageView errorImage = (AppCompatImageView) bindings[6];
        this.root.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        titleView = ((AppCompatTextView) bindings[2]);
        titleView.setTag(null);
        retryButton = ((AppCompatTextView) bindings[3]);
        retryButton.setTag(null);
        overlayView = ((View) bindings[4]);
        overlayView.setTag(null);
        ViewDataBinding includedBinding = this.header;
        if (includedBinding != null) {
            // Makes the header a child of this binding; onFieldChange treats local field 1 as that
            // header.
            setContainedBinding(includedBinding);
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setEnabled(Boolean enabled) {

        this.enabled = enabled;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(31);
        requestRebind();
    }

    @Override
    public final void setCount(Integer count) {

        this.count = count;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(107);
        requestRebind();
    }

    @Override
    public final void setInfo(InfoData info) {

        this.info = info;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    /**
     * fieldId 0 is the whole-object change that ObservableBoolean.set reports; any other id is
     * ignored and returns false.
     */
    public final boolean onStateChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean enabled = this.enabled;
        java.lang.Integer count = this.count;
        InfoData info = this.info;
        int countTypeIntUnbox0 = 0;
        boolean javaLangNullCountTypeInt0;
        RetryAction infoVOnRetry1_0 = null;

        if ((dirtyFlags & 0x28L) != 0) {
            // read count == null
            javaLangNullCountTypeInt0 = (count) == (null);
            if ((dirtyFlags & 0x28L) != 0) {
                if (javaLangNullCountTypeInt0) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
        } else {
            javaLangNullCountTypeInt0 = false;
        }

        boolean errorVisible;
        boolean loadingVisible;
        // Visibility group (0x31): the observable flipped, info changed, or a full invalidation.
        if ((dirtyFlags & 0x31L) != 0) {
            ObservableBoolean infoErrorVisible = null;
            if (info != null) {
                infoErrorVisible = info.getChecked();
            }
            // Registration runs even with a null observable, which drops the listener on a
            // previous info's observable, so observation follows the current info.
            updateRegistration(0, infoErrorVisible);

            // A null info or observable counts as false: for example no info hides the root and
            // sets the header's flag B to true.
            errorVisible = infoErrorVisible != null ? infoErrorVisible.get() : false;
            loadingVisible = !(errorVisible);
            // The retry action is refreshed only when info itself changed or on full invalidation,
            // not when the observable alone flips; with a null info it stays null.
            if ((dirtyFlags & 0x30L) != 0 && info != null) {
                // read info::onRetry
                infoVOnRetry1_0 = mRetryAction;
                if (infoVOnRetry1_0 == null) {
                    infoVOnRetry1_0 = new RetryAction();
                    mRetryAction = infoVOnRetry1_0;
                }
                infoVOnRetry1_0.viewModel = info;
            }
        } else {
            errorVisible = false;
            loadingVisible = false;
        }

        // count is used directly as the colour int, falling back to the gray_333 resource colour
        // only when it is null.
        if ((dirtyFlags & 0x28L) != 0) {
            // read count == null ? @color/gray_333 : count
            countTypeIntUnbox0 = javaLangNullCountTypeInt0 ? ViewDataBinding.getColorFromResource(titleView, R.color.gray_333) : count.intValue();
        }

        if ((dirtyFlags & 0x31L) != 0) {
            ViewBindingsKt.bindVisibility(this.root, errorVisible);
            this.header.setFlagB(loadingVisible);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            this.titleView.setTextColor(countTypeIntUnbox0);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.retryButton, infoVOnRetry1_0);
        }
        // Applied only on full invalidation: the start drawable for the retry control, the
        // header's flag A and its count, none of which a setter here changes.
        if ((dirtyFlags & 0x20L) != 0) {
            AppCompatTextView retryButton = this.retryButton;
            CompoundDrawableStart.set(retryButton, R.drawable.refresh_p5, retryButton, 16);
            this.header.setFlagA(Boolean.TRUE);
            this.header.setCount(36);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            ViewBindingsKt.bindVisibility(this.overlayView, enabled);
        }
        // Runs after the header setters above so their values apply in this same pass.
        executeBindingsOn(header);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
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
            // 0x20 alone opens every group, since each mask (0x28, 0x31, 0x30, 0x20, 0x24)
            // contains it; the setters use 0x4 for enabled, 0x8 for count and 0x10 for info.
            mDirtyFlags = 0x20L;
        }
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Bit 0x2 from the header matches none of the group masks, so it only keeps a rebind
        // pending, and that pass still runs the header's bindings.
        if (localFieldId != 0) {
            if (localFieldId == 1) {
                FlagBinding headerBinding = (FlagBinding) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x2L;
                        return true;
                    }
                }
            }
            return false;
        }
        ObservableBoolean errorState = (ObservableBoolean) object;
        return onStateChanged(fieldId);
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        throw null;
    }

    /**
     * invoke forwards to onClick of the InfoData last assigned and returns null; it is only handed
     * out after viewModel has been set.
     */
    public static final class RetryAction implements Function0 {
        public InfoData viewModel;

        @Override
        public final java.lang.Object invoke() {
            this.viewModel.onClick();
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (31 == variableId) {
            setEnabled((Boolean) variable);
        } else if (107 == variableId) {
            setCount((Integer) variable);
        } else if (115 == variableId) {
            setInfo((InfoData) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
