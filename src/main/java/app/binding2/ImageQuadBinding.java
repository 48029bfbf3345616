/*
 * Abstract binding that holds four image views of one layout and an ImageModel for a subclass's
 * setModel, with no observable slots reserved.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import artistrecommend.ImageModel;

public abstract class ImageQuadBinding extends ViewDataBinding {

    public ImageModel model;

    public final AppCompatImageView fourthImage;
    public final AppCompatImageView firstImage;
    public final AppCompatImageView secondImage;
    public final AppCompatImageView thirdImage;

    /**
     * Field declaration order differs from parameter order; the images are stored first to fourth
     * as passed, so callers must pass them in that order.
     */
    public ImageQuadBinding ( androidx.databinding.DataBindingComponent bindingComponent, View view, AppCompatImageView firstImage, AppCompatImageView secondImage, AppCompatImageView thirdImage, AppCompatImageView fourthImage ) {
        super ( bindingComponent, view, 0 );
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.fourthImage = fourthImage;
    }

    public abstract void setModel ( ImageModel Model );

}
