/*
 * Abstract binding for one text label, with a ShortCutSeeMoreItem variable held in status and set
 * through setStatus. No observable slots are reserved.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.category.shortcut.ShortCutSeeMoreItem;

public abstract class StatusTextBinding extends ViewDataBinding {

    public ShortCutSeeMoreItem status;

    public final AppCompatTextView label;

    public StatusTextBinding(DataBindingComponent dataBindingComponent, View view, AppCompatTextView textView) {
        super(dataBindingComponent, view, 0);
        this.label = textView;
    }

    public abstract void setStatus(ShortCutSeeMoreItem shortCutSeeMoreItem);
}
