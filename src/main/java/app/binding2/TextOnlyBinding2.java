/*
 * Declares a layout binding of a single text view, bound to a CommentViewModel through the
 * setViewModel of the implementing class.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.jalveren.iduscommon.v2.ui.comment.viewmodel.CommentViewModel;

public abstract class TextOnlyBinding2 extends ViewDataBinding {
    public static final int sVersion = 0;

    /**
     * Null until a setter assigns a model.
     */
    public CommentViewModel viewModel;

    public final AppCompatTextView titleText;

    public TextOnlyBinding2(DataBindingComponent bindingComponent, View rootView, AppCompatTextView titleText) {
        // One observable slot is reserved.
        super(bindingComponent, rootView, 1);
        this.titleText = titleText;
    }

    public abstract void setViewModel(CommentViewModel paramCommentViewModel);
}
