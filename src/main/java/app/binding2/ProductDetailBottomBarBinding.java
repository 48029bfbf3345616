/*
 * Holds the views of a bottom bar bound to an OptionSelectorViewModel: two buttons, two texts, two
 * linear layouts, a nested NetworkImageBinding, two image buttons and an InfiniteViewPager. The
 * constructor maps its generically named parameters to the fields only by position. Callers must
 * therefore pass the views in the declared parameter order.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.zalnobex.me.idus.common.widget.viewpager.InfiniteViewPager;

import cart.option.OptionSelectorViewModel;

public abstract class ProductDetailBottomBarBinding extends ViewDataBinding {
    public static final int DEFAULT_INDEX;

    /**
     * The abstract setter for this model type is named setViewModel, not setViewModel3.
     */
    public OptionSelectorViewModel viewModel3;

    public final AppCompatButton firstButton;
    public final AppCompatTextView firstText;
    public final AppCompatTextView secondText;
    public final AppCompatButton secondButton;
    public final LinearLayoutCompat firstLayout;
    /**
     * An included image layout is exposed as its own binding, so its inner views are reached
     * through networkImage.
     */
    public final NetworkImageBinding networkImage;
    public final LinearLayoutCompat secondLayout;
    public final AppCompatImageButton firstImageButton;
    public final AppCompatImageButton secondImageButton;
    public final InfiniteViewPager viewPager;

    static {
        DEFAULT_INDEX = 0;
    }

    public ProductDetailBottomBarBinding(
            DataBindingComponent bindingComponent,
            View root,
            AppCompatButton appCompatButton,
            AppCompatTextView appCompatTextView,
            AppCompatTextView appCompatTextView1,
            AppCompatButton appCompatButton2,
            LinearLayoutCompat linearLayoutCompat,
            NetworkImageBinding networkImageBinding,
            LinearLayoutCompat linearLayoutCompat2,
            AppCompatImageButton appCompatImageButton,
            AppCompatImageButton appCompatImageButton2,
            InfiniteViewPager infiniteViewPager
    ) {
        // The base class tracks five observable local fields for this binding.
        super(bindingComponent, root, 5);
        // The parameter names do not say which view is which, so position alone ties each argument
        // to its field; for example, the third argument becomes secondText.
        this.firstButton = appCompatButton;
        this.firstText = appCompatTextView;
        this.secondText = appCompatTextView1;
        this.secondButton = appCompatButton2;
        this.firstLayout = linearLayoutCompat;
        this.networkImage = networkImageBinding;
        this.secondLayout = linearLayoutCompat2;
        this.firstImageButton = appCompatImageButton;
        this.secondImageButton = appCompatImageButton2;
        this.viewPager = infiniteViewPager;
    }

    public abstract void setViewModel(OptionSelectorViewModel viewModel);
}
