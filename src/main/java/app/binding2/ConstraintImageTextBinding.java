/*
 * Abstract data-binding base that holds a TrendKeyword and four views handed in by a concrete
 * subclass, which implements setItem to fill them. It passes zero local fields to ViewDataBinding,
 * so no observable is watched here and the views change only through setItem.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import trend.ranking.TrendKeyword;

public abstract class ConstraintImageTextBinding extends ViewDataBinding {

    public TrendKeyword callback;
    public final ConstraintLayout root;
    public final AppCompatImageView imageView;
    public final AppCompatTextView titleView;
    public final AppCompatTextView subtitleView;

    public ConstraintImageTextBinding(
        DataBindingComponent bindingComponent,
        View root,
        ConstraintLayout root2,
        AppCompatImageView imageView,
        AppCompatTextView titleView,
        AppCompatTextView subtitleView
    ) {
        // The root argument becomes the binding's root view, while root2 is kept as the public
        // root field; the two may differ.
        super(bindingComponent, root, 0);
        this.root = root2;
        this.imageView = imageView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    public abstract void setItem(TrendKeyword Item);
}
