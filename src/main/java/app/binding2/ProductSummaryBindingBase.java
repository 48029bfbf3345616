/*
 * Base data binding that holds one image view and three text views, and keeps a ProfileBadge view
 * model whose binding is left to the subclass's setViewModel.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.profile.summary.ProfileBadge;

public abstract class ProductSummaryBindingBase extends androidx.databinding.ViewDataBinding {
    public final AppCompatImageView imageView;
    public final AppCompatTextView tvFirst;
    public final AppCompatTextView tvFourth;
    public final AppCompatTextView tvSecond;
    public ProfileBadge finalViewModel;

    public ProductSummaryBindingBase(final View view, final AppCompatImageView imageView, final AppCompatTextView tvFirst, final AppCompatTextView tvSecond, final AppCompatTextView tvFourth, final androidx.databinding.DataBindingComponent bindingComponent) {
        // Reserves one local observable-field slot, id 0, for a subclass to register through
        // updateRegistration.
        super(bindingComponent, view, 1);
        this.imageView = imageView;
        this.tvFirst = tvFirst;
        this.tvSecond = tvSecond;
        this.tvFourth = tvFourth;
    }

    public abstract void setViewModel(final ProfileBadge p0);
}
