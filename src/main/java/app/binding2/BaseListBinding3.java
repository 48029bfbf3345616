/*
 * Declares the binding shape for a list section: a divider, three images inside an image
 * container, a nested RecyclerView, title and subtitle texts, and the PritaNixItem the section
 * shows. A concrete subclass supplies setItem and the bind logic. This class only keeps the view
 * references passed to its constructor.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.cart.alternative.PritaNixItem;

public abstract class BaseListBinding3 extends ViewDataBinding {

    public PritaNixItem item;

    public final View divider;

    public final AppCompatImageView firstImage;

    public final AppCompatImageView secondImage;

    public final AppCompatImageView thirdImage;

    public final LinearLayoutCompat imageContainer;

    public final RecyclerView recyclerView;

    public final AppCompatTextView titleText;

    public final AppCompatTextView subtitleText;

    public BaseListBinding3(DataBindingComponent component, View view, View divider, AppCompatImageView firstImage, AppCompatImageView secondImage, AppCompatImageView thirdImage, LinearLayoutCompat imageContainer, RecyclerView recyclerView, AppCompatTextView titleText, AppCompatTextView subtitleText) {
        // The 1 tells ViewDataBinding to reserve one local observable-field slot for change
        // tracking.
        super(component, view, 1);
        this.divider = divider;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.imageContainer = imageContainer;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public abstract void setItem(PritaNixItem pritaNixItem);
}
