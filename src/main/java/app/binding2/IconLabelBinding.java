/*
 * Abstract binding for an icon view and a label view driven by a SplitSquareImageItemViewModel;
 * subclasses implement setModel and the binding pass.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import viewmodel2.SplitSquareImageItemViewModel;

public abstract class IconLabelBinding extends ViewDataBinding {

    // field
    public static final int NONE = 0;

    public final AppCompatImageView iconView;

    public final AppCompatTextView labelView;

    public SplitSquareImageItemViewModel model;

    public abstract void setModel(@Nullable SplitSquareImageItemViewModel model);

    public IconLabelBinding(@NonNull View root, @NonNull AppCompatImageView iconView, @NonNull AppCompatTextView labelView, @Nullable DataBindingComponent bindingComponent) {
        // Zero local field slots, so subclasses cannot register observables; the binding component
        // comes last in this constructor but first in the super call.
        super(bindingComponent, root, 0);
        this.iconView = iconView;
        this.labelView = labelView;
    }

}
