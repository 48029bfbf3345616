/*
 * Abstract data binding holding three image views for an item layout; subclasses pass the views in
 * and implement setViewModel for an ObservableItem. The 1 passed to the super constructor reserves
 * one slot for watching an observable through updateRegistration.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.gift.item.ObservableItem;

public abstract class ThreeImageItemBinding extends ViewDataBinding {
    public final AppCompatImageView firstImage;
    public final AppCompatImageView secondImage;
    public final AppCompatImageView thirdImage;

    public ObservableItem viewModel;

    public ThreeImageItemBinding(DataBindingComponent dataBindingComponent, View view, AppCompatImageView firstImage, AppCompatImageView secondImage, AppCompatImageView thirdImage) {
        super(dataBindingComponent, view, 1);
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
    }

    public abstract void setViewModel(ObservableItem observableItem);
}
