/*
 * Abstract data-binding holder that shows an ExhibitionDetailData in one title view; a subclass
 * implements setItem.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.filter.presenter.ExhibitionDetailData;

public abstract class TitleItemBinding extends ViewDataBinding {
    public ExhibitionDetailData item;
    public final AppCompatTextView titleView;

    public TitleItemBinding(DataBindingComponent bindingComponent, View root, AppCompatTextView titleView) {
        // One observable slot is reserved for a subclass to watch a field of the item.
        super(bindingComponent, root, 1);
        this.titleView = titleView;
    }

    public abstract void setItem(ExhibitionDetailData item);
}
