/*
 * Abstract binding that exposes a layout's text view and divider view, with a TextItemModel for a
 * subclass's setModel to bind; it reserves no observable slots.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import textitem.TextItemModel;

public abstract class DividerTextBinding extends ViewDataBinding {

    public TextItemModel model;

    public final AppCompatTextView text;
    public final View divider;

    public DividerTextBinding ( androidx.databinding.DataBindingComponent bindingComponent, View view, View divider, AppCompatTextView text ) {
        super ( bindingComponent, view, 0 );
        this.divider = divider;
        this.text = text;
    }

    public abstract void setModel ( TextItemModel Model );
}
