/*
 * Abstract binding base that only holds four views of a search layout: a title, an editable input,
 * a clear button and a hint text, with no variable to bind.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class EditSearchBinding extends ViewDataBinding {

    public final AppCompatTextView titleView;

    public final AppCompatEditText searchInput;

    public final AppCompatImageButton clearButton;

    public final AppCompatTextView hintView;

    public EditSearchBinding(
        androidx.databinding.DataBindingComponent bindingComponent,
        View root,
        AppCompatTextView titleView,
        AppCompatEditText searchInput,
        AppCompatImageButton clearButton,
        AppCompatTextView hintView
    ) {
        // Zero local fields, so no observable drives these views through this class; callers work
        // with the view fields directly.
        super(bindingComponent, root, 0);
        this.titleView = titleView;
        this.searchInput = searchInput;
        this.clearButton = clearButton;
        this.hintView = hintView;
    }
}
