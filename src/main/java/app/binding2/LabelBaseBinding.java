/*
 * Abstract binding for a single text view and a TitleModel item, with setItem left to subclasses.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import title.TitleModel;

public abstract class LabelBaseBinding extends ViewDataBinding {

    // field
    public TitleModel item;

    public final AppCompatTextView textView;

    public abstract void setItem(@Nullable TitleModel item);

    public LabelBaseBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull AppCompatTextView textView) {
        // No local field slots are reserved, so subclasses bind the item without observing
        // observable fields.
        super(bindingComponent, root, 0);
        this.textView = textView;
    }

}
