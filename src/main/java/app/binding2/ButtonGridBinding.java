/*
 * Holds the views of the about screen for data binding: seven buttons, four text views, a nested
 * toolbar binding and an AboutViewModel slot. A concrete subclass supplies setViewModel. The
 * static inflate inflates the layout through ViewDataBinding.inflateInternal with the default
 * binding component and returns it as this type.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.about.AboutViewModel;

public abstract class ButtonGridBinding extends ViewDataBinding {
    /**
     * Set to zero in the static initializer below; the constructor passes its own count of three,
     * so this constant does not affect it.
     */
    public static final int DEFAULT_INDEX;

    public AboutViewModel viewModel;

    public final AppCompatButton firstButton;
    public final AppCompatButton secondButton;
    public final AppCompatButton thirdButton;
    public final AppCompatButton fourthButton;
    public final AppCompatButton fifthButton;
    public final AppCompatButton sixthButton;
    public final AppCompatButton seventhButton;
    /**
     * An included header layout is exposed as its own binding rather than as a plain view, so its
     * inner views are reached through headerView.
     */
    public final ToolbarBinding4 headerView;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView priceText;
    public final AppCompatTextView descriptionText;

    static {
        DEFAULT_INDEX = 0;
    }

    public ButtonGridBinding(
            DataBindingComponent bindingComponent,
            View root,
            AppCompatButton firstButton,
            AppCompatButton secondButton,
            AppCompatButton thirdButton,
            AppCompatButton fourthButton,
            AppCompatButton fifthButton,
            AppCompatButton sixthButton,
            AppCompatButton seventhButton,
            ToolbarBinding4 headerView,
            AppCompatTextView titleText,
            AppCompatTextView subtitleText,
            AppCompatTextView priceText,
            AppCompatTextView descriptionText
    ) {
        // The third argument is the number of observable local fields ViewDataBinding tracks for
        // this binding, here three.
        super(bindingComponent, root, 3);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.fourthButton = fourthButton;
        this.fifthButton = fifthButton;
        this.sixthButton = sixthButton;
        this.seventhButton = seventhButton;
        this.headerView = headerView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.descriptionText = descriptionText;
    }

    public abstract void setViewModel(AboutViewModel viewModel);

    /** Inflates activity_about_idus, the about screen. */
    public static ButtonGridBinding inflate(android.view.LayoutInflater inflater) {
        // Passes no parent and false for attach, so LayoutInflater creates no layout parameters
        // for the root, and the caller must add getRoot() to a view tree itself.
        return ViewDataBinding.<ButtonGridBinding>inflateInternal(inflater, kr.zalnobex.me.idus.R.layout.activity_about_idus, null, false, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
