package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bumptech.glide.Glide;

import listener.ItemClickListener;
import pt.ReviewItem;

/**
 * Binding of layout/item_add_image_and_thumbnail, one picture slot of a class review form (the image adapter of
 * AbstractWritingReviewViewModel, whose ItemSet hands the slot's item under variable id 67 and its click listener under
 * 93). The item without a uri shows the "Add photo" slot, any other its picture; a tap hands the item to the listener
 * (the picker for the add slot, the delete question for a picture).
 */
public class ItemAddImageAndThumbnailBinding extends ViewDataBinding {
    private static final int ITEM_VARIABLE_ID = 67;
    private static final int ON_CLICK_VARIABLE_ID = 93;

    @NonNull
    public final AppCompatTextView addSlot;

    @NonNull
    public final AppCompatImageView thumbnail;

    @Nullable
    private ReviewItem item;

    @Nullable
    private ItemClickListener onClick;

    private long mDirtyFlags = -1L;

    public ItemAddImageAndThumbnailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private ItemAddImageAndThumbnailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.addSlot = (AppCompatTextView) bindings[1];
        this.thumbnail = (AppCompatImageView) bindings[2];
        ((View) bindings[0]).setTag(null);
        addSlot.setTag(null);
        thumbnail.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variableId == ITEM_VARIABLE_ID) {
            item = (ReviewItem) variable;
        } else if (variableId == ON_CLICK_VARIABLE_ID) {
            onClick = (ItemClickListener) variable;
        } else {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        requestRebind();
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        ReviewItem slot = item;
        String uri = slot == null ? null : slot.getUri();
        boolean isAdd = uri == null || uri.isEmpty();
        addSlot.setVisibility(isAdd ? View.VISIBLE : View.GONE);
        thumbnail.setVisibility(isAdd ? View.GONE : View.VISIBLE);
        if (isAdd) {
            Glide.with(thumbnail).clear(thumbnail);
        } else {
            Glide.with(thumbnail).load(uri).into(thumbnail);
        }
        View.OnClickListener click = slot == null || onClick == null ? null : v -> onClick.onItemClick(slot);
        addSlot.setOnClickListener(click);
        thumbnail.setOnClickListener(click);
    }
}
