/*
 * Abstract binding for a single RecyclerView, with one ParamHolder variable set through setItem.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.recent.factory.ParamHolder;

public abstract class RecyclerBinding9 extends ViewDataBinding {

    public final RecyclerView list;

    public ParamHolder item;

    public RecyclerBinding9(DataBindingComponent component, View view, RecyclerView itemView) {
        // One observable slot is reserved for subclasses.
        super(component, view, 1);
        this.list = itemView;
    }

    public abstract void setItem(ParamHolder paramHolder);
}
