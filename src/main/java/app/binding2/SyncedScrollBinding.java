/*
 * Holds the views of an item row bound to an ItemViewModel: three icons, a RecyclerView, a
 * SyncedHorizontalScrollView, and title, subtitle and price texts. The constructor only stores the
 * views it receives, and a concrete subclass supplies setViewModel.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import kr.zalnobex.me.idus.presentation.common.horizontal.SyncedHorizontalScrollView;

import app.item2.ItemViewModel;

public abstract class SyncedScrollBinding extends ViewDataBinding {
    /**
     * Public and non-final, so code can read or assign it directly without calling setViewModel.
     */
    public ItemViewModel viewModel;

    public final AppCompatImageView firstIcon;
    public final AppCompatImageView secondIcon;
    public final AppCompatImageView thirdIcon;
    public final RecyclerView itemList;
    /**
     * A custom horizontal scroll view from the app's common widgets; this binding only holds a
     * reference to it.
     */
    public final SyncedHorizontalScrollView scrollView;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView priceText;

    public SyncedScrollBinding(
            DataBindingComponent bindingComponent,
            View root,
            AppCompatImageView firstIcon,
            AppCompatImageView secondIcon,
            AppCompatImageView thirdIcon,
            RecyclerView itemList,
            SyncedHorizontalScrollView scrollView,
            AppCompatTextView titleText,
            AppCompatTextView subtitleText,
            AppCompatTextView priceText
    ) {
        // The base class tracks two observable local fields for this binding.
        super(bindingComponent, root, 2);
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.itemList = itemList;
        this.scrollView = scrollView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
    }

    public abstract void setViewModel(ItemViewModel viewModel);
}
