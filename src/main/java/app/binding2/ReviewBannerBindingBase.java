/*
 * Base data binding for a ConstraintLayout holding four image views, with an ImageTextRowModel
 * view model passed to the subclass through setViewModel.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.search2.ImageTextRowModel;

public abstract class ReviewBannerBindingBase extends androidx.databinding.ViewDataBinding {
    public final AppCompatImageView imageFour;
    public final AppCompatImageView imageOne;
    public final AppCompatImageView imageThree;
    public final AppCompatImageView imageTwo;
    public final ConstraintLayout rootLayout;
    public ImageTextRowModel finalViewModel;

    public ReviewBannerBindingBase(final androidx.databinding.DataBindingComponent bindingComponent, final View view, final ConstraintLayout constraintLayout, final AppCompatImageView imageOne, final AppCompatImageView imageTwo, final AppCompatImageView imageThree, final AppCompatImageView imageFour) {
        // No local observable fields are reserved, so a subclass that binds these images has
        // nothing to register with updateRegistration.
        super(bindingComponent, view, 0);
        this.rootLayout = constraintLayout;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.imageFour = imageFour;
    }

    public abstract void setViewModel(final ImageTextRowModel p0);
}
