package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import titleitem.TitleItemState;

/**
 * Holds a TitleItemState. The subclass supplies the count of observed fields.
 */
public abstract class TitleItemBinding3 extends ViewDataBinding {
    public TitleItemState item;

    public abstract void setItem(TitleItemState titleItemState);

    public TitleItemBinding3(Object bindingComponent, View view, int localFieldCount) {
        super(bindingComponent, view, localFieldCount);
    }
}
