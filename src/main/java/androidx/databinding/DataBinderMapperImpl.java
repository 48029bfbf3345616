package androidx.databinding;

import android.view.View;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import kr.zalnobex.me.idus.R;

/**
 * The app's binder mapper: the class that the data binding compiler generates and that DataBindingUtil
 * loads by name. It turns a layout id and the tag on the inflated root ("layout/<name>_0") into an
 * instance of that layout's binding class, and a root tag back into the layout id.
 *
 * Each entry names its binding class by name and is instantiated through its public
 * (DataBindingComponent, View) or (DataBindingComponent, View[]) constructor, so that an entry whose
 * class is not part of the build leaves the others working: for such a layout getDataBinder returns
 * null. Layouts without an entry go to the mappers that collectDependencies() names.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /** Module mappers in this tree, loaded by name so that a module left out of the build is skipped. */
    private static final String[] DEPENDENCIES = {
        "kr.jalveren.iduscommon.DataBinderMapperImpl",
        "kr.jalveren.imagepicker.DataBinderMapperImpl",
        "kr.jalveren.clazz.offline.client.DataBinderMapperImpl",
        "kr.jalveren.clazz.online.client.DataBinderMapperImpl",
    };

    /** One layout: its name (for the tag), its binding class, and whether its root is a merge. */
    private static final class Entry {
        final String tag;
        final String bindingClass;
        final boolean merge;
        Constructor<?> constructor;
        boolean viewFirst;
        boolean missing;

        Entry(String layoutName, String bindingClass, boolean merge) {
            this.tag = "layout/" + layoutName + "_0";
            this.bindingClass = bindingClass;
            this.merge = merge;
        }
    }

    /** The component of a binding created without one (the app sets no default component). */
    private static final DataBindingComponent NO_ADAPTERS = new DataBindingComponent() { };

    private static final HashMap<Integer, Entry> ENTRIES = new HashMap<>(361);
    private static final HashMap<String, Integer> LAYOUT_IDS = new HashMap<>(361);

    private static void add(int layoutId, String layoutName, String bindingClass, boolean merge) {
        Entry entry = new Entry(layoutName, bindingClass, merge);
        ENTRIES.put(layoutId, entry);
        LAYOUT_IDS.put(entry.tag, layoutId);
    }

    static {
        add(R.layout.activity_accessauthority, "activity_accessauthority", "app.binding2.PermissionBinding", false);
        add(R.layout.activity_address_search, "activity_address_search", "app.binding2.AddressSearchBinding", false);
        add(R.layout.activity_gift_occasion, "activity_gift_occasion", "app.binding2.CalleRelBinding", false);
        add(R.layout.activity_intro, "activity_intro", "app.binding2.SplashBinding", false);
        add(R.layout.item_shorts_player, "item_shorts_player", "app.binding2.ShortComposeBinding", false);
        add(R.layout.layout_product_item_price_info, "layout_product_item_price_info", "app.binding2.PriceDiscountBinding", false);
        add(R.layout.layout_anniversary_reward_banner, "layout_anniversary_reward_banner", "app.binding2.ColoredBannerBinding", false);
        add(R.layout.layout_anniversary_list_anniversary_item, "layout_anniversary_list_anniversary_item", "app.binding2.ArtistNotificationBinding", false);
        add(R.layout.layout_gift_coupon_selector_item, "layout_gift_coupon_selector_item", "app.binding2.CouponItemBinding", false);
        add(R.layout.item_search_recommend_keyword, "item_search_recommend_keyword", "app.binding2.ItemSearchRecommendKeywordBinding", false);
        add(R.layout.bottom_sheet_linked_product, "bottom_sheet_linked_product", "databinding.BottomSheetLinkedProductBindingImpl", false);
        add(R.layout.dialog_coupons, "dialog_coupons", "databinding.DialogCouponsBindingImpl", false);
        add(R.layout.activity_landing_page, "activity_landing_page", "app.binding2.WebViewBinding12", false);
        add(R.layout.activity_viral_product_detail, "activity_viral_product_detail", "app.binding2.ComposeBinding3Impl", false);
        add(R.layout.activity_login, "activity_login", "app.binding2.LoadingStatusBinding2", false);
        add(R.layout.activity_main, "activity_main", "app.binding2.MainLayoutBinding", false);
        add(R.layout.activity_password_campaign, "activity_password_campaign", "app.binding2.PasswordResetBinding", false);
        add(R.layout.activity_product_detail, "activity_product_detail", "app.binding2.ProductDetailBinding10", false);
        add(R.layout.activity_refund_account_change, "activity_refund_account_change", "app.binding2.RefundAccountChangeBinding", false);
        add(R.layout.activity_signout, "activity_signout", "app.binding2.SignOutBinding", false);
        add(R.layout.activity_v2_webview, "activity_v2_webview", "databinding.ActivityV2WebviewBindingImpl", false);
        add(R.layout.activity_media, "activity_media", "app.binding3.MediaBinding", false);
        add(R.layout.activity_received_gift_card_detail, "activity_received_gift_card_detail", "app.binding2.GiftCardReceiveBinding", false);
        add(R.layout.container_product_detail_others, "container_product_detail_others", "app.binding2.ProductListBinding16", false);
        add(R.layout.container_product_detail_related, "container_product_detail_related", "app.binding2.ButtonRecyclerBinding", false);
        add(R.layout.container_product_detail_undiscovered, "container_product_detail_undiscovered", "app.binding2.RecyclerSectionBinding", false);
        add(R.layout.fragment_feed_home, "fragment_feed_home", "app.binding2.FeedBinding2", false);
        add(R.layout.fragment_favorite_home, "fragment_favorite_home", "app.binding2.TabPagerBindingImpl", false);
        add(R.layout.fragment_main, "fragment_main", "app.binding2.ViewPagerTabBinding2", false);
        add(R.layout.fragment_my_information, "fragment_my_information", "binding.MyInformationBinding", false);
        add(R.layout.fragment_search_home, "fragment_search_home", "app.binding2.SearchBinding", false);
        add(R.layout.fragment_sign_in, "fragment_sign_in", "app.binding2.LoginBindingImpl", false);
        add(R.layout.fragment_sign_in_main, "fragment_sign_in_main", "app.binding2.DashboardBinding", false);
        add(R.layout.item_album, "item_album", "app.binding3.ImageItemBinding", false);
        add(R.layout.item_artist_feed, "item_artist_feed", "app.binding2.ArtistFeedItemBinding2", false);
        add(R.layout.item_bundle_discount_more, "item_bundle_discount_more", "app.binding2.ShowMoreBindingImpl", false);
        add(R.layout.item_comment_reply, "item_comment_reply", "app.binding2.ProductImageBinding7", false);
        add(R.layout.item_feed_event, "item_feed_event", "app.binding2.ProductInfoBinding3", false);
        add(R.layout.item_feed_event_show_more, "item_feed_event_show_more", "app.binding2.ShowMoreBinding", false);
        add(R.layout.item_follow_artist, "item_follow_artist", "app.binding2.FollowArtistItemBinding", false);
        add(R.layout.item_follow_artist_recommend_header, "item_follow_artist_recommend_header", "app.binding2.FlagTextBinding", false);
        add(R.layout.item_follow_artist_recommend_item, "item_follow_artist_recommend_item", "app.binding2.FollowButtonBinding2", false);
        add(R.layout.item_gift_occasion_product, "item_gift_occasion_product", "app.binding2.ProductCardBinding11", false);
        add(R.layout.item_gift_receipt_button, "item_gift_receipt_button", "app.binding2.TextItemBinding", false);
        add(R.layout.item_order_detail_bold, "item_order_detail_bold", "app.binding2.SpacedTextBinding", false);
        add(R.layout.item_order_total_product_detail, "item_order_total_product_detail", "app.binding2.SubtitleBinding2", false);
        // the order total's amount row and receipt button (OrderTotalAmountViewHolder, OrderTotalProductViewHolder kind 1)
        add(R.layout.item_order_total_amount, "item_order_total_amount", "app.binding2.AmountTitleBinding", false);
        add(R.layout.item_order_receipt_button, "item_order_receipt_button", "app.binding2.TextRowBinding", false);
        // the order cancel selection's rows (the artist check, a bundle check with its ordered products) and bottom bar
        add(R.layout.item_order_cancel_selection_artist, "item_order_cancel_selection_artist", "app.binding2.OrderCancelBinding3", false);
        add(R.layout.layout_order_cancel_selection_bundle, "layout_order_cancel_selection_bundle", "app.binding2.FlowListBinding", false);
        add(R.layout.item_order_cancel_selection_product, "item_order_cancel_selection_product", "app.binding2.OrderCancelBadgeBinding", false);
        add(R.layout.layout_order_cancel_selection_cta, "layout_order_cancel_selection_cta", "app.binding2.OrderCancelSelectionBinding", false);
        // the order cancel result's status lines and policy lines
        add(R.layout.layout_order_cancel_result_status_item, "layout_order_cancel_result_status_item", "app.binding2.TitleCountBinding", false);
        add(R.layout.layout_order_cancel_result_policy_item, "layout_order_cancel_result_policy_item", "app.binding2.PolicyItemBinding", false);
        add(R.layout.item_payment_method, "item_payment_method", "app.binding2.PaymentMethodItemBinding", false);
        add(R.layout.item_picture, "item_picture", "app.binding3.MediaItemBinding", false);
        add(R.layout.item_preview_main_image, "item_preview_main_image", "app.binding2.ClickableImageBinding", false);
        add(R.layout.layout_image_detail_item, "layout_image_detail_item", "app.binding2.PhotoViewBinding2", false);
        add(R.layout.item_preview_review_more, "item_preview_review_more", "app.binding2.ReviewBinding2", false);
        add(R.layout.item_product_detail_artist_top, "item_product_detail_artist_top", "app.binding2.ArtistInfoBinding2", false);
        add(R.layout.item_product_detail_bundle_discount_horizontal, "item_product_detail_bundle_discount_horizontal", "app.binding2.ProductItemBinding5", false);
        add(R.layout.item_product_detail_bundle_discount_vertical, "item_product_detail_bundle_discount_vertical", "app.binding2.ProductItemBinding6", false);
        add(R.layout.item_product_detail_comment_input, "item_product_detail_comment_input", "app.binding2.EditImageBinding", false);
        add(R.layout.item_product_detail_discount_container, "item_product_detail_discount_container", "app.binding2.MembershipDiscountBinding", false);
        // the VIP club's payment history rows (MemberShipViewModel.historyAdapter)
        add(R.layout.layout_vip_club_history, "layout_vip_club_history", "databinding.LayoutVipClubHistoryBinding", false);
        add(R.layout.item_product_detail_review, "item_product_detail_review", "app.binding2.ReviewItemBinding3", false);
        add(R.layout.item_product_detail_review_filter, "item_product_detail_review_filter", "app.binding2.GiftReviewFilterChipBinding", false);
        add(R.layout.item_product_discount, "item_product_discount", "app.binding2.SearchFilterSummaryBinding", false);
        add(R.layout.item_quick_filter_reset, "item_quick_filter_reset", "app.binding2.FilterDotBinding", false);
        add(R.layout.item_search_list_banner, "item_search_list_banner", "app.binding2.BannerBinding2", false);
        add(R.layout.item_search_recent_product, "item_search_recent_product", "app.binding2.ProductCardBinding2", false);
        add(R.layout.item_survey_user_group, "item_survey_user_group", "app.binding2.ColoredTextBinding2", false);
        add(R.layout.item_survey_category, "item_survey_category", "app.binding2.ItemStatusBinding", false);
        add(R.layout.item_survey_product_group, "item_survey_product_group", "app.binding2.RecyclerTextBinding2", false);
        add(R.layout.item_survey_product, "item_survey_product", "app.binding2.CheckboxFilterBinding", false);
        add(R.layout.item_survey_keyword, "item_survey_keyword", "app.binding2.ColoredTextBinding3", false);
        add(R.layout.artist_story_detail_image_list_items, "artist_story_detail_image_list_items", "me.ImageContainerBindingImpl", false);
        add(R.layout.layout_artist_story_detail_image_item, "layout_artist_story_detail_image_item", "bindings.ImageItemBindingImpl", false);
        add(R.layout.item_search_recent_product_more, "item_search_recent_product_more", "app.binding2.ShowMoreBinding4", false);
        add(R.layout.item_stamp_rolling_banner, "item_stamp_rolling_banner", "app.binding2.ImpressionCardBinding", false);
        add(R.layout.item_user_info_centered, "item_user_info_centered", "app.binding2.UserInfoCenteredItemBindingImpl", false);
        add(R.layout.item_user_info_editable, "item_user_info_editable", "app.binding2.UserInfoEditableBinding", false);
        add(R.layout.item_user_info_fixed, "item_user_info_fixed", "app.binding2.UserInfoFixedItemBinding", false);
        add(R.layout.item_user_info_profile, "item_user_info_profile", "app.binding2.LogoImageBinding4", false);
        add(R.layout.activity_exhibition_detail, "activity_exhibition_detail", "app.binding2.ExhibitionDetailBinding2", false);
        add(R.layout.layout_add_address_button, "layout_add_address_button", "app.binding2.AddAddressBinding", false);
        add(R.layout.layout_address_info, "layout_address_info", "app.binding2.ItemNameBinding", false);
        add(R.layout.layout_affiliate_share, "layout_affiliate_share", "app.binding2.SelectableOptionBinding", false);
        add(R.layout.layout_anniversary_friend_list_friend_item, "layout_anniversary_friend_list_friend_item", "app.binding2.NotificationSettingBinding2", false);
        add(R.layout.layout_anniversary_type_chip_item, "layout_anniversary_type_chip_item", "app.binding2.AnniversaryTypeChipItemBinding", false);
        add(R.layout.layout_artist_home_product_search, "layout_artist_home_product_search", "app.binding2.ProductFilterBinding", false);
        add(R.layout.fragment_artist_product_v2, "fragment_artist_product_v2", "app.binding2.ArtistHomeProductsBinding", false);
        add(R.layout.layout_artist_quick_profile_coupon_notice, "layout_artist_quick_profile_coupon_notice", "app.binding2.QuickProfileHeaderBinding5", false);
        add(R.layout.layout_artist_quick_profile_home, "layout_artist_quick_profile_home", "app.binding2.QuickProfileHeaderBinding7", false);
        add(R.layout.layout_lottie_tab_item, "layout_lottie_tab_item", "app.binding2.LottieIconBinding", false);
        add(R.layout.layout_artist_quick_profile_welcome_banner, "layout_artist_quick_profile_welcome_banner", "app.binding2.QuickProfileHeaderBinding3", false);
        add(R.layout.layout_auto_completation_result_contents, "layout_auto_completation_result_contents", "app.binding2.LogoItemBinding", false);
        add(R.layout.layout_auto_completation_result_word, "layout_auto_completation_result_word", "app.binding2.AutoCompletionItemBinding", false);
        add(R.layout.layout_banner_item, "layout_banner_item", "app.binding2.ItemLogoBinding", false);
        add(R.layout.layout_cart_alternative_product_see_more_item, "layout_cart_alternative_product_see_more_item", "app.binding2.SeeMoreBinding", false);
        add(R.layout.layout_cart_artist_header, "layout_cart_artist_header", "app.binding2.ArtistHeaderBinding", false);
        add(R.layout.layout_cart_artist_order_info_item, "layout_cart_artist_order_info_item", "app.binding2.CartOrderInfoBinding", false);
        add(R.layout.layout_cart_artist_shipping_departure_date, "layout_cart_artist_shipping_departure_date", "app.binding2.CalendarFieldBinding", false);
        add(R.layout.layout_cart_bundle_product_item, "layout_cart_bundle_product_item", "app.binding2.ProductItemBinding13", false);
        add(R.layout.layout_cart_discount_info, "layout_cart_discount_info", "app.binding2.TagListBinding", false);
        add(R.layout.layout_cart_not_purchasable_item, "layout_cart_not_purchasable_item", "app.binding2.PurchasableProductBinding", false);
        add(R.layout.layout_cart_not_purchasable_product_item, "layout_cart_not_purchasable_product_item", "app.binding2.ProductDetailBinding11", false);
        add(R.layout.layout_cart_product_item, "layout_cart_product_item", "app.binding2.CartProductBinding", false);
        add(R.layout.layout_cart_product_shipping_departure_date, "layout_cart_product_shipping_departure_date", "app.binding2.ItemDetailBinding6", false);
        add(R.layout.layout_cart_related_product_list, "layout_cart_related_product_list", "app.binding2.CardItemBindingImpl", false);
        add(R.layout.layout_cart_related_product_show_more_item, "layout_cart_related_product_show_more_item", "app.binding2.ShowMoreBinding5", false);
        add(R.layout.layout_cart_total_order_info_item, "layout_cart_total_order_info_item", "app.binding2.CartSummaryBinding3", false);
        add(R.layout.fragment_category_home, "fragment_category_home", "app.binding2.LoadingListBinding", false);
        add(R.layout.fragment_category_shop, "fragment_category_shop", "app.binding2.CategoryShopBinding", false);
        add(R.layout.activity_magazine_home, "activity_magazine_home", "app.binding2.MagazineFragmentBinding", false);
        add(R.layout.fragment_webview, "fragment_webview", "app.binding2.WebViewLayoutBinding", false);
        add(R.layout.fragment_writable_review_list, "fragment_writable_review_list", "app.binding2.RefreshListBinding2", false);
        add(R.layout.layout_category_home_products_link, "layout_category_home_products_link", "app.binding2.SimpleTextBinding2", false);
        add(R.layout.layout_category_home_master, "layout_category_home_master", "app.binding2.ImageItemBinding4", false);
        add(R.layout.layout_category_home_sub_category, "layout_category_home_sub_category", "app.binding2.TitleTextBinding5", false);
        add(R.layout.layout_category_home_sub_category_divider, "layout_category_home_sub_category_divider", "app.binding2.SimpleViewBinding", false);
        add(R.layout.layout_category_shop_shortcut_item, "layout_category_shop_shortcut_item", "app.binding2.TextBinding4", false);
        add(R.layout.layout_global_close, "layout_global_close", "app.binding2.CloseButtonBinding", false);
        add(R.layout.layout_account_question_item, "layout_account_question_item", "app.binding2.ClickableButtonBinding", false);
        add(R.layout.layout_category_shop_showroom_carousel, "layout_category_shop_showroom_carousel", "app.binding2.ProductListBinding14", false);
        add(R.layout.layout_checkout_discout, "layout_checkout_discout", "app.binding2.CheckoutDiscountBinding", false);
        add(R.layout.layout_checkout_price_info, "layout_checkout_price_info", "app.binding2.SelectableItemBinding2", false);
        add(R.layout.layout_checkout_price_info_item, "layout_checkout_price_info_item", "app.binding2.ProductTagsBinding", false);
        add(R.layout.layout_checkout_order_product_option, "layout_checkout_order_product_option", "app.binding2.CartItemBinding", false);
        add(R.layout.layout_component_gift_card_product_selection, "layout_component_gift_card_product_selection", "app.binding2.GiftCardSelectionBinding", false);
        add(R.layout.layout_component_gift_checkout_message_card, "layout_component_gift_checkout_message_card", "databinding.LayoutComponentGiftCheckoutMessageCardBinding", false);
        add(R.layout.layout_component_gift_checkout_payment_method_selector, "layout_component_gift_checkout_payment_method_selector", "databinding.LayoutComponentGiftCheckoutPaymentMethodSelectorBinding", false);
        add(R.layout.layout_coupon_download, "layout_coupon_download", "app.binding2.CouponBinding", false);
        add(R.layout.item_product_detail_coupon, "item_product_detail_coupon", "app.binding2.CouponBinding3", false);
        add(R.layout.layout_coupon_notice_item, "layout_coupon_notice_item", "app.binding2.NoticeBinding2", false);
        add(R.layout.layout_custom_snackbar, "layout_custom_snackbar", "app.binding2.IconLabelBinding2", false);
        add(R.layout.layout_d_plus_benefit_item, "layout_d_plus_benefit_item", "app.binding2.StampItemBinding", false);
        add(R.layout.layout_detail_purchase_option_buttons, "layout_detail_purchase_option_buttons", "app.binding2.PurchaseOptionBinding2", false);
        // cart: the purchase option sheet's chosen option card
        add(R.layout.layout_detail_purchase_option_card, "layout_detail_purchase_option_card", "app.binding2.CouponItemBinding3", false);
        add(R.layout.layout_detail_purchase_option_delivery_info, "layout_detail_purchase_option_delivery_info", "app.binding2.PurchaseOptionButtonsBinding", false);
        add(R.layout.layout_detail_purchase_option_depth_2, "layout_detail_purchase_option_depth_2", "app.binding2.DetailPurchaseOptionBinding", false);
        add(R.layout.layout_detail_purchase_option_gift_banner, "layout_detail_purchase_option_gift_banner", "app.binding2.PurchaseOptionBinding9", false);
        add(R.layout.layout_detail_purchase_option_shipping_start_date, "layout_detail_purchase_option_shipping_start_date", "app.binding2.ShippingBannerBinding2", false);
        add(R.layout.layout_dev_mode_scheme_item, "layout_dev_mode_scheme_item", "app.binding2.MessageInputBinding", false);
        add(R.layout.layout_dev_mode_user_info_item, "layout_dev_mode_user_info_item", "app.binding2.TextFieldBinding", false);
        add(R.layout.layout_empathy_animation, "layout_empathy_animation", "app.binding2.LottieAnimationBinding", false);
        add(R.layout.layout_exhibition_filter, "layout_exhibition_filter", "app.binding2.QuickFilterBinding", false);
        add(R.layout.layout_exhibition_header, "layout_exhibition_header", "app.binding2.ProductItemBinding15", false);
        add(R.layout.layout_exhibition_keyword, "layout_exhibition_keyword", "app.binding2.ToggleListBinding", false);
        add(R.layout.layout_fail_over, "layout_fail_over", "app.binding2.ProductInfoBinding2", false);
        add(R.layout.layout_filter_check_box_item, "layout_filter_check_box_item", "app.binding2.FilterCheckBinding", false);
        add(R.layout.layout_base_filter_item, "layout_base_filter_item", "app.binding2.CategoryHeaderBinding", false);
        add(R.layout.layout_filter_chip_item, "layout_filter_chip_item", "app.binding2.OptionItemBinding3", false);
        add(R.layout.layout_filter_default_item, "layout_filter_default_item", "app.binding2.ChildListBinding", false);
        add(R.layout.layout_filter_simple_see_more_item, "layout_filter_simple_see_more_item", "app.binding2.SeeMoreBinding2", false);
        add(R.layout.layout_gift_card_checkout_input_field, "layout_gift_card_checkout_input_field", "app.binding2.PhoneInputBinding", false);
        add(R.layout.layout_gift_card_checkout_payment_method, "layout_gift_card_checkout_payment_method", "app.binding2.GiftCardPaymentBinding", false);
        add(R.layout.layout_gift_card_checkout_payment_method_item, "layout_gift_card_checkout_payment_method_item", "app.binding2.ItemInfoBinding4", false);
        add(R.layout.layout_gift_card_checkout_payment_price, "layout_gift_card_checkout_payment_price", "app.binding2.GiftCardPriceBinding", false);
        add(R.layout.layout_gift_card_empty_list, "layout_gift_card_empty_list", "app.binding2.GiftCardItemBinding", false);
        add(R.layout.layout_gift_card_checkout_receiver_item, "layout_gift_card_checkout_receiver_item", "app.binding2.EvlaVikBinding2", false);
        add(R.layout.layout_gift_card_checkout_recommend_product_selector, "layout_gift_card_checkout_recommend_product_selector", "app.binding2.GiftCardSelectionBinding2", false);
        add(R.layout.layout_gift_card_checkout_sender_item, "layout_gift_card_checkout_sender_item", "app.binding2.EvlaVikBinding3", false);
        add(R.layout.layout_gift_card_list_theme_item, "layout_gift_card_list_theme_item", "app.binding2.TooltipBadgeBinding", false);
        add(R.layout.layout_gift_card_recommend_product, "layout_gift_card_recommend_product", "app.binding2.ProductListBinding12", false);
        add(R.layout.layout_gift_card_recommend_product_item, "layout_gift_card_recommend_product_item", "app.binding2.ProductPriceBinding2", false);
        add(R.layout.layout_gift_category_best_empty, "layout_gift_category_best_empty", "app.binding2.EmptyStateBinding", false);
        add(R.layout.layout_gift_category_best_product_item, "layout_gift_category_best_product_item", "app.binding2.ProductItemBinding7", false);
        add(R.layout.layout_gift_custom_engraving_product_count_item, "layout_gift_custom_engraving_product_count_item", "app.binding2.SearchCountBinding", false);
        add(R.layout.layout_gift_occasion_banner_item, "layout_gift_occasion_banner_item", "app.binding2.ImageItemBinding9", false);
        add(R.layout.layout_gift_occasion_retry, "layout_gift_occasion_retry", "app.binding2.NetworkErrorBinding", false);
        add(R.layout.layout_gift_occasion_target_group_item, "layout_gift_occasion_target_group_item", "app.binding2.SpacedRecyclerBinding", false);
        add(R.layout.layout_gift_review_filter_chip, "layout_gift_review_filter_chip", "app.binding2.SelectableItemBinding", false);
        add(R.layout.layout_gift_shop_occasion_header, "layout_gift_shop_occasion_header", "app.binding2.RecyclerListBinding", false);
        add(R.layout.layout_gift_shop_occasion_header_menu, "layout_gift_shop_occasion_header_menu", "app.binding2.ZalnoTraOccasionBinding", false);
        add(R.layout.layout_gift_shop_occasion_selected_anniversary_header, "layout_gift_shop_occasion_selected_anniversary_header", "app.binding2.ChipItemBinding", false);
        add(R.layout.layout_gift_shop_occasion_anniversary_header_item, "layout_gift_shop_occasion_anniversary_header_item", "databinding.GiftShopStickyHeaderBinding", false);
        add(R.layout.layout_gift_shop_product_item, "layout_gift_shop_product_item", "app.binding2.ProductItemBindingImpl2", false);
        add(R.layout.layout_gift_shop_register_anniversary_item, "layout_gift_shop_register_anniversary_item", "app.binding2.PlusIconBinding", false);
        add(R.layout.layout_gift_shop_see_more_item, "layout_gift_shop_see_more_item", "app.binding2.BadgeBinding3", false);
        add(R.layout.layout_gift_shop_sent_gift_product, "layout_gift_shop_sent_gift_product", "app.binding2.BadgedCardImageBinding", false);
        add(R.layout.layout_gift_shop_showroom_carousel_item, "layout_gift_shop_showroom_carousel_item", "app.binding2.ZalnoTraBinding", false);
        add(R.layout.layout_gift_shop_showroom_grid_product_item, "layout_gift_shop_showroom_grid_product_item", "app.binding2.CardImageBinding6", false);
        add(R.layout.layout_guest_user_info, "layout_guest_user_info", "app.binding2.CartItemBinding3", false);
        add(R.layout.layout_home_discovery_related_products_item, "layout_home_discovery_related_products_item", "app.binding2.SearchResultBinding", false);
        // the taste list's related products row (ProductRelatedBinding) and its products (FavoriteButtonBinding)
        add(R.layout.layout_home_discovery_related_products, "layout_home_discovery_related_products", "app.binding2.ProductRelatedBinding", false);
        add(R.layout.layout_home_discovery_related_product_item, "layout_home_discovery_related_product_item", "app.binding2.FavoriteButtonBinding", false);
        // the discovery tab's taste ("For you") product card (home.discovery.item.BriveLorViewHolder)
        add(R.layout.layout_home_discovery_product_item, "layout_home_discovery_product_item", "app.binding2.ProductCardBinding", false);
        // the discovery tab's live purchase ("Bought now") product row (discovery.realtime.RealTimeItemHolder)
        add(R.layout.layout_real_time_discovery_product_item, "layout_real_time_discovery_product_item", "app.binding2.ItemDetailBinding3", false);
        // the subtitle row (list title and time) over the live purchase and new product lists (app.feed.item2.ProductViewHolder)
        add(R.layout.layout_discovery_subtitle_item, "layout_discovery_subtitle_item", "app.binding2.TextPairBinding5", false);
        add(R.layout.layout_home_recommend_ad_new_product, "layout_home_recommend_ad_new_product", "app.binding2.HomeFooterBinding2", false);
        add(R.layout.layout_home_recommend_ad_new_product_item, "layout_home_recommend_ad_new_product_item", "app.binding2.RecommendProductBinding2", false);
        add(R.layout.layout_home_recommend_ad_session_recommend, "layout_home_recommend_ad_session_recommend", "app.binding2.FooterBinding2", false);
        add(R.layout.layout_home_recommend_ad_session_recommend_item, "layout_home_recommend_ad_session_recommend_item", "app.binding2.RecommendBindingImpl", false);
        add(R.layout.layout_home_recommend_category_best_product_item, "layout_home_recommend_category_best_product_item", "app.binding2.ProductItemBinding9", false);
        // category best list: a category chip (CategoryBestChipBinding)
        add(R.layout.layout_home_recommend_category_best_chip_item, "layout_home_recommend_category_best_chip_item", "app.binding2.CategoryBestChipBinding", false);
        add(R.layout.layout_home_recommend_gift_box, "layout_home_recommend_gift_box", "app.binding2.HomeFeedBinding2", false);
        // gift survey gateway: a product card (CardImageBinding)
        add(R.layout.layout_home_recommend_gift_product_item, "layout_home_recommend_gift_product_item", "app.binding2.CardImageBinding", false);
        // gift survey gateway: a theme chip (ThumbnailItemBinding)
        add(R.layout.layout_home_recommend_gift_occasion_item, "layout_home_recommend_gift_occasion_item", "app.binding2.ThumbnailItemBinding", false);
        add(R.layout.layout_home_recommend_product_item, "layout_home_recommend_product_item", "app.binding2.CardFavoriteBinding", false);
        add(R.layout.layout_home_recommend_real_time_item, "layout_home_recommend_real_time_item", "app.binding2.WishlistItemBinding", false);
        add(R.layout.layout_home_recommend_related_product, "layout_home_recommend_related_product", "app.binding2.RelatedProductsBindingImpl", false);
        add(R.layout.layout_home_recommend_related_product_item, "layout_home_recommend_related_product_item", "app.binding2.HomeRecommendProductBinding2", false);
        add(R.layout.layout_home_recommend_rising_artist_product_item, "layout_home_recommend_rising_artist_product_item", "app.binding2.FavoriteCardBinding", false);
        add(R.layout.layout_home_recommend_see_more_item, "layout_home_recommend_see_more_item", "app.binding2.ShowMoreBinding2", false);
        add(R.layout.layout_home_footer, "layout_home_footer", "app.binding2.ToolbarTitleBindingImpl", false);
        add(R.layout.layout_home_recommend_showroom, "layout_home_recommend_showroom", "app.binding2.ComposeHeaderBinding3", false);
        add(R.layout.layout_home_recommend_showroom_membership_header, "layout_home_recommend_showroom_membership_header", "app.binding2.ItemInfoBinding3", false);
        add(R.layout.layout_home_recommend_showroom_product_item, "layout_home_recommend_showroom_product_item", "app.binding2.HomeRecommendBinding", false);
        add(R.layout.layout_home_recommend_ten_by_ten_item, "layout_home_recommend_ten_by_ten_item", "app.binding2.ProductItemBinding17", false);
        add(R.layout.layout_home_tumblbug_item, "layout_home_tumblbug_item", "app.binding2.TumblbugItemBinding", false);
        add(R.layout.layout_horizontal_product_item, "layout_horizontal_product_item", "app.binding2.ReviewItemBinding", false);
        add(R.layout.layout_invite_benefit, "layout_invite_benefit", "app.binding2.BenefitContentsBindingImpl", false);
        add(R.layout.layout_invite_kakao, "layout_invite_kakao", "app.binding2.ProductCodeBinding", false);
        add(R.layout.layout_like_review_button, "layout_like_review_button", "app.binding2.CountBadgeBinding", false);
        add(R.layout.layout_limited_coupon_download_button, "layout_limited_coupon_download_button", "app.binding2.CouponStatusBinding", false);
        add(R.layout.layout_limited_coupon_info_item, "layout_limited_coupon_info_item", "app.binding2.NoticeProgressBinding", false);
        add(R.layout.layout_limited_idus_coupon_item, "layout_limited_idus_coupon_item", "app.binding2.CouponLayoutBinding", false);
        add(R.layout.layout_limited_coupon_notification_item, "layout_limited_coupon_notification_item", "app.binding2.TitleOnlyBinding3", false);
        add(R.layout.layout_limited_coupon_item, "layout_limited_coupon_item", "app.binding2.DaltaRaBinding", false);
        add(R.layout.layout_limited_coupon_product_vertical_item, "layout_limited_coupon_product_vertical_item", "app.binding2.CardItemBinding5", false);
        add(R.layout.layout_limited_coupon_product_item, "layout_limited_coupon_product_item", "app.binding2.CardItemBinding5", false);
        add(R.layout.layout_list_card_2, "layout_list_card_2", "app.binding2.ProductItemBinding4", false);
        add(R.layout.layout_list_footer_loading, "layout_list_footer_loading", "app.binding2.ProgressBarBinding", false);
        add(R.layout.layout_load_more, "layout_load_more", "app.binding2.ErrorStateBinding", false);
        add(R.layout.layout_loading, "layout_loading", "app.binding2.NetworkStatusBinding2", false);
        add(R.layout.layout_loading_message, "layout_loading_message", "app.binding2.LoadingStatusBinding", false);
        add(R.layout.layout_loading_progress, "layout_loading_progress", "app.binding2.LottieLoadingBinding", false);
        add(R.layout.layout_main_event_bottom_sheet, "layout_main_event_bottom_sheet", "app.binding2.EventBannerBinding", false);
        add(R.layout.layout_main_tab_item, "layout_main_tab_item", "app.binding2.ProfileInfoBinding", false);
        add(R.layout.layout_my_information_buttons, "layout_my_information_buttons", "app.binding2.MyInfoMenuItemBinding", false);
        add(R.layout.layout_my_information_company_info, "layout_my_information_company_info", "app.binding2.CompanyInfoBinding", false);
        add(R.layout.layout_my_information_frequency, "layout_my_information_frequency", "app.binding2.BannerImageBinding", false);
        add(R.layout.layout_my_information_menu, "layout_my_information_menu", "app.binding2.MenuItemBinding", false);
        add(R.layout.layout_my_information_profile, "layout_my_information_profile", "app.binding2.MembershipBannerBinding2", false);
        add(R.layout.layout_my_information_unit_product, "layout_my_information_unit_product", "app.binding2.ProductInfoBinding", false);
        add(R.layout.layout_new_discovery_product_item, "layout_new_discovery_product_item", "app.binding2.ProductListBinding15", false);
        add(R.layout.layout_order_list_empty, "layout_order_list_empty", "app.binding2.OrderListEmptyBinding", false);
        add(R.layout.layout_photo_review_summary_unit, "layout_photo_review_summary_unit", "app.binding2.PhotoReviewSummaryBinding", false);
        add(R.layout.layout_point_history_item_footer, "layout_point_history_item_footer", "app.binding2.TextOnlyBinding3", false);
        add(R.layout.layout_point_history_item_load_more, "layout_point_history_item_load_more", "app.binding2.ListFooterBinding", false);
        add(R.layout.layout_product_detail_artist_profile, "layout_product_detail_artist_profile", "app.binding2.ArtistProfileHeaderBinding", false);
        add(R.layout.layout_product_information, "layout_product_information", "app.binding2.ProductItemInfoBinding", false);
        add(R.layout.layout_quick_filter, "layout_quick_filter", "app.binding2.LayoutQuickFilterBinding", false);
        add(R.layout.layout_quick_sort_product_count, "layout_quick_sort_product_count", "app.binding2.FilterCountBinding", false);
        add(R.layout.layout_receive_gift_point_main, "layout_receive_gift_point_main", "app.binding2.RefreshListBinding4", false);
        add(R.layout.layout_receive_gift_point_received_point_group_item, "layout_receive_gift_point_received_point_group_item", "app.binding2.CategoryListBinding", false);
        add(R.layout.layout_receive_gift_point_received_point_item, "layout_receive_gift_point_received_point_item", "app.binding2.BrireToBinding2", false);
        add(R.layout.layout_received_gift_address_info, "layout_received_gift_address_info", "app.binding2.AddressItemBinding2", false);
        add(R.layout.layout_received_gift_delivery_info, "layout_received_gift_delivery_info", "app.binding2.ReceivedGiftDeliveryInfoBinding", false);
        add(R.layout.layout_received_gift_idus_banner, "layout_received_gift_idus_banner", "app.binding2.ProductInfoBinding4", false);
        add(R.layout.layout_retry, "layout_retry", "app.binding2.ErrorStateBinding2", false);
        add(R.layout.layout_review_product_card, "layout_review_product_card", "app.binding2.ProductCardBinding7", false);
        add(R.layout.layout_review_summary_item, "layout_review_summary_item", "app.binding2.ItemBoxTextBinding", false);
        add(R.layout.layout_review_write_product_item, "layout_review_write_product_item", "app.binding2.ItemCardBinding", false);
        add(R.layout.layout_search_filter_empty_item, "layout_search_filter_empty_item", "app.binding2.ToggleBinding", false);
        add(R.layout.layout_search_result_ad_horizontal_artist_item, "layout_search_result_ad_horizontal_artist_item", "app.binding2.SearchResultArtistBinding", false);
        add(R.layout.layout_search_result_artist_image_container, "layout_search_result_artist_image_container", "app.binding2.ProductInfoBinding8", false);
        add(R.layout.layout_search_result_review_extract_keyword_item, "layout_search_result_review_extract_keyword_item", "app.binding2.ColorTextBinding", false);
        // the search results' review keyword unit (ReviewExtractViewHolder): its chip rows' synced scroll view, its products
        add(R.layout.layout_search_result_review_extract_group_item, "layout_search_result_review_extract_group_item", "app.binding2.ReviewExtractGroupBinding", false);
        add(R.layout.layout_synced_horizontal_scroll_veiw, "layout_synced_horizontal_scroll_veiw", "app.binding2.RowScrollBinding", false);
        add(R.layout.layout_search_result_review_extract_product_item, "layout_search_result_review_extract_product_item", "app.binding2.ProductItemBinding12", false);
        add(R.layout.layout_product_item_price_info_simple, "layout_product_item_price_info_simple", "app.binding2.TextSizeBinding", false);
        add(R.layout.layout_search_rising_artist_product_item, "layout_search_rising_artist_product_item", "app.binding2.ProductCardBinding6", false);
        add(R.layout.layout_send_gift_complete, "layout_send_gift_complete", "app.binding2.ButtonsTextBinding", false);
        add(R.layout.layout_send_gift_point_contact_item, "layout_send_gift_point_contact_item", "app.binding2.BrireToSendItemBinding", false);
        add(R.layout.layout_send_gift_point_contacts_permission, "layout_send_gift_point_contacts_permission", "app.binding2.PointCardBinding", false);
        add(R.layout.layout_send_gift_point_main, "layout_send_gift_point_main", "app.binding2.ContactsBinding", false);
        add(R.layout.layout_sent_gift_card_detail_info, "layout_sent_gift_card_detail_info", "app.binding2.GiftMessageBinding", false);
        add(R.layout.layout_sent_gift_card_detail_order, "layout_sent_gift_card_detail_order", "app.binding2.GiftCardBinding", false);
        add(R.layout.layout_sent_gift_card_detail_payment, "layout_sent_gift_card_detail_payment", "app.binding2.RecyclerBinding5", false);
        add(R.layout.layout_sent_gift_detail_policy, "layout_sent_gift_detail_policy", "app.binding2.NameTextBinding", false);
        add(R.layout.layout_sheet_comment, "layout_sheet_comment", "app.binding2.ProductCardBinding13", false);
        add(R.layout.layout_shipping_address_add_item, "layout_shipping_address_add_item", "app.binding2.AddAddressBinding2", false);
        add(R.layout.layout_shipping_address_alias_chip_item, "layout_shipping_address_alias_chip_item", "app.binding2.ProfileTagSelectBinding", false);
        add(R.layout.layout_shipping_address_input_item, "layout_shipping_address_input_item", "app.binding2.InputFieldBinding", false);
        add(R.layout.layout_shipping_address_item, "layout_shipping_address_item", "app.binding2.AddressListBinding", false);
        add(R.layout.layout_shippingstart_date_banner, "layout_shippingstart_date_banner", "app.binding2.TextItemBinding6", false);
        add(R.layout.layout_similar_list_product_item, "layout_similar_list_product_item", "app.binding2.ImpressionCardBinding2", false);
        add(R.layout.layout_tooltip_container, "layout_tooltip_container", "app.binding2.ActionRowBinding", false);
        add(R.layout.layout_tooltip_main_message, "layout_tooltip_main_message", "app.binding2.CouponReminderBinding", false);
        add(R.layout.activity_images_detail, "activity_images_detail", "app.binding2.ImagePagerBinding", false);
        add(R.layout.activity_about_idus, "activity_about_idus", "app.binding2.AboutIdusBinding", false);
        add(R.layout.activity_order_total, "activity_order_total", "app.binding2.NavigationListBinding", false);
        add(R.layout.activity_webview_client, "activity_webview_client", "app.binding2.WebViewBinding5", false);
        add(R.layout.activity_bundle_discount, "activity_bundle_discount", "app.binding2.SearchFilterBinding", false);
        add(R.layout.activity_order_cancel_request, "activity_order_cancel_request", "app.binding2.OrderCancelBinding2", false);
        add(R.layout.item_search_recent_keyword, "item_search_recent_keyword", "app.binding2.ItemCardBinding2", false);
        add(R.layout.item_search_recent_keyword_unit, "item_search_recent_keyword_unit", "app.binding2.SpannableBinding", false);
        add(R.layout.layout_discovery_tab_item, "layout_discovery_tab_item", "app.binding2.SelectableTextBinding2", false);
        add(R.layout.layout_gift_recommend_price_filter_item, "layout_gift_recommend_price_filter_item", "app.binding2.SelectableBoxBinding", false);
        add(R.layout.layout_gift_recommend_theme_item, "layout_gift_recommend_theme_item", "app.binding2.ItemImageBinding", false);
        add(R.layout.item_product_detail_undiscovered_product, "item_product_detail_undiscovered_product", "app.binding2.ImageItemBinding3", false);
        // Layouts of the image picker's module mapper, which is not in the build yet.
        add(R.layout.activity_albums, "activity_albums", "app.binding3.ActivityAlbumsBinding", false);
        add(R.layout.item_camera, "item_camera", "app.binding3.ItemCameraBinding", false);
        add(R.layout.layout_loading_view, "layout_loading_view", "app.binding3.LayoutLoadingViewBinding", false);
        add(R.layout.layout_toolbar, "layout_toolbar", "app.binding3.LayoutToolbarBinding", false);
        add(R.layout.layout_exhibition_keyword_menu, "layout_exhibition_keyword_menu", "app.binding2.ChipGroupBinding2", false);
        add(R.layout.layout_exhibition_keyword_item, "layout_exhibition_keyword_item", "databinding.LayoutExhibitionKeywordItemBinding", false);
        add(R.layout.item_add_image_and_thumbnail, "item_add_image_and_thumbnail", "databinding.ItemAddImageAndThumbnailBinding", false);
        add(R.layout.layout_component_gift_checkout_idus_discount, "layout_component_gift_checkout_idus_discount", "databinding.LayoutComponentGiftCheckoutIdusDiscountBinding", false);
        add(R.layout.activity_receipt_detail, "activity_receipt_detail", "app.binding2.WebPageBinding2", false);
        add(R.layout.layout_photo_review_summary_item, "layout_photo_review_summary_item", "app.binding2.ThumbnailBinding2", false);
        add(R.layout.layout_cart_pre_check_min_order_product_item, "layout_cart_pre_check_min_order_product_item", "app.binding2.ImageCardBinding2", false);
        add(R.layout.layout_detail_purchase_option_item_child, "layout_detail_purchase_option_item_child", "app.binding2.ActionTextBinding2", false);
        add(R.layout.layout_detail_purchase_option_item, "layout_detail_purchase_option_item", "app.binding2.OrderSummaryItemBinding", false);
        add(R.layout.layout_home_discovery_category_shop_item, "layout_home_discovery_category_shop_item", "app.binding2.ImageTextBinding5", false);
        add(R.layout.layout_online_filter_drawer, "layout_online_filter_drawer", "databinding.LayoutOnlineFilterDrawerBindingImpl", false);
        add(R.layout.item_search_trend_word_unit, "item_search_trend_word_unit", "app.binding2.TrendWordBinding", false);
        add(R.layout.fragment_gift_list, "fragment_gift_list", "app.binding2.GiftListBinding", false);
        add(R.layout.activity_payment_card_register, "activity_payment_card_register", "app.binding2.PaymentCardRegisterBinding", false);
        add(R.layout.activity_upsell_product_list, "activity_upsell_product_list", "app.binding2.CollapsingToolbarRefreshBinding", false);
        add(R.layout.item_trend_age_range, "item_trend_age_range", "app.binding2.TextColorBinding", false);
        add(R.layout.item_trend_keyword, "item_trend_keyword", "app.binding2.ProductTagBinding", false);
        add(R.layout.item_trend_keyword_product, "item_trend_keyword_product", "app.binding2.FavoriteItemBinding2", false);
        add(R.layout.layout_navigation_toolbar, "layout_navigation_toolbar", "app.binding2.ToolbarBinding5", false);
        add(R.layout.layout_viewpager_with_tablayout, "layout_viewpager_with_tablayout", "databinding.LayoutViewpagerWithTablayoutBinding", false);
        add(R.layout.fragment_home_recommend, "fragment_home_recommend", "app.binding2.HomeBinding2", false);
        add(R.layout.layout_home_recommend_feed_product_item, "layout_home_recommend_feed_product_item", "app.binding2.ProductCardBinding3", false);
        // the home feed's related products row after a product card (TitleBinding9) and its products (FavoriteCardBinding2)
        add(R.layout.layout_home_recommend_feed_related_product_group, "layout_home_recommend_feed_related_product_group", "app.binding2.TitleBinding9", false);
        add(R.layout.layout_home_recommend_feed_related_product_item, "layout_home_recommend_feed_related_product_item", "app.binding2.FavoriteCardBinding2", false);
        add(R.layout.layout_home_recommend_feed_content_item, "layout_home_recommend_feed_content_item", "app.binding2.ImpressionItemBinding", false);
        add(R.layout.layout_home_recommend_feed_header, "layout_home_recommend_feed_header", "app.binding2.ComposeHostBinding2", false);
        add(R.layout.layout_home_recommend_favorite_product, "layout_home_recommend_favorite_product", "app.binding2.FavoriteSectionBinding", false);
        add(R.layout.layout_home_recommend_favorite_product_item, "layout_home_recommend_favorite_product_item", "app.binding2.RecommendProductBinding3", false);
        add(R.layout.layout_home_recommend_ten_by_ten, "layout_home_recommend_ten_by_ten", "app.binding2.ProductListBinding11", false);
        add(R.layout.layout_home_recommend_highlight, "layout_home_recommend_highlight", "app.binding2.ComposeHeaderBinding2", false);
        add(R.layout.item_home_recommend_video_group, "item_home_recommend_video_group", "app.binding2.ComposeViewBinding2", false);
        add(R.layout.item_home_recommend_viral_product_group, "item_home_recommend_viral_product_group", "app.binding2.ComposeViewBinding3", false);
        add(R.layout.layout_home_recommend_ad_undiscovered, "layout_home_recommend_ad_undiscovered", "app.binding2.ComposeUnitHeaderBinding2", false);
        add(R.layout.layout_home_recommend_user_recommend, "layout_home_recommend_user_recommend", "app.binding2.ZalnoTraComposeHeaderBinding", false);
        add(R.layout.layout_home_recommend_ad_undiscovered_item, "layout_home_recommend_ad_undiscovered_item", "app.binding2.RecommendProductBinding4", false);
        add(R.layout.layout_home_recommend_user_recommend_item, "layout_home_recommend_user_recommend_item", "app.binding2.RecommendProductBinding", false);
        add(R.layout.layout_home_recommend_shortcut, "layout_home_recommend_shortcut", "app.binding2.ShortCutIndicatorBinding", false);
        add(R.layout.layout_home_recommend_shortcut_item, "layout_home_recommend_shortcut_item", "app.binding2.ImageTextItemBinding2", false);
        add(R.layout.layout_home_recommend_time_sale, "layout_home_recommend_time_sale", "app.binding2.ProductScrollBindingImpl", false);
        add(R.layout.layout_home_recommend_time_sale_product_item, "layout_home_recommend_time_sale_product_item", "app.binding2.ProductCardBinding10", false);
        add(R.layout.layout_home_recommend_real_time_group, "layout_home_recommend_real_time_group", "app.binding2.ExpandableSectionBinding", false);
        add(R.layout.layout_home_recommend_rising_artist_group, "layout_home_recommend_rising_artist_group", "app.binding2.ComposeListBinding9Impl", false);
        add(R.layout.layout_category_shop_category_product_item, "layout_category_shop_category_product_item", "app.binding2.ProductCardBinding9", false);
        add(R.layout.layout_category_shop_banner, "layout_category_shop_banner", "app.binding2.BannerBinding5", false);
        add(R.layout.layout_home_recommend_banner, "layout_home_recommend_banner", "app.binding2.BannerBinding6", false);
        add(R.layout.layout_home_recommend_banner_item, "layout_home_recommend_banner_item", "app.binding2.ProfileImageBinding2", false);
        add(R.layout.item_sub_category_chip, "item_sub_category_chip", "app.binding2.StatusItemBinding", false);
        add(R.layout.item_single_select, "item_single_select", "app.binding2.ArtistInfoBinding", false);
        add(R.layout.layout_category_shop_product_title_item, "layout_category_shop_product_title_item", "app.binding2.InfoImageBinding", false);
        add(R.layout.layout_category_shop_category_list_item, "layout_category_shop_category_list_item", "app.binding2.CategoryTabsBinding2", false);
        add(R.layout.layout_home_short_cut_indicator, "layout_home_short_cut_indicator", "app.binding2.ProgressIndicatorBinding", false);
        add(R.layout.layout_membership_banner, "layout_membership_banner", "app.binding2.PlusBannerBinding", false);
        add(R.layout.layout_checkout_discount_input_point, "layout_checkout_discount_input_point", "app.binding2.PointInputBinding", false);
        add(R.layout.layout_cart_product_option_item, "layout_cart_product_option_item", "app.binding2.CartProductOrderRequestBinding", false);
        add(R.layout.layout_cart_product_order_request_item, "layout_cart_product_order_request_item", "app.binding2.EditTextBinding4", false);
        add(R.layout.layout_cart_bundle_product_list_item, "layout_cart_bundle_product_list_item", "app.binding2.RecyclerItemBinding3", false);
        add(R.layout.layout_gift_empty_list, "layout_gift_empty_list", "app.binding2.GiftListItemBinding", false);
        add(R.layout.layout_search_result_artist_information_item, "layout_search_result_artist_information_item", "app.binding2.ReviewItemBinding4", false);
        add(R.layout.layout_search_filter_empty_2, "layout_search_filter_empty_2", "app.binding2.FilterPriceBinding", false);
        add(R.layout.layout_search_result_highly_price_filter, "layout_search_result_highly_price_filter", "app.binding2.CheckFilterBinding", false);
        add(R.layout.layout_shipping_address_search_input_item, "layout_shipping_address_search_input_item", "app.binding2.InputFieldBinding", false);
        add(R.layout.layout_list_item_2, "layout_list_item_2", "app.binding2.ProductSearchBinding", false);
        add(R.layout.layout_gift_card_checkout_message_card_selector, "layout_gift_card_checkout_message_card_selector", "app.binding2.ThumbnailBinding4", false);
        add(R.layout.layout_gift_card_checkout_card_price_selector, "layout_gift_card_checkout_card_price_selector", "app.binding2.ListTitleBinding", false);
        add(R.layout.layout_gift_card_checkout_input_message, "layout_gift_card_checkout_input_message", "app.binding2.CardMessageBinding", false);
        add(R.layout.layout_artist_quick_profile, "layout_artist_quick_profile", "app.binding2.ProfileHeaderBindingImpl5", false);
        add(R.layout.layout_title_with_count, "layout_title_with_count", "app.binding2.SubtitleBinding", false);
        add(R.layout.layout_category_shop_category_tab, "layout_category_shop_category_tab", "app.binding2.TabBadgeBinding", false);
        add(R.layout.layout_review_horizontal_image_list, "layout_review_horizontal_image_list", "app.binding2.ReviewImageListBinding", false);
        add(R.layout.layout_review_info, "layout_review_info", "app.binding2.ReviewRatingBinding2", false);
        add(R.layout.layout_artist_review_item_v2, "layout_artist_review_item_v2", "app.binding2.ReviewBinding", false);
        add(R.layout.layout_search_spell_correction, "layout_search_spell_correction", "app.binding2.ProductHeaderBinding", false);
        add(R.layout.layout_review_write_rating_item, "layout_review_write_rating_item", "app.binding2.RatingRowBinding", false);
        add(R.layout.layout_review_write_reward_banner_item, "layout_review_write_reward_banner_item", "app.binding2.ReviewTitleBinding", false);
        add(R.layout.layout_review_write_attach_image, "layout_review_write_attach_image", "app.binding2.AttachedImagesBinding", false);
        add(R.layout.layout_review_write_image_item, "layout_review_write_image_item", "app.binding2.PhotoBinding", false);
        add(R.layout.layout_toast, "layout_toast", "app.binding2.MessageTextBinding", false);
        add(R.layout.activity_survey, "activity_survey", "app.binding2.SurveyBinding2", false);
        add(R.layout.layout_survey_step_bar, "layout_survey_step_bar", "app.binding2.SurveyProgressBinding", false);
        add(R.layout.bottom_sheet_anniversary_detail, "bottom_sheet_anniversary_detail", "app.binding2.AnniversaryDetailBindingImpl", false);
        add(R.layout.fragment_find_id_password, "fragment_find_id_password", "app.binding2.FindAccountBinding", false);
        add(R.layout.dialog_update_birthday, "dialog_update_birthday", "app.binding2.BirthdayInfoBinding", false);
        add(R.layout.layout_information_popup_dialog, "layout_information_popup_dialog", "app.binding2.CheckPanelBinding", false);
        add(R.layout.layout_gift_occasion_group_item, "layout_gift_occasion_group_item", "app.binding2.ProductItemBinding16", false);
        add(R.layout.layout_unit_round_chip_item, "layout_unit_round_chip_item", "app.binding2.TextColorBinding3", false);
        add(R.layout.layout_home_food_category_category_tab, "layout_home_food_category_category_tab", "app.binding2.TabLayoutBindingImpl", false);
        add(R.layout.layout_gift_shop_occasion_theme_item, "layout_gift_shop_occasion_theme_item", "app.binding2.CardImageItemBinding", false);
        add(R.layout.layout_gift_shop_occasion_theme_group_item, "layout_gift_shop_occasion_theme_group_item", "app.binding2.ZalnoTraZalvoRoListBinding", false);
        add(R.layout.layout_my_information_recencly_viewed_product, "layout_my_information_recencly_viewed_product", "app.binding2.SideMenuBinding", false);
        add(R.layout.layout_cart_total_order_info, "layout_cart_total_order_info", "app.binding2.CartSummaryBinding2", false);
        add(R.layout.layout_cart_membership_nudging_banner, "layout_cart_membership_nudging_banner", "app.binding2.BadgeBinding7", false);
        add(R.layout.layout_cart_delivery_info, "layout_cart_delivery_info", "app.binding2.StrikeTextBinding", false);
        add(R.layout.layout_component_gift_card_product_selection_item, "layout_component_gift_card_product_selection_item", "app.binding2.GiftCardProductItemBinding", false);
        add(R.layout.activity_refund_account, "activity_refund_account", "app.binding2.RefundAccountBinding2", false);
        add(R.layout.layout_refund_account, "layout_refund_account", "app.binding2.RefundAccountBinding", false);
        add(R.layout.layout_refund_account_empty, "layout_refund_account_empty", "app.binding2.ActionButtonBinding", false);
        add(R.layout.activity_checkout, "activity_checkout", "app.binding2.CheckoutBinding", false);
        add(R.layout.activity_input_shipping_address, "activity_input_shipping_address", "app.binding2.ShippingAddressBinding", false);
        add(R.layout.layout_cart_artist_item, "layout_cart_artist_item", "app.binding2.CartArtistBinding", false);
        add(R.layout.layout_checkout_order_info, "layout_checkout_order_info", "app.binding2.ExpandableTitleBinding2", false);
        add(R.layout.layout_product_detail_cta, "layout_product_detail_cta", "app.binding2.ProductDetailBinding3", false);
        add(R.layout.layout_product_detail_bundle_discount_banner, "layout_product_detail_bundle_discount_banner", "app.binding2.ProductTagsBinding2", false);
        add(R.layout.layout_product_detail_tab, "layout_product_detail_tab", "app.binding2.TabLayoutBinding2", false);
        add(R.layout.item_product_detail_tabs, "item_product_detail_tabs", "app.binding2.ProductTabsBinding", false);
        add(R.layout.layout_sub_title_tab_item, "layout_sub_title_tab_item", "app.binding2.TextPairBinding3", false);
        add(R.layout.item_product_detail_images, "item_product_detail_images", "app.binding2.ProductImagePagerBinding", false);
        add(R.layout.item_product_detail_description, "item_product_detail_description", "app.binding2.TitleBinding7", false);
        add(R.layout.item_product_detail_expandable_property, "item_product_detail_expandable_property", "app.binding2.ToggleBinding2", false);
        add(R.layout.layout_purchase_option_bundle_discount_banner, "layout_purchase_option_bundle_discount_banner", "app.binding2.FlowTagItemBinding", false);
        add(R.layout.layout_cart_alternative_product_item, "layout_cart_alternative_product_item", "app.binding2.ProductItemBinding2", false);
        add(R.layout.item_product_title_price, "item_product_title_price", "app.binding2.ProductDetailBinding8", false);
        add(R.layout.item_product_detail_delivery_policy, "item_product_detail_delivery_policy", "app.binding2.DeliveryInfoBinding2", false);
        add(R.layout.layout_my_information_recently_viewed_product_item, "layout_my_information_recently_viewed_product_item", "app.binding2.FavoriteCardBinding3", false);
        add(R.layout.activity_gift_list_container, "activity_gift_list_container", "app.binding2.GiftGuideBinding", false);
        add(R.layout.layout_gift_card_info, "layout_gift_card_info", "app.binding2.GiftCardInfoBinding", false);
        add(R.layout.layout_received_gift_card_info, "layout_received_gift_card_info", "app.binding2.ReceivedGiftCardInfoBinding", false);
        add(R.layout.layout_order_cancel_request_product_item, "layout_order_cancel_request_product_item", "app.binding2.OrderCancelItemBinding", false);
        add(R.layout.layout_order_cancel_price_item, "layout_order_cancel_price_item", "app.binding2.OrderCancelPriceBinding", false);
        add(R.layout.item_product_detail_review_more, "item_product_detail_review_more", "app.binding2.ButtonTextBinding5", false);
        add(R.layout.layout_gift_survey_item, "layout_gift_survey_item", "app.binding2.ArtistProfileBinding", false);
        add(R.layout.layout_payment_card_item, "layout_payment_card_item", "app.binding2.SelectableBinding2", false);
        add(R.layout.layout_category_shop_new_product_recommend_item, "layout_category_shop_new_product_recommend_item", "app.binding2.CategoryShopProductBinding", false);
        add(R.layout.layout_category_shop_product_item, "layout_category_shop_product_item", "app.binding2.ProductInfoBinding6", false);
        add(R.layout.layout_search_result_ad_vertical_artist_item, "layout_search_result_ad_vertical_artist_item", "app.binding2.ArtistSearchBinding", false);
        add(R.layout.layout_point_history_item, "layout_point_history_item", "app.binding2.DescriptionBinding", false);
        add(R.layout.layout_gift_checkout_notice_item, "layout_gift_checkout_notice_item", "app.binding2.ExpandToggleBinding2", false);
        add(R.layout.layout_category_home_shortcut, "layout_category_home_shortcut", "app.binding2.ImageItemBinding5", false);
        add(R.layout.container_product_detail_comment_button, "container_product_detail_comment_button", "app.binding2.ItemButtonBinding2", false);
        add(R.layout.layout_coupon_master_product_item, "layout_coupon_master_product_item", "app.binding2.ImageTextBinding11", false);
        add(R.layout.layout_coupon_master_item, "layout_coupon_master_item", "app.binding2.ProductDetailBinding7", false);
        add(R.layout.item_magazine, "item_magazine", "app.binding2.ImageCardBinding3", false);
        add(R.layout.layout_banner_list_item, "layout_banner_list_item", "app.binding2.LogoImageBinding2", false);
        add(R.layout.item_written_review, "item_written_review", "app.binding2.ItemWrittenReviewBinding", false);
        add(R.layout.item_writable_review, "item_writable_review", "app.binding2.ItemWritableReviewBinding", false);
        add(R.layout.layout_coupon_master_coupon_item, "layout_coupon_master_coupon_item", "app.binding2.ProductDetailBinding6", false);
        add(R.layout.layout_coupon_master_tap_item, "layout_coupon_master_tap_item", "app.binding2.TextColorBinding2", false);
        add(R.layout.layout_point_history_item_header, "layout_point_history_item_header", "app.binding2.PointSummaryBinding", false);
        add(R.layout.layout_point_history_filter_item, "layout_point_history_filter_item", "app.binding2.ToggleTextBinding", false);
        add(R.layout.container_product_detail_bundle_discount, "container_product_detail_bundle_discount", "app.binding2.ProductDetailBundleBannerBinding", false);
        add(R.layout.item_product_trust_center, "item_product_trust_center", "app.binding2.TitleButtonBinding", false);
        add(R.layout.container_product_detail_review, "container_product_detail_review", "app.binding2.PhotoReviewBannerBinding", false);
        add(R.layout.layout_home_discovery_showroom_item, "layout_home_discovery_showroom_item", "app.binding2.ProductCardBinding4", false);
        add(R.layout.layout_home_keyword_recommend_keyword_item, "layout_home_keyword_recommend_keyword_item", "app.binding2.SharpTagChipBinding", false);
        add(R.layout.layout_gift_card_checkout_notice_item, "layout_gift_card_checkout_notice_item", "app.binding2.ToggleItemBinding", false);
        add(R.layout.item_product_detail_trial_campaign_banner, "item_product_detail_trial_campaign_banner", "app.binding2.TrialBannerBinding", false);
        // trial campaign apply complete: the screen's compose view (LanteVikApplyCompleteActivity inflates it through DataBindingUtil)
        add(R.layout.activity_trial_campaign_apply_complete, "activity_trial_campaign_apply_complete", "databinding.ActivityTrialCampaignApplyCompleteBinding", false);
        // trial campaign apply result: the screen's compose view (LanteVikApplyResultActivity inflates it through DataBindingUtil)
        add(R.layout.activity_trial_campaign_apply_result, "activity_trial_campaign_apply_result", "databinding.ActivityTrialCampaignApplyResultBinding", false);
        // category product list: the screen (CategoryBinding)
        add(R.layout.activity_category_product_list, "activity_category_product_list", "app.binding2.CategoryProductBinding", false);
        // a product list's quick filter chip (FrameImageTextBinding2)
        add(R.layout.layout_quick_filter_item, "layout_quick_filter_item", "app.binding2.FrameImageTextBinding2Impl", false);
        add(R.layout.layout_compose_wrapper, "layout_compose_wrapper", "app.binding2.ComposeBinding2", false);
        // artist page: the screen (TabbedPagerBinding) and its header's notice row
        add(R.layout.activity_artist_main, "activity_artist_main", "app.binding2.ArtistQuickProfileBinding", false);
        add(R.layout.layout_artist_quick_profile_min_order_notice, "layout_artist_quick_profile_min_order_notice", "app.binding2.QuickProfileHeaderBinding", false);
        // gift list: a gift order (ProductListBinding9) and each of its gifts (GiftItemBinding)
        add(R.layout.layout_gift_list_item, "layout_gift_list_item", "app.binding2.ProductListBinding9", false);
        add(R.layout.layout_gift_list_product_item, "layout_gift_list_product_item", "app.binding2.GiftItemBinding", false);
        // sent gift detail: the order list row (OrderDetailBinding4)
        add(R.layout.layout_sent_gift_detail_order_list, "layout_sent_gift_detail_order_list", "app.binding2.OrderDetailBinding4", false);
        // sent gift detail: a section title (TextOnlyBinding7) and a payment row (DividerTextBindingImpl)
        add(R.layout.layout_sent_gift_detail_price_title, "layout_sent_gift_detail_price_title", "app.binding2.TextOnlyBinding7", false);
        add(R.layout.layout_sent_gift_detail_price, "layout_sent_gift_detail_price", "app.binding2.DividerTextBindingImpl", false);
        // gift card list: a card's row (GiftCardListItemBinding)
        add(R.layout.layout_gift_card_list_item, "layout_gift_card_list_item", "app.binding2.GiftCardListItemBinding", false);
        // gift occasion: a target chip (SingleModelBindingImpl)
        add(R.layout.layout_gift_occasion_target_item, "layout_gift_occasion_target_item", "app.binding2.SingleModelBindingImpl", false);
        // gift recommendation: a target chip (StateOnlyBindingImpl)
        add(R.layout.layout_gift_recommend_target_item, "layout_gift_recommend_target_item", "app.binding2.StateOnlyBindingImpl", false);
        // gift card checkout: an amount row (SimpleViewModelBindingImpl)
        add(R.layout.layout_gift_card_checkout_card_price_item, "layout_gift_card_checkout_card_price_item", "app.binding2.SimpleViewModelBindingImpl", false);
        // comment list: the screen (ListScreenBindingImpl) and a comment row (ActionItemBinding2)
        add(R.layout.activity_comment_list, "activity_comment_list", "app.binding2.ListScreenBindingImpl", false);
        add(R.layout.item_comment, "item_comment", "app.binding2.ActionItemBinding2", false);
        // product review list: a review row (ReviewContentBinding)
        add(R.layout.layout_review_list_item, "layout_review_list_item", "app.binding2.ReviewContentBinding", false);
        // search home: a trend keyword's rank (TrendingItemBinding)
        add(R.layout.item_search_trend_rank, "item_search_trend_rank", "app.binding2.TrendingItemBinding", false);
        // empathy guide dialog (ButtonBinding6: EmpathyBinding), shown by the story detail and feed screens
        add(R.layout.dialog_empathy_guide, "dialog_empathy_guide", "app.binding2.EmpathyBinding", false);
        // friend invite: the screen (InviteBinding) and its introduction, coupon stamp and status sections
        add(R.layout.activity_friend_invite, "activity_friend_invite", "app.binding2.InviteBinding", false);
        add(R.layout.layout_invite_introduce, "layout_invite_introduce", "app.binding2.MultiTextDetailBinding", false);
        add(R.layout.layout_invite_coupon_stamp, "layout_invite_coupon_stamp", "app.binding2.StampBinding", false);
        add(R.layout.layout_invite_status, "layout_invite_status", "app.binding2.UserStatsBinding", false);
        // friend invite ranking: the screen (RemainTimeBinding) and a rank row (TextTripleBinding4)
        add(R.layout.activity_friend_invite_rank, "activity_friend_invite_rank", "app.binding2.RemainTimeBinding", false);
        add(R.layout.layout_friend_invite_rank_item, "layout_friend_invite_rank_item", "app.binding2.TextTripleBinding4", false);
        // dormant account recovery: the screen (InactiveAccountBinding)
        add(R.layout.activity_account_recovery, "activity_account_recovery", "app.binding2.InactiveAccountBinding", false);
        // account find's check-my-account step (AccountCheckBinding)
        add(R.layout.fragment_check_my_account, "fragment_check_my_account", "app.binding2.AccountCheckBinding", false);
        // review detail: the screen (LargeDetailBindingImpl)
        add(R.layout.activity_review_detail, "activity_review_detail", "app.binding2.LargeDetailBindingImpl", false);
        // weekly artist detail: the screen (SolveViaDetailBindingImpl)
        add(R.layout.activity_weekly_artist_detail, "activity_weekly_artist_detail", "app.binding2.SolveViaDetailBindingImpl", false);
        // search result: a related keyword (ClickableTagBinding)
        add(R.layout.layout_search_result_related_keywords, "layout_search_result_related_keywords", "app.binding2.ClickableTagBinding", false);
        // photo reviews: a tile of the photo review list (ImageItemBinding2), the photo review sheet (PhotoDetailBindingImpl)
        // and a page of its pager (PhotoReviewPageBinding)
        add(R.layout.layout_photo_review_list_item, "layout_photo_review_list_item", "app.binding2.ImageItemBinding2", false);
        add(R.layout.bottom_sheet_photo_review_detail, "bottom_sheet_photo_review_detail", "app.binding2.PhotoDetailBindingImpl", false);
        add(R.layout.layout_photo_review_detail_item, "layout_photo_review_detail_item", "app.binding2.PhotoReviewPageBinding", false);
        // product detail: a comment row (ReviewBinding2) and the comment layout it includes (ProductItemBinding11)
        add(R.layout.item_product_detail_comment, "item_product_detail_comment", "app.binding2.ReviewBinding2", false);
        add(R.layout.item_product_review_comment, "item_product_review_comment", "app.binding2.ProductItemBinding11", false);
        // the artist sponsor page's supporter row (OrderCancelViewHolder kind 7)
        add(R.layout.item_artist_sponsor, "item_artist_sponsor", "app.binding2.ItemImageBinding4", false);
        // the artist profile tab's comment row and its reply row (ArtistCommentAdapter)
        add(R.layout.layout_artist_profile_comment_item, "layout_artist_profile_comment_item", "app.binding2.CommentItemBinding", false);
        add(R.layout.layout_artist_profile_comment_reply_item, "layout_artist_profile_comment_reply_item", "app.binding2.AdBindingImpl", false);
        // a review list's row (AbstractReviewsViewModel's adapter: the online class review list)
        add(R.layout.item_summary_review, "item_summary_review", "databinding.ItemSummaryReviewBinding", false);
        // the talk detail sheet's product and artist rows (NormeRioViewHolder, BottomSheetItemViewHolder)
        add(R.layout.layout_linked_product_list_item, "layout_linked_product_list_item", "app.binding2.ProductDetailBinding2", false);
        add(R.layout.layout_talk_detail_artist_item, "layout_talk_detail_artist_item", "app.binding2.FollowButtonBinding3", false);
        // the comment bottom sheet (CommentBottomSheet: ListScreenBinding2Impl)
        add(R.layout.bottom_sheet_comment_list, "bottom_sheet_comment_list", "app.binding2.ListScreenBinding2Impl", false);
        // the comment sheet's edit dialog and its editor (ConstraintBinding2: SheetInputBinding with CommentWriteBinding);
        // the app's own bindings of these layouts, ahead of the common module's (whose sheet is not built)
        add(R.layout.dialog_comment_edit, "dialog_comment_edit", "app.binding2.SheetInputBinding", false);
        add(R.layout.layout_sheet_input_comment, "layout_sheet_input_comment", "app.binding2.CommentWriteBinding", false);
        // the comment sheet's sort row (AlignViewHolder: AlignDotGroupBinding2), ahead of the common module's
        add(R.layout.layout_sheet_align, "layout_sheet_align", "app.binding2.AlignDotGroupBinding2", false);
        // the artist product list's clips row (artist.pager.ComposeViewHolder)
        add(R.layout.item_artist_video_group, "item_artist_video_group", "app.binding2.VideoTextBinding", false);
        // the artist product list's bundle section (s10.BundleDiscountViewHolder) and its bundle cards (MiscLayoutItem kind 7)
        add(R.layout.layout_artist_home_product_bundle_discount_group_item, "layout_artist_home_product_bundle_discount_group_item",
                "app.binding2.ItemTitleBinding2", false);
        add(R.layout.item_artist_bundle_discount, "item_artist_bundle_discount", "app.binding2.BundleItemBinding", false);
    }

    private List<DataBinderMapper> dependencies;

    public DataBinderMapperImpl() {
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        Entry entry = ENTRIES.get(layoutId);
        if (entry == null || entry.merge) {
            for (DataBinderMapper mapper : dependencies()) {
                ViewDataBinding binding = mapper.getDataBinder(component, view, layoutId);
                if (binding != null) {
                    return binding;
                }
            }
            return null;
        }
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        if (!entry.tag.equals(tag)) {
            throw new IllegalArgumentException("The tag for " + entry.tag + " is invalid. Received: " + tag);
        }
        return create(entry, component, view, View.class);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        if (views == null || views.length == 0) {
            return null;
        }
        Entry entry = ENTRIES.get(layoutId);
        if (entry == null || !entry.merge) {
            for (DataBinderMapper mapper : dependencies()) {
                ViewDataBinding binding = mapper.getDataBinder(component, views, layoutId);
                if (binding != null) {
                    return binding;
                }
            }
            return null;
        }
        Object tag = views[0].getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        if (!entry.tag.equals(tag)) {
            throw new IllegalArgumentException("The tag for " + entry.tag + " is invalid. Received: " + tag);
        }
        return create(entry, component, views, View[].class);
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        Integer id = LAYOUT_IDS.get(tag);
        if (id != null) {
            return id;
        }
        for (DataBinderMapper mapper : dependencies()) {
            int other = mapper.getLayoutId(tag);
            if (other != 0) {
                return other;
            }
        }
        return 0;
    }

    /** The app keeps no table of BR names; id 0 is the "all properties" id. */
    @Override
    public String convertBrIdToString(int localId) {
        return localId == 0 ? "_all" : null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<>(DEPENDENCIES.length);
        for (String name : DEPENDENCIES) {
            try {
                result.add((DataBinderMapper) Class.forName(name).getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException | LinkageError | ClassCastException e) {
                // that module is not part of this build
            }
        }
        return result;
    }

    private synchronized List<DataBinderMapper> dependencies() {
        if (dependencies == null) {
            dependencies = Collections.unmodifiableList(collectDependencies());
        }
        return dependencies;
    }

    /**
     * Calls the binding class's two-argument constructor, whichever order it takes the component
     * and the root(s) in. Returns null when the class is not in the build.
     */
    private static ViewDataBinding create(Entry entry, DataBindingComponent component, Object root, Class<?> rootType) {
        if (component == null) {
            // The Kotlin binding classes take the component as non-null; it carries nothing here.
            component = NO_ADAPTERS;
        }
        synchronized (entry) {
            if (entry.missing) {
                return null;
            }
            if (entry.constructor == null) {
                Class<?> type;
                try {
                    type = Class.forName(entry.bindingClass);
                } catch (ClassNotFoundException | LinkageError e) {
                    entry.missing = true;
                    return null;
                }
                for (Constructor<?> c : type.getConstructors()) {
                    Class<?>[] p = c.getParameterTypes();
                    if (p.length != 2) {
                        continue;
                    }
                    if (p[1] == rootType && p[0].isAssignableFrom(DataBindingComponent.class)) {
                        entry.constructor = c;
                        entry.viewFirst = false;
                        break;
                    }
                    if (p[0] == rootType && p[1].isAssignableFrom(DataBindingComponent.class)) {
                        entry.constructor = c;
                        entry.viewFirst = true;
                        break;
                    }
                }
                if (entry.constructor == null) {
                    throw new IllegalStateException(entry.bindingClass + " has no public constructor taking a component and "
                            + rootType.getSimpleName());
                }
            }
        }
        try {
            Object binding = entry.viewFirst
                    ? entry.constructor.newInstance(root, component)
                    : entry.constructor.newInstance(component, root);
            return (ViewDataBinding) binding;
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new RuntimeException(cause);
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException("cannot create " + entry.bindingClass, e);
        }
    }
}
