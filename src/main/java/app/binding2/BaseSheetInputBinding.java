package app.binding2;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import comment.bottomsheet.viewmodel.CommentBottomSheetViewModel;
import androidx.annotation.Nullable;

/**
 * Base binding of the comment sheet input: the included editor bar and the input layout, plus the
 * bound comment sheet view model.
 */
public abstract class BaseSheetInputBinding extends ViewDataBinding {
    public final EditorBinding actionBar;
    public final ConstraintLayout csInput;

    protected CommentBottomSheetViewModel viewModel;

    protected BaseSheetInputBinding(DataBindingComponent bindingComponent, View root, EditorBinding actionBar, ConstraintLayout csInput) {
        super(bindingComponent, root, 1);
        this.actionBar = actionBar;
        this.csInput = csInput;
    }

    public abstract void setViewModel(@Nullable CommentBottomSheetViewModel ViewModel);
}
