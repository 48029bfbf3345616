/*
 * Abstract data binding for a card layout. It holds the card's view hierarchy: the card, a
 * constraint layout, a frame, a tag flow layout, two images and a label. It also holds a nullable
 * ProductItemState that subclasses bind through setViewModel. A subclass constructs it with the
 * views already looked up, and the view fields stay fixed for the binding's life.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nex3z.flowlayout.FlowLayout;

import product.card.ProductItemState;

public abstract class CardBinding extends ViewDataBinding {
    
    /**
     * Passed to the ViewDataBinding constructor as the local field count, so this binding
     * registers no observable slots.
     */
    public static final int sFlagNone = 0;
    
    @Nullable
    public ProductItemState viewModel;
    
    /**
     * Kept apart from rootView, which goes to the superclass as the binding root; both are
     * supplied by the subclass.
     */
    @NonNull
    public final View root;
    
    @NonNull
    public final CardView card;
    
    @NonNull
    public final ConstraintLayout layout;
    
    @NonNull
    public final FrameLayout frame;
    
    @NonNull
    public final FlowLayout flowTags;
    
    @NonNull
    public final AppCompatImageView imageFirst;
    
    @NonNull
    public final AppCompatImageView imageSecond;
    
    @NonNull
    public final AppCompatTextView label;
    
    public CardBinding(DataBindingComponent oneroot, View rootView, @NonNull View root,
                       @NonNull CardView card,
                       @NonNull ConstraintLayout layout, @NonNull FrameLayout frame,
                       @NonNull FlowLayout flowTags, @NonNull AppCompatImageView imageFirst,
                       @NonNull AppCompatImageView imageSecond, @NonNull AppCompatTextView label) {
        // The third argument is the local field count, not a flag set.
        super(oneroot, rootView, sFlagNone);
        this.root = root;
        this.card = card;
        this.layout = layout;
        this.frame = frame;
        this.flowTags = flowTags;
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
        this.label = label;
    }
    
    public abstract void setViewModel(@Nullable ProductItemState productItemState);
}
