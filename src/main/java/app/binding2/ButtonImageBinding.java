/*
 * Abstract binding that holds a button and an image view from a layout with no observed fields,
 * which is why zero is passed to the base class, plus the profile item that a subclass stores
 * through setItem.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import user.profile.item.UserInfoProfileItem;

public abstract class ButtonImageBinding extends ViewDataBinding {
    public final AppCompatButton button;
    public final AppCompatImageView imageView;
    public UserInfoProfileItem item;

    public abstract void setItem(UserInfoProfileItem userInfoProfileItem);

    public ButtonImageBinding(DataBindingComponent _component, View _root, AppCompatButton button2, AppCompatImageView imageView2) {
        super(_component, _root, 0);
        this.button = button2;
        this.imageView = imageView2;
    }
}
