package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.zalnobex.me.idus.presentation.anniversary.detail.viewmodel.AnniversaryDetailViewModel;

/**
 * Base binding for the anniversary detail screen. A subclass binds the view model to the listed
 * views.
 */
public abstract class AnniversaryDetailBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;
    public final AppCompatEditText inputView;
    public final AppCompatImageView imageView;
    public final AppCompatTextView nameView;
    public final AppCompatTextView dateView;
    public final AppCompatTextView priceView;
    public AnniversaryDetailViewModel viewModel;

    static {
        DEFAULT_VALUE = 0;
    }

    public AnniversaryDetailBinding(DataBindingComponent bindingComponent, View root, AppCompatEditText inputView, AppCompatImageView imageView, AppCompatTextView nameView, AppCompatTextView dateView, AppCompatTextView priceView) {
        // 14 is the number of observable slots the subclass may register.
        super(bindingComponent, root, 14);
        this.inputView = inputView;
        this.imageView = imageView;
        this.nameView = nameView;
        this.dateView = dateView;
        this.priceView = priceView;
    }

    /**
     * Subclasses store the model and schedule a rebind.
     */
    public abstract void setViewModel(AnniversaryDetailViewModel viewModel);
}
