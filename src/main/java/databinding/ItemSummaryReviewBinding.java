package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.model.ViewBindingsKt;
import kr.zalnobex.me.idus.R;
import pt.ReviewUiModel;
import listener.ItemClickListener;

/**
 * Binding of layout/item_summary_review, one row of a review list (AbstractReviewsViewModel's adapter): variable
 * 147 is the review (author name, text, first picture), variable 93 the list's click listener, which a tap on the row hands the review.
 */
public class ItemSummaryReviewBinding extends ViewDataBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_summary_review_author, 1);
        sViewsWithIds.put(R.id.tv_summary_review_content, 2);
        sViewsWithIds.put(R.id.iv_summary_review_image, 3);
    }

    @NonNull
    public final TextView tvSummaryReviewAuthor;
    @NonNull
    public final TextView tvSummaryReviewContent;
    @NonNull
    public final ImageView ivSummaryReviewImage;
    @Nullable
    protected ReviewUiModel mItem;
    @Nullable
    protected ItemClickListener mOnClick;
    private long mDirtyFlags = -1L;

    public ItemSummaryReviewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ItemSummaryReviewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.tvSummaryReviewAuthor = (TextView) bindings[1];
        this.tvSummaryReviewContent = (TextView) bindings[2];
        this.ivSummaryReviewImage = (ImageView) bindings[3];
        root.setOnClickListener(v -> {
            ReviewUiModel item = mItem;
            ItemClickListener listener = mOnClick;
            if (item != null && listener != null) {
                listener.onItemClick(item);
            }
        });
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (147 == variableId) {
            mItem = (ReviewUiModel) variable;
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            requestRebind();
            return true;
        }
        if (93 == variableId) {
            mOnClick = (ItemClickListener) variable;
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        if ((dirtyFlags & 5L) != 0) {
            ReviewUiModel item = mItem;
            tvSummaryReviewAuthor.setText(item == null ? null : item.getAuthor().getName());
            tvSummaryReviewContent.setText(item == null ? null : item.getContent());
            String picture = item == null || item.getImages() == null || item.getImages().isEmpty() ? null : item.getImages().get(0);
            ivSummaryReviewImage.setVisibility(picture == null ? View.GONE : View.VISIBLE);
            ViewBindingsKt.loadImage(ivSummaryReviewImage, picture, "center_crop", null, null, false);
        }
    }
}
