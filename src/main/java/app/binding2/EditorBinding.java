/*
 * Abstract holder for the views of a comment editor sheet: an edit text, a divider, and title,
 * count, action and secondary text views, all inside a root ConstraintLayout. Subclasses implement
 * setEditor to keep a CommentBottomSheetViewModel in the sheet field and bind it to these views.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import comment.bottomsheet.viewmodel.CommentBottomSheetViewModel;

public abstract class EditorBinding extends ViewDataBinding {

    public final AppCompatEditText editText;
    public final View divider;
    public final ConstraintLayout rootLayout;
    public final AppCompatTextView actionView;
    public final AppCompatTextView countView;
    public final AppCompatTextView secondaryView;
    public final AppCompatTextView titleView;

    public CommentBottomSheetViewModel sheet;

    public EditorBinding(final DataBindingComponent component, final View view, final ConstraintLayout rootLayout, final AppCompatEditText editText, final View divider, final AppCompatTextView titleView, final AppCompatTextView countView, final AppCompatTextView actionView, final AppCompatTextView secondaryView) {
        // 6 is the number of observable local fields that the data binding base class tracks for
        // this layout.
        super(component, view, 6);
        this.rootLayout = rootLayout;
        this.editText = editText;
        this.divider = divider;
        this.titleView = titleView;
        this.countView = countView;
        this.actionView = actionView;
        this.secondaryView = secondaryView;
    }

    public abstract void setEditor(final CommentBottomSheetViewModel editor);
}
