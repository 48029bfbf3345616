package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.ads.rb2;

/**
 * Abstract binding for a list inside a NestedScrollView, with a title, bound to an rb2 model.
 */
public abstract class ScrollListBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAG = 0;

    public final RecyclerView list;

    public final View divider;

    public final NestedScrollView scroll;

    public final AppCompatTextView title;

    public rb2 model;

    public abstract void setModel( rb2 bVar);
    public ScrollListBinding( DataBindingComponent bVar,  View view, RecyclerView recyclerView, View view2, NestedScrollView nestedScrollView, AppCompatTextView appCompatTextView){
            // The base class receives 0 here.
            super( bVar, view, 0);
    this.list = recyclerView;
    this.divider = view2;
    this.scroll = nestedScrollView;
    this.title = appCompatTextView;
    }


}
