package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.model.ViewBindingsKt;
import app.model.binding.SimpleTextItem;
import textutils.TextBindingAdapter;

public final class SimpleTextBinding extends ConstraintTextBinding {

    public long mDirtyFlags = -1L;

    // views
    public final AppCompatTextView mTextView;

    public SimpleTextBinding(DataBindingComponent bindingComponent, View root) {
        // Three mapped views and no id-only views; indices 0 to 2 are read in the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private SimpleTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ConstraintLayout) bindings[0], (AppCompatTextView) bindings[2]);

        this.root.setTag(null);
        this.mTextView = (AppCompatTextView) bindings[1];
        this.mTextView.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public final void setViewModel(SimpleTextItem viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        SimpleTextItem viewModel = this.viewModel;
        long viewModelFlags = dirtyFlags & 0x3L;
        String viewModelTitleKt;
        String viewModelSubtitle;
        boolean viewModelSubtitleNotEmpty;

        if (viewModelFlags != 0L) {
            if (viewModel != null) {
                // read viewModel.titleKt
                viewModelTitleKt = viewModel.titleKt;
                // read viewModel.subtitle
                viewModelSubtitle = viewModel.subtitle;
            } else {
                viewModelTitleKt = null;
                viewModelSubtitle = null;
            }
            // a missing subtitle counts as not empty
            boolean viewModelSubtitleEmpty = viewModelSubtitle != null ? viewModelSubtitle.isEmpty() : false;
            viewModelSubtitleNotEmpty = !viewModelSubtitleEmpty;
        } else {
            viewModelTitleKt = null;
            viewModelSubtitle = null;
            // This fallback is never read, since the view block runs under the same condition as
            // the branch above.
            viewModelSubtitleNotEmpty = false;
        }
        if (viewModelFlags != 0L) {
            TextBindingAdapter.setText(this.mTextView, viewModelTitleKt);
            TextBindingAdapter.setText(this.titleText, viewModelSubtitle);
            ViewBindingsKt.setVisibleOrGone(this.titleText, viewModelSubtitleNotEmpty);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setViewModel((SimpleTextItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
