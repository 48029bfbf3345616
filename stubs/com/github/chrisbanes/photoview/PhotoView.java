// Stand-in for com.github.chrisbanes:PhotoView's PhotoView (a zoomable ImageView; not served by
// Maven Central): shows its drawable like the ImageView it extends, without the library's pinch and
// double-tap zoom. The app's bindings only hold it as a view, tag it and load images into it.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {

    private final PhotoViewAttacher attacher = new PhotoViewAttacher(this);

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PhotoViewAttacher getAttacher() {
        return attacher;
    }
}
