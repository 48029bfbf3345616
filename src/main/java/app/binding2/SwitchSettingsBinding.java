/*
 * Binds a NotificationSettingViewModel to a notification settings screen through the abstract
 * setSettings. Each toggle is exposed as its own SwitchCompat field so code can read or set it
 * directly.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import notificationsetting.NotificationSettingViewModel;

/**
 * Binding for a settings screen with nine switches. The loading layout and the toolbar are included bindings.
 */
public abstract class SwitchSettingsBinding extends ViewDataBinding {

    public static final int layoutIndex;

    // views
    public final NetworkImageBinding layoutLoading;

    public final ToolbarBinding4 layoutToolbar;

    public final SwitchCompat switchArtistSale;

    public final SwitchCompat switchEmail;

    public final SwitchCompat switchIdusEvent;

    public final SwitchCompat switchMessage;

    public final SwitchCompat switchNewProduct;

    public final SwitchCompat switchProductSale;

    public final SwitchCompat switchReview;

    public final SwitchCompat switchSms;

    public final SwitchCompat switchStory;

    /**
     * Writing this field directly skips setSettings and any rebinding it schedules.
     */
    public NotificationSettingViewModel settings;

    static {
        layoutIndex = 0;
    }

    public SwitchSettingsBinding(DataBindingComponent bindingComponent,
            View root,
            NetworkImageBinding layoutLoading,
            ToolbarBinding4 layoutToolbar,
            SwitchCompat switchArtistSale,
            SwitchCompat switchEmail,
            SwitchCompat switchIdusEvent,
            SwitchCompat switchMessage,
            SwitchCompat switchNewProduct,
            SwitchCompat switchProductSale,
            SwitchCompat switchReview,
            SwitchCompat switchSms,
            SwitchCompat switchStory) {
        // Fifteen observable fields are tracked, more than the eleven view fields, because the
        // count covers observables registered from the settings view model.
        super(bindingComponent, root, 15);

        this.layoutLoading = layoutLoading;
        this.layoutToolbar = layoutToolbar;
        this.switchArtistSale = switchArtistSale;
        this.switchEmail = switchEmail;
        this.switchIdusEvent = switchIdusEvent;
        this.switchMessage = switchMessage;
        this.switchNewProduct = switchNewProduct;
        this.switchProductSale = switchProductSale;
        this.switchReview = switchReview;
        this.switchSms = switchSms;
        this.switchStory = switchStory;
    }

    public abstract void setSettings(NotificationSettingViewModel settings);

    /** Inflates activity_notification_setting into its NotificationSettingBinding implementation. */
    public static SwitchSettingsBinding inflate(android.view.LayoutInflater inflater) {
        // The root is inflated with no parent and is not attached, so the caller must add
        // getRoot() to its window itself. The default DataBindingComponent is passed explicitly.
        return new NotificationSettingBinding(androidx.databinding.DataBindingUtil.getDefaultComponent(), inflater.inflate(kr.zalnobex.me.idus.R.layout.activity_notification_setting, null, false));
    }
}
