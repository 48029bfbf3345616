package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.zalnobex.me.idus.presentation.artist.reivew.item.ReviewViewModel;

/**
 * Abstract base for a review item showing a rating header and content text, bound to a
 * ReviewViewModel.
 */
public abstract class ReviewItemBaseBinding extends ViewDataBinding {

    public final RecyclerOnlyBinding ratingView;
    public final AppCompatTextView contentText;
    public ReviewViewModel viewModel;

    public abstract void setViewModel(ReviewViewModel viewModel);

    public ReviewItemBaseBinding(DataBindingComponent bindingComponent, View root, RecyclerOnlyBinding ratingView,
            AppCompatTextView contentText) {
        // Reserves one observable slot, so subclasses can register one watched field with
        // updateRegistration index 0.
        super(bindingComponent, root, 1);
        this.ratingView = ratingView;
        this.contentText = contentText;
    }
}
