/*
 * Declares the binding for dialog_comment_edit, holding a ConstraintLayout root and an included
 * EditorBinding, with a CommentBottomSheetViewModel assigned by the implementing class.
 */
package app.binding2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import comment.bottomsheet.viewmodel.CommentBottomSheetViewModel;

public abstract class ConstraintBinding2 extends ViewDataBinding {
    public static final int sVersion = 0;

    public CommentBottomSheetViewModel viewModel;

    /**
     * An included layout's binding, not a View.
     */
    public final EditorBinding actionBar;

    public final ConstraintLayout root;

    public ConstraintBinding2(
            DataBindingComponent bindingComponent,
            View rootView,
            EditorBinding actionBar,
            ConstraintLayout root
    ) {
        // One observable slot is reserved for the implementing class.
        super(bindingComponent, rootView, 1);
        this.actionBar = actionBar;
        this.root = root;
    }

    public abstract void setViewModel(CommentBottomSheetViewModel paramCommentBottomSheetViewModel);

    /** Inflates dialog_comment_edit. */
    public static ConstraintBinding2 inflate(android.view.LayoutInflater inflater) {
        // Inflated detached with the default component, so the caller is responsible for placing
        // the returned root.
        return androidx.databinding.ViewDataBinding.<ConstraintBinding2>inflateInternal(inflater, kr.zalnobex.me.idus.R.layout.dialog_comment_edit, null, false, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
