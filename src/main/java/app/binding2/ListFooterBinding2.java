/*
 * Abstract binding for a layout with a linear container, a constraint layout and an image list,
 * carrying one KeywordItemViewModel variable set through setItem.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import exhibition.detail.keyword.KeywordItemViewModel;

public abstract class ListFooterBinding2 extends ViewDataBinding {

    public final LinearLayoutCompat container;
    public final ConstraintLayout root;
    public final RecyclerView list;

    public KeywordItemViewModel item;

    public ListFooterBinding2(DataBindingComponent component, View view, ConstraintLayout constraintLayout, LinearLayoutCompat linearLayoutCompat, RecyclerView imageList) {
        // Two observable slots are reserved. The constraint layout argument is stored in root,
        // ahead of container and list.
        super(component, view, 2);
        this.root = constraintLayout;
        this.container = linearLayoutCompat;
        this.list = imageList;
    }

    public abstract void setItem(KeywordItemViewModel keywordItemViewModel);
}
