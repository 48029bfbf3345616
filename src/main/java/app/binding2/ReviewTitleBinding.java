/*
 * Binds a StringPair to two text views: maxRewardPoint goes to titleText and first goes to
 * subtitleText. setViewData, or setVariable with id 115, stores the pair, marks bit 1 and requests
 * a rebind. invalidateAll marks bit 2. executeBindings writes both texts whenever either bit is
 * set, and writes null to both when the pair is null.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import app.pair.StringPair;
import kr.zalnobex.me.idus.R;
import textutils.TextBindingAdapter;

public final class ReviewTitleBinding extends TwoTextBinding {

    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Starts at 0, but the mapping constructor calls invalidateAll, so the first bind still runs.
     */
    public long dirtyFlags;

    static {
        viewIdMap.put(R.id.tv_title, 3);
    }

    @Override
    public final void setViewData(StringPair viewData) {
        this.viewData = viewData;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        StringPair viewData = this.viewData;
        long changed = dirtyFlags & 3L;
        String first;
        String second;
        // A null pair leaves both strings null, and null is what the texts then receive.
        if (changed != 0L && viewData != null) {
            first = viewData.first;
            second = viewData.maxRewardPoint;
        } else {
            first = null;
            second = null;
        }
        if (changed != 0L) {
            TextBindingAdapter.setText(titleText, second);
            TextBindingAdapter.setText(subtitleText, first);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only assigns the views; it sets no root tag and does not invalidate, which the mapping
     * constructor adds on top.
     */
    public ReviewTitleBinding(DataBindingComponent bindingComponent, View root, AppCompatTextView titleText,
            AppCompatTextView subtitleText) {
        super(bindingComponent, root, titleText, subtitleText);
    }

    /** Binds an inflated layout_review_write_reward_banner_item (the binder mapper's entry): texts binding_1/binding_2, tv_title (3). */
    public ReviewTitleBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, viewIdMap));
    }

    private ReviewTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Chains through the view constructor, then clears the tags of the root and both texts and
        // attaches the binding to the root before the first invalidate.
        this(bindingComponent, root, (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[2]);
        ((View) bindings[0]).setTag(null);
        ((View) bindings[1]).setTag(null);
        ((View) bindings[2]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false; a value for id 115 that is not a StringPair fails the cast.
        if (115 == variableId) {
            setViewData((StringPair) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
