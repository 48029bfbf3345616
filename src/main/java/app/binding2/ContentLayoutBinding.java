/*
 * Abstract base shared by two layouts, each exposing a root container, a content part and a list
 * part. The two constructors differ in the view types they accept and in how many local observable
 * fields they let the parent track: 0 for the text-view layout, 6 for the tab-and-list layout.
 */
package app.binding2;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ContentLayoutBinding extends ViewDataBinding {

    public final View listView;
    /**
     * Typed as Object because it holds either a text view or a nested BaseTabBinding, depending on
     * which constructor ran. Callers must cast it to the matching type.
     */
    public final Object contentView;
    public final ViewGroup rootView;

    public ContentLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View view,
            LinearLayoutCompat rootView, AppCompatTextView contentView, AppCompatTextView listView) {
        super(bindingComponent, view, 0);
        this.rootView = rootView;
        this.contentView = contentView;
        this.listView = listView;
    }

    public ContentLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View view,
            ConstraintLayout rootView, BaseTabBinding contentView, RecyclerView listView) {
        // This layout allows 6 local observable fields, against 0 in the text-view constructor
        // above.
        super(bindingComponent, view, 6);
        this.rootView = rootView;
        this.contentView = contentView;
        this.listView = listView;
    }
}
