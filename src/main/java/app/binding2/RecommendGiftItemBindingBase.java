/*
 * Abstract binding base with an image view and three text views, plus a
 * RecommendObviRiaItemViewModel slot that subclasses fill through setItem.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import recommend.gift.item.RecommendObviRiaItemViewModel;

public abstract class RecommendGiftItemBindingBase extends androidx.databinding.ViewDataBinding {
    public final AppCompatImageView imageView;
    public final AppCompatTextView titleView;
    public final AppCompatTextView subtitleView;
    public final AppCompatTextView detailView;

    public RecommendObviRiaItemViewModel data;

    public abstract void setItem(RecommendObviRiaItemViewModel data);

    /**
     * Here the root comes first and the component last. One observable local field is reserved, so
     * a subclass's onFieldChange sees only id 0.
     */
    public RecommendGiftItemBindingBase(View root, AppCompatImageView imageView, AppCompatTextView titleView, AppCompatTextView subtitleView, AppCompatTextView detailView, androidx.databinding.DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 1);
        this.imageView = imageView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.detailView = detailView;
    }
}
