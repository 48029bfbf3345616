package reviewsbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.jalveren.iduscommon.v2.ui.comment.viewmodel.CommentViewModel;
import app.model.ViewBindingsKt;
import kr.zalnobex.me.idus.R;
import pt.ReviewUiModel;
import qt.AbstractReviewDetailViewModel;

/**
 * Binding of layout/class_review_detail, the review detail of an offline class (ReviewDetailActivity): the toolbar,
 * the content (layoutContent) and the variables vm (whose loaded review, uiState, fills the author, text and pictures) and
 * commentViewModel (the comments of the review).
 */
public class ReviewDetailBinding extends ViewDataBinding {
    @NonNull
    public final Toolbar tNormal;

    @NonNull
    public final LayoutContent layoutContent;

    @Nullable
    protected AbstractReviewDetailViewModel mVm;

    @Nullable
    protected CommentViewModel mCommentViewModel;

    private long mDirtyFlags = -1L;

    /** The content of the screen: its scroll view, the review's author and text, and its pictures. */
    public static final class LayoutContent {
        @NonNull
        public final NestedScrollView nestedScrollView;
        @NonNull
        public final TextView authorView;
        @NonNull
        public final TextView contentView;
        @NonNull
        public final LinearLayout imagesView;

        LayoutContent(@NonNull View root) {
            this.nestedScrollView = root.findViewById(R.id.sv_base);
            this.authorView = root.findViewById(R.id.tv_review_author);
            this.contentView = root.findViewById(R.id.tv_content);
            this.imagesView = root.findViewById(R.id.ll_review_images);
        }
    }

    protected ReviewDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        this.tNormal = root.findViewById(R.id.t_normal);
        this.layoutContent = new LayoutContent(root);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static ReviewDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ReviewDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        View view = inflater.inflate(R.layout.class_review_detail, root, false);
        if (attachToRoot && root != null) {
            root.addView(view);
        }
        return new ReviewDetailBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    public void setVm(@Nullable AbstractReviewDetailViewModel vm) {
        this.mVm = vm;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        requestRebind();
    }

    @Nullable
    public AbstractReviewDetailViewModel getVm() {
        return mVm;
    }

    public void setCommentViewModel(@Nullable CommentViewModel commentViewModel) {
        this.mCommentViewModel = commentViewModel;
    }

    @Nullable
    public CommentViewModel getCommentViewModel() {
        return mCommentViewModel;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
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

    /** Field 0 is vm.uiState: a new review redraws the author, text and pictures. */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        AbstractReviewDetailViewModel model = mVm;
        ReviewUiModel review = null;
        if (model != null) {
            updateLiveDataRegistration(0, model.getUiState());
            review = model.getUiState().getValue();
        }
        layoutContent.authorView.setText(review != null ? review.getAuthor().getName() : null);
        layoutContent.contentView.setText(review != null ? review.getContent() : null);
        // One picture each, as wide as the content, in the review's order.
        LinearLayout images = layoutContent.imagesView;
        images.removeAllViews();
        if (review != null && review.getImages() != null) {
            for (String url : review.getImages()) {
                ImageView picture = new ImageView(images.getContext());
                picture.setAdjustViewBounds(true);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.topMargin = (int) (8 * images.getResources().getDisplayMetrics().density);
                images.addView(picture, params);
                ViewBindingsKt.loadImage(picture, url, "fit_center", null, null, false);
            }
        }
    }
}
