/*
 * Abstract binding for the sort sheet, holding a close image, an option RecyclerView and a title
 * text, with setItem taking a SortViewModel. Its inflate builds a ContentListBinding directly from
 * views found by id, without going through mapBindings.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import kr.zalnobex.me.idus.v2.presentation.common.filter.viewmodel.SortViewModel;

public abstract class ListHeaderBinding4 extends ViewDataBinding {
    public static final int includeIndex = 0;
    public final AppCompatImageView imageView;
    public SortViewModel item;
    public final RecyclerView recyclerView;
    public final AppCompatTextView textView;

    public abstract void setItem(SortViewModel contentViewModel);

    /**
     * The sort sheet's binding (SortBottomSheet): the title, close image and option list of the sort sheet layout.
     */
    public static ListHeaderBinding4 inflate(android.view.LayoutInflater inflater) {
        // Inflated without a parent, so the root gets no parent layout params and the caller must
        // attach it.
        View root = inflater.inflate(kr.zalnobex.me.idus.R.layout.fragment_review_sort_bottom_sheet, null, false);
        // Arguments follow the constructor's order: image, then list, then title. findViewById
        // returns null for any id missing from the layout, and that null would be stored in the
        // field.
        return new ContentListBinding(androidx.databinding.DataBindingUtil.getDefaultComponent(), root,
                (AppCompatImageView) root.findViewById(kr.zalnobex.me.idus.R.id.ic_close),
                (RecyclerView) root.findViewById(kr.zalnobex.me.idus.R.id.rv_contents),
                (AppCompatTextView) root.findViewById(kr.zalnobex.me.idus.R.id.tv_sort_title));
    }

    public ListHeaderBinding4(DataBindingComponent bindingComponent, View root, AppCompatImageView appCompatImageView, RecyclerView recyclerView2, AppCompatTextView appCompatTextView) {
        super(bindingComponent, root, 1);
        this.imageView = appCompatImageView;
        this.recyclerView = recyclerView2;
        this.textView = appCompatTextView;
    }
}
