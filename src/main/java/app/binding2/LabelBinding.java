package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.f_2;
import androidx.databinding.n_2;

/**
 * Single text label binding with no variables.
 */
public abstract class LabelBinding extends n_2 {

    public static final int defaultTag = 0;

    public final AppCompatTextView titleView;

    public LabelBinding(f_2 root, View v1, AppCompatTextView midLabel) {
        // Zero observed fields.
        super(root, v1, 0);
        this.titleView = midLabel;

    }

}
