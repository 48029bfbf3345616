package app.binding2;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.view.View;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Base binding of the artist home empty view: the root layout and its title text, plus the bound title.
 */
public abstract class EmptyViewWithTitleBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    public final AppCompatTextView titleText;

    protected String title;

    protected EmptyViewWithTitleBinding(DataBindingComponent bindingComponent, View root, ConstraintLayout rootLayout, AppCompatTextView titleText) {
        super(bindingComponent, root, 0);
        this.rootLayout = rootLayout;
        this.titleText = titleText;
    }

    public abstract void setTitle(String Title);
}
