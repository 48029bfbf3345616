package app.binding2;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.view.View;
import androidx.appcompat.widget.LinearLayoutCompat;
import comment.CommentInputModel;

/**
 * Base binding of the comment input row: its container, plus the bound input model.
 */
public abstract class BaseCommentInputBinding extends ViewDataBinding {
    public final LinearLayoutCompat container;

    protected CommentInputModel item;

    protected BaseCommentInputBinding(DataBindingComponent bindingComponent, View view, LinearLayoutCompat container) {
        super(bindingComponent, view, 0);
        this.container = container;
    }

    public abstract void setItem(CommentInputModel item);
}
