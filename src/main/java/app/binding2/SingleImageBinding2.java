/*
 * Abstract binding that holds a single image view and an IconModel for a subclass's setModel to
 * bind, with no observable slots reserved.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import icon.IconModel;

public abstract class SingleImageBinding2 extends ViewDataBinding {

    public IconModel model;

    public final AppCompatImageView icon;

    public SingleImageBinding2 ( androidx.databinding.DataBindingComponent bindingComponent, View view, AppCompatImageView icon ) {
        super ( bindingComponent, view, 0 );
        this.icon = icon;
    }

    public abstract void setModel ( IconModel Model );
}
