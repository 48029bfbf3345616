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
 * The table is written by /tmp/work/layouts/gen.py from the binding classes and their users.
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
        add(R.layout.layout_gift_coupon_selector_item, "layout_gift_coupon_selector_item", "app.binding2.CouponItemBinding", false);
        add(R.layout.item_search_recommend_keyword, "item_search_recommend_keyword", "app.binding2.ItemSearchRecommendKeywordBinding", false);
        add(R.layout.bottom_sheet_linked_product, "bottom_sheet_linked_product", "databinding.BottomSheetLinkedProductBindingImpl", false);
        add(R.layout.dialog_coupons, "dialog_coupons", "databinding.DialogCouponsBindingImpl", false);
        add(R.layout.activity_landing_page, "activity_landing_page", "app.binding2.WebViewBinding12", false);
        add(R.layout.activity_login, "activity_login", "app.binding2.LoadingStatusBinding2", false);
        add(R.layout.activity_main, "activity_main", "app.binding2.MainLayoutBinding", false);
        add(R.layout.activity_password_campaign, "activity_password_campaign", "app.binding2.PasswordResetBinding", false);
        add(R.layout.activity_product_detail, "activity_product_detail", "app.binding2.ProductDetailBinding10", false);
        add(R.layout.activity_refund_account_change, "activity_refund_account_change", "app.binding2.ActivityRefundAccountChangeBinding", false);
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
        add(R.layout.item_payment_method, "item_payment_method", "app.binding2.PaymentMethodItemBinding", false);
        add(R.layout.item_picture, "item_picture", "app.binding3.MediaItemBinding", false);
        add(R.layout.item_preview_main_image, "item_preview_main_image", "app.binding2.ClickableImageBinding", false);
        add(R.layout.item_preview_review_more, "item_preview_review_more", "app.binding2.ReviewBinding2", false);
        add(R.layout.item_product_detail_bundle_discount_horizontal, "item_product_detail_bundle_discount_horizontal", "app.binding2.ProductItemBinding5", false);
        add(R.layout.item_product_detail_bundle_discount_vertical, "item_product_detail_bundle_discount_vertical", "app.binding2.ProductItemBinding6", false);
        add(R.layout.item_product_detail_comment_input, "item_product_detail_comment_input", "app.binding2.EditImageBinding", false);
        add(R.layout.item_product_detail_discount_container, "item_product_detail_discount_container", "app.binding2.ItemDiscountBinding", false);
        add(R.layout.item_product_detail_review, "item_product_detail_review", "app.binding2.ReviewItemBinding3", false);
        add(R.layout.item_product_detail_review_filter, "item_product_detail_review_filter", "app.binding2.GiftReviewFilterChipBinding", false);
        add(R.layout.item_product_discount, "item_product_discount", "app.binding2.SearchFilterSummaryBinding", false);
        add(R.layout.item_quick_filter_reset, "item_quick_filter_reset", "app.binding2.FilterDotBinding", false);
        add(R.layout.item_search_list_banner, "item_search_list_banner", "app.binding2.BannerBinding2", false);
        add(R.layout.item_search_recent_product, "item_search_recent_product", "app.binding2.ProductCardBinding2", false);
        add(R.layout.item_search_recent_product_more, "item_search_recent_product_more", "app.binding2.ShowMoreBinding4", false);
        add(R.layout.item_stamp_rolling_banner, "item_stamp_rolling_banner", "app.binding2.ImpressionCardBinding", false);
        add(R.layout.item_user_info_centered, "item_user_info_centered", "app.binding2.UserInfoCenteredItemBindingImpl", false);
        add(R.layout.layout_add_address_button, "layout_add_address_button", "app.binding2.AddAddressBinding", false);
        add(R.layout.layout_address_info, "layout_address_info", "app.binding2.WebViewBinding2", false);
        add(R.layout.layout_affiliate_share, "layout_affiliate_share", "app.binding2.SelectableOptionBinding", false);
        add(R.layout.layout_anniversary_friend_list_friend_item, "layout_anniversary_friend_list_friend_item", "app.binding2.NotificationSettingBinding2", false);
        add(R.layout.layout_artist_home_product_search, "layout_artist_home_product_search", "app.binding2.ProductFilterBinding", false);
        add(R.layout.layout_artist_quick_profile_coupon_notice, "layout_artist_quick_profile_coupon_notice", "app.binding2.QuickProfileHeaderBinding5", false);
        add(R.layout.layout_artist_quick_profile_home, "layout_artist_quick_profile_home", "app.binding2.QuickProfileHeaderBinding7", false);
        add(R.layout.layout_artist_quick_profile_welcome_banner, "layout_artist_quick_profile_welcome_banner", "app.binding2.QuickProfileHeaderBinding3", false);
        add(R.layout.layout_auto_completation_result_contents, "layout_auto_completation_result_contents", "app.binding2.LogoItemBinding", false);
        add(R.layout.layout_auto_completation_result_word, "layout_auto_completation_result_word", "app.binding2.AutoCompletionItemBinding", false);
        add(R.layout.layout_banner_item, "layout_banner_item", "app.binding2.ItemLogoBinding", false);
        add(R.layout.layout_cart_alternative_product_see_more_item, "layout_cart_alternative_product_see_more_item", "app.binding2.SeeMoreBinding", false);
        add(R.layout.layout_cart_artist_header, "layout_cart_artist_header", "app.binding2.ArtistHeaderBinding", false);
        add(R.layout.layout_cart_artist_shipping_departure_date, "layout_cart_artist_shipping_departure_date", "app.binding2.CalendarFieldBinding", false);
        add(R.layout.layout_cart_bundle_product_item, "layout_cart_bundle_product_item", "app.binding2.ProductItemBinding13", false);
        add(R.layout.layout_cart_discount_info, "layout_cart_discount_info", "app.binding2.TagListBinding", false);
        add(R.layout.layout_cart_not_purchasable_item, "layout_cart_not_purchasable_item", "app.binding2.PurchasableProductBinding", false);
        add(R.layout.layout_cart_product_item, "layout_cart_product_item", "app.binding2.CartProductOrderRequestBinding", false);
        add(R.layout.layout_cart_product_shipping_departure_date, "layout_cart_product_shipping_departure_date", "app.binding2.ItemDetailBinding6", false);
        add(R.layout.layout_cart_related_product_list, "layout_cart_related_product_list", "app.binding2.CardItemBindingImpl", false);
        add(R.layout.layout_cart_related_product_show_more_item, "layout_cart_related_product_show_more_item", "app.binding2.ShowMoreBinding5", false);
        add(R.layout.layout_cart_total_order_info_item, "layout_cart_total_order_info_item", "app.binding2.CartSummaryBinding3", false);
        add(R.layout.fragment_category_home, "fragment_category_home", "app.binding2.LoadingListBinding", false);
        add(R.layout.fragment_category_shop, "fragment_category_shop", "app.binding2.CategoryShopBinding", false);
        add(R.layout.activity_magazine_home, "activity_magazine_home", "app.binding2.MagazineFragmentBinding", false);
        add(R.layout.fragment_webview, "fragment_webview", "app.binding2.WebViewLayoutBinding", false);
        add(R.layout.fragment_writable_review_list, "fragment_writable_review_list", "views.FragmentWritableReviewListBinding", false);
        add(R.layout.layout_category_home_products_link, "layout_category_home_products_link", "app.binding2.SimpleTextBinding2", false);
        add(R.layout.layout_category_home_sub_category, "layout_category_home_sub_category", "app.binding2.TitleTextBinding5", false);
        add(R.layout.layout_category_home_sub_category_divider, "layout_category_home_sub_category_divider", "app.binding2.SimpleViewBinding", false);
        add(R.layout.layout_category_shop_shortcut_item, "layout_category_shop_shortcut_item", "app.binding2.FrameTextBinding2", false);
        add(R.layout.layout_category_shop_showroom_carousel, "layout_category_shop_showroom_carousel", "app.binding2.ProductListBinding14", false);
        add(R.layout.layout_checkout_discout, "layout_checkout_discout", "app.binding2.CheckoutDiscountBinding", false);
        add(R.layout.layout_checkout_order_product_option, "layout_checkout_order_product_option", "app.binding2.CartItemBinding", false);
        add(R.layout.layout_component_gift_card_product_selection, "layout_component_gift_card_product_selection", "app.binding2.GiftCardSelectionBinding", false);
        add(R.layout.layout_component_gift_checkout_message_card, "layout_component_gift_checkout_message_card", "databinding.LayoutComponentGiftCheckoutMessageCardBinding", false);
        add(R.layout.layout_component_gift_checkout_payment_method_selector, "layout_component_gift_checkout_payment_method_selector", "databinding.LayoutComponentGiftCheckoutPaymentMethodSelectorBinding", false);
        add(R.layout.layout_coupon_download, "layout_coupon_download", "app.binding2.CouponBinding", false);
        add(R.layout.layout_coupon_notice_item, "layout_coupon_notice_item", "app.binding2.NoticeBinding2", false);
        add(R.layout.layout_custom_snackbar, "layout_custom_snackbar", "app.binding2.IconLabelBinding2", false);
        add(R.layout.layout_d_plus_benefit_item, "layout_d_plus_benefit_item", "app.binding2.StampItemBinding", false);
        add(R.layout.layout_detail_purchase_option_buttons, "layout_detail_purchase_option_buttons", "app.binding2.PurchaseOptionBinding2", false);
        add(R.layout.layout_detail_purchase_option_delivery_info, "layout_detail_purchase_option_delivery_info", "app.binding2.PurchaseOptionButtonsBinding", false);
        add(R.layout.layout_detail_purchase_option_depth_2, "layout_detail_purchase_option_depth_2", "app.binding2.DetailPurchaseOptionBinding", false);
        add(R.layout.layout_detail_purchase_option_gift_banner, "layout_detail_purchase_option_gift_banner", "app.binding2.PurchaseOptionBinding9", false);
        add(R.layout.layout_detail_purchase_option_shipping_start_date, "layout_detail_purchase_option_shipping_start_date", "app.binding2.ShippingBannerBinding2", false);
        add(R.layout.layout_dev_mode_scheme_item, "layout_dev_mode_scheme_item", "app.binding2.MessageInputBinding", false);
        add(R.layout.layout_dev_mode_user_info_item, "layout_dev_mode_user_info_item", "app.binding2.TextFieldBinding", false);
        add(R.layout.layout_exhibition_filter, "layout_exhibition_filter", "app.binding2.QuickFilterBinding", false);
        add(R.layout.layout_exhibition_header, "layout_exhibition_header", "app.binding2.ProductItemBinding15", false);
        add(R.layout.layout_exhibition_keyword, "layout_exhibition_keyword", "app.binding2.ToggleListBinding", false);
        add(R.layout.layout_fail_over, "layout_fail_over", "app.binding2.ProductInfoBinding2", false);
        add(R.layout.layout_filter_check_box_item, "layout_filter_check_box_item", "app.binding2.FilterCheckBinding", false);
        add(R.layout.layout_filter_chip_item, "layout_filter_chip_item", "app.binding2.OptionItemBinding3", false);
        add(R.layout.layout_filter_default_item, "layout_filter_default_item", "app.binding2.ChildListBinding", false);
        add(R.layout.layout_filter_simple_see_more_item, "layout_filter_simple_see_more_item", "app.binding2.SeeMoreBinding2", false);
        add(R.layout.layout_gift_card_checkout_input_field, "layout_gift_card_checkout_input_field", "app.binding2.PhoneInputBinding", false);
        add(R.layout.layout_gift_card_checkout_payment_method, "layout_gift_card_checkout_payment_method", "app.binding2.GiftCardPaymentBinding", false);
        add(R.layout.layout_gift_card_checkout_payment_method_item, "layout_gift_card_checkout_payment_method_item", "app.binding2.ItemInfoBinding4", false);
        add(R.layout.layout_gift_card_checkout_payment_price, "layout_gift_card_checkout_payment_price", "app.binding2.GiftCardPriceBinding", false);
        add(R.layout.layout_gift_card_checkout_receiver_item, "layout_gift_card_checkout_receiver_item", "app.binding2.EvlaVikBinding2", false);
        add(R.layout.layout_gift_card_checkout_recommend_product_selector, "layout_gift_card_checkout_recommend_product_selector", "app.binding2.GiftCardSelectionBinding2", false);
        add(R.layout.layout_gift_card_checkout_sender_item, "layout_gift_card_checkout_sender_item", "app.binding2.EvlaVikBinding3", false);
        add(R.layout.layout_gift_card_list_theme_item, "layout_gift_card_list_theme_item", "app.binding2.TooltipBadgeBinding", false);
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
        add(R.layout.layout_gift_shop_product_item, "layout_gift_shop_product_item", "app.binding2.ProductItemBindingImpl2", false);
        add(R.layout.layout_gift_shop_register_anniversary_item, "layout_gift_shop_register_anniversary_item", "app.binding2.PlusIconBinding", false);
        add(R.layout.layout_gift_shop_see_more_item, "layout_gift_shop_see_more_item", "app.binding2.BadgeBinding3", false);
        add(R.layout.layout_gift_shop_sent_gift_product, "layout_gift_shop_sent_gift_product", "app.binding2.BadgedCardImageBinding", false);
        add(R.layout.layout_gift_shop_showroom_carousel_item, "layout_gift_shop_showroom_carousel_item", "app.binding2.ZalnoTraBinding", false);
        add(R.layout.layout_gift_shop_showroom_grid_product_item, "layout_gift_shop_showroom_grid_product_item", "app.binding2.CardImageBinding6", false);
        add(R.layout.layout_guest_user_info, "layout_guest_user_info", "app.binding2.CartItemBinding3", false);
        add(R.layout.layout_home_discovery_related_products_item, "layout_home_discovery_related_products_item", "app.binding2.SearchResultBinding", false);
        add(R.layout.layout_home_recommend_ad_new_product, "layout_home_recommend_ad_new_product", "app.binding2.HomeFooterBinding2", false);
        add(R.layout.layout_home_recommend_ad_new_product_item, "layout_home_recommend_ad_new_product_item", "app.binding2.RecommendProductBinding2", false);
        add(R.layout.layout_home_recommend_ad_session_recommend, "layout_home_recommend_ad_session_recommend", "app.binding2.FooterBinding2", false);
        add(R.layout.layout_home_recommend_ad_session_recommend_item, "layout_home_recommend_ad_session_recommend_item", "app.binding2.RecommendBindingImpl", false);
        add(R.layout.layout_home_recommend_category_best_product_item, "layout_home_recommend_category_best_product_item", "app.binding2.ProductItemBinding9", false);
        add(R.layout.layout_home_recommend_gift_box, "layout_home_recommend_gift_box", "app.binding2.HomeFeedBinding2", false);
        add(R.layout.layout_home_recommend_product_item, "layout_home_recommend_product_item", "app.binding2.CardFavoriteBinding", false);
        add(R.layout.layout_home_recommend_real_time_item, "layout_home_recommend_real_time_item", "app.binding2.WishlistItemBinding", false);
        add(R.layout.layout_home_recommend_related_product, "layout_home_recommend_related_product", "app.binding2.RelatedProductsBindingImpl", false);
        add(R.layout.layout_home_recommend_related_product_item, "layout_home_recommend_related_product_item", "app.binding2.HomeRecommendProductBinding2", false);
        add(R.layout.layout_home_recommend_rising_artist_product_item, "layout_home_recommend_rising_artist_product_item", "app.binding2.FavoriteCardBinding", false);
        add(R.layout.layout_home_recommend_see_more_item, "layout_home_recommend_see_more_item", "app.binding2.ShowMoreBinding2", false);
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
        add(R.layout.layout_list_card_2, "layout_list_card_2", "app.binding2.ProductItemBinding4", false);
        add(R.layout.layout_load_more, "layout_load_more", "app.binding2.ErrorStateBinding", false);
        add(R.layout.layout_loading, "layout_loading", "app.binding2.NetworkStatusBinding2", false);
        add(R.layout.layout_loading_message, "layout_loading_message", "app.binding2.LoadingStatusBinding", false);
        add(R.layout.layout_main_tab_item, "layout_main_tab_item", "app.binding2.ProfileInfoBinding", false);
        add(R.layout.layout_my_information_buttons, "layout_my_information_buttons", "app.binding2.MyInfoMenuItemBinding", false);
        add(R.layout.layout_my_information_company_info, "layout_my_information_company_info", "app.binding2.ToggleTextBinding", false);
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
        add(R.layout.layout_quick_sort_product_count, "layout_quick_sort_product_count", "app.binding2.FilterCountBinding", false);
        add(R.layout.layout_receive_gift_point_main, "layout_receive_gift_point_main", "app.binding2.RefreshListBinding4", false);
        add(R.layout.layout_received_gift_address_info, "layout_received_gift_address_info", "app.binding2.AddressItemBinding2", false);
        add(R.layout.layout_received_gift_idus_banner, "layout_received_gift_idus_banner", "app.binding2.ProductInfoBinding4", false);
        add(R.layout.layout_retry, "layout_retry", "app.binding2.ErrorStateBinding2", false);
        add(R.layout.layout_review_product_card, "layout_review_product_card", "app.binding2.ProductCardBinding7", false);
        add(R.layout.layout_review_summary_item, "layout_review_summary_item", "app.binding2.ItemBoxTextBinding", false);
        add(R.layout.layout_review_write_product_item, "layout_review_write_product_item", "app.binding2.ProductItemBinding2", false);
        add(R.layout.layout_search_filter_empty_item, "layout_search_filter_empty_item", "app.binding2.ToggleBinding", false);
        add(R.layout.layout_search_result_ad_horizontal_artist_item, "layout_search_result_ad_horizontal_artist_item", "app.binding2.SearchResultArtistBinding", false);
        add(R.layout.layout_search_result_artist_image_container, "layout_search_result_artist_image_container", "app.binding2.ProductInfoBinding8", false);
        add(R.layout.layout_search_rising_artist_product_item, "layout_search_rising_artist_product_item", "app.binding2.ProductCardBinding6", false);
        add(R.layout.layout_send_gift_complete, "layout_send_gift_complete", "app.binding2.ButtonsTextBinding", false);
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
        // Layouts of the module mappers (DEPENDENCIES), for when a module mapper is not in the build.
        add(R.layout.activity_channel_talk, "activity_channel_talk", "databinding.ActivityChannelTalkBindingImpl", false);
        add(R.layout.activity_webview, "activity_webview", "databinding.ActivityWebviewBindingImpl", false);
        add(R.layout.bottom_sheet_comment, "bottom_sheet_comment", "databinding.BottomSheetCommentBindingImpl", false);
        add(R.layout.dialog_comment_edit, "dialog_comment_edit", "databinding.DialogCommentEditBindingImpl", false);
        add(R.layout.dialog_input, "dialog_input", "databinding.DialogInputBindingImpl", false);
        add(R.layout.dialog_navigation, "dialog_navigation", "databinding.DialogNavigationBindingImpl", false);
        add(R.layout.item_banner, "item_banner", "app.binding2.ColoredBannerBinding", false);
        add(R.layout.item_common_banner, "item_common_banner", "app.binding2.ItemCommonBannerBinding", false);
        add(R.layout.item_payment_method_simple_card, "item_payment_method_simple_card", "databinding.ItemPaymentMethodSimpleCardBindingImpl", false);
        add(R.layout.item_single_select, "item_single_select", "databinding.ItemSingleSelectBindingImpl", false);
        add(R.layout.layout_align_dot, "layout_align_dot", "databinding.LayoutAlignDotBindingImpl", false);
        add(R.layout.layout_badge, "layout_badge", "binding.LayoutBadgeBinding", false);
        add(R.layout.layout_badge_with_margin, "layout_badge_with_margin", "databinding.LayoutBadgeWithMarginBindingImpl", false);
        add(R.layout.layout_card_item, "layout_card_item", "databinding.LayoutCardItemBindingImpl", false);
        add(R.layout.layout_common_dialog, "layout_common_dialog", "app.binding2.CustomContainerBinding", false);
        add(R.layout.layout_component_rectangle_chip, "layout_component_rectangle_chip", "databinding.LayoutComponentRectangleChipBindingImpl", false);
        add(R.layout.layout_empathy_animation, "layout_empathy_animation", "databinding.LayoutEmpathyAnimationBindingImpl", false);
        add(R.layout.layout_information_popup_dialog, "layout_information_popup_dialog", "databinding.LayoutInformationPopupDialogBindingImpl", false);
        add(R.layout.layout_item_empty_logo_with_title, "layout_item_empty_logo_with_title", "databinding.LayoutItemEmptyLogoWithTitleBindingImpl", false);
        add(R.layout.layout_large_banners, "layout_large_banners", "databinding.LayoutLargeBannersBindingImpl", false);
        add(R.layout.layout_list_footer_loading, "layout_list_footer_loading", "databinding.LayoutListFooterLoadingBindingImpl", false);
        add(R.layout.layout_loading_progress, "layout_loading_progress", "databinding.LayoutLoadingProgressBindingImpl", false);
        add(R.layout.layout_payment_card, "layout_payment_card", "databinding.LayoutPaymentCardBindingImpl", false);
        add(R.layout.layout_payment_methods, "layout_payment_methods", "databinding.LayoutPaymentMethodsBindingImpl", false);
        add(R.layout.layout_sheet_align, "layout_sheet_align", "databinding.LayoutSheetAlignBindingImpl", false);
        add(R.layout.layout_sheet_empty_comment, "layout_sheet_empty_comment", "databinding.LayoutSheetEmptyCommentBindingImpl", false);
        add(R.layout.layout_sheet_input_comment, "layout_sheet_input_comment", "databinding.LayoutSheetInputCommentBindingImpl", false);
        add(R.layout.layout_sheet_more_reply, "layout_sheet_more_reply", "databinding.LayoutSheetMoreReplyBindingImpl", false);
        add(R.layout.layout_sheet_reply, "layout_sheet_reply", "databinding.LayoutSheetReplyBindingImpl", false);
        add(R.layout.layout_single_select_sheet, "layout_single_select_sheet", "databinding.LayoutSingleSelectSheetBindingImpl", false);
        add(R.layout.layout_sub_title_tab_item, "layout_sub_title_tab_item", "databinding.LayoutSubTitleTabItemBindingImpl", false);
        add(R.layout.layout_tab_item, "layout_tab_item", "databinding.LayoutTabItemBindingImpl", false);
        add(R.layout.layout_toast, "layout_toast", "databinding.LayoutToastBindingImpl", false);
        add(R.layout.layout_toast_balloon, "layout_toast_balloon", "databinding.LayoutToastBalloonBindingImpl", false);
        add(R.layout.layout_viewpager_with_preview_indicator, "layout_viewpager_with_preview_indicator", "databinding.LayoutViewpagerWithPreviewIndicatorBindingImpl", false);
        add(R.layout.view_loading_transparent, "view_loading_transparent", "databinding.ViewLoadingTransparentBindingImpl", false);
        add(R.layout.activity_albums, "activity_albums", "app.binding3.ActivityAlbumsBinding", false);
        add(R.layout.item_camera, "item_camera", "app.binding3.ItemCameraBinding", false);
        add(R.layout.layout_loading_view, "layout_loading_view", "app.binding3.LayoutLoadingViewBinding", false);
        add(R.layout.layout_toolbar, "layout_toolbar", "app.binding3.LayoutToolbarBinding", false);
        add(R.layout.activity_online_class_search, "activity_online_class_search", "databinding.ActivityOnlineClassSearchBinding", false);
        add(R.layout.activity_online_detail_ticket_selector, "activity_online_detail_ticket_selector", "databinding.ActivityOnlineDetailTicketSelectorBinding", false);
        add(R.layout.activity_subscription_management, "activity_subscription_management", "databinding.ActivitySubscriptionManagementBinding", false);
        add(R.layout.activity_subscription_termination, "activity_subscription_termination", "databinding.ActivitySubscriptionTerminationBinding", false);
        add(R.layout.exo_playback_control_view, "exo_playback_control_view", "databinding.ExoPlaybackControlViewBinding", false);
        add(R.layout.fragment_online_class_search_home, "fragment_online_class_search_home", "databinding.FragmentOnlineClassSearchHomeBinding", false);
        add(R.layout.fragment_online_class_search_result, "fragment_online_class_search_result", "databinding.FragmentOnlineClassSearchResultBinding", false);
        add(R.layout.fragment_subscription_termination_info, "fragment_subscription_termination_info", "databinding.FragmentSubscriptionTerminationInfoBinding", false);
        add(R.layout.fragment_subscription_termination_survey, "fragment_subscription_termination_survey", "databinding.FragmentSubscriptionTerminationSurveyBinding", false);
        add(R.layout.layout_empty_view, "layout_empty_view", "databinding.LayoutEmptyViewBinding", false);
        add(R.layout.layout_online_class_detail_best_image_text_review_item, "layout_online_class_detail_best_image_text_review_item", "databinding.LayoutOnlineClassDetailBestImageTextReviewItemBinding", false);
        add(R.layout.layout_online_class_detail_best_review_profile, "layout_online_class_detail_best_review_profile", "databinding.LayoutOnlineClassDetailBestReviewProfileBinding", false);
        add(R.layout.layout_online_class_detail_best_star_review_item, "layout_online_class_detail_best_star_review_item", "databinding.LayoutOnlineClassDetailBestStarReviewItemBinding", false);
        add(R.layout.layout_online_class_detail_best_text_review_item, "layout_online_class_detail_best_text_review_item", "databinding.LayoutOnlineClassDetailBestTextReviewItemBinding", false);
        add(R.layout.layout_online_class_detail_freepass_button, "layout_online_class_detail_freepass_button", "databinding.LayoutOnlineClassDetailFreepassButtonBinding", false);
        add(R.layout.layout_online_class_detail_normal_class_button, "layout_online_class_detail_normal_class_button", "databinding.LayoutOnlineClassDetailNormalClassButtonBinding", false);
        add(R.layout.layout_online_class_home_card_able_date, "layout_online_class_home_card_able_date", "databinding.LayoutOnlineClassHomeCardAbleDateBinding", false);
        add(R.layout.layout_online_class_home_card_contents, "layout_online_class_home_card_contents", "databinding.LayoutOnlineClassHomeCardContentsBinding", false);
        add(R.layout.layout_online_class_home_card_goal, "layout_online_class_home_card_goal", "databinding.LayoutOnlineClassHomeCardGoalBinding", false);
        add(R.layout.layout_online_class_home_card_review, "layout_online_class_home_card_review", "databinding.LayoutOnlineClassHomeCardReviewBinding", false);
        add(R.layout.layout_online_class_list_empty, "layout_online_class_list_empty", "databinding.LayoutOnlineClassListEmptyBinding", false);
        add(R.layout.layout_online_class_my_class_list_item, "layout_online_class_my_class_list_item", "databinding.LayoutOnlineClassMyClassListItemBinding", false);
        add(R.layout.layout_online_class_recommend_dialog, "layout_online_class_recommend_dialog", "databinding.LayoutOnlineClassRecommendDialogBinding", false);
        add(R.layout.layout_online_component_shortcut, "layout_online_component_shortcut", "databinding.LayoutOnlineComponentShortcutBinding", false);
        add(R.layout.layout_online_component_shortcut_item, "layout_online_component_shortcut_item", "databinding.LayoutOnlineComponentShortcutItemBinding", false);
        add(R.layout.layout_online_large_banners, "layout_online_large_banners", "databinding.LayoutOnlineLargeBannersBinding", false);
        add(R.layout.layout_online_line_banner_item, "layout_online_line_banner_item", "databinding.LayoutOnlineLineBannerItemBinding", false);
        add(R.layout.layout_online_line_banners, "layout_online_line_banners", "databinding.LayoutOnlineLineBannersBinding", false);
        add(R.layout.layout_online_main_class_item, "layout_online_main_class_item", "databinding.LayoutOnlineMainClassItemBinding", false);
        add(R.layout.layout_online_search_class_item, "layout_online_search_class_item", "databinding.LayoutOnlineSearchClassItemBinding", false);
        add(R.layout.layout_subscription_auto_extension, "layout_subscription_auto_extension", "databinding.LayoutSubscriptionAutoExtensionBinding", false);
        add(R.layout.layout_subscription_dialog, "layout_subscription_dialog", "databinding.LayoutSubscriptionDialogBinding", false);
        add(R.layout.layout_subscription_my_class_item, "layout_subscription_my_class_item", "databinding.LayoutSubscriptionMyClassItemBinding", false);
        add(R.layout.layout_subscription_payments_component, "layout_subscription_payments_component", "databinding.LayoutSubscriptionPaymentsComponentBinding", false);
        add(R.layout.layout_subscription_payments_item, "layout_subscription_payments_item", "databinding.LayoutSubscriptionPaymentsItemBinding", false);
        add(R.layout.layout_subscription_refund_info_dialog, "layout_subscription_refund_info_dialog", "databinding.LayoutSubscriptionRefundInfoDialogBinding", false);
        add(R.layout.layout_subscription_termination_complete_dialog, "layout_subscription_termination_complete_dialog", "databinding.LayoutSubscriptionTerminationCompleteDialogBinding", false);
        add(R.layout.layout_subscription_termination_reason_component, "layout_subscription_termination_reason_component", "databinding.LayoutSubscriptionTerminationReasonComponentBinding", false);
        add(R.layout.layout_subscription_termination_reason_item, "layout_subscription_termination_reason_item", "databinding.LayoutSubscriptionTerminationReasonItemBinding", false);
        add(R.layout.layout_subscription_ticket_select_item, "layout_subscription_ticket_select_item", "databinding.LayoutSubscriptionTicketSelectItemBinding", false);
        add(R.layout.layout_subscription_trend_class_component, "layout_subscription_trend_class_component", "databinding.LayoutSubscriptionTrendClassComponentBinding", false);
        add(R.layout.layout_subscription_trend_class_item, "layout_subscription_trend_class_item", "databinding.LayoutSubscriptionTrendClassItemBinding", false);
        add(R.layout.online_class_activity_checkout, "online_class_activity_checkout", "databinding.OnlineClassActivityCheckoutBinding", false);
        add(R.layout.online_class_activity_class_detail, "online_class_activity_class_detail", "databinding.OnlineClassActivityClassDetailBinding", false);
        add(R.layout.online_class_activity_my_class_detail, "online_class_activity_my_class_detail", "databinding.OnlineClassActivityMyClassDetailBinding", false);
        add(R.layout.online_class_activity_my_class_introduce, "online_class_activity_my_class_introduce", "databinding.OnlineClassActivityMyClassIntroduceBinding", false);
        add(R.layout.online_class_activity_my_class_list, "online_class_activity_my_class_list", "databinding.OnlineClassActivityMyClassListBinding", false);
        add(R.layout.online_class_activity_my_class_material, "online_class_activity_my_class_material", "databinding.OnlineClassActivityMyClassMaterialBinding", false);
        add(R.layout.online_class_activity_order_detail, "online_class_activity_order_detail", "databinding.OnlineClassActivityOrderDetailBinding", false);
        add(R.layout.online_class_activity_player, "online_class_activity_player", "kr.jalveren.clazz.online.client.ui.player.views.OnlineClassActivityPlayerBinding", false);
        add(R.layout.online_class_detail_best_review_component, "online_class_detail_best_review_component", "databinding.OnlineClassDetailBestReviewComponentBinding", false);
        add(R.layout.online_class_detail_introduction_component, "online_class_detail_introduction_component", "databinding.OnlineClassDetailIntroductionComponentBinding", false);
        add(R.layout.online_class_detail_introduction_component_item, "online_class_detail_introduction_component_item", "databinding.OnlineClassDetailIntroductionComponentItemBinding", false);
        add(R.layout.online_class_detail_material_component, "online_class_detail_material_component", "databinding.OnlineClassDetailMaterialComponentBinding", false);
        add(R.layout.online_class_detail_material_component_item, "online_class_detail_material_component_item", "databinding.OnlineClassDetailMaterialComponentItemBinding", false);
        add(R.layout.online_class_dialog_apply_options, "online_class_dialog_apply_options", "databinding.OnlineClassDialogApplyOptionsBinding", false);
        add(R.layout.online_class_dialog_order_status_change_request, "online_class_dialog_order_status_change_request", "databinding.OnlineClassDialogOrderStatusChangeRequestBinding", false);
        add(R.layout.online_class_dialog_order_status_changed_information, "online_class_dialog_order_status_changed_information", "databinding.OnlineClassDialogOrderStatusChangedInformationBinding", false);
        add(R.layout.online_class_dialog_purchase_options, "online_class_dialog_purchase_options", "databinding.OnlineClassDialogPurchaseOptionsBinding", false);
        add(R.layout.online_class_fragment_favorites, "online_class_fragment_favorites", "databinding.OnlineClassFragmentFavoritesBinding", false);
        add(R.layout.online_class_fragment_main, "online_class_fragment_main", "databinding.OnlineClassFragmentMainBinding", false);
        add(R.layout.online_class_fragment_orders, "online_class_fragment_orders", "databinding.OnlineClassFragmentOrdersBinding", false);
        add(R.layout.online_class_home_layout_all_class_header, "online_class_home_layout_all_class_header", "databinding.OnlineClassHomeLayoutAllClassHeaderBinding", false);
        add(R.layout.online_class_home_layout_best_review_classes, "online_class_home_layout_best_review_classes", "databinding.OnlineClassHomeLayoutBestReviewClassesBinding", false);
        add(R.layout.online_class_home_layout_default_classes, "online_class_home_layout_default_classes", "databinding.OnlineClassHomeLayoutDefaultClassesBinding", false);
        add(R.layout.online_class_home_layout_filter, "online_class_home_layout_filter", "databinding.OnlineClassHomeLayoutFilterBinding", false);
        add(R.layout.online_class_home_layout_header, "online_class_home_layout_header", "databinding.OnlineClassHomeLayoutHeaderBinding", false);
        add(R.layout.online_class_home_layout_horizontal_type_classes, "online_class_home_layout_horizontal_type_classes", "databinding.OnlineClassHomeLayoutHorizontalTypeClassesBinding", false);
        add(R.layout.online_class_home_layout_line_banner, "online_class_home_layout_line_banner", "databinding.OnlineClassHomeLayoutLineBannerBinding", false);
        add(R.layout.online_class_home_layout_my_classes, "online_class_home_layout_my_classes", "databinding.OnlineClassHomeLayoutMyClassesBinding", false);
        add(R.layout.online_class_home_layout_shortcut, "online_class_home_layout_shortcut", "databinding.OnlineClassHomeLayoutShortcutBinding", false);
        add(R.layout.online_class_item_all_class, "online_class_item_all_class", "databinding.OnlineClassItemAllClassBinding", false);
        add(R.layout.online_class_item_best_review_class, "online_class_item_best_review_class", "databinding.OnlineClassItemBestReviewClassBinding", false);
        add(R.layout.online_class_item_card_class, "online_class_item_card_class", "databinding.OnlineClassItemCardClassBinding", false);
        add(R.layout.online_class_item_card_favorite_new_class, "online_class_item_card_favorite_new_class", "databinding.OnlineClassItemCardFavoriteNewClassBinding", false);
        add(R.layout.online_class_item_card_material, "online_class_item_card_material", "databinding.OnlineClassItemCardMaterialBinding", false);
        add(R.layout.online_class_item_card_my_class, "online_class_item_card_my_class", "databinding.OnlineClassItemCardMyClassBinding", false);
        add(R.layout.online_class_item_card_purchase, "online_class_item_card_purchase", "databinding.OnlineClassItemCardPurchaseBinding", false);
        add(R.layout.online_class_item_card_research_class, "online_class_item_card_research_class", "databinding.OnlineClassItemCardResearchClassBinding", false);
        add(R.layout.online_class_item_card_standby_class, "online_class_item_card_standby_class", "databinding.OnlineClassItemCardStandbyClassBinding", false);
        add(R.layout.online_class_item_checkout_payment_price, "online_class_item_checkout_payment_price", "databinding.OnlineClassItemCheckoutPaymentPriceBinding", false);
        add(R.layout.online_class_item_checkout_product, "online_class_item_checkout_product", "databinding.OnlineClassItemCheckoutProductBinding", false);
        add(R.layout.online_class_item_class_detail_chapter, "online_class_item_class_detail_chapter", "databinding.OnlineClassItemClassDetailChapterBinding", false);
        add(R.layout.online_class_item_class_detail_curriculum_information, "online_class_item_class_detail_curriculum_information", "databinding.OnlineClassItemClassDetailCurriculumInformationBinding", false);
        add(R.layout.online_class_item_class_detail_favorite_and_share, "online_class_item_class_detail_favorite_and_share", "databinding.OnlineClassItemClassDetailFavoriteAndShareBinding", false);
        add(R.layout.online_class_item_class_detail_image, "online_class_item_class_detail_image", "databinding.OnlineClassItemClassDetailImageBinding", false);
        add(R.layout.online_class_item_class_detail_image_video, "online_class_item_class_detail_image_video", "databinding.OnlineClassItemClassDetailImageVideoBinding", false);
        add(R.layout.online_class_item_class_detail_information, "online_class_item_class_detail_information", "databinding.OnlineClassItemClassDetailInformationBinding", false);
        add(R.layout.online_class_item_class_detail_introduction_section, "online_class_item_class_detail_introduction_section", "databinding.OnlineClassItemClassDetailIntroductionSectionBinding", false);
        add(R.layout.online_class_item_class_detail_material, "online_class_item_class_detail_material", "databinding.OnlineClassItemClassDetailMaterialBinding", false);
        add(R.layout.online_class_item_class_detail_price_info, "online_class_item_class_detail_price_info", "databinding.OnlineClassItemClassDetailPriceInfoBinding", false);
        add(R.layout.online_class_item_class_detail_purchase_option, "online_class_item_class_detail_purchase_option", "databinding.OnlineClassItemClassDetailPurchaseOptionBinding", false);
        add(R.layout.online_class_item_class_detail_purchase_option_with_supply, "online_class_item_class_detail_purchase_option_with_supply", "databinding.OnlineClassItemClassDetailPurchaseOptionWithSupplyBinding", false);
        add(R.layout.online_class_item_class_detail_refund_policy, "online_class_item_class_detail_refund_policy", "databinding.OnlineClassItemClassDetailRefundPolicyBinding", false);
        add(R.layout.online_class_item_class_detail_sample_video, "online_class_item_class_detail_sample_video", "databinding.OnlineClassItemClassDetailSampleVideoBinding", false);
        add(R.layout.online_class_item_class_detail_verse, "online_class_item_class_detail_verse", "databinding.OnlineClassItemClassDetailVerseBinding", false);
        add(R.layout.online_class_item_favorite_class, "online_class_item_favorite_class", "databinding.OnlineClassItemFavoriteClassBinding", false);
        add(R.layout.online_class_item_horizontal_type_class, "online_class_item_horizontal_type_class", "databinding.OnlineClassItemHorizontalTypeClassBinding", false);
        add(R.layout.online_class_item_my_class_detail_information, "online_class_item_my_class_detail_information", "databinding.OnlineClassItemMyClassDetailInformationBinding", false);
        add(R.layout.online_class_item_my_class_detail_verse, "online_class_item_my_class_detail_verse", "databinding.OnlineClassItemMyClassDetailVerseBinding", false);
        add(R.layout.online_class_item_one_day_class, "online_class_item_one_day_class", "databinding.OnlineClassItemOneDayClassBinding", false);
        add(R.layout.online_class_item_ordered_class, "online_class_item_ordered_class", "databinding.OnlineClassItemOrderedClassBinding", false);
        add(R.layout.online_class_item_ordered_class_item, "online_class_item_ordered_class_item", "databinding.OnlineClassItemOrderedClassItemBinding", false);
        add(R.layout.online_class_item_research_class, "online_class_item_research_class", "databinding.OnlineClassItemResearchClassBinding", false);
        add(R.layout.online_class_item_trend_class, "online_class_item_trend_class", "databinding.OnlineClassItemTrendClassBinding", false);
        add(R.layout.online_class_layout_checkout_address, "online_class_layout_checkout_address", "databinding.OnlineClassLayoutCheckoutAddressBinding", false);
        add(R.layout.online_class_layout_checkout_discount, "online_class_layout_checkout_discount", "databinding.OnlineClassLayoutCheckoutDiscountBinding", false);
        add(R.layout.online_class_layout_checkout_notice, "online_class_layout_checkout_notice", "databinding.OnlineClassLayoutCheckoutNoticeBinding", false);
        add(R.layout.online_class_layout_checkout_order_information, "online_class_layout_checkout_order_information", "databinding.OnlineClassLayoutCheckoutOrderInformationBinding", false);
        add(R.layout.online_class_layout_checkout_payment_info, "online_class_layout_checkout_payment_info", "databinding.OnlineClassLayoutCheckoutPaymentInfoBinding", false);
        add(R.layout.online_class_layout_checkout_purchaser, "online_class_layout_checkout_purchaser", "databinding.OnlineClassLayoutCheckoutPurchaserBinding", false);
        add(R.layout.online_class_layout_class_detail_extra_information, "online_class_layout_class_detail_extra_information", "databinding.OnlineClassLayoutClassDetailExtraInformationBinding", false);
        add(R.layout.online_class_layout_ordered_class_item, "online_class_layout_ordered_class_item", "databinding.OnlineClassLayoutOrderedClassItemBinding", false);
        add(R.layout.online_class_layout_ordered_class_status_button, "online_class_layout_ordered_class_status_button", "databinding.OnlineClassLayoutOrderedClassStatusButtonBinding", false);
        add(R.layout.online_class_layout_prepare_item, "online_class_layout_prepare_item", "databinding.OnlineClassLayoutPrepareItemBinding", false);
        add(R.layout.online_class_layout_recommand_prep, "online_class_layout_recommand_prep", "databinding.OnlineClassLayoutRecommandPrepBinding", false);
        add(R.layout.online_class_layout_tablerow_title_and_value, "online_class_layout_tablerow_title_and_value", "databinding.OnlineClassLayoutTablerowTitleAndValueBinding", false);
        add(R.layout.online_class_layout_title_and_value, "online_class_layout_title_and_value", "databinding.OnlineClassLayoutTitleAndValueBinding", false);
        add(R.layout.online_class_view_open_alarm_button, "online_class_view_open_alarm_button", "databinding.OnlineClassViewOpenAlarmButtonBinding", false);
        add(R.layout.online_class_view_open_alarm_timer, "online_class_view_open_alarm_timer", "databinding.OnlineClassViewOpenAlarmTimerBinding", false);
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
