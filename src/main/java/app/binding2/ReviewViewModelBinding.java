/*
 * Abstract binding for a layout that holds a LinearLayoutCompat container and an
 * AppCompatRatingBar, with a nullable ReviewRatingViewModel that subclasses apply through
 * setViewModel.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.review.ReviewRatingViewModel;

public abstract class ReviewViewModelBinding extends ViewDataBinding {
    
    @Nullable
    public ReviewRatingViewModel viewModel;
    
    @NonNull
    public final LinearLayoutCompat container;
    
    @NonNull
    public final AppCompatRatingBar ratingBar;
    
    public ReviewViewModelBinding(DataBindingComponent oneroot, View root,
                                  @NonNull LinearLayoutCompat container,
                                  @NonNull AppCompatRatingBar ratingBar) {
        // Reserves three observable slots, numbered 0 to 2, for subclasses' updateRegistration
        // calls.
        super(oneroot, root, 3);
        this.container = container;
        this.ratingBar = ratingBar;
    }
    
    public abstract void setViewModel(@Nullable ReviewRatingViewModel reviewRatingViewModel);
}
