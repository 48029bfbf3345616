/*
 * Declares the abstract binding for the anniversary detail bottom sheet, holding the name input,
 * clear button, two text views, the save button and the view model that a subclass receives
 * through setViewModel. The static inflate method inflates the sheet's layout with the default
 * binding component and returns it typed as this binding.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.zalnobex.me.idus.presentation.anniversary.detail.viewmodel.AnniversaryDetailViewModel;

public abstract class AnniversaryDetailBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;
    public final AppCompatEditText nameEditText;
    public final AppCompatImageView clearNameButton;
    public final AppCompatTextView linkTextView;
    public final AppCompatTextView titleTextView;
    public final AppCompatTextView saveButton;
    protected AnniversaryDetailViewModel mViewModel;

    static {
        DEFAULT_VALUE = 0;
    }

    public AnniversaryDetailBinding(DataBindingComponent bindingComponent, View root, AppCompatEditText inputView, AppCompatImageView imageView, AppCompatTextView nameView, AppCompatTextView dateView, AppCompatTextView priceView) {
        // The 14 goes to ViewDataBinding as the number of observable fields this binding can
        // register for change tracking.
        super(bindingComponent, root, 14);
        this.nameEditText = inputView;
        this.clearNameButton = imageView;
        this.linkTextView = nameView;
        this.titleTextView = dateView;
        this.saveButton = priceView;
    }

    public abstract void setViewModel(AnniversaryDetailViewModel viewModel);

    /**
     * Returns mViewModel as stored, which stays null until something assigns it.
     */
    public AnniversaryDetailViewModel getViewModel() {
        return mViewModel;
    }

    /** Inflates bottom_sheet_anniversary_detail into its binding (AnniversaryDetailBindingImpl, through the binder mapper). */
    public static AnniversaryDetailBinding inflate(android.view.LayoutInflater inflater) {
        return ViewDataBinding.<AnniversaryDetailBinding>inflateInternal(inflater, kr.zalnobex.me.idus.R.layout.bottom_sheet_anniversary_detail, null, false, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
