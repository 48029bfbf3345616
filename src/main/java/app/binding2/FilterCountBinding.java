/*
 * Binds an ExhibitionDetailData to a row showing a total product count and an action text titled
 * by the model's quick filter. Setting the model or invalidating schedules executeBindings, which
 * subscribes to the model's ObservableInt count in slot 0. When that count changes, onFieldChange
 * marks only the count bit, so the next pass rewrites just the count text. Taps on the action text
 * run a reused FilterCountAction that calls onClick on the current filter.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableInt;

import textutils.TextBindingAdapter;
import app.filter.presenter.ExhibitionDetailData;
import app.model.ViewClickExtensionsKt;
import drawables.DrawableUtils;
import compound.CompoundDrawableUtils;
import kotlin.jvm.functions.Function0;
import kr.zalnobex.me.idus.R;
import quickfilter.QuickFilterItem;

public final class FilterCountBinding extends ItemLayoutBinding {

    /**
     * Created on the first pass that sees a non-null filter and reused afterwards; only its filter
     * field is replaced on each bind.
     */
    public FilterCountAction countAction;
    /**
     * Dirty bits: 0x1 count changed, 0x2 model set, 0x4 full invalidation.
     */
    public long mDirtyFlags = -1L;
    public final AppCompatTextView countText;
    public final AppCompatTextView actionText;

    public FilterCountBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private FilterCountBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ConstraintLayout) bindings[0]);
        this.countText = (AppCompatTextView) bindings[1];
        this.countText.setTag(null);
        this.actionText = (AppCompatTextView) bindings[2];
        this.actionText.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setLayoutModel(ExhibitionDetailData layoutModel) {
        this.layoutModel = layoutModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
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
        ExhibitionDetailData layoutModel = this.layoutModel;
        // 0x7 covers all three bits, so the count text is rebuilt on any change. Example: a count
        // change alone gives dirtyFlags 0x1, which passes this mask but fails the 0x6 check below,
        // so the action text is left untouched.
        long countDirty = dirtyFlags & 0x7L;
        String stringValueOf = null;
        FilterCountAction countAction;
        String filterTitle;
        if (countDirty != 0) {
            ObservableInt layoutModelCount;
            if (layoutModel != null) {
                layoutModelCount = layoutModel.count;
            } else {
                layoutModelCount = null;
            }
            // Slot 0 is re-registered on each count pass; passing null when the model is absent
            // removes the listener from an earlier model's count.
            updateRegistration(0, layoutModelCount);
            // A missing model or count is shown as 0 in the formatted string.
            int count = layoutModelCount != null ? layoutModelCount.get() : 0;
            stringValueOf = countText.getResources().getString(R.string.filter_total_product_count,
                    Integer.valueOf(count));
            if ((dirtyFlags & 0x6L) != 0) {
                QuickFilterItem filter;
                if (layoutModel != null) {
                    filter = layoutModel.filter;
                } else {
                    filter = null;
                }
                // With no filter, the title and the click action are both null, and those nulls
                // are what get passed to the action text below.
                if (filter != null) {
                    filterTitle = filter.getTitle();
                    countAction = this.countAction;
                    if (countAction == null) {
                        countAction = new FilterCountAction();
                        this.countAction = countAction;
                    }
                    countAction.filter = filter;
                } else {
                    filterTitle = null;
                    countAction = null;
                }
            } else {
                filterTitle = null;
                countAction = null;
            }
        } else {
            filterTitle = null;
            countAction = null;
        }
        if (countDirty != 0) {
            TextBindingAdapter.setText(this.countText, stringValueOf);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextBindingAdapter.setText(this.actionText, filterTitle);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.actionText, countAction);
        }
        // Only a full invalidation sets the end arrow drawable, so model and count changes never
        // touch it.
        if ((dirtyFlags & 0x4L) != 0) {
            CompoundDrawableUtils.setEndDrawable(this.actionText,
                    DrawableUtils.getDrawable(this.actionText.getContext(), R.drawable.arrow_down_p5), 16);
        }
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
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the count observable. Field id 0 means the whole value changed, and returning
        // true makes the binding schedule a rebind.
        if (localFieldId == 0) {
            if (fieldId == 0) {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Holds the filter from the last bind that had one; invoking it calls that filter's onClick.
     */
    public static final class FilterCountAction implements Function0 {
        public QuickFilterItem filter;

        @Override
        public final Object invoke() {
            filter.onClick();
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setLayoutModel((ExhibitionDetailData) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
