/*
 * Shows a loading row. The image and the whole root layout are visible only while the network
 * status is LOADING and are gone otherwise. The label shows the given text or, when that is null,
 * the list-loading string. setNetworkStatus sets bit 0x1, setText 0x2 and invalidateAll 0x4.
 * executeBindings takes and clears them, then updates visibility under mask 0x5 and the label
 * under mask 0x6, so each setter touches only its own views.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.zalnobex.me.idus.R;
import kr.zalnobex.me.idus.common.enums.NetworkStatus;
import kr.zalnobex.me.idus.common.widget.GlideImageView;
import textutils.TextBindingAdapter;
import app.model.ViewBindingsKt;

public final class LoadingStatusBinding extends GlideImageTextBinding {
    public long dirtyFlags;
    public final ConstraintLayout rootLayout;

    public LoadingStatusBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(
                component, root,
                3,
                (ViewDataBinding.IncludedLayouts) null,
                null));
    }

    /**
     * Slots: root layout (0), image (1), label (2).
     */
    private LoadingStatusBinding(DataBindingComponent component, View root, Object[] objs) {
        super(component, root, ((GlideImageView) objs[1])
                , ((AppCompatTextView) objs[2]));

        this.dirtyFlags = -1;
        image.setTag(null);
        this.rootLayout = ((ConstraintLayout) objs[0]);
        this.rootLayout.setTag(null);
        label.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setText(String text) {
        this.text = text;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(64);
        requestRebind();
    }

    @Override
    public final void setNetworkStatus(NetworkStatus networkStatus) {
        this.networkStatus = networkStatus;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(103);
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        NetworkStatus networkStatus = this.networkStatus;
        java.lang.String text = this.text;
        boolean imageAndroidViewViewVISIBLENetworkStatusLOADING = false;
        boolean labelTextTextUrldefaultLISTLoading = false;
            if ((dirtyFlags & 0x6L) != 0) {
                // True only for a null text; an empty string is kept and shown as empty.
                labelTextTextUrldefaultLISTLoading = (text) == (null);
                if((dirtyFlags & 0x6L) != 0) {
                    if(labelTextTextUrldefaultLISTLoading) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
            }
            // a missing text falls back to the loading message
            if ((dirtyFlags & 0x6L) != 0) {
                if(labelTextTextUrldefaultLISTLoading) {
                        text = label.getResources().getString(R.string.id_351_listLoading);
                }
            }
            else {
                    // With neither 0x2 nor 0x4 set the label is not written, so this null never
                    // reaches the view.
                    text = null;
            }

        if ((dirtyFlags & 0x5L) != 0) {
            // Example: LOADING shows both views; any other status, or null, hides them.
            imageAndroidViewViewVISIBLENetworkStatusLOADING = (networkStatus) == (NetworkStatus.LOADING);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Hiding the root layout hides the whole row, not just the image.
            ViewBindingsKt.setVisibleOrGone(this.image, imageAndroidViewViewVISIBLENetworkStatusLOADING);
            ViewBindingsKt.setVisibleOrGone(this.rootLayout, imageAndroidViewViewVISIBLENetworkStatusLOADING);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextBindingAdapter.setText(this.label, text);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Accepts ids 64 (text) and 103 (network status), the ids the setters notify; other ids
        // return false.
        if (64 == variableId) {
            setText((String) variable);
        } else if (103 == variableId) {
            setNetworkStatus((NetworkStatus) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
