package dq;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import qt.AbstractReviewDetailViewModel;
import kr.zalnobex.me.idus.R;

/**
 * Binding of layout/class_review_detail for the online class review detail (ReviewDetailActivity): the offline
 * binding's toolbar and content, with the review's view model as viewModel and the comment input box
 * (commentInput), whose overlay the screen makes touchable while the keyboard is open.
 */
public class ReviewDetailBinding extends reviewsbinding.ReviewDetailBinding {

    /** The comment input box and its overlay. */
    public static final class CommentInput {
        @NonNull
        public final View root;
        @NonNull
        public final View overlay;

        CommentInput(@NonNull View root) {
            this.root = root.findViewById(R.id.include_comment_input_box);
            this.overlay = root.findViewById(R.id.v_comment_overlay);
        }
    }

    @NonNull
    public final CommentInput commentInput;

    protected ReviewDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        this.commentInput = new CommentInput(root);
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

    /** The review's view model (the offline binding's vm). */
    public void setViewModel(@Nullable AbstractReviewDetailViewModel viewModel) {
        setVm(viewModel);
    }

    @Nullable
    public AbstractReviewDetailViewModel getViewModel() {
        return getVm();
    }
}
