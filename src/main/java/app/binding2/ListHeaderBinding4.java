package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.filter.presenter.ContentViewModel;

/**
 * This is the base for a header with an image, a text view and a list; subclasses store the view
 * model in item.
 */
public abstract class ListHeaderBinding4 extends ViewDataBinding {
    public static final int includeIndex = 0;
    public final AppCompatImageView imageView;
    public ContentViewModel item;
    public final RecyclerView recyclerView;
    public final AppCompatTextView textView;

    public abstract void setItem(ContentViewModel contentViewModel);

    public ListHeaderBinding4(DataBindingComponent bindingComponent, View root, AppCompatImageView appCompatImageView, RecyclerView recyclerView2, AppCompatTextView appCompatTextView) {
        // This reserves one observable slot for subclasses to register a view-model field.
        super(bindingComponent, root, 1);
        this.imageView = appCompatImageView;
        this.recyclerView = recyclerView2;
        this.textView = appCompatTextView;
    }
}
