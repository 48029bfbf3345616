/*
 * Abstract binding base for a layout with a confirm button, a text input, an included header
 * binding, an icon and two text views, bound to an OrderChangeViewModel through setViewModel.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.order.change.OrderChangeViewModel;

public abstract class ProfileEditBinding extends ViewDataBinding {

    public static final int layoutId;

    public final AppCompatButton confirmButton;

    public final AppCompatEditText inputText;

    /**
     * A nested binding for an included layout, typed ToolbarBinding4, so its views are reached
     * through that binding rather than through this class.
     */
    public final ToolbarBinding4 headerLayout;

    public final AppCompatImageView iconView;

    public final AppCompatTextView titleView;

    public final AppCompatTextView subtitleView;

    public OrderChangeViewModel viewModel;

    static {
        layoutId = 0;
    }

    public ProfileEditBinding(
        androidx.databinding.DataBindingComponent bindingComponent,
        View root,
        AppCompatButton confirmButton,
        AppCompatEditText inputText,
        ToolbarBinding4 headerLayout,
        AppCompatImageView iconView,
        AppCompatTextView titleView,
        AppCompatTextView subtitleView
    ) {
        // Six local field slots are reserved for observables a subclass tracks from the view
        // model.
        super(bindingComponent, root, 6);
        this.confirmButton = confirmButton;
        this.inputText = inputText;
        this.headerLayout = headerLayout;
        this.iconView = iconView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    public abstract void setViewModel(OrderChangeViewModel viewModel);
}
