package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import java.util.List;

import kr.jalveren.iduscommon.v2.ui.comment.model.CommentResponse;
import kr.jalveren.iduscommon.v2.ui.comment.viewmodel.CommentViewModel;
import kr.zalnobex.me.idus.R;

/**
 * Binding of layout/common_view_layout_comment: a comment page (the my-class detail's comment tab). Its variables are
 * the comments' view model, whose loaded comments (local field 0) are listed as writer and text (an empty note when
 * there are none), and whether the page sits nested in a scrolling parent. inputLayout holds the page's input area.
 */
public class CommonViewLayoutCommentBinding extends ViewDataBinding {
    private long mDirtyFlags = -1L;

    @NonNull
    public final LinearLayout layoutComments;
    @NonNull
    public final InputLayout inputLayout;

    public CommonViewLayoutCommentBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 1);
        layoutComments = root.findViewById(R.id.layout_comments);
        inputLayout = new InputLayout(root.findViewById(R.id.comment_layout));
        setRootTag(root);
        invalidateAll();
    }

    /** The page's input area (comment_layout): it takes touches only for a signed-in user. */
    public static final class InputLayout {
        @NonNull
        public final View commentLayout;

        InputLayout(@NonNull View commentLayout) {
            this.commentLayout = commentLayout;
        }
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

    @Nullable
    private CommentViewModel mViewModel;
    private boolean mIsNested;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variable instanceof CommentViewModel) {
            setViewModel((CommentViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable CommentViewModel viewModel) {
        mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        requestRebind();
    }

    @Nullable
    public CommentViewModel getViewModel() {
        return mViewModel;
    }

    /** Whether the page sits in a scrolling parent: the list then leaves the scrolling to it. */
    public void setIsNested(boolean isNested) {
        mIsNested = isNested;
        layoutComments.setNestedScrollingEnabled(!isNested);
    }

    public boolean getIsNested() {
        return mIsNested;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) return false;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        MutableLiveData<List<CommentResponse>> data = mViewModel == null ? null : mViewModel.getComments();
        updateLiveDataRegistration(0, data);
        List<CommentResponse> comments = data == null ? null : data.getValue();
        layoutComments.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getRoot().getContext());
        if (comments == null || comments.isEmpty()) {
            TextView empty = new TextView(getRoot().getContext());
            empty.setText(R.string.my_class_comment_empty);
            layoutComments.addView(empty);
            return;
        }
        for (CommentResponse comment : comments) {
            View row = inflater.inflate(R.layout.common_view_layout_comment_item, layoutComments, false);
            ((TextView) row.findViewById(R.id.text_comment_writer)).setText(comment.getUserName());
            ((TextView) row.findViewById(R.id.text_comment_content)).setText(comment.getContent());
            layoutComments.addView(row);
        }
    }

    @NonNull
    public static CommonViewLayoutCommentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommonViewLayoutCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        View view = inflater.inflate(R.layout.common_view_layout_comment, root, false);
        if (attachToRoot && root != null) root.addView(view);
        return new CommonViewLayoutCommentBinding(view, null);
    }

    @NonNull
    public static CommonViewLayoutCommentBinding bind(@NonNull View view) {
        return new CommonViewLayoutCommentBinding(view, null);
    }
}
