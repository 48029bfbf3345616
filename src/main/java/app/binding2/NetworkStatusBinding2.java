/*
 * Binds a NetworkStatus and a loading flag to a root ConstraintLayout holding one GlideImageView.
 * setLoading sets bit 1, setNetworkStatus sets bit 2 and invalidateAll sets bit 4. executeBindings
 * shows both views only while the status is LOADING. It colors the root background transparent
 * when loading is true and with the color_1a000000 resource otherwise.
 */
package app.binding2;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.zalnobex.me.idus.R;
import kr.zalnobex.me.idus.common.enums.NetworkStatus;
import kr.zalnobex.me.idus.common.widget.GlideImageView;

import app.model.ViewBindingsKt;

public final class NetworkStatusBinding2 extends NetworkImageBinding {
    /**
     * Bit 1 is loading, bit 2 the network status and bit 4 a full refresh. Starting at -1 marks
     * everything dirty.
     */
    public long mDirtyFlags = -1L;
    public final ConstraintLayout rootLayout;
    
    public NetworkStatusBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    // the views are mapped once and handed to the base class
    private NetworkStatusBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The image view at index 1 is handed to the base class, then read again locally to clear
        // its tag.
        super(bindingComponent, root, (GlideImageView) bindings[1]);
        GlideImageView imageView = (GlideImageView)bindings[1];
        imageView.setTag(null);
        rootLayout = (ConstraintLayout)bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 4L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public boolean onFieldChange(int localFieldId, Object obj, int value) {
        switch (localFieldId) {
            default:
                return false;
        }
    }
    
    @Override
    public final void setNetworkStatus(NetworkStatus networkStatus) {
        this.networkStatus = networkStatus;
        synchronized(this) {
            mDirtyFlags |= 2L;
        }
        // 103 is the network status id that setVariable also routes here.
        notifyPropertyChanged(103);
        requestRebind();
    }

    @Override
    public final void setLoading(Boolean loading) {
        this.loading = loading;
        synchronized(this) {
            mDirtyFlags |= 1L;
        }
        // 113 is the loading id that setVariable also routes here.
        notifyPropertyChanged(113);
        requestRebind();
    }
    
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        Boolean loading = this.loading;
        boolean loadingSafeUnboxw = false;
        boolean LTViewNetworkStatusLoadingDARKDARKKBackgroundColor5imageLoadingEqualsNetworkStatusLOADING = false;
        NetworkStatus networkStatus = this.networkStatus;
        int LTViewNetworkStatusLoadingDARKDARKKBackgroundColor5 = 0;
        // 0x5 means loading changed or a full refresh was requested.
        if ((dirtyFlags & 0x5L) != 0L) {
            
            // safeUnbox turns a null Boolean into false, so an unset loading flag takes the
            // color_1a000000 background.
            loadingSafeUnboxw = ViewDataBinding.safeUnbox(loading);
            if ((dirtyFlags & 0x5L) != 0L) {
                if(loadingSafeUnboxw) {
                    // Bits 16 and 8 only record which branch was taken in the local copy. No later
                    // check in this method tests them.
                    dirtyFlags |= 16L;
                } else {
                    dirtyFlags |= 8L;
                }
            }
            
            LTViewNetworkStatusLoadingDARKDARKKBackgroundColor5 = loadingSafeUnboxw ? ViewDataBinding.getColorFromResource(this.rootLayout, R.color.transparent) : ViewDataBinding.getColorFromResource(this.rootLayout, R.color.color_1a000000);
        }
        if ((dirtyFlags & 0x6L) != 0L) {
            // 0x6 means the status changed or a full refresh was requested. A null status compares
            // unequal to LOADING and gives false.
            LTViewNetworkStatusLoadingDARKDARKKBackgroundColor5imageLoadingEqualsNetworkStatusLOADING = networkStatus == NetworkStatus.LOADING;
        }
        if ((dirtyFlags & 0x6L) != 0L) {
            // The image and the root share one flag, so both are shown only while the status is
            // LOADING.
            ViewBindingsKt.setVisibleOrGone(this.imageView, LTViewNetworkStatusLoadingDARKDARKKBackgroundColor5imageLoadingEqualsNetworkStatusLOADING);
            ViewBindingsKt.setVisibleOrGone(this.rootLayout, LTViewNetworkStatusLoadingDARKDARKKBackgroundColor5imageLoadingEqualsNetworkStatusLOADING);
        }
        if ((dirtyFlags & 0x5L) != 0L) {
            // A new ColorDrawable is built on every pass where bit 1 or bit 4 is dirty.
            this.rootLayout.setBackground(new ColorDrawable(LTViewNetworkStatusLoadingDARKDARKKBackgroundColor5));
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 103 sets the status, 113 sets loading, and any other id returns false.
        if (103 == variableId) {
            setNetworkStatus((NetworkStatus) variable);
        } else if (113 == variableId) {
            setLoading((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
