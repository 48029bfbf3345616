package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
import androidx.recyclerview.widget.RecyclerView;

import app.search.reviewextract.ReviewExtractItem;
import kr.zalnobex.me.idus.presentation.common.horizontal.SyncedHorizontalScrollView;
import textutils.TextBindingAdapter;
import ui.review.ReviewAdapter;
import ui.review.ReviewItem;

/**
 * Binds layout_search_result_review_extract_group_item (the search results' review keyword unit): the collection's
 * headline and subtitle, and its products (the observable items, slot 0) into the list's ReviewAdapter; the holder
 * builds the keyword chip rows in the synced scroll view itself. Dirty bits: 1 the items, 2 the collection, 4 a full
 * rebind.
 */
public final class ReviewExtractGroupBinding extends AbstractScrollBinding {

    public long dirtyFlags;

    public ReviewExtractGroupBinding(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 7, null, null));
    }

    private ReviewExtractGroupBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, (AppCompatImageView) bindings[1], (AppCompatImageView) bindings[2], (RecyclerView) bindings[3],
                (SyncedHorizontalScrollView) bindings[4], (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[6]);
        ((View) bindings[0]).setTag(null);
        leftImage.setTag(null);
        rightImage.setTag(null);
        list.setTag(null);
        syncedScroll.setTag(null);
        leftText.setTag(null);
        rightText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setCollection(ReviewExtractItem collection) {
        mCollection = collection;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        ReviewExtractItem collection = mCollection;
        ObservableArrayList<ReviewItem> items = collection != null ? collection.getItems() : null;
        updateRegistration(0, items);
        if ((flags & 6L) != 0L) {
            TextBindingAdapter.setText(leftText, collection != null ? collection.getHeadline() : null);
            TextBindingAdapter.setText(rightText, collection != null ? collection.getSubtitle() : null);
        }
        if (list.getAdapter() instanceof ReviewAdapter) {
            ReviewAdapter adapter = (ReviewAdapter) list.getAdapter();
            adapter.clearItems();
            if (items != null) {
                adapter.addItems(items);
            }
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
