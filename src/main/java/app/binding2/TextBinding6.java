package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.f_2;
import androidx.databinding.n_2;

/**
 * Base binding holding a single title view and no observed fields.
 */
public abstract class TextBinding6 extends n_2 {
    public final AppCompatTextView titleView;

    public TextBinding6(f_2 _component, View _root, AppCompatTextView titleView2) {
        super(_component, _root, 0);
        this.titleView = titleView2;
    }
}
