// Stand-in for com.github.chrisbanes:PhotoView's PhotoViewAttacher (the zoom controller a PhotoView
// owns; the library is not served by Maven Central). The stand-in PhotoView has no pinch or
// double-tap zoom, so there is no zoom matrix to rebuild: update() only redraws the view with its
// current drawable and scale type, which is what the library's update() shows when zoom is off.
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

public class PhotoViewAttacher {

    private final ImageView imageView;

    public PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
    }

    public void update() {
        imageView.invalidate();
    }
}
