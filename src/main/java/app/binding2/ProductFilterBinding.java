/*
 * Binds a search bar, a product count and a filter title to an artist product view model. Three
 * observables are tracked: search text in slot 1, the sort option in slot 2, and the count held by
 * the current sort option's state in slot 0. Their changes raise bits 2, 4 and 1, setViewModel
 * raises bit 8 and invalidateAll sets bit 16. executeBindings re-reads a value only when one of
 * its bits is pending, and it re-registers each slot on the objects it reads, so the nested
 * observers follow the current model and sort option.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import app.artist4.ArtistProductViewModel;
import app.filter.presenter.ExhibitionDetailData;
import kotlin.jvm.functions.Function0;
import kr.zalnobex.me.idus.R;
import compound.CompoundDrawableUtils;
import quickfilter.QuickFilterItem;
import app.model.ViewClickExtensionsKt;

public final class ProductFilterBinding extends SearchBarBinding {
    public static final SparseIntArray viewIds;
    /**
     * Reused across passes; each pass only points it at the current filter item.
     */
    public ClearCallback filterAction;
    public long dirtyFlags;
    public final AppCompatTextView countText;
    public final AppCompatTextView titleText;

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x10;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int index, Object field, int fieldId) {
        // index is the registration slot, and in every slot only field id 0 counts as a change.
        switch (index) {
            case 0: {
                return onChangeCount(fieldId);
            }
            case 1: {
                return onChangeFilterState(fieldId);
            }
            case 2: {
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 4L;
                    }
                    return true;
                }
                return false;
            }
        }
        return false;
    }

    @Override
    public final void setViewModel(ArtistProductViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 8;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    public final boolean onChangeCount(int index) {
        if (index == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeFilterState(int index) {
        if (index == 0) {
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyBits;
        synchronized (this) {
            dirtyBits = dirtyFlags;
            dirtyFlags = 0;
        }
        ArtistProductViewModel viewModel = this.viewModel;
        String title = null;
        String count = null;
        String countText = null;
        ClearCallback filterClickAction = null;
        ExhibitionDetailData filterState;
        ObservableField<String> searchText;
        ObservableField<ExhibitionDetailData> filterField;
        if ((dirtyBits & 31) != 0) {
            // Mask 26 covers the search-text bit, the view-model bit and the full-rebind bit.
            if ((dirtyBits & 26) != 0) {
                if (viewModel != null) {
                    searchText = viewModel.getSearchText();
                } else {
                    searchText = null;
                }
                updateRegistration(1, (ObservableField) searchText);
                if (searchText != null) {
                    count = (String) searchText.get();
                }
            }
            // Mask 29 adds the count and sort-option bits, because a new sort option brings a new
            // state whose count must be read and registered again.
            if ((dirtyBits & 29) != 0) {
                if (viewModel != null) {
                    filterField = viewModel.getSortOption();
                } else {
                    filterField = null;
                }
                updateRegistration(2, (ObservableField) filterField);
                if (filterField != null) {
                    ExhibitionDetailData detailData = (ExhibitionDetailData) filterField.get();
                    filterState = detailData;
                } else {
                    filterState = null;
                }
                ObservableInt countField;
                if (filterState != null) {
                    countField = filterState.count;
                } else {
                    countField = null;
                }
                // Slot 0 follows the count of the current state, so after a sort change the old
                // count stops triggering rebinds. Example: the count becomes 12 with only bit 1
                // pending; 1 & 29 is non-zero, so the count string is formatted with 12, while 1 &
                // 26 and 1 & 28 are zero, so the search text and title stay as they are.
                updateRegistration(0, (ObservableInt) countField);
                int count2 = 0;
                if (countField != null) {
                    count2 = countField.get();
                }
                // With no state or count the string is still formatted, using 0; the local
                // countText shadows the view field, so the view is reached through this.countText.
                String countString = this.countText.getResources().getString(R.string.filter_total_product_count, count2);
                countText = countString;
                if ((dirtyBits & 28) != 0) {
                    QuickFilterItem item;
                    if (filterState != null) {
                        item = filterState.item;
                    } else {
                        item = null;
                    }
                    // Without an item the title is null and the listener below is set to null,
                    // which removes any earlier click action.
                    if (item != null) {
                        title = item.getTitle();
                        filterClickAction = this.filterAction;
                        if (filterClickAction == null) {
                            filterClickAction = new ClearCallback();
                            this.filterAction = filterClickAction;
                        }
                        filterClickAction.target = item;
                    }
                }
            }
        }
        if ((dirtyBits & 26) != 0) {
            // The search text, held in the local named count, goes into the input field.
            textutils.TextBindingAdapter.setText(super.inputField, count);
        }
        if ((dirtyBits & 29) != 0) {
            textutils.TextBindingAdapter.setText(this.countText, countText);
        }
        if ((dirtyBits & 28) != 0) {
            textutils.TextBindingAdapter.setText(this.titleText, title);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.titleText, filterClickAction);
        }
        // Only a full invalidation sets bit 16, so the arrow drawable is attached on invalidation
        // rather than on each data change.
        if ((dirtyBits & 16) != 0) {
            AppCompatTextView textView = this.titleText;
            CompoundDrawableUtils.setEndDrawable(textView, drawables.DrawableUtils.getDrawable(textView.getContext(), R.drawable.arrow_down_p5), 0b10000);
        }
    }

    public ProductFilterBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // Six views: the root at 0, input field at 1, count at 2 and title at 3, plus the search
        // container and button at 4 and 5, which are found through viewIds.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, null, viewIds));
    }

    private ProductFilterBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (AppCompatImageView) bindings[5], (ConstraintLayout) bindings[4], (AppCompatEditText) bindings[1], (ConstraintLayout) bindings[0]);
        // Overwritten by invalidateAll at the end of the constructor.
        this.dirtyFlags = -1;
        ((AppCompatEditText) bindings[1]).setTag(null);
        this.countText = (AppCompatTextView) bindings[2];
        this.countText.setTag(null);
        this.titleText = (AppCompatTextView) bindings[3];
        this.titleText.setTag(null);
        this.clearArea.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.cl_search, 4);
        viewIds.put(R.id.btn_search, 5);
    }

    // Forwards a click on the filter title to its item.
    public static final class ClearCallback implements Function0 {
        public QuickFilterItem target;

        @Override
        public final Object invoke() {
            // target is set before the callback is attached, and the callback is only built for a
            // non-null item.
            target.onClick();
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setViewModel((ArtistProductViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
