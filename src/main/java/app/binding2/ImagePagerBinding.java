/*
 * Binds an image pager screen with three buttons and a dot indicator. Clicks on the buttons become
 * Dismiss, Cancel or Confirm actions on the carousel model. The indicator's visibility follows an
 * observable boolean kept inside the model's state holder. The three ClickHandler instances are
 * created in the constructor and attached only on a full rebind; each carries a source id that
 * onClick switches on. Model and state changes set dirtyFlags bits, which executeBindings copies
 * and clears before refreshing the indicator.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.viewpager2.widget.ViewPager2;

import callback.ClickHandler;
import app.event3.BaseEventViewModel;
import app.model.ViewBindingsKt;
import app.state7.Action;
import app.util.holder.ObjectHolder;
import carousel2.ImageCarouselModel;

import kr.zalnobex.me.idus.R;
import kr.zalnobex.me.idus.presentation.common.DotIndicator;

public final class ImagePagerBinding extends DotIndicatorPagerBinding
        implements ClickHandler.ClickListener {

    /**
     * Maps the pager's view id to slot 5, so mapBindings finds that view by its id.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vp_images, 5);
    }
    public final AppCompatImageButton mboundView1;
    public final ClickHandler mCallback2;
    public final ClickHandler mCallback3;
    public final ClickHandler mCallback4;
    // bit 0: state changed, bit 1: model set, bit 2: full rebind
    public long dirtyFlags = -1L;

    public ImagePagerBinding(
            DataBindingComponent bindingComponent, View root) {
        // Six slots: 0 is the root constraint layout, 1 the indicator, 4 the extra button kept as
        // mboundView1 and 5 the pager; slots 2 and 3 are the two buttons handed to the base class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private ImagePagerBinding(
            DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (AppCompatImageButton) bindings[3], (AppCompatImageButton) bindings[2],
                (DotIndicator) bindings[1], (ViewPager2) bindings[5]);
        this.nextButton.setTag(null);
        this.previousButton.setTag(null);
        this.indicator.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.mboundView1 = (AppCompatImageButton) bindings[4];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Source ids: 3 for mboundView1 (Dismiss), 1 for the previous button (Cancel), 2 for the
        // next button (Confirm); the digit in each field name is not its id.
        mCallback2 = new ClickHandler(this, 3);
        mCallback3 = new ClickHandler(this, 1);
        mCallback4 = new ClickHandler(this, 2);
        // Full rebind (bit 2), so the first pass attaches the listeners and sets the indicator.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Assigns bit 2 alone; both masks in executeBindings (0x7 and 0x4) include it.
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field 0 is the ObservableBoolean taken from the model's state holder.
                return onChangeViewModelState((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelState(ObservableBoolean ViewModelState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setViewModel(ImageCarouselModel Model) {
        // Stores the model, then sets bit 1; 124 is the id setVariable routes here.
        this.viewModel = Model;
        synchronized(this) {
                    dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy-and-clear under the lock, so changes made during the pass set bits for the next
            // one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean javaLangBooleanViewModelStateInt0Boolean = false;
        ImageCarouselModel ViewModel = this.viewModel;
        ObjectHolder ViewModelStateHolder = null;
        ObservableBoolean ViewModelState = null;

        if ((dirtyFlags & 0x7L) != 0) {

                if (ViewModel != null) {
                    // read viewModel.state
                    ViewModelStateHolder = ViewModel.getState();
                }
                if (ViewModelStateHolder != null) {
                    ViewModelState = (ObservableBoolean) ViewModelStateHolder.value;
                }
            // Points local field 0 at the current state observable, or at null, so onFieldChange
            // follows the model now bound.
            this.updateRegistration(0, ViewModelState);


            if (ViewModelState != null) {
                // read viewModel.state.get()
                javaLangBooleanViewModelStateInt0Boolean = ViewModelState.get();
            }
        }
        // Listeners depend on no model value, so they are attached only on a full rebind; the
        // handlers read this.viewModel at click time, so a model set later is still used.
        if ((dirtyFlags & 0x4L) != 0) {

            this.nextButton.setOnClickListener(mCallback4);
            this.previousButton.setOnClickListener(mCallback3);
            this.mboundView1.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Example: state true passes true to bindVisibility; an absent model, holder or
            // observable passes false.
            ViewBindingsKt.bindVisibility(this.indicator, javaLangBooleanViewModelStateInt0Boolean);
        }
    }

    @Override
    public final void onClick(int sourceId) {
        // Typed as BaseEventViewModel; assigning this.viewModel to it requires ImageCarouselModel
        // to be one, and onEntityUpdated is called through that type.
        BaseEventViewModel viewModel;
        switch(sourceId) {
            // Each case reads the model at click time and does nothing when it is null.
            case 3: {
                viewModel = this.viewModel;
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onEntityUpdated(Action.Dismiss.INSTANCE);
                }
                break;
            }
            case 1: {
                viewModel = this.viewModel;
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onEntityUpdated(Action.Cancel.INSTANCE);
                }
                break;
            }
            case 2: {
                viewModel = this.viewModel;
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onEntityUpdated(Action.Confirm.INSTANCE);
                }
                break;
            }
        }
        return;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 124 is the only accepted id; any other returns false without changing the binding.
        if (124 == variableId) {
            setViewModel((ImageCarouselModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
