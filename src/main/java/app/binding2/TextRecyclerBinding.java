/*
 * Registers no observable fields, passing zero to ViewDataBinding, so its views change only
 * through a subclass's setItem.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.dravario.DravaRioItem;

/**
 * Base binding for a text view over a list; subclasses implement setItem for an DravaRioItem.
 */
public abstract class TextRecyclerBinding extends ViewDataBinding {

    public DravaRioItem callback;
    public final View root;
    public final RecyclerView recyclerView;
    public final AppCompatTextView textView;

    public TextRecyclerBinding(View root, View root1, AppCompatTextView textView, DataBindingComponent bindingComponent,
        RecyclerView recyclerView) {
        // root becomes the binding's root view while root1 is kept as the public root field; the
        // two may differ.
        super(bindingComponent, root, 0);
        this.root = root1;
        this.recyclerView = recyclerView;
        this.textView = textView;
    }

    public abstract void setItem(DravaRioItem Item);
}
