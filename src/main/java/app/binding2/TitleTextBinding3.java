/*
 * Abstract binding for a title text view inside a root ConstraintLayout, with no observable local
 * fields. Subclasses implement setTitle to keep a string in title and bind it to titleView.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class TitleTextBinding3 extends ViewDataBinding {

    public final ConstraintLayout rootLayout;

    public final AppCompatTextView titleView;

    public String title;

    public abstract void setTitle(final String s);

    public TitleTextBinding3(final DataBindingComponent component, final View view, final ConstraintLayout rootLayout, final AppCompatTextView titleView) {
        super(component, view, 0);
        this.rootLayout = rootLayout;
        this.titleView = titleView;
    }
}
