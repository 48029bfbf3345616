package app.binding2;

import android.view.View;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding of a stacked image card: the root, two cards, three images and a caption.
 */
public abstract class BaseCardImageBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    public final CardView topCard;
    public final CardView bottomCard;
    public final AppCompatImageView imageA;
    public final AppCompatImageView imageB;
    public final AppCompatImageView imageC;
    public final AppCompatTextView textView;

    public BaseCardImageBinding(DataBindingComponent bindingComponent, View root, ConstraintLayout rootLayout, CardView topCard, CardView bottomCard, AppCompatImageView imageA, AppCompatImageView imageB, AppCompatImageView imageC, AppCompatTextView textView) {
        // No observable slots: the card has no variables.
        super(bindingComponent, root, 0);
        this.rootLayout = rootLayout;
        this.topCard = topCard;
        this.bottomCard = bottomCard;
        this.imageA = imageA;
        this.imageB = imageB;
        this.imageC = imageC;
        this.textView = textView;
    }
}
