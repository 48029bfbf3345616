/*
 * Base for a data binding that carries an ah2 value in mAd and leaves setItem to subclasses; its
 * flag argument goes straight to the superclass, and inflate builds the concrete
 * ProfileLottieBinding.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.gms.internal.ads.ah2;

public abstract class AdBinding2 extends ViewDataBinding {

    public final static int sDefaultFlag = 0;

    public ah2 mAd;

    public AdBinding2(Object component, View root_, int flag) {
        super(component, root_, flag);
    }

    public abstract void setItem(ah2 item);

    /** Inflates dialog_contacts_sync into its ProfileLottieBinding implementation. */
    public static AdBinding2 inflate(android.view.LayoutInflater inflater) {
        // A null parent with attachToRoot false returns the inflated view detached, and the
        // default DataBindingComponent is used.
        return new ProfileLottieBinding(androidx.databinding.DataBindingUtil.getDefaultComponent(), inflater.inflate(kr.zalnobex.me.idus.R.layout.dialog_contacts_sync, null, false));
    }

}
