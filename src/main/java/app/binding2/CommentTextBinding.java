/*
 * Binds a CommentViewModel to a title text view inside a FrameLayout: the view model's titleText
 * becomes the text, and its observable isSelected flag picks white or gray_333 as the text color
 * and is passed to the bold and enabled-state helpers. Setters and observable callbacks only set
 * bits in mDirtyFlags and request a rebind. executeBindings later copies and clears those bits
 * under the lock, then updates only the views the set bits call for. The isSelected observable is
 * registered as local field 0 during executeBindings, which is how onFieldChange later learns of
 * toggles.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.Nullable;

import selectable.CommentViewModel;
import kr.zalnobex.me.idus.R;

public final class CommentTextBinding extends app.binding2.TextOnlyBinding2  {
    
    // views
    public final android.widget.FrameLayout mboundView0;

    public CommentTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings collects two views, index 0 the root frame and index 1 the title, with no
        // includes and no id map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private CommentTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (androidx.appcompat.widget.AppCompatTextView) bindings[1]);
        // views
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with the invalidate-all bit alone, which still
        // covers the title and the selection on the first executeBindings.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, because bit 2 already covers every other pending bit.
            mDirtyFlags = 1L << 2;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setViewModel(@Nullable CommentViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 1L << 1;
        }
        notifyPropertyChanged(115);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the isSelected observable registered in executeBindings; other
                // ids report no change.
                return onChangeViewModelIsSelected((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelIsSelected(androidx.databinding.ObservableBoolean ViewModelIsSelected, int fieldId) {
        // 0 is BR._all
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModelTitleText
        java.lang.String viewModelTitleText = null;
        int colorWhiteColorGray333 = 0;
        // viewModel
        CommentViewModel viewModel = this.viewModel;
        // viewModel.isSelected
        androidx.databinding.ObservableBoolean viewModelIsSelected1 = null;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.isSelected.get()
        boolean viewModelIsSelectedGet = false;



        // Any of the three bits forces a re-read of the view model and the selection state; a null
        // view model leaves the text null and the selection false, which yields gray_333.
        if ((dirtyFlags & 0x7L) != 0) {

            viewModelJavaLangObjectNull = (viewModel) != (null);
            // The title is re-read only for a new view model or a full invalidation: an isSelected
            // toggle alone sets just 0x1, and 0x1 & 0x6 is 0.
            if ((dirtyFlags & 0x6L) != 0 && viewModelJavaLangObjectNull) {
                viewModelTitleText = viewModel.titleText;
            }
            if (viewModelJavaLangObjectNull) {
                viewModelIsSelected1 = viewModel.isSelected;
            }
            // Re-registers local field 0 on every pass, so a swapped view model's isSelected
            // observable is the one watched.
            updateRegistration(0, viewModelIsSelected1);

                if (viewModelIsSelected1 != null) {
                    // read viewModel.isSelected.get()
                    viewModelIsSelectedGet = viewModelIsSelected1.get();
                }
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelIsSelectedGet) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                // read viewModel.isSelected.get() ? @color/white : @color/gray_333
                colorWhiteColorGray333 = getColorFromResource(titleText, viewModelIsSelectedGet ? R.color.white : R.color.gray_333);
        }
        // Example: toggling isSelected gives dirtyFlags 0x1, so the text is left alone while the
        // color, bold and enabled updates below still run.
        if ((dirtyFlags & 0x6L) != 0) {
            textutils.TextBindingAdapter.setText(this.titleText, viewModelTitleText);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.titleText.setTextColor(colorWhiteColorGray333);
            app.model.ViewBindingsKt.setBoldText(this.titleText, viewModelIsSelectedGet, null);
            app.model.ViewBindingsKt.applyEnabledState(this.titleText, null, viewModelIsSelectedGet);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isSelected
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidate all
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setViewModel((CommentViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
