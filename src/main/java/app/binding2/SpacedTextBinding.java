/*
 * Binds an OrderTotalDetailBoldItemViewModel to a row that shows getName in titleText and
 * getAmount in subtitleView. The first and last flags pick the top and bottom padding. Bit 1 marks
 * a new item and bit 2 a full redraw, and both lead to one update block.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import kr.zalnobex.me.idus.R;

import app.ordertotal2.OrderTotalDetailBoldItemViewModel;
import textutils.DimenUtils;
import textutils.TextBindingAdapter;

public final class SpacedTextBinding extends TitleItemBinding2 {

    public final ConstraintLayout rootLayout;

    public final AppCompatTextView titleText;

    public long mDirtyFlags;

    public SpacedTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Three slots and no id map or includes: 0 is the root, 1 the title and 2 the amount.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private SpacedTextBinding(androidx.databinding.DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        super(dataBindingComponent, root, (AppCompatTextView) bindings[2]);
        this.mDirtyFlags = -1;
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.rootLayout = constraintLayout;
        // mapBindings found the view through its layout tag; clearing the tag leaves the view free
        // for ordinary use.
        constraintLayout.setTag((Object) null);
        AppCompatTextView textView = (AppCompatTextView) bindings[1];
        this.titleText = textView;
        textView.setTag((Object) null);
        this.subtitleView.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 2 lies inside mask 3, so the next pass redraws everything.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int bit) {
        return false;
    }

    @Override
    public final void setItem(OrderTotalDetailBoldItemViewModel viewModel) {
        this.item = viewModel;
        synchronized (this) {
            // Bit 1 falls inside mask 3, so the scheduled pass rebinds the row.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        String title;
        String value;
        long dirtyFlags;
        boolean befoTotal;
        float topHeight2;
        float topHeight3;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        OrderTotalDetailBoldItemViewModel viewModel = this.item;
        boolean isLastItem = false;
        if ((3 & dirtyFlags) != 0) {
            // A null view model leaves both flags false.
            if (viewModel != null) {
                isLastItem = viewModel.isLastItem();
                title = viewModel.getName();
                value = viewModel.getAmount();
                befoTotal = viewModel.isFirstItem();
            } else {
                title = null;
                value = null;
                befoTotal = false;
            }
            if ((3 & dirtyFlags) != 0) {
                if (isLastItem) {
                    dirtyFlags |= 8;
                } else {
                    dirtyFlags |= 4;
                }
            }
            if ((3 & dirtyFlags) != 0) {
                if (befoTotal) {
                    dirtyFlags |= 32;
                } else {
                    dirtyFlags |= 16;
                }
            }
            // Bottom padding is zero_space only for the last item; the top padding is
            // default_space_14 only for the first item. Example: a lone row that is both first and
            // last gets a top of default_space_14 and a bottom of zero_space. A middle row, or a
            // null view model, gets a top of zero_space and a bottom of default_space_14.
            if (isLastItem) {
                topHeight3 = this.rootLayout.getResources().getDimension(R.dimen.zero_space);
            } else {
                topHeight3 = this.rootLayout.getResources().getDimension(R.dimen.default_space_14);
            }
            if (befoTotal) {
                topHeight2 = this.rootLayout.getResources().getDimension(R.dimen.default_space_14);
            } else {
                topHeight2 = this.rootLayout.getResources().getDimension(R.dimen.zero_space);
            }
        } else {
            title = null;
            value = null;
            topHeight2 = 0.0f;
            topHeight3 = 0.0f;
        }
        if ((dirtyFlags & 3) != 0) {
            // getDimension has already converted the dimension to pixels as a float, which these
            // helpers apply as padding.
            DimenUtils.setPaddingTop(this.rootLayout, topHeight2);
            DimenUtils.setPaddingBottom(this.rootLayout, topHeight3);
            TextBindingAdapter.setText(this.titleText, title);
            TextBindingAdapter.setText(this.subtitleView, value);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setItem((OrderTotalDetailBoldItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
