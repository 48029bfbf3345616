package app.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.f_2;
import androidx.databinding.n_2;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

/**
 * Frame holding a preview image and a zoomable subsampling view, with no bound variables.
 */
public abstract class ZoomableImageBinding extends n_2 {

    public static final int defaultTag = 0;

    public final FrameLayout frameLayout;
    public final AppCompatImageView previewImage;
    public final SubsamplingScaleImageView zoomImage;

    public ZoomableImageBinding(final f_2 component, final View view, final FrameLayout frameLayout, final AppCompatImageView previewImage, final SubsamplingScaleImageView zoomImage) {
        // Zero bound fields are observed.
        super(component, view, 0);
        this.frameLayout = frameLayout;
        this.previewImage = previewImage;
        this.zoomImage = zoomImage;
    }
}
