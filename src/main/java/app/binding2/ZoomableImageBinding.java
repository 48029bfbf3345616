/*
 * Abstract binding with no variables or observable fields. It exposes a FrameLayout that holds two
 * image views: an AppCompatImageView preview and a SubsamplingScaleImageView for zooming.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

public abstract class ZoomableImageBinding extends ViewDataBinding {

    public static final int defaultTag = 0;

    public final FrameLayout frameLayout;
    public final AppCompatImageView previewImage;
    /**
     * SubsamplingScaleImageView decodes large images in tiles, so they can be zoomed without
     * loading the full bitmap at once.
     */
    public final SubsamplingScaleImageView zoomImage;

    public ZoomableImageBinding(final DataBindingComponent component, final View view, final FrameLayout frameLayout, final AppCompatImageView previewImage, final SubsamplingScaleImageView zoomImage) {
        super(component, view, 0);
        this.frameLayout = frameLayout;
        this.previewImage = previewImage;
        this.zoomImage = zoomImage;
    }
}
