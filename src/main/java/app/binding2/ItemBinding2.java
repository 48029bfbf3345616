/*
 * Abstract data-binding base holding only a RelatedRecommendViewModel slot. Subclasses supply
 * bindViewModel and pass the observed-field count to ViewDataBinding.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import relatedrecommend.RelatedRecommendViewModel;

public abstract class ItemBinding2 extends ViewDataBinding {
    public RelatedRecommendViewModel viewModel;

    public abstract void bindViewModel(RelatedRecommendViewModel relatedRecommendViewModel);

    public ItemBinding2(Object obj, View view, int length) {
        super(obj, view, length);
    }
}
