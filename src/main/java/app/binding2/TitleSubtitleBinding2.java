package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.event3.BaseEventViewModel;
import kotlin.jvm.functions.Function0;
import myinfo.menu.MyInfoMenuViewModel;
import myinfomenu.MyInfoMenuEvent;
import app.model.ViewClickExtensionsKt;

public final class TitleSubtitleBinding2 extends ModelBinding {
    /**
     * Both callbacks are created once, reused across rebinds and repointed at the current vm.
     */
    public TitleClickCallback mVmOnTitleClickedKotlinJvmFunctionsFunction0;
    public SubtitleClickCallback mVmOnSubtitleClickedKotlinJvmFunctionsFunction0;
    public long mDirtyFlags;
    public final AppCompatTextView mboundView1;
    public final AppCompatTextView mboundView2;

    public TitleSubtitleBinding2(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null);
        // Every bit set until invalidateAll narrows the mask to bit 2.
        this.mDirtyFlags = -1L;
        final LinearLayoutCompat layoutCompat = (LinearLayoutCompat)bindings[0];
        layoutCompat.setTag(null);
        this.mboundView1 = (AppCompatTextView)bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (AppCompatTextView)bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the full-rebind bit; bit 1 is set by setVm.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setVm(MyInfoMenuViewModel vm) {
        this.vm = vm;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MyInfoMenuViewModel vm = this.vm;
        long rebindFlags = dirtyFlags & 3L;
        TitleClickCallback vmOnTitleClickedKotlinJvmFunctionsFunction0;
        SubtitleClickCallback vmOnSubtitleClickedKotlinJvmFunctionsFunction0;

        // A null vm clears both listeners instead of leaving callbacks that point at an older vm.
        if (rebindFlags != 0 && vm != null) {

            // read vm::onTitleClicked
            vmOnTitleClickedKotlinJvmFunctionsFunction0 = this.mVmOnTitleClickedKotlinJvmFunctionsFunction0;
            if (vmOnTitleClickedKotlinJvmFunctionsFunction0 == null) {
                vmOnTitleClickedKotlinJvmFunctionsFunction0 = new TitleClickCallback();
                this.mVmOnTitleClickedKotlinJvmFunctionsFunction0 = vmOnTitleClickedKotlinJvmFunctionsFunction0;
            }
            vmOnTitleClickedKotlinJvmFunctionsFunction0.item = vm;

            // read vm::onSubtitleClicked
            vmOnSubtitleClickedKotlinJvmFunctionsFunction0 = this.mVmOnSubtitleClickedKotlinJvmFunctionsFunction0;
            if (vmOnSubtitleClickedKotlinJvmFunctionsFunction0 == null) {
                vmOnSubtitleClickedKotlinJvmFunctionsFunction0 = new SubtitleClickCallback();
                this.mVmOnSubtitleClickedKotlinJvmFunctionsFunction0 = vmOnSubtitleClickedKotlinJvmFunctionsFunction0;
            }
            vmOnSubtitleClickedKotlinJvmFunctionsFunction0.item = vm;
        } else {
            vmOnTitleClickedKotlinJvmFunctionsFunction0 = null;
            vmOnSubtitleClickedKotlinJvmFunctionsFunction0 = null;
        }
        if (rebindFlags != 0) {
            // The subtitle callback goes on mboundView1 and the title callback on mboundView2;
            // keep this pairing in step with the layout.
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.mboundView1, vmOnSubtitleClickedKotlinJvmFunctionsFunction0);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.mboundView2, vmOnTitleClickedKotlinJvmFunctionsFunction0);
        }
    }

    /**
     * Holds the vm so the listener can be reused; invoke assumes item has been set, because a null
     * item fails on emit.
     */
    public static final class TitleClickCallback implements Function0 {
        public MyInfoMenuViewModel item;

        @Override
        public final Object invoke() {
            BaseEventViewModel viewModel = item;
            viewModel.emit(MyInfoMenuEvent.TitleClicked.INSTANCE);
            return null;
        }
    }

    public static final class SubtitleClickCallback implements Function0 {
        public MyInfoMenuViewModel item;

        @Override
        public final Object invoke() {
            BaseEventViewModel viewModel = item;
            viewModel.emit(MyInfoMenuEvent.SubtitleClicked.INSTANCE);
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setVm((MyInfoMenuViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
