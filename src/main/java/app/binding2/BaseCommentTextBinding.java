package app.binding2;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.view.View;
import kr.jalveren.iduscommon.v2.ui.comment.viewmodel.CommentViewModel;
import androidx.annotation.Nullable;

/**
 * Base binding of a comment text row: the title text, plus the bound comment view model.
 */
public abstract class BaseCommentTextBinding extends ViewDataBinding {
    public final androidx.appcompat.widget.AppCompatTextView titleText;

    protected CommentViewModel viewModel;

    protected BaseCommentTextBinding(DataBindingComponent bindingComponent, View root, androidx.appcompat.widget.AppCompatTextView titleText) {
        super(bindingComponent, root, 1);
        this.titleText = titleText;
    }

    public abstract void setViewModel(@Nullable CommentViewModel ViewModel);
}
