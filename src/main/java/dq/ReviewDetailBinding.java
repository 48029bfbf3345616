package dq;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.jalveren.iduscommon.v2.ui.comment.viewmodel.CommentViewModel;
import kr.zalnobex.me.idus.R;
import pt.ReviewUiModel;
import qt.AbstractReviewDetailViewModel;

/**
 * Binding of layout/class_review_detail for the review detail of an online class (ReviewDetailActivity): the toolbar,
 * the content (layoutContent), the comment input box (commentInput) and the variables viewModel (whose loaded review,
 * uiState, fills the text) and commentViewModel (the comments of the review).
 */
public class ReviewDetailBinding extends ViewDataBinding {
    @NonNull
    public final Toolbar tNormal;

    @NonNull
    public final LayoutContent layoutContent;

    @NonNull
    public final CommentInput commentInput;

    @Nullable
    protected AbstractReviewDetailViewModel mViewModel;

    @Nullable
    protected CommentViewModel mCommentViewModel;

    private long mDirtyFlags = -1L;

    /** The content of the screen: its scroll view and the review text. */
    public static final class LayoutContent {
        @NonNull
        public final NestedScrollView nestedScrollView;
        @NonNull
        public final TextView contentView;

        LayoutContent(@NonNull View root) {
            this.nestedScrollView = root.findViewById(R.id.sv_base);
            this.contentView = root.findViewById(R.id.tv_content);
        }
    }

    /** The comment input box and its overlay. */
    public static final class CommentInput {
        @NonNull
        public final View root;
        @NonNull
        public final View overlay;

        CommentInput(@NonNull View root) {
            this.root = root;
            this.overlay = root.findViewById(R.id.v_comment_overlay);
        }
    }

    protected ReviewDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        this.tNormal = root.findViewById(R.id.t_normal);
        this.layoutContent = new LayoutContent(root);
        this.commentInput = new CommentInput(root.findViewById(R.id.include_comment_input_box));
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

    public void setViewModel(@Nullable AbstractReviewDetailViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        requestRebind();
    }

    @Nullable
    public AbstractReviewDetailViewModel getViewModel() {
        return mViewModel;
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

    /** Field 0 is viewModel.uiState: a new review redraws the text. */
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
        AbstractReviewDetailViewModel model = mViewModel;
        ReviewUiModel review = null;
        if (model != null) {
            updateLiveDataRegistration(0, model.getUiState());
            review = model.getUiState().getValue();
        }
        layoutContent.contentView.setText(review != null ? review.getContent() : null);
    }
}
