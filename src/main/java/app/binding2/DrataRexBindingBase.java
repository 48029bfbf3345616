/*
 * Abstract binding base holding a DotIndicator, a ViewPager2 and three image and text pairs, plus
 * a DrataRexItem slot that a subclass binds through setItem.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager2.widget.ViewPager2;

import brirenor.DrataRexItem;
import kr.zalnobex.me.idus.presentation.common.DotIndicator;

public abstract class DrataRexBindingBase extends androidx.databinding.ViewDataBinding {
    public final DotIndicator indicator;
    public final AppCompatImageView imageOne;
    public final AppCompatImageView imageTwo;
    public final AppCompatImageView imageThree;
    public final AppCompatTextView textOne;
    public final AppCompatTextView textTwo;
    public final AppCompatTextView textThree;
    /**
     * Held next to the indicator, but nothing in this class links the two.
     */
    public final ViewPager2 pager;

    /**
     * Null until assigned, for example by a subclass's setItem; this class never reads it.
     */
    public DrataRexItem viewModel;

    public abstract void setItem(DrataRexItem viewModel);

    public DrataRexBindingBase(androidx.databinding.DataBindingComponent bindingComponent, View root, DotIndicator indicator, AppCompatImageView imageOne, AppCompatImageView imageTwo, AppCompatImageView imageThree, AppCompatTextView textOne, AppCompatTextView textTwo, AppCompatTextView textThree, ViewPager2 pager) {
        // One observable local field is reserved, so a subclass's onFieldChange only receives
        // local field id 0.
        super(bindingComponent, root, 1);
        this.indicator = indicator;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.pager = pager;
    }
}
