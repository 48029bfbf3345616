/*
 * Abstract data-binding base holding an icon and three text views for a RecommendItem, which
 * subclasses bind through bindViewModel.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.recommend3.RecommendItem;

public abstract class TextImageBinding2 extends ViewDataBinding {
    public final AppCompatImageView iconImage;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView detailText;
    public RecommendItem viewModel;

    /**
     * The root view comes first and the binding component last, the reverse of the other bases.
     * Both are still passed to ViewDataBinding in its usual order, with no observed fields.
     */
    public TextImageBinding2(View view, AppCompatImageView iconImage, AppCompatTextView titleText, AppCompatTextView subtitleText, AppCompatTextView detailText, DataBindingComponent dataBindingComponent) {
        super(dataBindingComponent, view, 0);
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
    }

    public abstract void bindViewModel(RecommendItem recommendItem);
}
