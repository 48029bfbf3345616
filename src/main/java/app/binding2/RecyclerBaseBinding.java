/*
 * Abstract base binding that exposes a RecyclerView and a title view, plus a listState field.
 * Subclasses implement setList. DEFAULT_VALUE is a constant set to 0 in a static initializer.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.category.viewmodel.SingleSelectSheetItemViewModel;

public abstract class RecyclerBaseBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;
    public final RecyclerView recyclerView;
    public final AppCompatTextView titleView;
    public SingleSelectSheetItemViewModel listState;

    static {
        DEFAULT_VALUE = 0;
    }

    public RecyclerBaseBinding(View root, AppCompatTextView titleView, DataBindingComponent component, RecyclerView recyclerView) {
        super(component, root, 0);
        this.recyclerView = recyclerView;
        this.titleView = titleView;
    }


    public abstract void setList(SingleSelectSheetItemViewModel list);
}
