package app.binding2;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.view.View;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager2.widget.ViewPager2;
import brirenor.DrataRexItem;
import kr.zalnobex.me.idus.presentation.common.DotIndicator;

/**
 * Base binding of a gift theme item: the dot indicator, three images with their texts and the product
 * pager, plus the bound theme item.
 */
public abstract class DetailBaseBinding extends ViewDataBinding {
    public final DotIndicator indicator;
    public final AppCompatImageView imageFirst;
    public final AppCompatImageView imageSecond;
    public final AppCompatImageView imageThird;
    public final AppCompatTextView textFirst;
    public final AppCompatTextView textSecond;
    public final AppCompatTextView textThird;
    public final ViewPager2 vpThemeProducts;

    protected DrataRexItem viewModel;

    protected DetailBaseBinding(DataBindingComponent bindingComponent, View root, DotIndicator indicator, AppCompatImageView imageFirst, AppCompatImageView imageSecond, AppCompatImageView imageThird, AppCompatTextView textFirst, AppCompatTextView textSecond, AppCompatTextView textThird, ViewPager2 vpThemeProducts) {
        super(bindingComponent, root, 1);
        this.indicator = indicator;
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
        this.imageThird = imageThird;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
        this.textThird = textThird;
        this.vpThemeProducts = vpThemeProducts;
    }

    public abstract void setItem(@Nullable DrataRexItem viewModel);
}
