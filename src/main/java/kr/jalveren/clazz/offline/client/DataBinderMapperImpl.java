/*
 * Maps this module's layout resources to their data-binding classes for the androidx data binding
 * library. Each of 54 R.layout ids gets a sequence number from 1 to 54 in layoutIds.
 * getDataBinder(View) turns a resource id into that number, checks that the root view's tag equals
 * the expected tag string, and constructs the matching binding class. InnerLayoutIdLookup.sKeys
 * maps the same tag strings back to resource ids for getLayoutId, and collectDependencies returns
 * two other mapper instances. The tables and the switch must stay in step: same layouts, same tag
 * strings and the same numbering in all three places.
 */
package kr.jalveren.clazz.offline.client;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import databinding.ActivityClassesByCategoryBinding;
import databinding.ActivityDetailBinding;
import databinding.ActivityExhibitionBinding;
import databinding.ActivityLocalClassesBinding;
import databinding.ActivityOfflineCheckoutBinding;
import databinding.ActivityOrderDetailOfflineBinding;
import databinding.ActivitySettingLocationBinding;
import databinding.DialogCancelRequestBinding;
import databinding.FragmentCategoriesBinding;
import databinding.FragmentFavoritesBinding;
import databinding.FragmentOrdersBinding;
import databinding.FragmentSearchBinding;
import databinding.FragmentSelectPersonsBinding;
import databinding.FragmentSelectScheduleBinding;
import databinding.HeaderCalendarBinding;
import databinding.HeaderClassOfExhibitionBinding;
import databinding.HeaderNewClassesOfMainBinding;
import databinding.HeaderTimetableBinding;
import databinding.ItemAmenityBinding;
import databinding.ItemCalendarBinding;
import databinding.ItemCategoryTitleBinding;
import databinding.ItemClassNoticeInfoBinding;
import databinding.ItemClassPoliciesBinding;
import databinding.ItemCommentBinding;
import databinding.ItemDayInCalendarBinding;
import databinding.ItemDetailImageBinding;
import databinding.ItemElevationHorizontalListCardClassBinding;
import databinding.ItemElevationVerticalListCardClassBinding;
import databinding.ItemMediumCategoryBinding;
import databinding.ItemNoElevationHorizontalListCardClassBinding;
import databinding.ItemNoElevationVerticalListCardClassBinding;
import databinding.ItemOrderedClassBinding;
import databinding.ItemPaymentBinding;
import databinding.ItemRegionBinding;
import databinding.ItemSmallCategoryBinding;
import databinding.ItemTimetableBinding;
import databinding.LayoutArtistHomeBinding;
import databinding.LayoutBookerBinding;
import databinding.LayoutChipKeywordsBinding;
import databinding.LayoutDiscountBinding;
import databinding.LayoutHorizontalClassCardBinding;
import databinding.LayoutHorizontalListVerticalClassCardBinding;
import databinding.LayoutNoLocalClassBinding;
import databinding.LayoutOrderedClassInfoBinding;
import databinding.LayoutPaymentInfoBinding;
import databinding.LayoutPaymentTermsBinding;
import databinding.LayoutPoliciesBinding;
import databinding.LayoutPurchaseClassInfoBinding;
import databinding.LayoutPurchaserBinding;
import databinding.LayoutScheduleBinding;
import databinding.LayoutTitleAndValueBinding;
import databinding.LayoutVerticalListVerticalClassCardBinding;
import databinding.OfflineClassFragmentMainBinding;
import databinding.TablerowTitleAndValueBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kr.zalnobex.me.idus.R;

/**
 * All state is static and is filled in static initializers, so every instance shares the same
 * tables and needs no setup. After class initialization the methods only read the tables and never
 * change them.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Keys are R.layout resource ids and values are this class's own sequence numbers from 1 to
     * 54. The switch in getDataBinder(View) dispatches on that number, so a layout's value here
     * must equal its case label there. The 54 passed to the constructor is only the initial
     * capacity, one slot per entry.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(54);

    static {
        // Entries are numbered in alphabetical order of layout name, starting at 1 rather than 0.
        // Starting at 1 matters because SparseIntArray.get returns 0 for an absent key, so 0 must
        // stay free to mean that a resource id is not handled by this mapper.
        layoutIds.put(R.layout.activity_classes_by_category, 1);
        layoutIds.put(R.layout.activity_detail, 2);
        layoutIds.put(R.layout.activity_exhibition, 3);
        layoutIds.put(R.layout.activity_local_classes, 4);
        layoutIds.put(R.layout.activity_offline_checkout, 5);
        layoutIds.put(R.layout.activity_order_detail_offline, 6);
        layoutIds.put(R.layout.activity_setting_location, 7);
        // The list is sorted by name, so dialog_cancel_request sits between the activity and
        // fragment entries. A number follows position in this list, so inserting a layout in the
        // middle shifts every later number unless the case labels in the switch are shifted with
        // it.
        layoutIds.put(R.layout.dialog_cancel_request, 8);
        layoutIds.put(R.layout.fragment_categories, 9);
        layoutIds.put(R.layout.fragment_favorites, 10);
        layoutIds.put(R.layout.fragment_orders, 11);
        layoutIds.put(R.layout.fragment_search, 12);
        layoutIds.put(R.layout.fragment_select_persons, 13);
        layoutIds.put(R.layout.fragment_select_schedule, 14);
        layoutIds.put(R.layout.header_calendar, 15);
        layoutIds.put(R.layout.header_class_of_exhibition, 16);
        layoutIds.put(R.layout.header_new_classes_of_main, 17);
        layoutIds.put(R.layout.header_timetable, 18);
        layoutIds.put(R.layout.item_amenity, 19);
        layoutIds.put(R.layout.item_calendar, 20);
        layoutIds.put(R.layout.item_category_title, 21);
        layoutIds.put(R.layout.item_class_notice_info, 22);
        layoutIds.put(R.layout.item_class_policies, 23);
        layoutIds.put(R.layout.item_comment, 24);
        layoutIds.put(R.layout.item_day_in_calendar, 25);
        layoutIds.put(R.layout.item_detail_image, 26);
        layoutIds.put(R.layout.item_elevation_horizontal_list_card_class, 27);
        layoutIds.put(R.layout.item_elevation_vertical_list_card_class, 28);
        layoutIds.put(R.layout.item_medium_category, 29);
        layoutIds.put(R.layout.item_no_elevation_horizontal_list_card_class, 30);
        layoutIds.put(R.layout.item_no_elevation_vertical_list_card_class, 31);
        layoutIds.put(R.layout.item_ordered_class, 32);
        layoutIds.put(R.layout.item_payment, 33);
        layoutIds.put(R.layout.item_region, 34);
        layoutIds.put(R.layout.item_small_category, 35);
        layoutIds.put(R.layout.item_timetable, 36);
        layoutIds.put(R.layout.layout_artist_home, 37);
        layoutIds.put(R.layout.layout_booker, 38);
        layoutIds.put(R.layout.layout_chip_keywords, 39);
        layoutIds.put(R.layout.layout_discount, 40);
        layoutIds.put(R.layout.layout_horizontal_class_card, 41);
        layoutIds.put(R.layout.layout_horizontal_list_vertical_class_card, 42);
        layoutIds.put(R.layout.layout_no_local_class, 43);
        layoutIds.put(R.layout.layout_ordered_class_info, 44);
        layoutIds.put(R.layout.layout_payment_info, 45);
        layoutIds.put(R.layout.layout_payment_terms, 46);
        layoutIds.put(R.layout.layout_policies, 47);
        layoutIds.put(R.layout.layout_purchase_class_info, 48);
        layoutIds.put(R.layout.layout_purchaser, 49);
        layoutIds.put(R.layout.layout_schedule, 50);
        layoutIds.put(R.layout.layout_title_and_value, 51);
        layoutIds.put(R.layout.layout_vertical_list_vertical_class_card, 52);
        layoutIds.put(R.layout.offline_class_fragment_main, 53);
        // This is the last and highest number, 54. Numbers 51 to 54 fall into the second bucket of
        // the outer switch, because (51 - 1) / 50 = 1.
        layoutIds.put(R.layout.tablerow_title_and_value, 54);
    }

    /**
     * Builds the binding for a single inflated root view. Despite its name, the int argument is an
     * R.layout id. It is translated through layoutIds into a sequence number, the view's tag is
     * checked, and the matching binding class is constructed. The method returns null for ids
     * missing from layoutIds and throws for a missing or mismatched tag. A non-null result is
     * therefore only ever built after its exact tag string matched.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int localizedLayoutId) {
        // For an unknown resource id this yields 0, which is why the numbering in layoutIds starts
        // at 1.
        int localizedLayoutIdRef = layoutIds.get(localizedLayoutId);
        // Only ids found in the table pass this test. For any other id the method skips to the
        // final return null without reading the tag.
        if (localizedLayoutIdRef > 0) {
            // The tag is read only after the id is known to belong here, so views from layouts
            // this mapper does not list are never checked.
            final Object tag = view.getTag();
            // A root view with no tag cannot be matched against any expected tag string, so this
            // case throws instead of returning null.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // This stays null only if no inner case matches. Every number from 1 to 54 has a case,
            // so for any entry of layoutIds one of the cases either sets it or throws.
            ViewDataBinding ret = null;
            // Splits the numbers into buckets of 50 so each inner switch holds at most 50 cases.
            // For example, 1 gives 0 / 50 = 0, 50 gives 49 / 50 = 0, 51 gives 50 / 50 = 1 and 54
            // gives 53 / 50 = 1. A new number from 55 to 100 belongs in case 1. A number of 101 or
            // more would match no bucket, and the method would return null.
            switch ((localizedLayoutIdRef - 1) / 50) {
                // Bucket 0 covers sequence numbers 1 to 50.
                case 0:
                    switch (localizedLayoutIdRef) {
                        case  1:
                            // The tag has to equal this exact string. Because equals is called on
                            // the literal, a tag of any other type simply fails the test. The same
                            // string appears as a key in InnerLayoutIdLookup.sKeys.
                            if ("layout/activity_classes_by_category_0".equals(tag)) {
                                // The component argument is passed straight to the binding
                                // constructor along with the root view. A new binding object is
                                // created on every call.
                                ret = new ActivityClassesByCategoryBinding(view, component);
                            } else {
                                // A tag that is present but different, such as one belonging to
                                // another layout, ends up here. The message includes the received
                                // tag so the mismatch is visible.
                                throw new IllegalArgumentException("The tag for activity_classes_by_category is invalid. Received: " + tag);
                            }
                            // Leaves the inner switch with ret set, and the outer case then breaks
                            // as well.
                            break; // 1
                        case  2:
                            if ("layout/activity_detail_0".equals(tag)) {
                                ret = new ActivityDetailBinding(view, component);
                            } else {
                                throw new IllegalArgumentException("The tag for activity_detail is invalid. Received: " + tag);
                            }
                            break; // 2
                        case  3:
                            if ("layout/activity_exhibition_0".equals(tag)) {
                                ret = new ActivityExhibitionBinding(view, component);
                            } else {
                                throw new IllegalArgumentException("The tag for activity_exhibition is invalid. Received: " + tag);
                            }
                            break; // 3
                        case  4:
                            if ("layout/activity_local_classes_0".equals(tag)) {
                                ret = new ActivityLocalClassesBinding(view, component);
                            } else {
                                throw new IllegalArgumentException("The tag for activity_local_classes is invalid. Received: " + tag);
                            }
                            break; // 4
                        case  5:
                            // Trace: R.layout.activity_offline_checkout was stored as 5 in
                            // layoutIds. (5 - 1) / 50 = 0 selects bucket 0 and this label, and the
                            // root's tag must then equal "layout/activity_offline_checkout_0".
                            if ("layout/activity_offline_checkout_0".equals(tag)) {
                                ret = new ActivityOfflineCheckoutBinding(view, component);
                            } else {
                                throw new IllegalArgumentException("The tag for activity_offline_checkout is invalid. Received: " + tag);
                            }
                            break; // 5
                        case  6:
                            if ("layout/activity_order_detail_offline_0".equals(tag)) {
                                ret = new ActivityOrderDetailOfflineBinding(view, component);
                            } else {
                                throw new IllegalArgumentException("The tag for activity_order_detail_offline is invalid. Received: " + tag);
                            }
                            break; // 6
                        case  7:
                            if ("layout/activity_setting_location_0".equals(tag)) {
                                ret = new ActivitySettingLocationBinding(view, component);
                            } else {
                                throw new IllegalArgumentException("The tag for activity_setting_location is invalid. Received: " + tag);
                            }
                            break; // 7
                        case  8:
                            if ("layout/dialog_cancel_request_0".equals(tag)) {
                                ret = new DialogCancelRequestBinding(view, component);
                            } else {
                                throw new IllegalArgumentException("The tag for dialog_cancel_request is invalid. Received: " + tag);
                            }
                            break; // 8
                        case  9:
                            // Each case follows the same three steps as case 1: compare the tag
                            // with the expected string, construct the binding on a match, and
                            // otherwise throw with the layout name in the message.
                            if ("layout/fragment_categories_0".equals(tag)) {
                                ret = new FragmentCategoriesBinding(view, component);
                            } else {
                                throw new IllegalArgumentException("The tag for fragment_categories is invalid. Received: " + tag);
                            }
                            break; // 9
                        // Case labels are the values stored in layoutIds. fragment_favorites was
                        // stored as 10, so a call with R.layout.fragment_favorites lands here.
                        case  10:
                            if ("layout/fragment_favorites_0".equals(tag)) {
                                ret = new FragmentFavoritesBinding(view, component);
                            } else {
                                throw new IllegalArgumentException("The tag for fragment_favorites is invalid. Received: " + tag);
                            }
                            break; // 10
                        case  11:
                            if ("layout/fragment_orders_0".equals(tag)) {
                                ret = new FragmentOrdersBinding(view, component);
                            } else {
                                throw new IllegalArgumentException("The tag for fragment_orders is invalid. Received: " + tag);
                            }
                            break; // 11
                        case  12:
                            if ("layout/fragment_search_0".equals(tag)) {
                                ret = new FragmentSearchBinding(view, component);
                            } else {
                                throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
                            }
                            break; // 12
                        case  13:
                            if ("layout/fragment_select_persons_0".equals(tag)) {
                                ret = new FragmentSelectPersonsBinding(view, component);
                            } else {
                                throw new IllegalArgumentException("The tag for fragment_select_persons is invalid. Received: " + tag);
                            }
                            break; // 13
                        case  14:
                            if ("layout/fragment_select_schedule_0".equals(tag)) {
                                ret = new FragmentSelectScheduleBinding(view, component);
                            } else {
                                throw new IllegalArgumentException("The tag for fragment_select_schedule is invalid. Received: " + tag);
                            }
                            break; // 14
                        case  15:
                            if ("layout/header_calendar_0".equals(tag)) {
                                ret = new HeaderCalendarBinding(view, component);
                            } else {
                                throw new IllegalArgumentException("The tag for header_calendar is invalid. Received: " + tag);
                            }
                            break; // 15
                        case  16:
                            if ("layout/header_class_of_exhibition_0".equals(tag)) {
                                ret = new HeaderClassOfExhibitionBinding(view, component);
                            } else {
                                throw new IllegalArgumentException("The tag for header_class_of_exhibition is invalid. Received: " + tag);
                            }
                            break; // 16
                        case  17:
                            if ("layout/header_new_classes_of_main_0".equals(tag)) {
                                ret = new HeaderNewClassesOfMainBinding(view, component);
                            } else {
                                throw new IllegalArgumentException("The tag for header_new_classes_of_main is invalid. Received: " + tag);
                            }
                            break; // 17
                        case  18:
                            if ("layout/header_timetable_0".equals(tag)) {
                                ret = new HeaderTimetableBinding(view, component);
                            } else {
                                throw new IllegalArgumentException("The tag for header_timetable is invalid. Received: " + tag);
                            }
                            break; // 18
                        case  19:
                            if ("layout/item_amenity_0".equals(tag)) {
                                ret = new ItemAmenityBinding(view, component);
                            } else {
                                throw new IllegalArgumentException("The tag for item_amenity is invalid. Received: " + tag);
                            }
                            break; // 19
                        case  20:
                            if ("layout/item_calendar_0".equals(tag)) {
                                ret = new ItemCalendarBinding(view, component);
                            } else {
                                throw new IllegalArgumentException("The tag for item_calendar is invalid. Received: " + tag);
                            }
                            break; // 20
                        case  21:
                            if ("layout/item_category_title_0".equals(tag)) {
                                ret = new ItemCategoryTitleBinding(view, component);
                            } else {
                                throw new IllegalArgumentException("The tag for item_category_title is invalid. Received: " + tag);
                            }
                            break; // 21
                        case  22:
                            if ("layout/item_class_notice_info_0".equals(tag)) {
                                ret = new ItemClassNoticeInfoBinding(view, component);
                            } else {
                                throw new IllegalArgumentException("The tag for item_class_notice_info is invalid. Received: " + tag);
                            }
                            break; // 22
                        case  23:
                            if ("layout/item_class_policies_0".equals(tag)) {
                                ret = new ItemClassPoliciesBinding(view, component);
                            } else {
                                throw new IllegalArgumentException("The tag for item_class_policies is invalid. Received: " + tag);
                            }
                            break; // 23
                        case  24:
                            if ("layout/item_comment_0".equals(tag)) {
                                ret = new ItemCommentBinding(view, component);
                            } else {
                                throw new IllegalArgumentException("The tag for item_comment is invalid. Received: " + tag);
                            }
                            break; // 24
                        case  25:
                            if ("layout/item_day_in_calendar_0".equals(tag)) {
                                ret = new ItemDayInCalendarBinding(view, component);
                            } else {
                                throw new IllegalArgumentException("The tag for item_day_in_calendar is invalid. Received: " + tag);
                            }
                            break; // 25
                        case  26:
                            if ("layout/item_detail_image_0".equals(tag)) {
                                ret = new ItemDetailImageBinding(view, component);
                            } else {
                                throw new IllegalArgumentException("The tag for item_detail_image is invalid. Received: " + tag);
                            }
                            break; // 26
                        case  27:
                            // This name and tag differ from case 30 only by the no_ prefix. Each
                            // case compares against its own string, so a root tagged for one of
                            // the pair cannot be bound as the other.
                            if ("layout/item_elevation_horizontal_list_card_class_0".equals(tag)) {
                                ret = new ItemElevationHorizontalListCardClassBinding(view, component);
                            } else {
                                throw new IllegalArgumentException("The tag for item_elevation_horizontal_list_card_class is invalid. Received: " + tag);
                            }
                            break; // 27
                        case  28:
                            if ("layout/item_elevation_vertical_list_card_class_0".equals(tag)) {
                                ret = new ItemElevationVerticalListCardClassBinding(view, component);
                            } else {
                                throw new IllegalArgumentException("The tag for item_elevation_vertical_list_card_class is invalid. Received: " + tag);
                            }
                            break; // 28
                        case  29:
                            if ("layout/item_medium_category_0".equals(tag)) {
                                ret = new ItemMediumCategoryBinding(view, component);
                            } else {
                                throw new IllegalArgumentException("The tag for item_medium_category is invalid. Received: " + tag);
                            }
                            break; // 29
                        case  30:
                            if ("layout/item_no_elevation_horizontal_list_card_class_0".equals(tag)) {
                                ret = new ItemNoElevationHorizontalListCardClassBinding(view, component);
                            } else {
                                throw new IllegalArgumentException("The tag for item_no_elevation_horizontal_list_card_class is invalid. Received: " + tag);
                            }
                            break; // 30
                        case  31:
                            if ("layout/item_no_elevation_vertical_list_card_class_0".equals(tag)) {
                                ret = new ItemNoElevationVerticalListCardClassBinding(view, component);
                            } else {
                                throw new IllegalArgumentException("The tag for item_no_elevation_vertical_list_card_class is invalid. Received: " + tag);
                            }
                            break; // 31
                        case  32:
                            if ("layout/item_ordered_class_0".equals(tag)) {
                                ret = new ItemOrderedClassBinding(view, component);
                            } else {
                                throw new IllegalArgumentException("The tag for item_ordered_class is invalid. Received: " + tag);
                            }
                            break; // 32
                        case  33:
                            if ("layout/item_payment_0".equals(tag)) {
                                ret = new ItemPaymentBinding(view, component);
                            } else {
                                throw new IllegalArgumentException("The tag for item_payment is invalid. Received: " + tag);
                            }
                            break; // 33
                        case  34:
                            if ("layout/item_region_0".equals(tag)) {
                                ret = new ItemRegionBinding(view, component);
                            } else {
                                throw new IllegalArgumentException("The tag for item_region is invalid. Received: " + tag);
                            }
                            break; // 34
                        case  35:
                            if ("layout/item_small_category_0".equals(tag)) {
                                ret = new ItemSmallCategoryBinding(view, component);
                            } else {
                                throw new IllegalArgumentException("The tag for item_small_category is invalid. Received: " + tag);
                            }
                            break; // 35
                        case  36:
                            if ("layout/item_timetable_0".equals(tag)) {
                                ret = new ItemTimetableBinding(view, component);
                            } else {
                                throw new IllegalArgumentException("The tag for item_timetable is invalid. Received: " + tag);
                            }
                            break; // 36
                        case  37:
                            // Cases 37 to 50 cover names beginning with layout_, so their tags
                            // read "layout/layout_..." with the layout name repeated after the
                            // shared first segment.
                            if ("layout/layout_artist_home_0".equals(tag)) {
                                ret = new LayoutArtistHomeBinding(view, component);
                            } else {
                                throw new IllegalArgumentException("The tag for layout_artist_home is invalid. Received: " + tag);
                            }
                            break; // 37
                        case  38:
                            if ("layout/layout_booker_0".equals(tag)) {
                                ret = new LayoutBookerBinding(view, component);
                            } else {
                                throw new IllegalArgumentException("The tag for layout_booker is invalid. Received: " + tag);
                            }
                            break; // 38
                        case  39:
                            if ("layout/layout_chip_keywords_0".equals(tag)) {
                                ret = new LayoutChipKeywordsBinding(view, component);
                            } else {
                                throw new IllegalArgumentException("The tag for layout_chip_keywords is invalid. Received: " + tag);
                            }
                            break; // 39
                        case  40:
                            if ("layout/layout_discount_0".equals(tag)) {
                                ret = new LayoutDiscountBinding(view, component);
                            } else {
                                throw new IllegalArgumentException("The tag for layout_discount is invalid. Received: " + tag);
                            }
                            break; // 40
                        case  41:
                            if ("layout/layout_horizontal_class_card_0".equals(tag)) {
                                ret = new LayoutHorizontalClassCardBinding(view, component);
                            } else {
                                throw new IllegalArgumentException("The tag for layout_horizontal_class_card is invalid. Received: " + tag);
                            }
                            break; // 41
                        case  42:
                            if ("layout/layout_horizontal_list_vertical_class_card_0".equals(tag)) {
                                ret = new LayoutHorizontalListVerticalClassCardBinding(view, component);
                            } else {
                                throw new IllegalArgumentException("The tag for layout_horizontal_list_vertical_class_card is invalid. Received: " + tag);
                            }
                            break; // 42
                        case  43:
                            if ("layout/layout_no_local_class_0".equals(tag)) {
                                ret = new LayoutNoLocalClassBinding(view, component);
                            } else {
                                throw new IllegalArgumentException("The tag for layout_no_local_class is invalid. Received: " + tag);
                            }
                            break; // 43
                        case  44:
                            if ("layout/layout_ordered_class_info_0".equals(tag)) {
                                ret = new LayoutOrderedClassInfoBinding(view, component);
                            } else {
                                throw new IllegalArgumentException("The tag for layout_ordered_class_info is invalid. Received: " + tag);
                            }
                            break; // 44
                        case  45:
                            if ("layout/layout_payment_info_0".equals(tag)) {
                                ret = new LayoutPaymentInfoBinding(view, component);
                            } else {
                                throw new IllegalArgumentException("The tag for layout_payment_info is invalid. Received: " + tag);
                            }
                            break; // 45
                        case  46:
                            if ("layout/layout_payment_terms_0".equals(tag)) {
                                ret = new LayoutPaymentTermsBinding(view, component);
                            } else {
                                throw new IllegalArgumentException("The tag for layout_payment_terms is invalid. Received: " + tag);
                            }
                            break; // 46
                        case  47:
                            if ("layout/layout_policies_0".equals(tag)) {
                                ret = new LayoutPoliciesBinding(view, component);
                            } else {
                                throw new IllegalArgumentException("The tag for layout_policies is invalid. Received: " + tag);
                            }
                            break; // 47
                        case  48:
                            if ("layout/layout_purchase_class_info_0".equals(tag)) {
                                ret = new LayoutPurchaseClassInfoBinding(view, component);
                            } else {
                                throw new IllegalArgumentException("The tag for layout_purchase_class_info is invalid. Received: " + tag);
                            }
                            break; // 48
                        case  49:
                            if ("layout/layout_purchaser_0".equals(tag)) {
                                ret = new LayoutPurchaserBinding(view, component);
                            } else {
                                throw new IllegalArgumentException("The tag for layout_purchaser is invalid. Received: " + tag);
                            }
                            break; // 49
                        // This is the last case of bucket 0. layout_schedule has number 50, and
                        // (50 - 1) / 50 = 0, so it belongs here and not in case 1.
                        case  50:
                            if ("layout/layout_schedule_0".equals(tag)) {
                                ret = new LayoutScheduleBinding(view, component);
                            } else {
                                throw new IllegalArgumentException("The tag for layout_schedule is invalid. Received: " + tag);
                            }
                            break; // 50
                    }
                    // Ends the outer case. Without this break, control would fall into case 1,
                    // whose inner switch has no label for 1 to 50 and would leave ret as already
                    // set.
                    break;
                // Bucket 1 covers numbers 51 to 100, of which only 51 to 54 are in use.
                case 1:
                    switch (localizedLayoutIdRef) {
                        // Trace: number 51 gives (51 - 1) / 50 = 1, so layout_title_and_value is
                        // reached through bucket 1, not bucket 0.
                        case  51:
                            if ("layout/layout_title_and_value_0".equals(tag)) {
                                ret = new LayoutTitleAndValueBinding(view, component);
                            } else {
                                throw new IllegalArgumentException("The tag for layout_title_and_value is invalid. Received: " + tag);
                            }
                            break; // 51
                        case  52:
                            if ("layout/layout_vertical_list_vertical_class_card_0".equals(tag)) {
                                ret = new LayoutVerticalListVerticalClassCardBinding(view, component);
                            } else {
                                throw new IllegalArgumentException("The tag for layout_vertical_list_vertical_class_card is invalid. Received: " + tag);
                            }
                            break; // 52
                        // offline_class_fragment_main sorts after the layout_ names, so it takes
                        // number 53 and sits in bucket 1.
                        case  53:
                            if ("layout/offline_class_fragment_main_0".equals(tag)) {
                                ret = new OfflineClassFragmentMainBinding(view, component);
                            } else {
                                throw new IllegalArgumentException("The tag for offline_class_fragment_main is invalid. Received: " + tag);
                            }
                            break; // 53
                        // This is the highest number in use. tablerow_title_and_value and
                        // layout_title_and_value are separate layouts with separate tags and
                        // bindings.
                        case  54:
                            if ("layout/tablerow_title_and_value_0".equals(tag)) {
                                ret = new TablerowTitleAndValueBinding(view, component);
                            } else {
                                throw new IllegalArgumentException("The tag for tablerow_title_and_value is invalid. Received: " + tag);
                            }
                            break; // 54
                    }
                    // Ends bucket 1. The outer switch has no default, so a bucket value of 2 or
                    // more would match nothing and leave ret null.
                    break;
            }
            // Returns either the freshly constructed binding or null; nothing is cached between
            // calls.
            return ret;
        }
        // Resource ids that are not in layoutIds reach this line.
        return null;
    }

    /**
     * Returns the mappers this one lists as dependencies, as fresh instances on each call. Neither
     * layoutIds nor the switch refers to them; they are only handed back to the caller in the
     * list.
     */
    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // A capacity of 2 matches the two entries added below.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        // This is the mapper from the androidx.databinding.library.baseAdapters package.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        // This class has the same simple name as the enclosing class. The fully qualified name is
        // therefore needed to refer to it instead of this one.
        result.add(new kr.jalveren.iduscommon.DataBinderMapperImpl());
        return result;
    }

    /**
     * Overload for a layout whose binding spans several root views. It never builds a binding. It
     * returns null when the id is not in layoutIds, when the array is empty, or when the first
     * view has a tag, and it throws only when the first view has no tag.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Despite its name, this holds the sequence number from layoutIds, or 0 when the resource
        // id is absent. As in the single-view overload, a value of 0 or less means the layout is
        // not handled here.
        final int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId <= 0) {
            return null;
        }

        // Guards the views[0] access below, since an empty array would otherwise raise
        // ArrayIndexOutOfBoundsException.
        if(views.length == 0)
            return null;

        // Only the first view's tag is inspected; the other views in the array are never read.
        final Object tag = views[0].getTag();
        // A first view that carries any tag leads to null; the tag's value is not compared with
        // anything.
        if(tag != null) {
            return null;
        }
        // This is reached only for a known id with a non-empty array whose first view has no tag.
        // The message matches the one in the single-view overload.
        throw new RuntimeException("view must have a tag");
    }

    /** This module keeps no table of BR names; id 0 is the "all properties" id. */
    @Override
    public final String convertBrIdToString(int localId) {
        // Every id other than 0, including negative ones, maps to null, so callers get no name for
        // any specific property from this mapper.
        return localId == 0 ? "_all" : null;
    }

    /**
     * Reverses the tag check: it takes a tag string such as "layout/item_region_0" and returns
     * R.layout.item_region. Unknown tags and null both give 0, the same "not found" value that
     * layoutIds produces for unknown ids.
     */
    @Override
    public final int getLayoutId(String tag) {
        // Null is answered with 0 directly, before any map lookup.
        if (tag == null) {
            return 0;
        }
        // The nested class is initialized on the first access of sKeys, which may be this call.
        // Its map is therefore built then, not when the outer class loads.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // The null check must come before unboxing, because returning tmpVal directly for an
        // unknown tag would throw NullPointerException.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Keeps the tag-to-resource-id map in its own class, so the map is built when
     * InnerLayoutIdLookup is first used rather than together with layoutIds.
     */
    public static final class InnerLayoutIdLookup {
        /**
         * Keys are the exact tag strings checked in getDataBinder(View), and values are R.layout
         * ids, not the sequence numbers held by layoutIds. Both maps list the same 54 layouts.
         */
        public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(54);

        static {
            // Entries follow the same order as layoutIds. Adding a layout means adding an entry
            // here, an entry in layoutIds and a case in the switch, all using the same name.
            sKeys.put("layout/activity_classes_by_category_0", R.layout.activity_classes_by_category);
            sKeys.put("layout/activity_detail_0", R.layout.activity_detail);
            sKeys.put("layout/activity_exhibition_0", R.layout.activity_exhibition);
            sKeys.put("layout/activity_local_classes_0", R.layout.activity_local_classes);
            sKeys.put("layout/activity_offline_checkout_0", R.layout.activity_offline_checkout);
            sKeys.put("layout/activity_order_detail_offline_0", R.layout.activity_order_detail_offline);
            sKeys.put("layout/activity_setting_location_0", R.layout.activity_setting_location);
            sKeys.put("layout/dialog_cancel_request_0", R.layout.dialog_cancel_request);
            sKeys.put("layout/fragment_categories_0", R.layout.fragment_categories);
            sKeys.put("layout/fragment_favorites_0", R.layout.fragment_favorites);
            sKeys.put("layout/fragment_orders_0", R.layout.fragment_orders);
            sKeys.put("layout/fragment_search_0", R.layout.fragment_search);
            sKeys.put("layout/fragment_select_persons_0", R.layout.fragment_select_persons);
            sKeys.put("layout/fragment_select_schedule_0", R.layout.fragment_select_schedule);
            sKeys.put("layout/header_calendar_0", R.layout.header_calendar);
            sKeys.put("layout/header_class_of_exhibition_0", R.layout.header_class_of_exhibition);
            sKeys.put("layout/header_new_classes_of_main_0", R.layout.header_new_classes_of_main);
            sKeys.put("layout/header_timetable_0", R.layout.header_timetable);
            sKeys.put("layout/item_amenity_0", R.layout.item_amenity);
            sKeys.put("layout/item_calendar_0", R.layout.item_calendar);
            sKeys.put("layout/item_category_title_0", R.layout.item_category_title);
            sKeys.put("layout/item_class_notice_info_0", R.layout.item_class_notice_info);
            sKeys.put("layout/item_class_policies_0", R.layout.item_class_policies);
            sKeys.put("layout/item_comment_0", R.layout.item_comment);
            sKeys.put("layout/item_day_in_calendar_0", R.layout.item_day_in_calendar);
            sKeys.put("layout/item_detail_image_0", R.layout.item_detail_image);
            sKeys.put("layout/item_elevation_horizontal_list_card_class_0", R.layout.item_elevation_horizontal_list_card_class);
            sKeys.put("layout/item_elevation_vertical_list_card_class_0", R.layout.item_elevation_vertical_list_card_class);
            sKeys.put("layout/item_medium_category_0", R.layout.item_medium_category);
            sKeys.put("layout/item_no_elevation_horizontal_list_card_class_0", R.layout.item_no_elevation_horizontal_list_card_class);
            sKeys.put("layout/item_no_elevation_vertical_list_card_class_0", R.layout.item_no_elevation_vertical_list_card_class);
            sKeys.put("layout/item_ordered_class_0", R.layout.item_ordered_class);
            sKeys.put("layout/item_payment_0", R.layout.item_payment);
            sKeys.put("layout/item_region_0", R.layout.item_region);
            sKeys.put("layout/item_small_category_0", R.layout.item_small_category);
            sKeys.put("layout/item_timetable_0", R.layout.item_timetable);
            sKeys.put("layout/layout_artist_home_0", R.layout.layout_artist_home);
            sKeys.put("layout/layout_booker_0", R.layout.layout_booker);
            sKeys.put("layout/layout_chip_keywords_0", R.layout.layout_chip_keywords);
            sKeys.put("layout/layout_discount_0", R.layout.layout_discount);
            sKeys.put("layout/layout_horizontal_class_card_0", R.layout.layout_horizontal_class_card);
            sKeys.put("layout/layout_horizontal_list_vertical_class_card_0", R.layout.layout_horizontal_list_vertical_class_card);
            sKeys.put("layout/layout_no_local_class_0", R.layout.layout_no_local_class);
            sKeys.put("layout/layout_ordered_class_info_0", R.layout.layout_ordered_class_info);
            sKeys.put("layout/layout_payment_info_0", R.layout.layout_payment_info);
            sKeys.put("layout/layout_payment_terms_0", R.layout.layout_payment_terms);
            sKeys.put("layout/layout_policies_0", R.layout.layout_policies);
            sKeys.put("layout/layout_purchase_class_info_0", R.layout.layout_purchase_class_info);
            sKeys.put("layout/layout_purchaser_0", R.layout.layout_purchaser);
            sKeys.put("layout/layout_schedule_0", R.layout.layout_schedule);
            sKeys.put("layout/layout_title_and_value_0", R.layout.layout_title_and_value);
            sKeys.put("layout/layout_vertical_list_vertical_class_card_0", R.layout.layout_vertical_list_vertical_class_card);
            sKeys.put("layout/offline_class_fragment_main_0", R.layout.offline_class_fragment_main);
            // This is the final entry; with it the map holds 54 tags, one for each number in
            // layoutIds.
            sKeys.put("layout/tablerow_title_and_value_0", R.layout.tablerow_title_and_value);
        }
    }
}
