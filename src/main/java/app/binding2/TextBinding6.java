/*
 * Abstract binding that holds one title text view and registers no observable local ids with the
 * base class.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class TextBinding6 extends ViewDataBinding {
    public final AppCompatTextView titleView;

    public TextBinding6(DataBindingComponent _component, View _root, AppCompatTextView titleView2) {
        super(_component, _root, 0);
        this.titleView = titleView2;
    }
}
