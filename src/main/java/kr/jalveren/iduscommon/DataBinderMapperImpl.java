/*
 * Builds data-binding objects for this module's layouts from layout ids, and maps view tags back
 * to layout ids. getDataBinder turns the layout id it is given into a dense internal number from 1
 * to 50 through INTERNAL_LAYOUT_ID_LOOKUP. A switch on that number checks the view's tag against
 * the expected "layout/<name>_0" string and constructs the binding class for that layout.
 * LayoutIdLookup.tagToLayoutId holds the same tag strings as keys and the layout ids as values,
 * and getLayoutId reads it. Both tables are filled in static initializers, and collectDependencies
 * returns one library mapper alongside this one.
 */
package kr.jalveren.iduscommon;

import android.util.SparseIntArray;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kr.zalnobex.me.idus.R;

import databinding.ActivityChannelTalkBindingImpl;
import databinding.ActivityV2WebviewBindingImpl;
import databinding.ActivityWebviewBindingImpl;
import databinding.BottomSheetCommentBindingImpl;
import databinding.DialogCommentEditBindingImpl;
import databinding.DialogCouponsBindingImpl;
import databinding.DialogInputBindingImpl;
import databinding.DialogNavigationBindingImpl;
import app.binding2.ColoredBannerBinding;
import app.binding2.ItemCommonBannerBinding;
import app.binding2.ProductItemBinding9;
import databinding.ItemPaymentMethodSimpleCardBindingImpl;
import databinding.ItemSingleSelectBindingImpl;
import databinding.LayoutAlignDotBindingImpl;
import binding.LayoutBadgeBinding;
import databinding.LayoutBadgeWithMarginBindingImpl;
import databinding.LayoutCardItemBindingImpl;
import databinding.LayoutComponentRectangleChipBindingImpl;
import databinding.LayoutEmpathyAnimationBindingImpl;
import databinding.LayoutInformationPopupDialogBindingImpl;
import databinding.LayoutItemEmptyLogoWithTitleBindingImpl;
import databinding.LayoutLargeBannersBindingImpl;
import databinding.LayoutListFooterLoadingBindingImpl;
import databinding.LayoutLoadingProgressBindingImpl;
import app.binding2.ProfileInfoBinding;
import databinding.LayoutPaymentCardBindingImpl;
import databinding.LayoutPaymentMethodsBindingImpl;
import databinding.LayoutSheetAlignBindingImpl;
import databinding.LayoutSheetEmptyCommentBindingImpl;
import databinding.LayoutSheetInputCommentBindingImpl;
import app.binding2.ExpandToggleBinding;
import app.binding2.SheetCommentBinding;
import databinding.LayoutSingleSelectSheetBindingImpl;
import databinding.LayoutSubTitleTabItemBindingImpl;
import databinding.LayoutTabItemBindingImpl;
import databinding.LayoutToastBalloonBindingImpl;
import databinding.LayoutToastBindingImpl;
import databinding.LayoutViewpagerWithPreviewIndicatorBindingImpl;
import databinding.ViewLoadingTransparentBindingImpl;

/**
 * The same 50 layouts appear in four places: the private constants, INTERNAL_LAYOUT_ID_LOOKUP, the
 * switch in getDataBinder and tagToLayoutId. A layout added to only some of them is either not
 * bound or not found by tag, so every change has to touch all four together.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Internal ids start at 1, not 0. SparseIntArray.get returns 0 for a key it does not hold, and
     * getDataBinder reads 0 as "not one of these layouts", so no constant may be 0. The numbers
     * run 1 to 50 without gaps.
     */
    private static final int LAYOUT_ACTIVITYCHANNELTALK = 1;
    private static final int LAYOUT_ACTIVITYV2WEBVIEW = 2;
    private static final int LAYOUT_ACTIVITYWEBVIEW = 3;
    private static final int LAYOUT_BOTTOMSHEETCOMMENT = 4;
    private static final int LAYOUT_DIALOGCOMMENTEDIT = 5;
    private static final int LAYOUT_DIALOGCOUPONS = 6;
    private static final int LAYOUT_DIALOGINPUT = 7;
    private static final int LAYOUT_DIALOGNAVIGATION = 8;
    /**
     * These numbers are private and are only used as keys and switch labels inside this class.
     * They can be renumbered as long as each stays unique and above 0, and the lookup and the case
     * labels keep using the same constant names.
     */
    private static final int LAYOUT_ITEMBANNER = 9;
    private static final int LAYOUT_ITEMCOMMONBANNER = 10;
    private static final int LAYOUT_ITEMCOUPON = 11;
    private static final int LAYOUT_ITEMPAYMENTMETHOD = 12;
    private static final int LAYOUT_ITEMPAYMENTMETHODSIMPLECARD = 13;
    private static final int LAYOUT_ITEMPREVIEWMAINIMAGE = 14;
    private static final int LAYOUT_ITEMSINGLESELECT = 15;
    private static final int LAYOUT_LAYOUTADDADDRESSBUTTON = 16;
    private static final int LAYOUT_LAYOUTADDRESSINFO = 17;
    private static final int LAYOUT_LAYOUTALIGNDOT = 18;
    private static final int LAYOUT_LAYOUTBADGE = 19;
    private static final int LAYOUT_LAYOUTBADGEWITHMARGIN = 20;
    private static final int LAYOUT_LAYOUTCARDITEM = 21;
    private static final int LAYOUT_LAYOUTCOMMONDIALOG = 22;
    private static final int LAYOUT_LAYOUTCOMPONENTRECTANGLECHIP = 23;
    private static final int LAYOUT_LAYOUTCUSTOMSNACKBAR = 24;
    private static final int LAYOUT_LAYOUTEMPATHYANIMATION = 25;
    private static final int LAYOUT_LAYOUTINFORMATIONPOPUPDIALOG = 26;
    private static final int LAYOUT_LAYOUTITEMEMPTYLOGOWITHTITLE = 27;
    private static final int LAYOUT_LAYOUTLARGEBANNERS = 28;
    private static final int LAYOUT_LAYOUTLISTFOOTERLOADING = 29;
    private static final int LAYOUT_LAYOUTLOADMORE = 30;
    private static final int LAYOUT_LAYOUTLOADING = 31;
    private static final int LAYOUT_LAYOUTLOADINGMESSAGE = 32;
    private static final int LAYOUT_LAYOUTLOADINGPROGRESS = 33;
    private static final int LAYOUT_LAYOUTMAINTABITEM = 34;
    private static final int LAYOUT_LAYOUTPAYMENTCARD = 35;
    private static final int LAYOUT_LAYOUTPAYMENTMETHODS = 36;
    private static final int LAYOUT_LAYOUTSHEETALIGN = 37;
    private static final int LAYOUT_LAYOUTSHEETCOMMENT = 38;
    private static final int LAYOUT_LAYOUTSHEETEMPTYCOMMENT = 39;
    private static final int LAYOUT_LAYOUTSHEETINPUTCOMMENT = 40;
    private static final int LAYOUT_LAYOUTSHEETMOREREPLY = 41;
    private static final int LAYOUT_LAYOUTSHEETREPLY = 42;
    private static final int LAYOUT_LAYOUTSINGLESELECTSHEET = 43;
    private static final int LAYOUT_LAYOUTSUBTITLETABITEM = 44;
    private static final int LAYOUT_LAYOUTTABITEM = 45;
    private static final int LAYOUT_LAYOUTTOAST = 46;
    private static final int LAYOUT_LAYOUTTOASTBALLOON = 47;
    private static final int LAYOUT_LAYOUTTOOLTIPCONTAINER = 48;
    private static final int LAYOUT_LAYOUTVIEWPAGERWITHPREVIEWINDICATOR = 49;
    /**
     * The highest internal id, 50, equals the number of layouts; the capacity of 50 given to both
     * tables below matches this count.
     */
    private static final int LAYOUT_VIEWLOADINGTRANSPARENT = 50;

    /**
     * Keyed by layout id and valued by internal id. The 50 is an initial capacity, not a limit, so
     * adding a layout only needs another put.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(50);

    static {
        // Runs once when the class is initialized, before any getDataBinder call on it can read
        // the table. A put for a key that is already present replaces its value, so each layout id
        // must appear exactly once here.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_channel_talk, LAYOUT_ACTIVITYCHANNELTALK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_v2_webview, LAYOUT_ACTIVITYV2WEBVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_webview, LAYOUT_ACTIVITYWEBVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_comment, LAYOUT_BOTTOMSHEETCOMMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_comment_edit, LAYOUT_DIALOGCOMMENTEDIT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_coupons, LAYOUT_DIALOGCOUPONS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_input, LAYOUT_DIALOGINPUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_navigation, LAYOUT_DIALOGNAVIGATION);
        // item_banner and item_common_banner get separate internal ids, 9 and 10, so each reaches
        // its own case and its own binding class below.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_banner, LAYOUT_ITEMBANNER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_common_banner, LAYOUT_ITEMCOMMONBANNER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_coupon, LAYOUT_ITEMCOUPON);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_payment_method, LAYOUT_ITEMPAYMENTMETHOD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_payment_method_simple_card, LAYOUT_ITEMPAYMENTMETHODSIMPLECARD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_preview_main_image, LAYOUT_ITEMPREVIEWMAINIMAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_single_select, LAYOUT_ITEMSINGLESELECT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_add_address_button, LAYOUT_LAYOUTADDADDRESSBUTTON);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_address_info, LAYOUT_LAYOUTADDRESSINFO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_align_dot, LAYOUT_LAYOUTALIGNDOT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_badge, LAYOUT_LAYOUTBADGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_badge_with_margin, LAYOUT_LAYOUTBADGEWITHMARGIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_card_item, LAYOUT_LAYOUTCARDITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_common_dialog, LAYOUT_LAYOUTCOMMONDIALOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_component_rectangle_chip, LAYOUT_LAYOUTCOMPONENTRECTANGLECHIP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_custom_snackbar, LAYOUT_LAYOUTCUSTOMSNACKBAR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_empathy_animation, LAYOUT_LAYOUTEMPATHYANIMATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_information_popup_dialog, LAYOUT_LAYOUTINFORMATIONPOPUPDIALOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_empty_logo_with_title, LAYOUT_LAYOUTITEMEMPTYLOGOWITHTITLE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_large_banners, LAYOUT_LAYOUTLARGEBANNERS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_list_footer_loading, LAYOUT_LAYOUTLISTFOOTERLOADING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_load_more, LAYOUT_LAYOUTLOADMORE);
        // The three loading layouts in a row (31, 32, 33) are separate keys and separate cases.
        // Similar names share nothing in this table.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_loading, LAYOUT_LAYOUTLOADING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_loading_message, LAYOUT_LAYOUTLOADINGMESSAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_loading_progress, LAYOUT_LAYOUTLOADINGPROGRESS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_main_tab_item, LAYOUT_LAYOUTMAINTABITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_payment_card, LAYOUT_LAYOUTPAYMENTCARD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_payment_methods, LAYOUT_LAYOUTPAYMENTMETHODS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_sheet_align, LAYOUT_LAYOUTSHEETALIGN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_sheet_comment, LAYOUT_LAYOUTSHEETCOMMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_sheet_empty_comment, LAYOUT_LAYOUTSHEETEMPTYCOMMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_sheet_input_comment, LAYOUT_LAYOUTSHEETINPUTCOMMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_sheet_more_reply, LAYOUT_LAYOUTSHEETMOREREPLY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_sheet_reply, LAYOUT_LAYOUTSHEETREPLY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_single_select_sheet, LAYOUT_LAYOUTSINGLESELECTSHEET);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_sub_title_tab_item, LAYOUT_LAYOUTSUBTITLETABITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_tab_item, LAYOUT_LAYOUTTABITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_toast, LAYOUT_LAYOUTTOAST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_toast_balloon, LAYOUT_LAYOUTTOASTBALLOON);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_tooltip_container, LAYOUT_LAYOUTTOOLTIPCONTAINER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_viewpager_with_preview_indicator, LAYOUT_LAYOUTVIEWPAGERWITHPREVIEWINDICATOR);
        // Last entry, internal id 50. A layout added later would take 51 and also needs a
        // constant, a case with its tag string, and a tagToLayoutId entry.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_loading_transparent, LAYOUT_VIEWLOADINGTRANSPARENT);
    }

    /**
     * Returns null for a layout id the lookup does not hold. For a known id it either returns a
     * binding or throws, with no third outcome. Example: for a view inflated from layout_toast,
     * the lookup gives 46. The tag must then equal "layout/layout_toast_0", and a
     * LayoutToastBindingImpl built from the view and component is returned.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // An id missing from the table comes back as 0 here. The test below turns 0 into a null
        // result without ever reading the view's tag.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            // The tag is read only after the id is known to be one of these layouts. Views from
            // any other layout therefore never need a tag to get the null result.
            final Object tag = view.getTag();
            if (tag == null) {
                // A missing tag fails here with a plain RuntimeException, before the switch. A
                // wrong tag fails later with IllegalArgumentException, so the exception type tells
                // the two cases apart.
                throw new RuntimeException("view must have a tag");
            }
            // Every one of the 50 constants has a case, and each case ends in a return or a throw.
            // So for any value the static block stores, control does not fall through to the final
            // return.
            switch (localizedLayoutId) {
                case  LAYOUT_ACTIVITYCHANNELTALK: {
                    // equals is called on the literal, not on the tag, so a tag of another type,
                    // or a String with any other text, returns false. Such a tag reaches the throw
                    // below instead of causing a ClassCastException.
                    if ("layout/activity_channel_talk_0".equals(tag)) {
                        return new ActivityChannelTalkBindingImpl(view, component);
                    }
                    // Intrinsics.stringPlus appends the tag's string form to the message, so the
                    // exception shows the tag the view actually carried next to the layout it was
                    // expected for.
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for activity_channel_talk is invalid. Received: ", tag));
                }
                case  LAYOUT_ACTIVITYV2WEBVIEW: {
                    if ("layout/activity_v2_webview_0".equals(tag)) {
                        return new ActivityV2WebviewBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for activity_v2_webview is invalid. Received: ", tag));
                }
                case  LAYOUT_ACTIVITYWEBVIEW: {
                    if ("layout/activity_webview_0".equals(tag)) {
                        return new ActivityWebviewBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for activity_webview is invalid. Received: ", tag));
                }
                case  LAYOUT_BOTTOMSHEETCOMMENT: {
                    if ("layout/bottom_sheet_comment_0".equals(tag)) {
                        return new BottomSheetCommentBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for bottom_sheet_comment is invalid. Received: ", tag));
                }
                case  LAYOUT_DIALOGCOMMENTEDIT: {
                    if ("layout/dialog_comment_edit_0".equals(tag)) {
                        return new DialogCommentEditBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for dialog_comment_edit is invalid. Received: ", tag));
                }
                case  LAYOUT_DIALOGCOUPONS: {
                    if ("layout/dialog_coupons_0".equals(tag)) {
                        return new DialogCouponsBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for dialog_coupons is invalid. Received: ", tag));
                }
                case  LAYOUT_DIALOGINPUT: {
                    if ("layout/dialog_input_0".equals(tag)) {
                        return new DialogInputBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for dialog_input is invalid. Received: ", tag));
                }
                case  LAYOUT_DIALOGNAVIGATION: {
                    if ("layout/dialog_navigation_0".equals(tag)) {
                        return new DialogNavigationBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for dialog_navigation is invalid. Received: ", tag));
                }
                case  LAYOUT_ITEMBANNER: {
                    if ("layout/item_banner_0".equals(tag)) {
                        // Argument order follows each class's constructor: ColoredBannerBinding
                        // takes the view first, while ItemCommonBannerBinding in the next case
                        // takes the component first. Check the constructor before copying a case.
                        return new ColoredBannerBinding(view, component);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for item_banner is invalid. Received: ", tag));
                }
                case  LAYOUT_ITEMCOMMONBANNER: {
                    if ("layout/item_common_banner_0".equals(tag)) {
                        return new ItemCommonBannerBinding(component, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for item_common_banner is invalid. Received: ", tag));
                }
                case  LAYOUT_ITEMCOUPON: {
                    if ("layout/item_coupon_0".equals(tag)) {
                        // The class name does not follow the layout name here. This switch is the
                        // place that fixes which binding class serves item_coupon.
                        return new ProductItemBinding9(component, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for item_coupon is invalid. Received: ", tag));
                }
                case  LAYOUT_ITEMPAYMENTMETHOD: {
                    if ("layout/item_payment_method_0".equals(tag)) {
                        // This class and several below are written with their full package name
                        // instead of being imported. They need no import line when a case is moved
                        // or added.
                        return new app.binding2.PaymentMethodItemBinding(component, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for item_payment_method is invalid. Received: ", tag));
                }
                case  LAYOUT_ITEMPAYMENTMETHODSIMPLECARD: {
                    if ("layout/item_payment_method_simple_card_0".equals(tag)) {
                        // The ...BindingImpl classes in the databinding package all take (view,
                        // component) in this switch.
                        return new ItemPaymentMethodSimpleCardBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for item_payment_method_simple_card is invalid. Received: ", tag));
                }
                case  LAYOUT_ITEMPREVIEWMAINIMAGE: {
                    if ("layout/item_preview_main_image_0".equals(tag)) {
                        return new app.binding2.ClickableImageBinding(component, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for item_preview_main_image is invalid. Received: ", tag));
                }
                case  LAYOUT_ITEMSINGLESELECT: {
                    if ("layout/item_single_select_0".equals(tag)) {
                        return new ItemSingleSelectBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for item_single_select is invalid. Received: ", tag));
                }
                case  LAYOUT_LAYOUTADDADDRESSBUTTON: {
                    if ("layout/layout_add_address_button_0".equals(tag)) {
                        return new app.binding2.AddAddressBinding(component, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for layout_add_address_button is invalid. Received: ", tag));
                }
                case  LAYOUT_LAYOUTADDRESSINFO: {
                    if ("layout/layout_address_info_0".equals(tag)) {
                        // As with the other app.binding2 classes, the layout-to-class pairing is
                        // fixed only by this case; go by the case, not by the class name.
                        return new app.binding2.WebViewBinding2(component, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for layout_address_info is invalid. Received: ", tag));
                }
                case  LAYOUT_LAYOUTALIGNDOT: {
                    if ("layout/layout_align_dot_0".equals(tag)) {
                        return new LayoutAlignDotBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for layout_align_dot is invalid. Received: ", tag));
                }
                case  LAYOUT_LAYOUTBADGE: {
                    if ("layout/layout_badge_0".equals(tag)) {
                        // Only the view is passed, so the DataBindingComponent this method
                        // received does not reach this binding.
                        return new LayoutBadgeBinding(view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for layout_badge is invalid. Received: ", tag));
                }
                case  LAYOUT_LAYOUTBADGEWITHMARGIN: {
                    if ("layout/layout_badge_with_margin_0".equals(tag)) {
                        return new LayoutBadgeWithMarginBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for layout_badge_with_margin is invalid. Received: ", tag));
                }
                case  LAYOUT_LAYOUTCARDITEM: {
                    if ("layout/layout_card_item_0".equals(tag)) {
                        return new LayoutCardItemBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for layout_card_item is invalid. Received: ", tag));
                }
                case  LAYOUT_LAYOUTCOMMONDIALOG: {
                    if ("layout/layout_common_dialog_0".equals(tag)) {
                        // The binding for layout_common_dialog comes from app.binding2 with the
                        // component first. Its tag check works like every other case.
                        return new app.binding2.CustomContainerBinding(component, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for layout_common_dialog is invalid. Received: ", tag));
                }
                case  LAYOUT_LAYOUTCOMPONENTRECTANGLECHIP: {
                    if ("layout/layout_component_rectangle_chip_0".equals(tag)) {
                        return new LayoutComponentRectangleChipBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for layout_component_rectangle_chip is invalid. Received: ", tag));
                }
                case  LAYOUT_LAYOUTCUSTOMSNACKBAR: {
                    if ("layout/layout_custom_snackbar_0".equals(tag)) {
                        // layout_custom_snackbar is paired with app.binding2.IconLabelBinding2
                        // only here. A search by layout name will not find this class.
                        return new app.binding2.IconLabelBinding2(component, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for layout_custom_snackbar is invalid. Received: ", tag));
                }
                case  LAYOUT_LAYOUTEMPATHYANIMATION: {
                    if ("layout/layout_empathy_animation_0".equals(tag)) {
                        return new LayoutEmpathyAnimationBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for layout_empathy_animation is invalid. Received: ", tag));
                }
                case  LAYOUT_LAYOUTINFORMATIONPOPUPDIALOG: {
                    if ("layout/layout_information_popup_dialog_0".equals(tag)) {
                        return new LayoutInformationPopupDialogBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for layout_information_popup_dialog is invalid. Received: ", tag));
                }
                case  LAYOUT_LAYOUTITEMEMPTYLOGOWITHTITLE: {
                    if ("layout/layout_item_empty_logo_with_title_0".equals(tag)) {
                        return new LayoutItemEmptyLogoWithTitleBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for layout_item_empty_logo_with_title is invalid. Received: ", tag));
                }
                case  LAYOUT_LAYOUTLARGEBANNERS: {
                    if ("layout/layout_large_banners_0".equals(tag)) {
                        return new LayoutLargeBannersBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for layout_large_banners is invalid. Received: ", tag));
                }
                case  LAYOUT_LAYOUTLISTFOOTERLOADING: {
                    if ("layout/layout_list_footer_loading_0".equals(tag)) {
                        return new LayoutListFooterLoadingBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for layout_list_footer_loading is invalid. Received: ", tag));
                }
                case  LAYOUT_LAYOUTLOADMORE: {
                    if ("layout/layout_load_more_0".equals(tag)) {
                        // layout_load_more and the two loading layouts after it are served by
                        // app.binding2 classes whose names differ from the layout names. This
                        // switch is where the pairing can be checked.
                        return new app.binding2.ErrorStateBinding(component, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for layout_load_more is invalid. Received: ", tag));
                }
                case  LAYOUT_LAYOUTLOADING: {
                    if ("layout/layout_loading_0".equals(tag)) {
                        return new app.binding2.NetworkStatusBinding2(component, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for layout_loading is invalid. Received: ", tag));
                }
                case  LAYOUT_LAYOUTLOADINGMESSAGE: {
                    if ("layout/layout_loading_message_0".equals(tag)) {
                        return new app.binding2.LoadingStatusBinding(component, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for layout_loading_message is invalid. Received: ", tag));
                }
                case  LAYOUT_LAYOUTLOADINGPROGRESS: {
                    if ("layout/layout_loading_progress_0".equals(tag)) {
                        return new LayoutLoadingProgressBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for layout_loading_progress is invalid. Received: ", tag));
                }
                case  LAYOUT_LAYOUTMAINTABITEM: {
                    if ("layout/layout_main_tab_item_0".equals(tag)) {
                        // layout_main_tab_item is built as a ProfileInfoBinding with the component
                        // first, unlike the neighbouring ...BindingImpl cases that take the view
                        // first.
                        return new ProfileInfoBinding(component, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for layout_main_tab_item is invalid. Received: ", tag));
                }
                case  LAYOUT_LAYOUTPAYMENTCARD: {
                    if ("layout/layout_payment_card_0".equals(tag)) {
                        return new LayoutPaymentCardBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for layout_payment_card is invalid. Received: ", tag));
                }
                case  LAYOUT_LAYOUTPAYMENTMETHODS: {
                    if ("layout/layout_payment_methods_0".equals(tag)) {
                        return new LayoutPaymentMethodsBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for layout_payment_methods is invalid. Received: ", tag));
                }
                case  LAYOUT_LAYOUTSHEETALIGN: {
                    if ("layout/layout_sheet_align_0".equals(tag)) {
                        return new LayoutSheetAlignBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for layout_sheet_align is invalid. Received: ", tag));
                }
                case  LAYOUT_LAYOUTSHEETCOMMENT: {
                    if ("layout/layout_sheet_comment_0".equals(tag)) {
                        // layout_sheet_comment maps to ProductCardBinding13, while
                        // layout_sheet_reply further down maps to SheetCommentBinding. Find a
                        // layout's binding through its case here, not by matching class names.
                        return new app.binding2.ProductCardBinding13(component, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for layout_sheet_comment is invalid. Received: ", tag));
                }
                case  LAYOUT_LAYOUTSHEETEMPTYCOMMENT: {
                    if ("layout/layout_sheet_empty_comment_0".equals(tag)) {
                        return new LayoutSheetEmptyCommentBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for layout_sheet_empty_comment is invalid. Received: ", tag));
                }
                case  LAYOUT_LAYOUTSHEETINPUTCOMMENT: {
                    if ("layout/layout_sheet_input_comment_0".equals(tag)) {
                        return new LayoutSheetInputCommentBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for layout_sheet_input_comment is invalid. Received: ", tag));
                }
                case  LAYOUT_LAYOUTSHEETMOREREPLY: {
                    if ("layout/layout_sheet_more_reply_0".equals(tag)) {
                        // ExpandToggleBinding is imported at the top and takes the component
                        // first.
                        return new ExpandToggleBinding(component, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for layout_sheet_more_reply is invalid. Received: ", tag));
                }
                case  LAYOUT_LAYOUTSHEETREPLY: {
                    if ("layout/layout_sheet_reply_0".equals(tag)) {
                        return new SheetCommentBinding(component, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for layout_sheet_reply is invalid. Received: ", tag));
                }
                case  LAYOUT_LAYOUTSINGLESELECTSHEET: {
                    if ("layout/layout_single_select_sheet_0".equals(tag)) {
                        return new LayoutSingleSelectSheetBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for layout_single_select_sheet is invalid. Received: ", tag));
                }
                case  LAYOUT_LAYOUTSUBTITLETABITEM: {
                    if ("layout/layout_sub_title_tab_item_0".equals(tag)) {
                        return new LayoutSubTitleTabItemBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for layout_sub_title_tab_item is invalid. Received: ", tag));
                }
                case  LAYOUT_LAYOUTTABITEM: {
                    if ("layout/layout_tab_item_0".equals(tag)) {
                        return new LayoutTabItemBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for layout_tab_item is invalid. Received: ", tag));
                }
                case  LAYOUT_LAYOUTTOAST: {
                    if ("layout/layout_toast_0".equals(tag)) {
                        return new LayoutToastBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for layout_toast is invalid. Received: ", tag));
                }
                case  LAYOUT_LAYOUTTOASTBALLOON: {
                    if ("layout/layout_toast_balloon_0".equals(tag)) {
                        return new LayoutToastBalloonBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for layout_toast_balloon is invalid. Received: ", tag));
                }
                case  LAYOUT_LAYOUTTOOLTIPCONTAINER: {
                    if ("layout/layout_tooltip_container_0".equals(tag)) {
                        // layout_tooltip_container is served by app.binding2.ActionRowBinding,
                        // named with its full package.
                        return new app.binding2.ActionRowBinding(component, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for layout_tooltip_container is invalid. Received: ", tag));
                }
                case  LAYOUT_LAYOUTVIEWPAGERWITHPREVIEWINDICATOR: {
                    if ("layout/layout_viewpager_with_preview_indicator_0".equals(tag)) {
                        return new LayoutViewpagerWithPreviewIndicatorBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for layout_viewpager_with_preview_indicator is invalid. Received: ", tag));
                }
                // Last case. Its tag string must match the key for view_loading_transparent in
                // tagToLayoutId exactly, or getLayoutId and getDataBinder will disagree about this
                // layout.
                case  LAYOUT_VIEWLOADINGTRANSPARENT: {
                    if ("layout/view_loading_transparent_0".equals(tag)) {
                        return new ViewLoadingTransparentBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for view_loading_transparent is invalid. Received: ", tag));
                }
            }
        }
        // Reached when the lookup gives 0 for the id, or a value with no case in the switch. Null
        // here means the id is not one this switch can bind.
        return null;
    }

    /**
     * Variant for a layout whose root is given as an array of views. Only the first view's tag is
     * examined.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // This test comes first so that views[0] below cannot throw ArrayIndexOutOfBoundsException
        // on an empty array. A null array still fails with NullPointerException on .length.
        if (views.length == 0) {
            return null;
        }
        // Same translation as in the single-view method, so ids that are not in the lookup skip
        // the tag check entirely.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            // Only the first view's tag is read. A null tag there fails with the same
            // RuntimeException message as in the single-view method.
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    /** This module keeps no table of BR names; id 0 is the "all properties" id. */
    @Override
    public final String convertBrIdToString(int localId) {
        // Any other id, including negative ones, gives null, so a caller has to be ready for a
        // null name.
        return localId == 0 ? "_all" : null;
    }

    @Override
    public final int getLayoutId(String tag) {
        // A null tag returns 0 before the map is touched. HashMap accepts a null key, but none is
        // stored, so the result would also be 0 without this test.
        if (tag == null) {
            return 0;
        }
        // Example: "layout/layout_badge_0" returns the id stored for layout_badge.
        // "layout/layout_badge_1" returns 0, because keys match whole strings and only the _0
        // forms are stored.
        Integer tmpVal = LayoutIdLookup.tagToLayoutId.get(tag);
        // The null test must come before unboxing. Returning a null Integer as an int would throw
        // NullPointerException, so an unknown tag yields 0 instead. A caller cannot tell a null
        // tag from an unknown one by the result.
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // The capacity of 1 matches the single mapper added below.
        final ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        // A new list and a new mapper are created on every call, so callers never share either.
        // The ArrayList may be changed by the caller without affecting later calls.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Because the reverse table sits in its own nested class, it is filled when LayoutIdLookup is
     * first used, on the first getLayoutId call or first direct field access. It is not filled
     * when the outer class is initialized.
     */
    public static final class LayoutIdLookup {
        /**
         * Keys are the same tag strings the switch in getDataBinder compares against. Values are
         * the ids INTERNAL_LAYOUT_ID_LOOKUP is keyed by, so a tag leads to a layout id, which
         * leads to an internal id.
         */
        public static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(50);

        static {
            // each tag maps to its layout id, registered in groups of four
            tagToLayoutId.put("layout/activity_channel_talk_0", R.layout.activity_channel_talk);
            tagToLayoutId.put("layout/activity_v2_webview_0", R.layout.activity_v2_webview);
            tagToLayoutId.put("layout/activity_webview_0", R.layout.activity_webview);
            tagToLayoutId.put("layout/bottom_sheet_comment_0", R.layout.bottom_sheet_comment);
            // The layouts are put in the same alphabetical order as the internal ids. Groups of
            // four cover 48 layouts, so the last two are put one at a time below.
            tagToLayoutId.put("layout/dialog_comment_edit_0", R.layout.dialog_comment_edit);
            // HashMap keeps no insertion order, so the order of these puts has no effect on what
            // getLayoutId returns.
            tagToLayoutId.put("layout/dialog_coupons_0", R.layout.dialog_coupons);
            tagToLayoutId.put("layout/dialog_input_0", R.layout.dialog_input);
            tagToLayoutId.put("layout/dialog_navigation_0", R.layout.dialog_navigation);
            tagToLayoutId.put("layout/item_banner_0", R.layout.item_banner);
            tagToLayoutId.put("layout/item_common_banner_0", R.layout.item_common_banner);
            tagToLayoutId.put("layout/item_coupon_0", R.layout.item_coupon);
            // "layout/item_payment_method_0" and "layout/item_payment_method_simple_card_0" are
            // separate keys. One being a prefix of the other makes no difference to an exact-match
            // lookup.
            tagToLayoutId.put("layout/item_payment_method_0", R.layout.item_payment_method);
            tagToLayoutId.put("layout/item_payment_method_simple_card_0", R.layout.item_payment_method_simple_card);
            tagToLayoutId.put("layout/item_preview_main_image_0", R.layout.item_preview_main_image);
            tagToLayoutId.put("layout/item_single_select_0", R.layout.item_single_select);
            tagToLayoutId.put("layout/layout_add_address_button_0", R.layout.layout_add_address_button);
            tagToLayoutId.put("layout/layout_address_info_0", R.layout.layout_address_info);
            tagToLayoutId.put("layout/layout_align_dot_0", R.layout.layout_align_dot);
            // Likewise, "layout/layout_badge_0" and "layout/layout_badge_with_margin_0" each map
            // to their own layout id. A lookup for one never returns the other.
            tagToLayoutId.put("layout/layout_badge_0", R.layout.layout_badge);
            tagToLayoutId.put("layout/layout_badge_with_margin_0", R.layout.layout_badge_with_margin);
            tagToLayoutId.put("layout/layout_card_item_0", R.layout.layout_card_item);
            tagToLayoutId.put("layout/layout_common_dialog_0", R.layout.layout_common_dialog);
            tagToLayoutId.put("layout/layout_component_rectangle_chip_0", R.layout.layout_component_rectangle_chip);
            tagToLayoutId.put("layout/layout_custom_snackbar_0", R.layout.layout_custom_snackbar);
            tagToLayoutId.put("layout/layout_empathy_animation_0", R.layout.layout_empathy_animation);
            tagToLayoutId.put("layout/layout_information_popup_dialog_0", R.layout.layout_information_popup_dialog);
            tagToLayoutId.put("layout/layout_item_empty_logo_with_title_0", R.layout.layout_item_empty_logo_with_title);
            tagToLayoutId.put("layout/layout_large_banners_0", R.layout.layout_large_banners);
            tagToLayoutId.put("layout/layout_list_footer_loading_0", R.layout.layout_list_footer_loading);
            tagToLayoutId.put("layout/layout_load_more_0", R.layout.layout_load_more);
            // The three loading tags are distinct keys with distinct layout ids, matching the
            // three separate cases in the switch.
            tagToLayoutId.put("layout/layout_loading_0", R.layout.layout_loading);
            tagToLayoutId.put("layout/layout_loading_message_0", R.layout.layout_loading_message);
            tagToLayoutId.put("layout/layout_loading_progress_0", R.layout.layout_loading_progress);
            tagToLayoutId.put("layout/layout_main_tab_item_0", R.layout.layout_main_tab_item);
            tagToLayoutId.put("layout/layout_payment_card_0", R.layout.layout_payment_card);
            tagToLayoutId.put("layout/layout_payment_methods_0", R.layout.layout_payment_methods);
            tagToLayoutId.put("layout/layout_sheet_align_0", R.layout.layout_sheet_align);
            // This tag and the reply tags below must stay letter-for-letter equal to the literals
            // in their switch cases. A one-character difference makes getLayoutId return 0 while
            // getDataBinder rejects the view.
            tagToLayoutId.put("layout/layout_sheet_comment_0", R.layout.layout_sheet_comment);
            tagToLayoutId.put("layout/layout_sheet_empty_comment_0", R.layout.layout_sheet_empty_comment);
            tagToLayoutId.put("layout/layout_sheet_input_comment_0", R.layout.layout_sheet_input_comment);
            tagToLayoutId.put("layout/layout_sheet_more_reply_0", R.layout.layout_sheet_more_reply);
            tagToLayoutId.put("layout/layout_sheet_reply_0", R.layout.layout_sheet_reply);
            tagToLayoutId.put("layout/layout_single_select_sheet_0", R.layout.layout_single_select_sheet);
            tagToLayoutId.put("layout/layout_sub_title_tab_item_0", R.layout.layout_sub_title_tab_item);
            tagToLayoutId.put("layout/layout_tab_item_0", R.layout.layout_tab_item);
            tagToLayoutId.put("layout/layout_toast_0", R.layout.layout_toast);
            tagToLayoutId.put("layout/layout_toast_balloon_0", R.layout.layout_toast_balloon);
            tagToLayoutId.put("layout/layout_tooltip_container_0", R.layout.layout_tooltip_container);
            tagToLayoutId.put("layout/layout_viewpager_with_preview_indicator_0", R.layout.layout_viewpager_with_preview_indicator);
            // Last entry. Its tag must match the string in the LAYOUT_VIEWLOADINGTRANSPARENT case
            // exactly.
            tagToLayoutId.put("layout/view_loading_transparent_0", R.layout.view_loading_transparent);
        }
    }
}
