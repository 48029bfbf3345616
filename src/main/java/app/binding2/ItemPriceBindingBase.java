package app.binding2;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.view.View;
import androidx.appcompat.widget.AppCompatTextView;
import textitem.TextItemModel;

/**
 * Base binding of a text item row: the divider and the subtitle text, plus the bound text item.
 */
public abstract class ItemPriceBindingBase extends ViewDataBinding {
    public final View divider;
    public final AppCompatTextView subtitleText;

    protected TextItemModel model;

    protected ItemPriceBindingBase(DataBindingComponent bindingComponent, View root, View divider, AppCompatTextView subtitleText) {
        super(bindingComponent, root, 0);
        this.divider = divider;
        this.subtitleText = subtitleText;
    }

    public abstract void setModel(TextItemModel Model);
}
