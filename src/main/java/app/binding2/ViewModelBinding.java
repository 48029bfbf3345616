/*
 * Abstract binding built from an untyped component that declares only a LongIdItem field and the
 * setter subclasses implement.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import ui.item.LongIdItem;

public abstract class ViewModelBinding extends ViewDataBinding {
    public LongIdItem mViewModel;

    public abstract void setViewModel(LongIdItem bVar);

    public ViewModelBinding(Object obj, View view, int i) {
        super(obj, view, i);
    }
}
