/*
 * Holds one int and two objects to run later, with type choosing how they are used: 0 scrolls a
 * LinearLayoutManager, 1 hands index and payload on through a member of target, and any other type
 * reports an error to a camera state callback. Each branch casts target and payload, so objects of
 * the wrong classes fail only when run() executes.
 */
package app.observer;

import android.hardware.camera2.CameraDevice;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui.magazine.DimensionUtils;

import camera.CameraDeviceHelper;

import kr.zalnobex.me.idus.presentation.product.detail.view.ProductDetailActivity;

public final class RunnableTask implements Runnable {
    public final int index;
    public final int type;
    public final Object payload;
    public final Object target;

    public RunnableTask(int index, int type, Object target, Object payload) {
        this.type = type;
        this.target = target;
        this.index = index;
        this.payload = payload;
    }

    @Override
    public final void run() {
        int type = this.type;
        int index = this.index;
        Object payload = this.payload;
        Object target = this.target;
        switch (type) {
            case 0:
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) target;
                ProductDetailActivity productDetailActivity = (ProductDetailActivity) payload;
                int defaultIndex = ProductDetailActivity.DEFAULT_INDEX;
                // A negative offset puts the start edge of item index that many pixels above the
                // list's start edge, so the list lands 500 dp into the item rather than at its
                // top.
                linearLayoutManager.scrollToPositionWithOffset(index, -DimensionUtils.dpToPx(productDetailActivity, 500));
                return;
            case 1:
                ((androidx.profileinstaller.b_2) target).b.b(index, payload);
                return;
            default:
                CameraDeviceHelper.StateCallbackWrapper wrapper = (CameraDeviceHelper.StateCallbackWrapper) target;
                CameraDevice cameraDevice = (CameraDevice) payload;
                wrapper.callback.onError(cameraDevice, index);
                return;
        }
    }

    // Forwards a camera device error code to the wrapped state callback.
    public RunnableTask(CameraDeviceHelper.StateCallbackWrapper wrapper, CameraDevice cameraDevice, int index) {
        // Type 2 has no case of its own and so takes the default branch; index carries the camera
        // error code.
        this.type = 2;
        this.target = wrapper;
        this.payload = cameraDevice;
        this.index = index;
    }
}
