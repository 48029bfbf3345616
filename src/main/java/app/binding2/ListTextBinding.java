/*
 * Abstract binding for a text view and a RecyclerView, with setItem binding a TemplateItem. The
 * subclass supplies the views.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.template.ui.TemplateItem;

public abstract class ListTextBinding extends ViewDataBinding {
    public TemplateItem item;
    public final RecyclerView recyclerView;
    public final AppCompatTextView textView;

    public abstract void setItem(TemplateItem templateItem2);

    /**
     * The parameter order here is root, text view, component, list, and zero local field slots are
     * reserved.
     */
    public ListTextBinding(View root, AppCompatTextView appCompatTextView, DataBindingComponent bindingComponent, RecyclerView recyclerView2) {
        super(bindingComponent, root, 0);
        this.recyclerView = recyclerView2;
        this.textView = appCompatTextView;
    }
}
