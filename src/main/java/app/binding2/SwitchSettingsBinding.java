package app.binding2;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import settings.SwitchSettings;

/**
 * Binding for a settings screen with nine switches. The header and footer are included bindings.
 */
public abstract class SwitchSettingsBinding extends ViewDataBinding {

    public static final int layoutIndex;

    // views
    public final NetworkImageBinding header;

    public final ToolbarBinding4 footer;

    public final SwitchCompat switchOne;

    public final SwitchCompat switchTwo;

    public final SwitchCompat switchThree;

    public final SwitchCompat switchFour;

    public final SwitchCompat switchFive;

    public final SwitchCompat switchSix;

    public final SwitchCompat switchSeven;

    public final SwitchCompat switchEight;

    public final SwitchCompat switchNine;

    /**
     * The switches are driven from this settings object once it is set.
     */
    public SwitchSettings settings;

    static {
        layoutIndex = 0;
    }

    public SwitchSettingsBinding(DataBindingComponent bindingComponent,
            View root,
            NetworkImageBinding header,
            ToolbarBinding4 footer,
            SwitchCompat switchOne,
            SwitchCompat switchTwo,
            SwitchCompat switchThree,
            SwitchCompat switchFour,
            SwitchCompat switchFive,
            SwitchCompat switchSix,
            SwitchCompat switchSeven,
            SwitchCompat switchEight,
            SwitchCompat switchNine) {
        super(bindingComponent, root, 15);

        this.header = header;
        this.footer = footer;
        this.switchOne = switchOne;
        this.switchTwo = switchTwo;
        this.switchThree = switchThree;
        this.switchFour = switchFour;
        this.switchFive = switchFive;
        this.switchSix = switchSix;
        this.switchSeven = switchSeven;
        this.switchEight = switchEight;
        this.switchNine = switchNine;
    }

    /**
     * The subclass stores the settings and schedules a rebind.
     */
    public abstract void setSettings(SwitchSettings settings);

}
