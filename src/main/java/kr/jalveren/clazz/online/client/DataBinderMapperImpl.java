/*
 * Turns inflated views into typed data-binding objects for the 120 layouts this module registers,
 * and turns view tags back into layout resource ids. getDataBinder maps a layout resource id to a
 * local index from 1 to 120 through INTERNAL_LAYOUT_ID_LOOKUP, checks that the root view's tag is
 * the one string expected for that layout, and constructs the matching binding. Indices 1 to 100
 * are switched on inside getDataBinder and 101 to 120 in internalGetViewDataBinding1. The View[]
 * overload serves the eight layouts whose bindings take an array of roots. getLayoutId reads
 * LayoutTagLookup, and collectDependencies lists two further mappers.
 */
package kr.jalveren.clazz.online.client;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import databinding.ActivityOnlineClassSearchBinding;
import databinding.ActivityOnlineDetailTicketSelectorBinding;
import databinding.ActivitySubscriptionManagementBinding;
import databinding.ActivitySubscriptionTerminationBinding;
import databinding.ExoPlaybackControlViewBinding;
import databinding.FragmentOnlineClassSearchHomeBinding;
import databinding.FragmentOnlineClassSearchResultBinding;
import databinding.FragmentSubscriptionTerminationInfoBinding;
import databinding.FragmentSubscriptionTerminationSurveyBinding;
import databinding.LayoutEmptyViewBinding;
import databinding.LayoutOnlineClassDetailBestImageTextReviewItemBinding;
import databinding.LayoutOnlineClassDetailBestReviewProfileBinding;
import databinding.LayoutOnlineClassDetailBestStarReviewItemBinding;
import databinding.LayoutOnlineClassDetailBestTextReviewItemBinding;
import databinding.LayoutOnlineClassDetailFreepassButtonBinding;
import databinding.LayoutOnlineClassDetailNormalClassButtonBinding;
import databinding.LayoutOnlineClassHomeCardAbleDateBinding;
import databinding.LayoutOnlineClassHomeCardContentsBinding;
import databinding.LayoutOnlineClassHomeCardGoalBinding;
import databinding.LayoutOnlineClassHomeCardReviewBinding;
import databinding.LayoutOnlineClassListEmptyBinding;
import databinding.LayoutOnlineClassMyClassListItemBinding;
import databinding.LayoutOnlineClassRecommendDialogBinding;
import databinding.LayoutOnlineComponentShortcutBinding;
import databinding.LayoutOnlineComponentShortcutItemBinding;
import databinding.LayoutOnlineLargeBannersBinding;
import databinding.LayoutOnlineLineBannerItemBinding;
import databinding.LayoutOnlineLineBannersBinding;
import databinding.LayoutOnlineMainClassItemBinding;
import databinding.LayoutOnlineSearchClassItemBinding;
import databinding.LayoutSubscriptionAutoExtensionBinding;
import databinding.LayoutSubscriptionDialogBinding;
import databinding.LayoutSubscriptionMyClassItemBinding;
import databinding.LayoutSubscriptionPaymentsComponentBinding;
import databinding.LayoutSubscriptionPaymentsItemBinding;
import databinding.LayoutSubscriptionRefundInfoDialogBinding;
import databinding.LayoutSubscriptionTerminationCompleteDialogBinding;
import databinding.LayoutSubscriptionTerminationReasonComponentBinding;
import databinding.LayoutSubscriptionTerminationReasonItemBinding;
import databinding.LayoutSubscriptionTicketSelectItemBinding;
import databinding.LayoutSubscriptionTrendClassComponentBinding;
import databinding.LayoutSubscriptionTrendClassItemBinding;
import databinding.OnlineClassActivityCheckoutBinding;
import databinding.OnlineClassActivityClassDetailBinding;
import databinding.OnlineClassActivityMyClassDetailBinding;
import databinding.OnlineClassActivityMyClassIntroduceBinding;
import databinding.OnlineClassActivityMyClassListBinding;
import databinding.OnlineClassActivityMyClassMaterialBinding;
import databinding.OnlineClassActivityOrderDetailBinding;
import kr.jalveren.clazz.online.client.ui.player.views.OnlineClassActivityPlayerBinding;
import databinding.OnlineClassDetailBestReviewComponentBinding;
import databinding.OnlineClassDetailIntroductionComponentBinding;
import databinding.OnlineClassDetailIntroductionComponentItemBinding;
import databinding.OnlineClassDetailMaterialComponentBinding;
import databinding.OnlineClassDetailMaterialComponentItemBinding;
import databinding.OnlineClassDialogApplyOptionsBinding;
import databinding.OnlineClassDialogOrderStatusChangeRequestBinding;
import databinding.OnlineClassDialogOrderStatusChangedInformationBinding;
import databinding.OnlineClassDialogPurchaseOptionsBinding;
import databinding.OnlineClassFragmentFavoritesBinding;
import databinding.OnlineClassFragmentMainBinding;
import databinding.OnlineClassFragmentOrdersBinding;
import databinding.OnlineClassHomeLayoutAllClassHeaderBinding;
import databinding.OnlineClassHomeLayoutBestReviewClassesBinding;
import databinding.OnlineClassHomeLayoutDefaultClassesBinding;
import databinding.OnlineClassHomeLayoutFilterBinding;
import databinding.OnlineClassHomeLayoutHeaderBinding;
import databinding.OnlineClassHomeLayoutHorizontalTypeClassesBinding;
import databinding.OnlineClassHomeLayoutLineBannerBinding;
import databinding.OnlineClassHomeLayoutMyClassesBinding;
import databinding.OnlineClassHomeLayoutShortcutBinding;
import databinding.OnlineClassItemAllClassBinding;
import databinding.OnlineClassItemBestReviewClassBinding;
import databinding.OnlineClassItemCardClassBinding;
import databinding.OnlineClassItemCardFavoriteNewClassBinding;
import databinding.OnlineClassItemCardMaterialBinding;
import databinding.OnlineClassItemCardMyClassBinding;
import databinding.OnlineClassItemCardPurchaseBinding;
import databinding.OnlineClassItemCardResearchClassBinding;
import databinding.OnlineClassItemCardStandbyClassBinding;
import databinding.OnlineClassItemCheckoutPaymentPriceBinding;
import databinding.OnlineClassItemCheckoutProductBinding;
import databinding.OnlineClassItemClassDetailChapterBinding;
import databinding.OnlineClassItemClassDetailCurriculumInformationBinding;
import databinding.OnlineClassItemClassDetailFavoriteAndShareBinding;
import databinding.OnlineClassItemClassDetailImageBinding;
import databinding.OnlineClassItemClassDetailImageVideoBinding;
import databinding.OnlineClassItemClassDetailInformationBinding;
import databinding.OnlineClassItemClassDetailIntroductionSectionBinding;
import databinding.OnlineClassItemClassDetailMaterialBinding;
import databinding.OnlineClassItemClassDetailPriceInfoBinding;
import databinding.OnlineClassItemClassDetailPurchaseOptionBinding;
import databinding.OnlineClassItemClassDetailPurchaseOptionWithSupplyBinding;
import databinding.OnlineClassItemClassDetailRefundPolicyBinding;
import databinding.OnlineClassItemClassDetailSampleVideoBinding;
import databinding.OnlineClassItemClassDetailVerseBinding;
import databinding.OnlineClassItemFavoriteClassBinding;
import databinding.OnlineClassItemHorizontalTypeClassBinding;
import databinding.OnlineClassItemMyClassDetailInformationBinding;
import databinding.OnlineClassItemMyClassDetailVerseBinding;
import databinding.OnlineClassItemOneDayClassBinding;
import databinding.OnlineClassItemOrderedClassBinding;
import databinding.OnlineClassItemOrderedClassItemBinding;
import databinding.OnlineClassItemResearchClassBinding;
import databinding.OnlineClassItemTrendClassBinding;
import databinding.OnlineClassLayoutCheckoutAddressBinding;
import databinding.OnlineClassLayoutCheckoutDiscountBinding;
import databinding.OnlineClassLayoutCheckoutNoticeBinding;
import databinding.OnlineClassLayoutCheckoutOrderInformationBinding;
import databinding.OnlineClassLayoutCheckoutPaymentInfoBinding;
import databinding.OnlineClassLayoutCheckoutPurchaserBinding;
import databinding.OnlineClassLayoutClassDetailExtraInformationBinding;
import databinding.OnlineClassLayoutOrderedClassItemBinding;
import databinding.OnlineClassLayoutOrderedClassStatusButtonBinding;
import databinding.OnlineClassLayoutPrepareItemBinding;
import databinding.OnlineClassLayoutRecommandPrepBinding;
import databinding.OnlineClassLayoutTablerowTitleAndValueBinding;
import databinding.OnlineClassLayoutTitleAndValueBinding;
import databinding.OnlineClassViewOpenAlarmButtonBinding;
import databinding.OnlineClassViewOpenAlarmTimerBinding;

/**
 * The lookup tables and the four switch statements must agree with each other. A layout added here
 * needs a LAYOUT_ constant, an INTERNAL_LAYOUT_ID_LOOKUP entry, a case in the switch that covers
 * its index, and a tagToLayoutId entry. It also needs a case in the View[] overload if its binding
 * takes a View[]. A layout that is in the lookup table but has no case falls through every switch
 * and reaches the final return null of internalGetViewDataBinding1, so getDataBinder returns null
 * for it instead of throwing. All six methods are final, so a subclass can only add behaviour, not
 * change this mapping.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Local indices run from 1 to 120, one per layout, in alphabetical order of the layout names.
     * Index 0 is left unused because SparseIntArray.get returns 0 for a missing key, and
     * getDataBinder reads 0 as "not a layout of this class". The number also decides which switch
     * handles a layout: 1 to 50, 51 to 100, or 101 to 120. Keeping the alphabetical order when
     * adding a layout therefore shifts every later number, and a shifted layout near a boundary
     * (50, 100) has to have its case moved into the neighbouring switch.
     */
    private static final int LAYOUT_ACTIVITYONLINECLASSSEARCH = 1;

    private static final int LAYOUT_ACTIVITYONLINEDETAILTICKETSELECTOR = 2;

    private static final int LAYOUT_ACTIVITYSUBSCRIPTIONMANAGEMENT = 3;

    private static final int LAYOUT_ACTIVITYSUBSCRIPTIONTERMINATION = 4;

    private static final int LAYOUT_EXOPLAYBACKCONTROLVIEW = 5;

    private static final int LAYOUT_FRAGMENTONLINECLASSSEARCHHOME = 6;

    private static final int LAYOUT_FRAGMENTONLINECLASSSEARCHRESULT = 7;

    private static final int LAYOUT_FRAGMENTSUBSCRIPTIONTERMINATIONINFO = 8;

    private static final int LAYOUT_FRAGMENTSUBSCRIPTIONTERMINATIONSURVEY = 9;

    private static final int LAYOUT_LAYOUTEMPTYVIEW = 10;

    private static final int LAYOUT_LAYOUTONLINECLASSDETAILBESTIMAGETEXTREVIEWITEM = 11;

    private static final int LAYOUT_LAYOUTONLINECLASSDETAILBESTREVIEWPROFILE = 12;

    private static final int LAYOUT_LAYOUTONLINECLASSDETAILBESTSTARREVIEWITEM = 13;

    private static final int LAYOUT_LAYOUTONLINECLASSDETAILBESTTEXTREVIEWITEM = 14;

    private static final int LAYOUT_LAYOUTONLINECLASSDETAILFREEPASSBUTTON = 15;

    private static final int LAYOUT_LAYOUTONLINECLASSDETAILNORMALCLASSBUTTON = 16;

    private static final int LAYOUT_LAYOUTONLINECLASSHOMECARDABLEDATE = 17;

    private static final int LAYOUT_LAYOUTONLINECLASSHOMECARDCONTENTS = 18;

    private static final int LAYOUT_LAYOUTONLINECLASSHOMECARDGOAL = 19;

    private static final int LAYOUT_LAYOUTONLINECLASSHOMECARDREVIEW = 20;

    private static final int LAYOUT_LAYOUTONLINECLASSLISTEMPTY = 21;

    private static final int LAYOUT_LAYOUTONLINECLASSMYCLASSLISTITEM = 22;

    private static final int LAYOUT_LAYOUTONLINECLASSRECOMMENDDIALOG = 23;

    /**
     * Index 24 is built from an array of root views rather than a single view. That makes it one
     * of the eight layouts the View[] overload of getDataBinder also accepts. The single-view
     * overload wraps the view in a one-element array for it.
     */
    private static final int LAYOUT_LAYOUTONLINECOMPONENTSHORTCUT = 24;

    private static final int LAYOUT_LAYOUTONLINECOMPONENTSHORTCUTITEM = 25;

    private static final int LAYOUT_LAYOUTONLINELARGEBANNERS = 26;

    private static final int LAYOUT_LAYOUTONLINELINEBANNERITEM = 27;

    /**
     * Index 28 is another array-root layout, handled by both getDataBinder overloads. If its case
     * is removed from either overload, that path returns null for this layout instead of a
     * binding, because no later switch or fallback covers it.
     */
    private static final int LAYOUT_LAYOUTONLINELINEBANNERS = 28;

    private static final int LAYOUT_LAYOUTONLINEMAINCLASSITEM = 29;

    private static final int LAYOUT_LAYOUTONLINESEARCHCLASSITEM = 30;

    private static final int LAYOUT_LAYOUTSUBSCRIPTIONAUTOEXTENSION = 31;

    private static final int LAYOUT_LAYOUTSUBSCRIPTIONDIALOG = 32;

    private static final int LAYOUT_LAYOUTSUBSCRIPTIONMYCLASSITEM = 33;

    /**
     * Index 34 is an array-root layout as well. Its single-view case and its View[] case compare
     * the same tag string and call the same (component, views) constructor shape, so the two must
     * be kept in step when either changes.
     */
    private static final int LAYOUT_LAYOUTSUBSCRIPTIONPAYMENTSCOMPONENT = 34;

    private static final int LAYOUT_LAYOUTSUBSCRIPTIONPAYMENTSITEM = 35;

    private static final int LAYOUT_LAYOUTSUBSCRIPTIONREFUNDINFODIALOG = 36;

    private static final int LAYOUT_LAYOUTSUBSCRIPTIONTERMINATIONCOMPLETEDIALOG = 37;

    /**
     * Index 38 is array-root. Its tag literal appears in three places: the single-view check, the
     * View[] check and the tagToLayoutId key. Its layout name also appears in two error messages.
     * Renaming the layout means editing all five strings, or the unedited path starts throwing
     * IllegalArgumentException.
     */
    private static final int LAYOUT_LAYOUTSUBSCRIPTIONTERMINATIONREASONCOMPONENT = 38;

    private static final int LAYOUT_LAYOUTSUBSCRIPTIONTERMINATIONREASONITEM = 39;

    private static final int LAYOUT_LAYOUTSUBSCRIPTIONTICKETSELECTITEM = 40;

    /**
     * Index 41 is the last array-root layout below 50. Like indices 24, 28, 34 and 38, it is
     * served by the first switch of the single-view overload. It is also served by the single
     * switch of the View[] overload, which does not split indices into ranges.
     */
    private static final int LAYOUT_LAYOUTSUBSCRIPTIONTRENDCLASSCOMPONENT = 41;

    private static final int LAYOUT_LAYOUTSUBSCRIPTIONTRENDCLASSITEM = 42;

    private static final int LAYOUT_ONLINECLASSACTIVITYCHECKOUT = 43;

    private static final int LAYOUT_ONLINECLASSACTIVITYCLASSDETAIL = 44;

    private static final int LAYOUT_ONLINECLASSACTIVITYMYCLASSDETAIL = 45;

    private static final int LAYOUT_ONLINECLASSACTIVITYMYCLASSINTRODUCE = 46;

    private static final int LAYOUT_ONLINECLASSACTIVITYMYCLASSLIST = 47;

    private static final int LAYOUT_ONLINECLASSACTIVITYMYCLASSMATERIAL = 48;

    private static final int LAYOUT_ONLINECLASSACTIVITYORDERDETAIL = 49;

    /**
     * Index 50 is the last one the first switch in getDataBinder handles. Every case in that
     * switch either returns or throws. Control therefore reaches the second switch only for
     * indices that have no case in the first, which means 51 and above.
     */
    private static final int LAYOUT_ONLINECLASSACTIVITYPLAYER = 50;

    /**
     * Index 51 is the first index of the second switch (51 to 100) and also an array-root layout.
     * In the View[] overload its case comes after the one for index 54. That placement has no
     * effect, because a switch jumps straight to the matching case whatever order the cases are
     * written in.
     */
    private static final int LAYOUT_ONLINECLASSDETAILBESTREVIEWCOMPONENT = 51;

    /**
     * Index 52 is array-root. It is handled in the second switch of the single-view overload and
     * in the View[] overload. Its item layout, index 53, takes a single view.
     */
    private static final int LAYOUT_ONLINECLASSDETAILINTRODUCTIONCOMPONENT = 52;

    private static final int LAYOUT_ONLINECLASSDETAILINTRODUCTIONCOMPONENTITEM = 53;

    /**
     * Index 54 is the last of the eight array-root layouts. Its neighbour 55 is an item layout
     * that takes a single view only, so passing an array for 55 to the View[] overload gets null
     * back, even though 55 is a known index.
     */
    private static final int LAYOUT_ONLINECLASSDETAILMATERIALCOMPONENT = 54;

    private static final int LAYOUT_ONLINECLASSDETAILMATERIALCOMPONENTITEM = 55;

    private static final int LAYOUT_ONLINECLASSDIALOGAPPLYOPTIONS = 56;

    private static final int LAYOUT_ONLINECLASSDIALOGORDERSTATUSCHANGEREQUEST = 57;

    private static final int LAYOUT_ONLINECLASSDIALOGORDERSTATUSCHANGEDINFORMATION = 58;

    private static final int LAYOUT_ONLINECLASSDIALOGPURCHASEOPTIONS = 59;

    private static final int LAYOUT_ONLINECLASSFRAGMENTFAVORITES = 60;

    private static final int LAYOUT_ONLINECLASSFRAGMENTMAIN = 61;

    private static final int LAYOUT_ONLINECLASSFRAGMENTORDERS = 62;

    private static final int LAYOUT_ONLINECLASSHOMELAYOUTALLCLASSHEADER = 63;

    private static final int LAYOUT_ONLINECLASSHOMELAYOUTBESTREVIEWCLASSES = 64;

    private static final int LAYOUT_ONLINECLASSHOMELAYOUTDEFAULTCLASSES = 65;

    private static final int LAYOUT_ONLINECLASSHOMELAYOUTFILTER = 66;

    private static final int LAYOUT_ONLINECLASSHOMELAYOUTHEADER = 67;

    private static final int LAYOUT_ONLINECLASSHOMELAYOUTHORIZONTALTYPECLASSES = 68;

    private static final int LAYOUT_ONLINECLASSHOMELAYOUTLINEBANNER = 69;

    private static final int LAYOUT_ONLINECLASSHOMELAYOUTMYCLASSES = 70;

    private static final int LAYOUT_ONLINECLASSHOMELAYOUTSHORTCUT = 71;

    private static final int LAYOUT_ONLINECLASSITEMALLCLASS = 72;

    private static final int LAYOUT_ONLINECLASSITEMBESTREVIEWCLASS = 73;

    private static final int LAYOUT_ONLINECLASSITEMCARDCLASS = 74;

    private static final int LAYOUT_ONLINECLASSITEMCARDFAVORITENEWCLASS = 75;

    private static final int LAYOUT_ONLINECLASSITEMCARDMATERIAL = 76;

    private static final int LAYOUT_ONLINECLASSITEMCARDMYCLASS = 77;

    private static final int LAYOUT_ONLINECLASSITEMCARDPURCHASE = 78;

    private static final int LAYOUT_ONLINECLASSITEMCARDRESEARCHCLASS = 79;

    private static final int LAYOUT_ONLINECLASSITEMCARDSTANDBYCLASS = 80;

    private static final int LAYOUT_ONLINECLASSITEMCHECKOUTPAYMENTPRICE = 81;

    private static final int LAYOUT_ONLINECLASSITEMCHECKOUTPRODUCT = 82;

    private static final int LAYOUT_ONLINECLASSITEMCLASSDETAILCHAPTER = 83;

    private static final int LAYOUT_ONLINECLASSITEMCLASSDETAILCURRICULUMINFORMATION = 84;

    private static final int LAYOUT_ONLINECLASSITEMCLASSDETAILFAVORITEANDSHARE = 85;

    private static final int LAYOUT_ONLINECLASSITEMCLASSDETAILIMAGE = 86;

    private static final int LAYOUT_ONLINECLASSITEMCLASSDETAILIMAGEVIDEO = 87;

    private static final int LAYOUT_ONLINECLASSITEMCLASSDETAILINFORMATION = 88;

    private static final int LAYOUT_ONLINECLASSITEMCLASSDETAILINTRODUCTIONSECTION = 89;

    private static final int LAYOUT_ONLINECLASSITEMCLASSDETAILMATERIAL = 90;

    private static final int LAYOUT_ONLINECLASSITEMCLASSDETAILPRICEINFO = 91;

    private static final int LAYOUT_ONLINECLASSITEMCLASSDETAILPURCHASEOPTION = 92;

    private static final int LAYOUT_ONLINECLASSITEMCLASSDETAILPURCHASEOPTIONWITHSUPPLY = 93;

    private static final int LAYOUT_ONLINECLASSITEMCLASSDETAILREFUNDPOLICY = 94;

    private static final int LAYOUT_ONLINECLASSITEMCLASSDETAILSAMPLEVIDEO = 95;

    private static final int LAYOUT_ONLINECLASSITEMCLASSDETAILVERSE = 96;

    private static final int LAYOUT_ONLINECLASSITEMFAVORITECLASS = 97;

    private static final int LAYOUT_ONLINECLASSITEMHORIZONTALTYPECLASS = 98;

    private static final int LAYOUT_ONLINECLASSITEMMYCLASSDETAILINFORMATION = 99;

    /**
     * Index 100 closes the second switch. Any index above it falls through both switches in
     * getDataBinder and is handed to internalGetViewDataBinding1 together with the tag already
     * read.
     */
    private static final int LAYOUT_ONLINECLASSITEMMYCLASSDETAILVERSE = 100;

    /**
     * Index 101 is the first one internalGetViewDataBinding1 handles. None of the layouts from
     * here to 120 is built from a View[], so the View[] overload returns null for every one of
     * them.
     */
    private static final int LAYOUT_ONLINECLASSITEMONEDAYCLASS = 101;

    private static final int LAYOUT_ONLINECLASSITEMORDEREDCLASS = 102;

    private static final int LAYOUT_ONLINECLASSITEMORDEREDCLASSITEM = 103;

    private static final int LAYOUT_ONLINECLASSITEMRESEARCHCLASS = 104;

    private static final int LAYOUT_ONLINECLASSITEMTRENDCLASS = 105;

    private static final int LAYOUT_ONLINECLASSLAYOUTCHECKOUTADDRESS = 106;

    private static final int LAYOUT_ONLINECLASSLAYOUTCHECKOUTDISCOUNT = 107;

    private static final int LAYOUT_ONLINECLASSLAYOUTCHECKOUTNOTICE = 108;

    private static final int LAYOUT_ONLINECLASSLAYOUTCHECKOUTORDERINFORMATION = 109;

    private static final int LAYOUT_ONLINECLASSLAYOUTCHECKOUTPAYMENTINFO = 110;

    private static final int LAYOUT_ONLINECLASSLAYOUTCHECKOUTPURCHASER = 111;

    private static final int LAYOUT_ONLINECLASSLAYOUTCLASSDETAILEXTRAINFORMATION = 112;

    private static final int LAYOUT_ONLINECLASSLAYOUTORDEREDCLASSITEM = 113;

    private static final int LAYOUT_ONLINECLASSLAYOUTORDEREDCLASSSTATUSBUTTON = 114;

    private static final int LAYOUT_ONLINECLASSLAYOUTPREPAREITEM = 115;

    private static final int LAYOUT_ONLINECLASSLAYOUTRECOMMANDPREP = 116;

    private static final int LAYOUT_ONLINECLASSLAYOUTTABLEROWTITLEANDVALUE = 117;

    private static final int LAYOUT_ONLINECLASSLAYOUTTITLEANDVALUE = 118;

    private static final int LAYOUT_ONLINECLASSVIEWOPENALARMBUTTON = 119;

    /**
     * The highest index is 120. It equals both the number of entries and the initial capacity
     * given to INTERNAL_LAYOUT_ID_LOOKUP and tagToLayoutId. A layout appended after it would take
     * 121 and need its case in internalGetViewDataBinding1.
     */
    private static final int LAYOUT_ONLINECLASSVIEWOPENALARMTIMER = 120;

    // Maps layout resource ids to the local indices used by the switches below.
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(120);

    static {
        // This block runs once, when the class is initialised, before either getDataBinder
        // overload can read the table. The switches below branch on the compile-time LAYOUT_
        // constants, and this table connects a resource id passed in at run time to one of them.
        // SparseIntArray keeps its keys sorted and finds them by binary search, so the order of
        // these puts has no effect on lookups.
        INTERNAL_LAYOUT_ID_LOOKUP.put(kr.zalnobex.me.idus.R.layout.activity_online_class_search, LAYOUT_ACTIVITYONLINECLASSSEARCH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(kr.zalnobex.me.idus.R.layout.activity_online_detail_ticket_selector, LAYOUT_ACTIVITYONLINEDETAILTICKETSELECTOR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(kr.zalnobex.me.idus.R.layout.activity_subscription_management, LAYOUT_ACTIVITYSUBSCRIPTIONMANAGEMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(kr.zalnobex.me.idus.R.layout.activity_subscription_termination, LAYOUT_ACTIVITYSUBSCRIPTIONTERMINATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(kr.zalnobex.me.idus.R.layout.exo_playback_control_view, LAYOUT_EXOPLAYBACKCONTROLVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(kr.zalnobex.me.idus.R.layout.fragment_online_class_search_home, LAYOUT_FRAGMENTONLINECLASSSEARCHHOME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(kr.zalnobex.me.idus.R.layout.fragment_online_class_search_result, LAYOUT_FRAGMENTONLINECLASSSEARCHRESULT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(kr.zalnobex.me.idus.R.layout.fragment_subscription_termination_info, LAYOUT_FRAGMENTSUBSCRIPTIONTERMINATIONINFO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(kr.zalnobex.me.idus.R.layout.fragment_subscription_termination_survey, LAYOUT_FRAGMENTSUBSCRIPTIONTERMINATIONSURVEY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(kr.zalnobex.me.idus.R.layout.layout_empty_view, LAYOUT_LAYOUTEMPTYVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(kr.zalnobex.me.idus.R.layout.layout_online_class_detail_best_image_text_review_item, LAYOUT_LAYOUTONLINECLASSDETAILBESTIMAGETEXTREVIEWITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(kr.zalnobex.me.idus.R.layout.layout_online_class_detail_best_review_profile, LAYOUT_LAYOUTONLINECLASSDETAILBESTREVIEWPROFILE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(kr.zalnobex.me.idus.R.layout.layout_online_class_detail_best_star_review_item, LAYOUT_LAYOUTONLINECLASSDETAILBESTSTARREVIEWITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(kr.zalnobex.me.idus.R.layout.layout_online_class_detail_best_text_review_item, LAYOUT_LAYOUTONLINECLASSDETAILBESTTEXTREVIEWITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(kr.zalnobex.me.idus.R.layout.layout_online_class_detail_freepass_button, LAYOUT_LAYOUTONLINECLASSDETAILFREEPASSBUTTON);
        INTERNAL_LAYOUT_ID_LOOKUP.put(kr.zalnobex.me.idus.R.layout.layout_online_class_detail_normal_class_button, LAYOUT_LAYOUTONLINECLASSDETAILNORMALCLASSBUTTON);
        INTERNAL_LAYOUT_ID_LOOKUP.put(kr.zalnobex.me.idus.R.layout.layout_online_class_home_card_able_date, LAYOUT_LAYOUTONLINECLASSHOMECARDABLEDATE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(kr.zalnobex.me.idus.R.layout.layout_online_class_home_card_contents, LAYOUT_LAYOUTONLINECLASSHOMECARDCONTENTS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(kr.zalnobex.me.idus.R.layout.layout_online_class_home_card_goal, LAYOUT_LAYOUTONLINECLASSHOMECARDGOAL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(kr.zalnobex.me.idus.R.layout.layout_online_class_home_card_review, LAYOUT_LAYOUTONLINECLASSHOMECARDREVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(kr.zalnobex.me.idus.R.layout.layout_online_class_list_empty, LAYOUT_LAYOUTONLINECLASSLISTEMPTY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(kr.zalnobex.me.idus.R.layout.layout_online_class_my_class_list_item, LAYOUT_LAYOUTONLINECLASSMYCLASSLISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(kr.zalnobex.me.idus.R.layout.layout_online_class_recommend_dialog, LAYOUT_LAYOUTONLINECLASSRECOMMENDDIALOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(kr.zalnobex.me.idus.R.layout.layout_online_component_shortcut, LAYOUT_LAYOUTONLINECOMPONENTSHORTCUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(kr.zalnobex.me.idus.R.layout.layout_online_component_shortcut_item, LAYOUT_LAYOUTONLINECOMPONENTSHORTCUTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(kr.zalnobex.me.idus.R.layout.layout_online_large_banners, LAYOUT_LAYOUTONLINELARGEBANNERS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(kr.zalnobex.me.idus.R.layout.layout_online_line_banner_item, LAYOUT_LAYOUTONLINELINEBANNERITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(kr.zalnobex.me.idus.R.layout.layout_online_line_banners, LAYOUT_LAYOUTONLINELINEBANNERS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(kr.zalnobex.me.idus.R.layout.layout_online_main_class_item, LAYOUT_LAYOUTONLINEMAINCLASSITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(kr.zalnobex.me.idus.R.layout.layout_online_search_class_item, LAYOUT_LAYOUTONLINESEARCHCLASSITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(kr.zalnobex.me.idus.R.layout.layout_subscription_auto_extension, LAYOUT_LAYOUTSUBSCRIPTIONAUTOEXTENSION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(kr.zalnobex.me.idus.R.layout.layout_subscription_dialog, LAYOUT_LAYOUTSUBSCRIPTIONDIALOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(kr.zalnobex.me.idus.R.layout.layout_subscription_my_class_item, LAYOUT_LAYOUTSUBSCRIPTIONMYCLASSITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(kr.zalnobex.me.idus.R.layout.layout_subscription_payments_component, LAYOUT_LAYOUTSUBSCRIPTIONPAYMENTSCOMPONENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(kr.zalnobex.me.idus.R.layout.layout_subscription_payments_item, LAYOUT_LAYOUTSUBSCRIPTIONPAYMENTSITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(kr.zalnobex.me.idus.R.layout.layout_subscription_refund_info_dialog, LAYOUT_LAYOUTSUBSCRIPTIONREFUNDINFODIALOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(kr.zalnobex.me.idus.R.layout.layout_subscription_termination_complete_dialog, LAYOUT_LAYOUTSUBSCRIPTIONTERMINATIONCOMPLETEDIALOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(kr.zalnobex.me.idus.R.layout.layout_subscription_termination_reason_component, LAYOUT_LAYOUTSUBSCRIPTIONTERMINATIONREASONCOMPONENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(kr.zalnobex.me.idus.R.layout.layout_subscription_termination_reason_item, LAYOUT_LAYOUTSUBSCRIPTIONTERMINATIONREASONITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(kr.zalnobex.me.idus.R.layout.layout_subscription_ticket_select_item, LAYOUT_LAYOUTSUBSCRIPTIONTICKETSELECTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(kr.zalnobex.me.idus.R.layout.layout_subscription_trend_class_component, LAYOUT_LAYOUTSUBSCRIPTIONTRENDCLASSCOMPONENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(kr.zalnobex.me.idus.R.layout.layout_subscription_trend_class_item, LAYOUT_LAYOUTSUBSCRIPTIONTRENDCLASSITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(kr.zalnobex.me.idus.R.layout.online_class_activity_checkout, LAYOUT_ONLINECLASSACTIVITYCHECKOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(kr.zalnobex.me.idus.R.layout.online_class_activity_class_detail, LAYOUT_ONLINECLASSACTIVITYCLASSDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(kr.zalnobex.me.idus.R.layout.online_class_activity_my_class_detail, LAYOUT_ONLINECLASSACTIVITYMYCLASSDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(kr.zalnobex.me.idus.R.layout.online_class_activity_my_class_introduce, LAYOUT_ONLINECLASSACTIVITYMYCLASSINTRODUCE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(kr.zalnobex.me.idus.R.layout.online_class_activity_my_class_list, LAYOUT_ONLINECLASSACTIVITYMYCLASSLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(kr.zalnobex.me.idus.R.layout.online_class_activity_my_class_material, LAYOUT_ONLINECLASSACTIVITYMYCLASSMATERIAL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(kr.zalnobex.me.idus.R.layout.online_class_activity_order_detail, LAYOUT_ONLINECLASSACTIVITYORDERDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(kr.zalnobex.me.idus.R.layout.online_class_activity_player, LAYOUT_ONLINECLASSACTIVITYPLAYER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(kr.zalnobex.me.idus.R.layout.online_class_detail_best_review_component, LAYOUT_ONLINECLASSDETAILBESTREVIEWCOMPONENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(kr.zalnobex.me.idus.R.layout.online_class_detail_introduction_component, LAYOUT_ONLINECLASSDETAILINTRODUCTIONCOMPONENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(kr.zalnobex.me.idus.R.layout.online_class_detail_introduction_component_item, LAYOUT_ONLINECLASSDETAILINTRODUCTIONCOMPONENTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(kr.zalnobex.me.idus.R.layout.online_class_detail_material_component, LAYOUT_ONLINECLASSDETAILMATERIALCOMPONENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(kr.zalnobex.me.idus.R.layout.online_class_detail_material_component_item, LAYOUT_ONLINECLASSDETAILMATERIALCOMPONENTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(kr.zalnobex.me.idus.R.layout.online_class_dialog_apply_options, LAYOUT_ONLINECLASSDIALOGAPPLYOPTIONS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(kr.zalnobex.me.idus.R.layout.online_class_dialog_order_status_change_request, LAYOUT_ONLINECLASSDIALOGORDERSTATUSCHANGEREQUEST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(kr.zalnobex.me.idus.R.layout.online_class_dialog_order_status_changed_information, LAYOUT_ONLINECLASSDIALOGORDERSTATUSCHANGEDINFORMATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(kr.zalnobex.me.idus.R.layout.online_class_dialog_purchase_options, LAYOUT_ONLINECLASSDIALOGPURCHASEOPTIONS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(kr.zalnobex.me.idus.R.layout.online_class_fragment_favorites, LAYOUT_ONLINECLASSFRAGMENTFAVORITES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(kr.zalnobex.me.idus.R.layout.online_class_fragment_main, LAYOUT_ONLINECLASSFRAGMENTMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(kr.zalnobex.me.idus.R.layout.online_class_fragment_orders, LAYOUT_ONLINECLASSFRAGMENTORDERS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(kr.zalnobex.me.idus.R.layout.online_class_home_layout_all_class_header, LAYOUT_ONLINECLASSHOMELAYOUTALLCLASSHEADER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(kr.zalnobex.me.idus.R.layout.online_class_home_layout_best_review_classes, LAYOUT_ONLINECLASSHOMELAYOUTBESTREVIEWCLASSES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(kr.zalnobex.me.idus.R.layout.online_class_home_layout_default_classes, LAYOUT_ONLINECLASSHOMELAYOUTDEFAULTCLASSES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(kr.zalnobex.me.idus.R.layout.online_class_home_layout_filter, LAYOUT_ONLINECLASSHOMELAYOUTFILTER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(kr.zalnobex.me.idus.R.layout.online_class_home_layout_header, LAYOUT_ONLINECLASSHOMELAYOUTHEADER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(kr.zalnobex.me.idus.R.layout.online_class_home_layout_horizontal_type_classes, LAYOUT_ONLINECLASSHOMELAYOUTHORIZONTALTYPECLASSES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(kr.zalnobex.me.idus.R.layout.online_class_home_layout_line_banner, LAYOUT_ONLINECLASSHOMELAYOUTLINEBANNER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(kr.zalnobex.me.idus.R.layout.online_class_home_layout_my_classes, LAYOUT_ONLINECLASSHOMELAYOUTMYCLASSES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(kr.zalnobex.me.idus.R.layout.online_class_home_layout_shortcut, LAYOUT_ONLINECLASSHOMELAYOUTSHORTCUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(kr.zalnobex.me.idus.R.layout.online_class_item_all_class, LAYOUT_ONLINECLASSITEMALLCLASS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(kr.zalnobex.me.idus.R.layout.online_class_item_best_review_class, LAYOUT_ONLINECLASSITEMBESTREVIEWCLASS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(kr.zalnobex.me.idus.R.layout.online_class_item_card_class, LAYOUT_ONLINECLASSITEMCARDCLASS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(kr.zalnobex.me.idus.R.layout.online_class_item_card_favorite_new_class, LAYOUT_ONLINECLASSITEMCARDFAVORITENEWCLASS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(kr.zalnobex.me.idus.R.layout.online_class_item_card_material, LAYOUT_ONLINECLASSITEMCARDMATERIAL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(kr.zalnobex.me.idus.R.layout.online_class_item_card_my_class, LAYOUT_ONLINECLASSITEMCARDMYCLASS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(kr.zalnobex.me.idus.R.layout.online_class_item_card_purchase, LAYOUT_ONLINECLASSITEMCARDPURCHASE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(kr.zalnobex.me.idus.R.layout.online_class_item_card_research_class, LAYOUT_ONLINECLASSITEMCARDRESEARCHCLASS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(kr.zalnobex.me.idus.R.layout.online_class_item_card_standby_class, LAYOUT_ONLINECLASSITEMCARDSTANDBYCLASS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(kr.zalnobex.me.idus.R.layout.online_class_item_checkout_payment_price, LAYOUT_ONLINECLASSITEMCHECKOUTPAYMENTPRICE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(kr.zalnobex.me.idus.R.layout.online_class_item_checkout_product, LAYOUT_ONLINECLASSITEMCHECKOUTPRODUCT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(kr.zalnobex.me.idus.R.layout.online_class_item_class_detail_chapter, LAYOUT_ONLINECLASSITEMCLASSDETAILCHAPTER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(kr.zalnobex.me.idus.R.layout.online_class_item_class_detail_curriculum_information, LAYOUT_ONLINECLASSITEMCLASSDETAILCURRICULUMINFORMATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(kr.zalnobex.me.idus.R.layout.online_class_item_class_detail_favorite_and_share, LAYOUT_ONLINECLASSITEMCLASSDETAILFAVORITEANDSHARE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(kr.zalnobex.me.idus.R.layout.online_class_item_class_detail_image, LAYOUT_ONLINECLASSITEMCLASSDETAILIMAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(kr.zalnobex.me.idus.R.layout.online_class_item_class_detail_image_video, LAYOUT_ONLINECLASSITEMCLASSDETAILIMAGEVIDEO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(kr.zalnobex.me.idus.R.layout.online_class_item_class_detail_information, LAYOUT_ONLINECLASSITEMCLASSDETAILINFORMATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(kr.zalnobex.me.idus.R.layout.online_class_item_class_detail_introduction_section, LAYOUT_ONLINECLASSITEMCLASSDETAILINTRODUCTIONSECTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(kr.zalnobex.me.idus.R.layout.online_class_item_class_detail_material, LAYOUT_ONLINECLASSITEMCLASSDETAILMATERIAL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(kr.zalnobex.me.idus.R.layout.online_class_item_class_detail_price_info, LAYOUT_ONLINECLASSITEMCLASSDETAILPRICEINFO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(kr.zalnobex.me.idus.R.layout.online_class_item_class_detail_purchase_option, LAYOUT_ONLINECLASSITEMCLASSDETAILPURCHASEOPTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(kr.zalnobex.me.idus.R.layout.online_class_item_class_detail_purchase_option_with_supply, LAYOUT_ONLINECLASSITEMCLASSDETAILPURCHASEOPTIONWITHSUPPLY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(kr.zalnobex.me.idus.R.layout.online_class_item_class_detail_refund_policy, LAYOUT_ONLINECLASSITEMCLASSDETAILREFUNDPOLICY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(kr.zalnobex.me.idus.R.layout.online_class_item_class_detail_sample_video, LAYOUT_ONLINECLASSITEMCLASSDETAILSAMPLEVIDEO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(kr.zalnobex.me.idus.R.layout.online_class_item_class_detail_verse, LAYOUT_ONLINECLASSITEMCLASSDETAILVERSE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(kr.zalnobex.me.idus.R.layout.online_class_item_favorite_class, LAYOUT_ONLINECLASSITEMFAVORITECLASS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(kr.zalnobex.me.idus.R.layout.online_class_item_horizontal_type_class, LAYOUT_ONLINECLASSITEMHORIZONTALTYPECLASS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(kr.zalnobex.me.idus.R.layout.online_class_item_my_class_detail_information, LAYOUT_ONLINECLASSITEMMYCLASSDETAILINFORMATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(kr.zalnobex.me.idus.R.layout.online_class_item_my_class_detail_verse, LAYOUT_ONLINECLASSITEMMYCLASSDETAILVERSE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(kr.zalnobex.me.idus.R.layout.online_class_item_one_day_class, LAYOUT_ONLINECLASSITEMONEDAYCLASS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(kr.zalnobex.me.idus.R.layout.online_class_item_ordered_class, LAYOUT_ONLINECLASSITEMORDEREDCLASS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(kr.zalnobex.me.idus.R.layout.online_class_item_ordered_class_item, LAYOUT_ONLINECLASSITEMORDEREDCLASSITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(kr.zalnobex.me.idus.R.layout.online_class_item_research_class, LAYOUT_ONLINECLASSITEMRESEARCHCLASS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(kr.zalnobex.me.idus.R.layout.online_class_item_trend_class, LAYOUT_ONLINECLASSITEMTRENDCLASS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(kr.zalnobex.me.idus.R.layout.online_class_layout_checkout_address, LAYOUT_ONLINECLASSLAYOUTCHECKOUTADDRESS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(kr.zalnobex.me.idus.R.layout.online_class_layout_checkout_discount, LAYOUT_ONLINECLASSLAYOUTCHECKOUTDISCOUNT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(kr.zalnobex.me.idus.R.layout.online_class_layout_checkout_notice, LAYOUT_ONLINECLASSLAYOUTCHECKOUTNOTICE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(kr.zalnobex.me.idus.R.layout.online_class_layout_checkout_order_information, LAYOUT_ONLINECLASSLAYOUTCHECKOUTORDERINFORMATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(kr.zalnobex.me.idus.R.layout.online_class_layout_checkout_payment_info, LAYOUT_ONLINECLASSLAYOUTCHECKOUTPAYMENTINFO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(kr.zalnobex.me.idus.R.layout.online_class_layout_checkout_purchaser, LAYOUT_ONLINECLASSLAYOUTCHECKOUTPURCHASER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(kr.zalnobex.me.idus.R.layout.online_class_layout_class_detail_extra_information, LAYOUT_ONLINECLASSLAYOUTCLASSDETAILEXTRAINFORMATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(kr.zalnobex.me.idus.R.layout.online_class_layout_ordered_class_item, LAYOUT_ONLINECLASSLAYOUTORDEREDCLASSITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(kr.zalnobex.me.idus.R.layout.online_class_layout_ordered_class_status_button, LAYOUT_ONLINECLASSLAYOUTORDEREDCLASSSTATUSBUTTON);
        INTERNAL_LAYOUT_ID_LOOKUP.put(kr.zalnobex.me.idus.R.layout.online_class_layout_prepare_item, LAYOUT_ONLINECLASSLAYOUTPREPAREITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(kr.zalnobex.me.idus.R.layout.online_class_layout_recommand_prep, LAYOUT_ONLINECLASSLAYOUTRECOMMANDPREP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(kr.zalnobex.me.idus.R.layout.online_class_layout_tablerow_title_and_value, LAYOUT_ONLINECLASSLAYOUTTABLEROWTITLEANDVALUE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(kr.zalnobex.me.idus.R.layout.online_class_layout_title_and_value, LAYOUT_ONLINECLASSLAYOUTTITLEANDVALUE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(kr.zalnobex.me.idus.R.layout.online_class_view_open_alarm_button, LAYOUT_ONLINECLASSVIEWOPENALARMBUTTON);
        // This is the last of 120 puts, one per LAYOUT_ constant. If two puts used the same
        // resource id, the later value would overwrite the earlier one. The layout that lost its
        // entry would then get null from getDataBinder, because its resource id would lead to the
        // other layout's index, and the tag check there would throw.
        INTERNAL_LAYOUT_ID_LOOKUP.put(kr.zalnobex.me.idus.R.layout.online_class_view_open_alarm_timer, LAYOUT_ONLINECLASSVIEWOPENALARMTIMER);
    }

    /**
     * Builds the binding for one inflated root view. The resource id becomes a local index, and an
     * unknown index returns null. A known index requires a non-null tag. The switch for that index
     * range then either returns a new binding or throws IllegalArgumentException when the tag
     * names another layout. Example: the id for activity_online_class_search gives index 1, and a
     * view tagged "layout/activity_online_class_search_0" yields an
     * ActivityOnlineClassSearchBinding built from that view and bindingComponent.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // SparseIntArray.get returns 0 when the id is absent, such as an id this class never
        // registered. Because no LAYOUT_ constant is 0, this value doubles as the "unknown layout"
        // result.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // Only positive indices belong to this class. For 0 the method skips every check,
        // including the tag check, and returns null at the end without reading or touching the
        // view.
        if(localizedLayoutId > 0) {
            // The tag is read once and shared by every case below. A binding is selected by both
            // the layout id the caller passes and this tag, and the two must name the same layout
            // for construction to succeed.
            final Object tag = view.getTag();
            // This check runs before any switch. A view without a tag therefore fails with
            // RuntimeException, while a view with the wrong tag fails later with
            // IllegalArgumentException. The two failures have different exception types, which
            // matters to callers that catch one of them.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // This first switch covers indices 1 to 50. Each case body ends in return or throw, so
            // no case falls through into the next one, and an index without a case here moves on
            // to the second switch.
            switch(localizedLayoutId) {
                // Every case follows the same pattern. It compares the tag with the single
                // expected string, constructs the binding on a match, and otherwise throws with
                // the received tag in the message. Only the "_0" form of each layout's tag is
                // accepted.
                case  LAYOUT_ACTIVITYONLINECLASSSEARCH: {
                    // The string literal is the receiver of equals, so a tag of any type can be
                    // compared. A non-String tag, such as an Integer, never matches and leads to
                    // the throw below instead of a ClassCastException.
                    if ("layout/activity_online_class_search_0".equals(tag)) {
                        return new ActivityOnlineClassSearchBinding(view, bindingComponent);
                    }
                    // Example: a view tagged "layout/layout_empty_view_0" passed with the id for
                    // activity_online_class_search reaches index 1 and fails the comparison. It
                    // then throws "The tag for activity_online_class_search is invalid. Received:
                    // layout/layout_empty_view_0".
                    throw new IllegalArgumentException("The tag for activity_online_class_search is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYONLINEDETAILTICKETSELECTOR: {
                    if ("layout/activity_online_detail_ticket_selector_0".equals(tag)) {
                        return new ActivityOnlineDetailTicketSelectorBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for activity_online_detail_ticket_selector is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYSUBSCRIPTIONMANAGEMENT: {
                    if ("layout/activity_subscription_management_0".equals(tag)) {
                        return new ActivitySubscriptionManagementBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for activity_subscription_management is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYSUBSCRIPTIONTERMINATION: {
                    if ("layout/activity_subscription_termination_0".equals(tag)) {
                        return new ActivitySubscriptionTerminationBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for activity_subscription_termination is invalid. Received: " + tag);
                }
                case  LAYOUT_EXOPLAYBACKCONTROLVIEW: {
                    if ("layout/exo_playback_control_view_0".equals(tag)) {
                        return new ExoPlaybackControlViewBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for exo_playback_control_view is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTONLINECLASSSEARCHHOME: {
                    if ("layout/fragment_online_class_search_home_0".equals(tag)) {
                        return new FragmentOnlineClassSearchHomeBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for fragment_online_class_search_home is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTONLINECLASSSEARCHRESULT: {
                    if ("layout/fragment_online_class_search_result_0".equals(tag)) {
                        return new FragmentOnlineClassSearchResultBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for fragment_online_class_search_result is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTSUBSCRIPTIONTERMINATIONINFO: {
                    if ("layout/fragment_subscription_termination_info_0".equals(tag)) {
                        return new FragmentSubscriptionTerminationInfoBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for fragment_subscription_termination_info is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTSUBSCRIPTIONTERMINATIONSURVEY: {
                    if ("layout/fragment_subscription_termination_survey_0".equals(tag)) {
                        return new FragmentSubscriptionTerminationSurveyBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for fragment_subscription_termination_survey is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTEMPTYVIEW: {
                    if ("layout/layout_empty_view_0".equals(tag)) {
                        return new LayoutEmptyViewBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for layout_empty_view is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTONLINECLASSDETAILBESTIMAGETEXTREVIEWITEM: {
                    if ("layout/layout_online_class_detail_best_image_text_review_item_0".equals(tag)) {
                        return new LayoutOnlineClassDetailBestImageTextReviewItemBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for layout_online_class_detail_best_image_text_review_item is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTONLINECLASSDETAILBESTREVIEWPROFILE: {
                    if ("layout/layout_online_class_detail_best_review_profile_0".equals(tag)) {
                        return new LayoutOnlineClassDetailBestReviewProfileBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for layout_online_class_detail_best_review_profile is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTONLINECLASSDETAILBESTSTARREVIEWITEM: {
                    if ("layout/layout_online_class_detail_best_star_review_item_0".equals(tag)) {
                        return new LayoutOnlineClassDetailBestStarReviewItemBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for layout_online_class_detail_best_star_review_item is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTONLINECLASSDETAILBESTTEXTREVIEWITEM: {
                    if ("layout/layout_online_class_detail_best_text_review_item_0".equals(tag)) {
                        return new LayoutOnlineClassDetailBestTextReviewItemBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for layout_online_class_detail_best_text_review_item is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTONLINECLASSDETAILFREEPASSBUTTON: {
                    if ("layout/layout_online_class_detail_freepass_button_0".equals(tag)) {
                        return new LayoutOnlineClassDetailFreepassButtonBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for layout_online_class_detail_freepass_button is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTONLINECLASSDETAILNORMALCLASSBUTTON: {
                    if ("layout/layout_online_class_detail_normal_class_button_0".equals(tag)) {
                        return new LayoutOnlineClassDetailNormalClassButtonBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for layout_online_class_detail_normal_class_button is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTONLINECLASSHOMECARDABLEDATE: {
                    if ("layout/layout_online_class_home_card_able_date_0".equals(tag)) {
                        return new LayoutOnlineClassHomeCardAbleDateBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for layout_online_class_home_card_able_date is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTONLINECLASSHOMECARDCONTENTS: {
                    if ("layout/layout_online_class_home_card_contents_0".equals(tag)) {
                        return new LayoutOnlineClassHomeCardContentsBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for layout_online_class_home_card_contents is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTONLINECLASSHOMECARDGOAL: {
                    if ("layout/layout_online_class_home_card_goal_0".equals(tag)) {
                        return new LayoutOnlineClassHomeCardGoalBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for layout_online_class_home_card_goal is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTONLINECLASSHOMECARDREVIEW: {
                    if ("layout/layout_online_class_home_card_review_0".equals(tag)) {
                        return new LayoutOnlineClassHomeCardReviewBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for layout_online_class_home_card_review is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTONLINECLASSLISTEMPTY: {
                    if ("layout/layout_online_class_list_empty_0".equals(tag)) {
                        return new LayoutOnlineClassListEmptyBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for layout_online_class_list_empty is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTONLINECLASSMYCLASSLISTITEM: {
                    if ("layout/layout_online_class_my_class_list_item_0".equals(tag)) {
                        return new LayoutOnlineClassMyClassListItemBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for layout_online_class_my_class_list_item is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTONLINECLASSRECOMMENDDIALOG: {
                    if ("layout/layout_online_class_recommend_dialog_0".equals(tag)) {
                        return new LayoutOnlineClassRecommendDialogBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for layout_online_class_recommend_dialog is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTONLINECOMPONENTSHORTCUT: {
                    if ("layout/layout_online_component_shortcut_0".equals(tag)) {
                        // The single view is wrapped in a one-element array, so this layout has
                        // one constructor that serves both overloads. The View[] overload passes
                        // its caller's array straight through to the same constructor.
                        return new LayoutOnlineComponentShortcutBinding(bindingComponent, new View[]{view});
                    }
                    throw new IllegalArgumentException("The tag for layout_online_component_shortcut is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTONLINECOMPONENTSHORTCUTITEM: {
                    if ("layout/layout_online_component_shortcut_item_0".equals(tag)) {
                        return new LayoutOnlineComponentShortcutItemBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for layout_online_component_shortcut_item is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTONLINELARGEBANNERS: {
                    if ("layout/layout_online_large_banners_0".equals(tag)) {
                        return new LayoutOnlineLargeBannersBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for layout_online_large_banners is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTONLINELINEBANNERITEM: {
                    if ("layout/layout_online_line_banner_item_0".equals(tag)) {
                        return new LayoutOnlineLineBannerItemBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for layout_online_line_banner_item is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTONLINELINEBANNERS: {
                    if ("layout/layout_online_line_banners_0".equals(tag)) {
                        // This is the same wrapping as for index 24. The argument order is
                        // component first and views second, the reverse of the (view, component)
                        // order the single-root constructors in this switch use.
                        return new LayoutOnlineLineBannersBinding(bindingComponent, new View[]{view});
                    }
                    throw new IllegalArgumentException("The tag for layout_online_line_banners is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTONLINEMAINCLASSITEM: {
                    if ("layout/layout_online_main_class_item_0".equals(tag)) {
                        return new LayoutOnlineMainClassItemBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for layout_online_main_class_item is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTONLINESEARCHCLASSITEM: {
                    if ("layout/layout_online_search_class_item_0".equals(tag)) {
                        return new LayoutOnlineSearchClassItemBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for layout_online_search_class_item is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTSUBSCRIPTIONAUTOEXTENSION: {
                    if ("layout/layout_subscription_auto_extension_0".equals(tag)) {
                        return new LayoutSubscriptionAutoExtensionBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for layout_subscription_auto_extension is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTSUBSCRIPTIONDIALOG: {
                    if ("layout/layout_subscription_dialog_0".equals(tag)) {
                        return new LayoutSubscriptionDialogBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for layout_subscription_dialog is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTSUBSCRIPTIONMYCLASSITEM: {
                    if ("layout/layout_subscription_my_class_item_0".equals(tag)) {
                        return new LayoutSubscriptionMyClassItemBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for layout_subscription_my_class_item is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTSUBSCRIPTIONPAYMENTSCOMPONENT: {
                    if ("layout/layout_subscription_payments_component_0".equals(tag)) {
                        // Because the array built here always has length 1, this binding receives
                        // exactly one root on this path. The View[] overload may hand the same
                        // constructor several roots.
                        return new LayoutSubscriptionPaymentsComponentBinding(bindingComponent, new View[]{view});
                    }
                    throw new IllegalArgumentException("The tag for layout_subscription_payments_component is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTSUBSCRIPTIONPAYMENTSITEM: {
                    if ("layout/layout_subscription_payments_item_0".equals(tag)) {
                        return new LayoutSubscriptionPaymentsItemBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for layout_subscription_payments_item is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTSUBSCRIPTIONREFUNDINFODIALOG: {
                    if ("layout/layout_subscription_refund_info_dialog_0".equals(tag)) {
                        return new LayoutSubscriptionRefundInfoDialogBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for layout_subscription_refund_info_dialog is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTSUBSCRIPTIONTERMINATIONCOMPLETEDIALOG: {
                    if ("layout/layout_subscription_termination_complete_dialog_0".equals(tag)) {
                        return new LayoutSubscriptionTerminationCompleteDialogBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for layout_subscription_termination_complete_dialog is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTSUBSCRIPTIONTERMINATIONREASONCOMPONENT: {
                    if ("layout/layout_subscription_termination_reason_component_0".equals(tag)) {
                        // Index 38 in array form. In the one-element array, views[0] is the view
                        // whose tag was just checked. That matches the View[] overload, which also
                        // checks only views[0].
                        return new LayoutSubscriptionTerminationReasonComponentBinding(bindingComponent, new View[]{view});
                    }
                    throw new IllegalArgumentException("The tag for layout_subscription_termination_reason_component is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTSUBSCRIPTIONTERMINATIONREASONITEM: {
                    if ("layout/layout_subscription_termination_reason_item_0".equals(tag)) {
                        return new LayoutSubscriptionTerminationReasonItemBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for layout_subscription_termination_reason_item is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTSUBSCRIPTIONTICKETSELECTITEM: {
                    if ("layout/layout_subscription_ticket_select_item_0".equals(tag)) {
                        return new LayoutSubscriptionTicketSelectItemBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for layout_subscription_ticket_select_item is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTSUBSCRIPTIONTRENDCLASSCOMPONENT: {
                    if ("layout/layout_subscription_trend_class_component_0".equals(tag)) {
                        // Index 41 in array form. It is the last array-root case in the first
                        // switch; the other three array-root layouts (51, 52, 54) are in the
                        // second switch.
                        return new LayoutSubscriptionTrendClassComponentBinding(bindingComponent, new View[]{view});
                    }
                    throw new IllegalArgumentException("The tag for layout_subscription_trend_class_component is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTSUBSCRIPTIONTRENDCLASSITEM: {
                    if ("layout/layout_subscription_trend_class_item_0".equals(tag)) {
                        return new LayoutSubscriptionTrendClassItemBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for layout_subscription_trend_class_item is invalid. Received: " + tag);
                }
                case  LAYOUT_ONLINECLASSACTIVITYCHECKOUT: {
                    if ("layout/online_class_activity_checkout_0".equals(tag)) {
                        return new OnlineClassActivityCheckoutBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for online_class_activity_checkout is invalid. Received: " + tag);
                }
                case  LAYOUT_ONLINECLASSACTIVITYCLASSDETAIL: {
                    if ("layout/online_class_activity_class_detail_0".equals(tag)) {
                        return new OnlineClassActivityClassDetailBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for online_class_activity_class_detail is invalid. Received: " + tag);
                }
                case  LAYOUT_ONLINECLASSACTIVITYMYCLASSDETAIL: {
                    if ("layout/online_class_activity_my_class_detail_0".equals(tag)) {
                        return new OnlineClassActivityMyClassDetailBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for online_class_activity_my_class_detail is invalid. Received: " + tag);
                }
                case  LAYOUT_ONLINECLASSACTIVITYMYCLASSINTRODUCE: {
                    if ("layout/online_class_activity_my_class_introduce_0".equals(tag)) {
                        return new OnlineClassActivityMyClassIntroduceBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for online_class_activity_my_class_introduce is invalid. Received: " + tag);
                }
                case  LAYOUT_ONLINECLASSACTIVITYMYCLASSLIST: {
                    if ("layout/online_class_activity_my_class_list_0".equals(tag)) {
                        return new OnlineClassActivityMyClassListBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for online_class_activity_my_class_list is invalid. Received: " + tag);
                }
                case  LAYOUT_ONLINECLASSACTIVITYMYCLASSMATERIAL: {
                    if ("layout/online_class_activity_my_class_material_0".equals(tag)) {
                        return new OnlineClassActivityMyClassMaterialBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for online_class_activity_my_class_material is invalid. Received: " + tag);
                }
                case  LAYOUT_ONLINECLASSACTIVITYORDERDETAIL: {
                    if ("layout/online_class_activity_order_detail_0".equals(tag)) {
                        return new OnlineClassActivityOrderDetailBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for online_class_activity_order_detail is invalid. Received: " + tag);
                }
                // Index 50 is the last case of the first switch. Its binding class is imported
                // from the ui.player.views package, not from the databinding package that supplies
                // the other bindings. Moving or renaming that class means editing its import as
                // well as this line.
                case  LAYOUT_ONLINECLASSACTIVITYPLAYER: {
                    if ("layout/online_class_activity_player_0".equals(tag)) {
                        return new OnlineClassActivityPlayerBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for online_class_activity_player is invalid. Received: " + tag);
                }
            }
            // This second switch covers indices 51 to 100 and is reached only when the first
            // switch had no matching case. Indices above 100 fall through it too and go to the
            // helper call after it.
            switch(localizedLayoutId) {
                case  LAYOUT_ONLINECLASSDETAILBESTREVIEWCOMPONENT: {
                    if ("layout/online_class_detail_best_review_component_0".equals(tag)) {
                        // Index 51 uses the one-element array form. Together with 52 and 54 it
                        // makes up the array-root layouts of this switch.
                        return new OnlineClassDetailBestReviewComponentBinding(bindingComponent, new View[]{view});
                    }
                    throw new IllegalArgumentException("The tag for online_class_detail_best_review_component is invalid. Received: " + tag);
                }
                case  LAYOUT_ONLINECLASSDETAILINTRODUCTIONCOMPONENT: {
                    if ("layout/online_class_detail_introduction_component_0".equals(tag)) {
                        return new OnlineClassDetailIntroductionComponentBinding(bindingComponent, new View[]{view});
                    }
                    throw new IllegalArgumentException("The tag for online_class_detail_introduction_component is invalid. Received: " + tag);
                }
                case  LAYOUT_ONLINECLASSDETAILINTRODUCTIONCOMPONENTITEM: {
                    if ("layout/online_class_detail_introduction_component_item_0".equals(tag)) {
                        // Index 53 is an item layout built from a single view, unlike the
                        // component layout at index 52 just above it. Only 52 has a case in the
                        // View[] overload.
                        return new OnlineClassDetailIntroductionComponentItemBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for online_class_detail_introduction_component_item is invalid. Received: " + tag);
                }
                case  LAYOUT_ONLINECLASSDETAILMATERIALCOMPONENT: {
                    if ("layout/online_class_detail_material_component_0".equals(tag)) {
                        return new OnlineClassDetailMaterialComponentBinding(bindingComponent, new View[]{view});
                    }
                    throw new IllegalArgumentException("The tag for online_class_detail_material_component is invalid. Received: " + tag);
                }
                case  LAYOUT_ONLINECLASSDETAILMATERIALCOMPONENTITEM: {
                    if ("layout/online_class_detail_material_component_item_0".equals(tag)) {
                        return new OnlineClassDetailMaterialComponentItemBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for online_class_detail_material_component_item is invalid. Received: " + tag);
                }
                case  LAYOUT_ONLINECLASSDIALOGAPPLYOPTIONS: {
                    if ("layout/online_class_dialog_apply_options_0".equals(tag)) {
                        return new OnlineClassDialogApplyOptionsBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for online_class_dialog_apply_options is invalid. Received: " + tag);
                }
                case  LAYOUT_ONLINECLASSDIALOGORDERSTATUSCHANGEREQUEST: {
                    if ("layout/online_class_dialog_order_status_change_request_0".equals(tag)) {
                        return new OnlineClassDialogOrderStatusChangeRequestBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for online_class_dialog_order_status_change_request is invalid. Received: " + tag);
                }
                case  LAYOUT_ONLINECLASSDIALOGORDERSTATUSCHANGEDINFORMATION: {
                    if ("layout/online_class_dialog_order_status_changed_information_0".equals(tag)) {
                        return new OnlineClassDialogOrderStatusChangedInformationBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for online_class_dialog_order_status_changed_information is invalid. Received: " + tag);
                }
                case  LAYOUT_ONLINECLASSDIALOGPURCHASEOPTIONS: {
                    if ("layout/online_class_dialog_purchase_options_0".equals(tag)) {
                        return new OnlineClassDialogPurchaseOptionsBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for online_class_dialog_purchase_options is invalid. Received: " + tag);
                }
                case  LAYOUT_ONLINECLASSFRAGMENTFAVORITES: {
                    if ("layout/online_class_fragment_favorites_0".equals(tag)) {
                        return new OnlineClassFragmentFavoritesBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for online_class_fragment_favorites is invalid. Received: " + tag);
                }
                case  LAYOUT_ONLINECLASSFRAGMENTMAIN: {
                    if ("layout/online_class_fragment_main_0".equals(tag)) {
                        return new OnlineClassFragmentMainBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for online_class_fragment_main is invalid. Received: " + tag);
                }
                case  LAYOUT_ONLINECLASSFRAGMENTORDERS: {
                    if ("layout/online_class_fragment_orders_0".equals(tag)) {
                        return new OnlineClassFragmentOrdersBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for online_class_fragment_orders is invalid. Received: " + tag);
                }
                case  LAYOUT_ONLINECLASSHOMELAYOUTALLCLASSHEADER: {
                    if ("layout/online_class_home_layout_all_class_header_0".equals(tag)) {
                        return new OnlineClassHomeLayoutAllClassHeaderBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for online_class_home_layout_all_class_header is invalid. Received: " + tag);
                }
                case  LAYOUT_ONLINECLASSHOMELAYOUTBESTREVIEWCLASSES: {
                    if ("layout/online_class_home_layout_best_review_classes_0".equals(tag)) {
                        return new OnlineClassHomeLayoutBestReviewClassesBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for online_class_home_layout_best_review_classes is invalid. Received: " + tag);
                }
                case  LAYOUT_ONLINECLASSHOMELAYOUTDEFAULTCLASSES: {
                    if ("layout/online_class_home_layout_default_classes_0".equals(tag)) {
                        return new OnlineClassHomeLayoutDefaultClassesBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for online_class_home_layout_default_classes is invalid. Received: " + tag);
                }
                case  LAYOUT_ONLINECLASSHOMELAYOUTFILTER: {
                    if ("layout/online_class_home_layout_filter_0".equals(tag)) {
                        return new OnlineClassHomeLayoutFilterBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for online_class_home_layout_filter is invalid. Received: " + tag);
                }
                case  LAYOUT_ONLINECLASSHOMELAYOUTHEADER: {
                    if ("layout/online_class_home_layout_header_0".equals(tag)) {
                        return new OnlineClassHomeLayoutHeaderBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for online_class_home_layout_header is invalid. Received: " + tag);
                }
                case  LAYOUT_ONLINECLASSHOMELAYOUTHORIZONTALTYPECLASSES: {
                    if ("layout/online_class_home_layout_horizontal_type_classes_0".equals(tag)) {
                        return new OnlineClassHomeLayoutHorizontalTypeClassesBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for online_class_home_layout_horizontal_type_classes is invalid. Received: " + tag);
                }
                case  LAYOUT_ONLINECLASSHOMELAYOUTLINEBANNER: {
                    if ("layout/online_class_home_layout_line_banner_0".equals(tag)) {
                        return new OnlineClassHomeLayoutLineBannerBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for online_class_home_layout_line_banner is invalid. Received: " + tag);
                }
                case  LAYOUT_ONLINECLASSHOMELAYOUTMYCLASSES: {
                    if ("layout/online_class_home_layout_my_classes_0".equals(tag)) {
                        return new OnlineClassHomeLayoutMyClassesBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for online_class_home_layout_my_classes is invalid. Received: " + tag);
                }
                case  LAYOUT_ONLINECLASSHOMELAYOUTSHORTCUT: {
                    if ("layout/online_class_home_layout_shortcut_0".equals(tag)) {
                        return new OnlineClassHomeLayoutShortcutBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for online_class_home_layout_shortcut is invalid. Received: " + tag);
                }
                case  LAYOUT_ONLINECLASSITEMALLCLASS: {
                    if ("layout/online_class_item_all_class_0".equals(tag)) {
                        return new OnlineClassItemAllClassBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for online_class_item_all_class is invalid. Received: " + tag);
                }
                case  LAYOUT_ONLINECLASSITEMBESTREVIEWCLASS: {
                    if ("layout/online_class_item_best_review_class_0".equals(tag)) {
                        return new OnlineClassItemBestReviewClassBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for online_class_item_best_review_class is invalid. Received: " + tag);
                }
                case  LAYOUT_ONLINECLASSITEMCARDCLASS: {
                    if ("layout/online_class_item_card_class_0".equals(tag)) {
                        return new OnlineClassItemCardClassBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for online_class_item_card_class is invalid. Received: " + tag);
                }
                case  LAYOUT_ONLINECLASSITEMCARDFAVORITENEWCLASS: {
                    if ("layout/online_class_item_card_favorite_new_class_0".equals(tag)) {
                        return new OnlineClassItemCardFavoriteNewClassBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for online_class_item_card_favorite_new_class is invalid. Received: " + tag);
                }
                case  LAYOUT_ONLINECLASSITEMCARDMATERIAL: {
                    if ("layout/online_class_item_card_material_0".equals(tag)) {
                        return new OnlineClassItemCardMaterialBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for online_class_item_card_material is invalid. Received: " + tag);
                }
                case  LAYOUT_ONLINECLASSITEMCARDMYCLASS: {
                    if ("layout/online_class_item_card_my_class_0".equals(tag)) {
                        return new OnlineClassItemCardMyClassBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for online_class_item_card_my_class is invalid. Received: " + tag);
                }
                case  LAYOUT_ONLINECLASSITEMCARDPURCHASE: {
                    if ("layout/online_class_item_card_purchase_0".equals(tag)) {
                        return new OnlineClassItemCardPurchaseBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for online_class_item_card_purchase is invalid. Received: " + tag);
                }
                case  LAYOUT_ONLINECLASSITEMCARDRESEARCHCLASS: {
                    if ("layout/online_class_item_card_research_class_0".equals(tag)) {
                        return new OnlineClassItemCardResearchClassBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for online_class_item_card_research_class is invalid. Received: " + tag);
                }
                case  LAYOUT_ONLINECLASSITEMCARDSTANDBYCLASS: {
                    if ("layout/online_class_item_card_standby_class_0".equals(tag)) {
                        return new OnlineClassItemCardStandbyClassBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for online_class_item_card_standby_class is invalid. Received: " + tag);
                }
                case  LAYOUT_ONLINECLASSITEMCHECKOUTPAYMENTPRICE: {
                    if ("layout/online_class_item_checkout_payment_price_0".equals(tag)) {
                        return new OnlineClassItemCheckoutPaymentPriceBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for online_class_item_checkout_payment_price is invalid. Received: " + tag);
                }
                case  LAYOUT_ONLINECLASSITEMCHECKOUTPRODUCT: {
                    if ("layout/online_class_item_checkout_product_0".equals(tag)) {
                        return new OnlineClassItemCheckoutProductBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for online_class_item_checkout_product is invalid. Received: " + tag);
                }
                case  LAYOUT_ONLINECLASSITEMCLASSDETAILCHAPTER: {
                    if ("layout/online_class_item_class_detail_chapter_0".equals(tag)) {
                        return new OnlineClassItemClassDetailChapterBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for online_class_item_class_detail_chapter is invalid. Received: " + tag);
                }
                case  LAYOUT_ONLINECLASSITEMCLASSDETAILCURRICULUMINFORMATION: {
                    if ("layout/online_class_item_class_detail_curriculum_information_0".equals(tag)) {
                        return new OnlineClassItemClassDetailCurriculumInformationBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for online_class_item_class_detail_curriculum_information is invalid. Received: " + tag);
                }
                case  LAYOUT_ONLINECLASSITEMCLASSDETAILFAVORITEANDSHARE: {
                    if ("layout/online_class_item_class_detail_favorite_and_share_0".equals(tag)) {
                        return new OnlineClassItemClassDetailFavoriteAndShareBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for online_class_item_class_detail_favorite_and_share is invalid. Received: " + tag);
                }
                case  LAYOUT_ONLINECLASSITEMCLASSDETAILIMAGE: {
                    if ("layout/online_class_item_class_detail_image_0".equals(tag)) {
                        return new OnlineClassItemClassDetailImageBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for online_class_item_class_detail_image is invalid. Received: " + tag);
                }
                case  LAYOUT_ONLINECLASSITEMCLASSDETAILIMAGEVIDEO: {
                    if ("layout/online_class_item_class_detail_image_video_0".equals(tag)) {
                        return new OnlineClassItemClassDetailImageVideoBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for online_class_item_class_detail_image_video is invalid. Received: " + tag);
                }
                case  LAYOUT_ONLINECLASSITEMCLASSDETAILINFORMATION: {
                    if ("layout/online_class_item_class_detail_information_0".equals(tag)) {
                        return new OnlineClassItemClassDetailInformationBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for online_class_item_class_detail_information is invalid. Received: " + tag);
                }
                case  LAYOUT_ONLINECLASSITEMCLASSDETAILINTRODUCTIONSECTION: {
                    if ("layout/online_class_item_class_detail_introduction_section_0".equals(tag)) {
                        return new OnlineClassItemClassDetailIntroductionSectionBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for online_class_item_class_detail_introduction_section is invalid. Received: " + tag);
                }
                case  LAYOUT_ONLINECLASSITEMCLASSDETAILMATERIAL: {
                    if ("layout/online_class_item_class_detail_material_0".equals(tag)) {
                        return new OnlineClassItemClassDetailMaterialBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for online_class_item_class_detail_material is invalid. Received: " + tag);
                }
                case  LAYOUT_ONLINECLASSITEMCLASSDETAILPRICEINFO: {
                    if ("layout/online_class_item_class_detail_price_info_0".equals(tag)) {
                        return new OnlineClassItemClassDetailPriceInfoBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for online_class_item_class_detail_price_info is invalid. Received: " + tag);
                }
                case  LAYOUT_ONLINECLASSITEMCLASSDETAILPURCHASEOPTION: {
                    if ("layout/online_class_item_class_detail_purchase_option_0".equals(tag)) {
                        return new OnlineClassItemClassDetailPurchaseOptionBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for online_class_item_class_detail_purchase_option is invalid. Received: " + tag);
                }
                case  LAYOUT_ONLINECLASSITEMCLASSDETAILPURCHASEOPTIONWITHSUPPLY: {
                    if ("layout/online_class_item_class_detail_purchase_option_with_supply_0".equals(tag)) {
                        return new OnlineClassItemClassDetailPurchaseOptionWithSupplyBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for online_class_item_class_detail_purchase_option_with_supply is invalid. Received: " + tag);
                }
                case  LAYOUT_ONLINECLASSITEMCLASSDETAILREFUNDPOLICY: {
                    if ("layout/online_class_item_class_detail_refund_policy_0".equals(tag)) {
                        return new OnlineClassItemClassDetailRefundPolicyBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for online_class_item_class_detail_refund_policy is invalid. Received: " + tag);
                }
                case  LAYOUT_ONLINECLASSITEMCLASSDETAILSAMPLEVIDEO: {
                    if ("layout/online_class_item_class_detail_sample_video_0".equals(tag)) {
                        return new OnlineClassItemClassDetailSampleVideoBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for online_class_item_class_detail_sample_video is invalid. Received: " + tag);
                }
                case  LAYOUT_ONLINECLASSITEMCLASSDETAILVERSE: {
                    if ("layout/online_class_item_class_detail_verse_0".equals(tag)) {
                        return new OnlineClassItemClassDetailVerseBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for online_class_item_class_detail_verse is invalid. Received: " + tag);
                }
                case  LAYOUT_ONLINECLASSITEMFAVORITECLASS: {
                    if ("layout/online_class_item_favorite_class_0".equals(tag)) {
                        return new OnlineClassItemFavoriteClassBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for online_class_item_favorite_class is invalid. Received: " + tag);
                }
                case  LAYOUT_ONLINECLASSITEMHORIZONTALTYPECLASS: {
                    if ("layout/online_class_item_horizontal_type_class_0".equals(tag)) {
                        return new OnlineClassItemHorizontalTypeClassBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for online_class_item_horizontal_type_class is invalid. Received: " + tag);
                }
                case  LAYOUT_ONLINECLASSITEMMYCLASSDETAILINFORMATION: {
                    if ("layout/online_class_item_my_class_detail_information_0".equals(tag)) {
                        return new OnlineClassItemMyClassDetailInformationBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for online_class_item_my_class_detail_information is invalid. Received: " + tag);
                }
                case  LAYOUT_ONLINECLASSITEMMYCLASSDETAILVERSE: {
                    if ("layout/online_class_item_my_class_detail_verse_0".equals(tag)) {
                        return new OnlineClassItemMyClassDetailVerseBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for online_class_item_my_class_detail_verse is invalid. Received: " + tag);
                }
            }
            // After the two switches have covered 1 to 100 case by case, only indices 101 to 120
            // are still unhandled. The tag is passed along so it is not read again. The helper
            // returns a binding, throws on a wrong tag, or returns null for an index it has no
            // case for.
            return internalGetViewDataBinding1(bindingComponent, view, localizedLayoutId, tag);
        }
        // This line is reached only for index 0, that is, a layout id missing from
        // INTERNAL_LAYOUT_ID_LOOKUP. A known index never gets here, because it has already
        // returned, thrown, or returned the helper's result.
        return null;
    }

    /**
     * Builds a binding from several root views, the form used by the eight array-root layouts.
     * Only those eight have cases here; any other layout id, known or not, yields null, so
     * single-root layouts must go through the single-view overload. Example: the id for
     * layout_online_line_banners, with a first view tagged "layout/layout_online_line_banners_0",
     * returns a LayoutOnlineLineBannersBinding built from the whole array.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // An empty array returns null before the lookup, so views[0] below always exists. The
        // array itself must not be null, since .length is read before anything else.
        if(views.length == 0) {
            return null;
        }
        // This is the same resource-id-to-index translation as in the single-view overload. An
        // index of 0 skips the tag check and the switch and ends in the null return at the bottom.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first root's tag is examined. The views from views[1] onward are passed to
            // the constructor without any tag check here.
            final Object tag = views[0].getTag();
            // A missing tag on the first root throws RuntimeException, the same as in the
            // single-view overload, even for a known single-root layout that would otherwise just
            // return null below.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // This switch has eight cases, one per array-root layout. There is no second switch or
            // helper call after it, so any index without a case drops out to the final null.
            switch(localizedLayoutId) {
                case LAYOUT_LAYOUTONLINECOMPONENTSHORTCUT: {
                    if ("layout/layout_online_component_shortcut_0".equals(tag)) {
                        return new LayoutOnlineComponentShortcutBinding(bindingComponent, views);
                    }
                    throw new IllegalArgumentException("The tag for layout_online_component_shortcut is invalid. Received: " + tag);
                }
                case LAYOUT_LAYOUTONLINELINEBANNERS: {
                    if ("layout/layout_online_line_banners_0".equals(tag)) {
                        return new LayoutOnlineLineBannersBinding(bindingComponent, views);
                    }
                    throw new IllegalArgumentException("The tag for layout_online_line_banners is invalid. Received: " + tag);
                }
                case LAYOUT_LAYOUTSUBSCRIPTIONPAYMENTSCOMPONENT: {
                    if ("layout/layout_subscription_payments_component_0".equals(tag)) {
                        return new LayoutSubscriptionPaymentsComponentBinding(bindingComponent, views);
                    }
                    throw new IllegalArgumentException("The tag for layout_subscription_payments_component is invalid. Received: " + tag);
                }
                case LAYOUT_LAYOUTSUBSCRIPTIONTERMINATIONREASONCOMPONENT: {
                    if ("layout/layout_subscription_termination_reason_component_0".equals(tag)) {
                        return new LayoutSubscriptionTerminationReasonComponentBinding(bindingComponent, views);
                    }
                    throw new IllegalArgumentException("The tag for layout_subscription_termination_reason_component is invalid. Received: " + tag);
                }
                case LAYOUT_LAYOUTSUBSCRIPTIONTRENDCLASSCOMPONENT: {
                    if ("layout/layout_subscription_trend_class_component_0".equals(tag)) {
                        return new LayoutSubscriptionTrendClassComponentBinding(bindingComponent, views);
                    }
                    throw new IllegalArgumentException("The tag for layout_subscription_trend_class_component is invalid. Received: " + tag);
                }
                // Index 54 appears here before 51 and 52. Case order has no effect on dispatch.
                // The set of cases in this switch matches exactly the eight cases that wrap new
                // View[]{view} in the single-view overload.
                case LAYOUT_ONLINECLASSDETAILMATERIALCOMPONENT: {
                    if ("layout/online_class_detail_material_component_0".equals(tag)) {
                        return new OnlineClassDetailMaterialComponentBinding(bindingComponent, views);
                    }
                    throw new IllegalArgumentException("The tag for online_class_detail_material_component is invalid. Received: " + tag);
                }
                case LAYOUT_ONLINECLASSDETAILBESTREVIEWCOMPONENT: {
                    if ("layout/online_class_detail_best_review_component_0".equals(tag)) {
                        return new OnlineClassDetailBestReviewComponentBinding(bindingComponent, views);
                    }
                    throw new IllegalArgumentException("The tag for online_class_detail_best_review_component is invalid. Received: " + tag);
                }
                case LAYOUT_ONLINECLASSDETAILINTRODUCTIONCOMPONENT: {
                    if ("layout/online_class_detail_introduction_component_0".equals(tag)) {
                        return new OnlineClassDetailIntroductionComponentBinding(bindingComponent, views);
                    }
                    throw new IllegalArgumentException("The tag for online_class_detail_introduction_component is invalid. Received: " + tag);
                }
            }
        }
        // This line is reached for index 0 and for every known single-root layout. For example,
        // index 1 returns null here without any tag check, because only the array-root cases check
        // the tag of views[0].
        return null;
    }

    // Handles the layouts with local indices 101 to 120.
    public final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent bindingComponent, View view,
            int localizedLayoutId, Object tag) {
        // This switch handles indices 101 to 120 only. getDataBinder calls it with a tag it has
        // already checked for null. If the method is called directly with a null tag, each case's
        // equals check fails and throws IllegalArgumentException ending in "Received: null", not
        // the RuntimeException getDataBinder raises for a missing tag.
        switch(localizedLayoutId) {
            // Index 101. Every case in this switch is built from a single view; none uses the
            // array form.
            case  LAYOUT_ONLINECLASSITEMONEDAYCLASS: {
                if ("layout/online_class_item_one_day_class_0".equals(tag)) {
                    return new OnlineClassItemOneDayClassBinding(view, bindingComponent);
                }
                throw new IllegalArgumentException("The tag for online_class_item_one_day_class is invalid. Received: " + tag);
            }
            case  LAYOUT_ONLINECLASSITEMORDEREDCLASS: {
                if ("layout/online_class_item_ordered_class_0".equals(tag)) {
                    return new OnlineClassItemOrderedClassBinding(view, bindingComponent);
                }
                throw new IllegalArgumentException("The tag for online_class_item_ordered_class is invalid. Received: " + tag);
            }
            case  LAYOUT_ONLINECLASSITEMORDEREDCLASSITEM: {
                if ("layout/online_class_item_ordered_class_item_0".equals(tag)) {
                    return new OnlineClassItemOrderedClassItemBinding(view, bindingComponent);
                }
                throw new IllegalArgumentException("The tag for online_class_item_ordered_class_item is invalid. Received: " + tag);
            }
            case  LAYOUT_ONLINECLASSITEMRESEARCHCLASS: {
                if ("layout/online_class_item_research_class_0".equals(tag)) {
                    return new OnlineClassItemResearchClassBinding(view, bindingComponent);
                }
                throw new IllegalArgumentException("The tag for online_class_item_research_class is invalid. Received: " + tag);
            }
            case  LAYOUT_ONLINECLASSITEMTRENDCLASS: {
                if ("layout/online_class_item_trend_class_0".equals(tag)) {
                    return new OnlineClassItemTrendClassBinding(view, bindingComponent);
                }
                throw new IllegalArgumentException("The tag for online_class_item_trend_class is invalid. Received: " + tag);
            }
            case  LAYOUT_ONLINECLASSLAYOUTCHECKOUTADDRESS: {
                if ("layout/online_class_layout_checkout_address_0".equals(tag)) {
                    return new OnlineClassLayoutCheckoutAddressBinding(view, bindingComponent);
                }
                throw new IllegalArgumentException("The tag for online_class_layout_checkout_address is invalid. Received: " + tag);
            }
            case  LAYOUT_ONLINECLASSLAYOUTCHECKOUTDISCOUNT: {
                if ("layout/online_class_layout_checkout_discount_0".equals(tag)) {
                    return new OnlineClassLayoutCheckoutDiscountBinding(view, bindingComponent);
                }
                throw new IllegalArgumentException("The tag for online_class_layout_checkout_discount is invalid. Received: " + tag);
            }
            case  LAYOUT_ONLINECLASSLAYOUTCHECKOUTNOTICE: {
                if ("layout/online_class_layout_checkout_notice_0".equals(tag)) {
                    return new OnlineClassLayoutCheckoutNoticeBinding(view, bindingComponent);
                }
                throw new IllegalArgumentException("The tag for online_class_layout_checkout_notice is invalid. Received: " + tag);
            }
            case  LAYOUT_ONLINECLASSLAYOUTCHECKOUTORDERINFORMATION: {
                if ("layout/online_class_layout_checkout_order_information_0".equals(tag)) {
                    return new OnlineClassLayoutCheckoutOrderInformationBinding(view, bindingComponent);
                }
                throw new IllegalArgumentException("The tag for online_class_layout_checkout_order_information is invalid. Received: " + tag);
            }
            case  LAYOUT_ONLINECLASSLAYOUTCHECKOUTPAYMENTINFO: {
                if ("layout/online_class_layout_checkout_payment_info_0".equals(tag)) {
                    return new OnlineClassLayoutCheckoutPaymentInfoBinding(view, bindingComponent);
                }
                throw new IllegalArgumentException("The tag for online_class_layout_checkout_payment_info is invalid. Received: " + tag);
            }
            case  LAYOUT_ONLINECLASSLAYOUTCHECKOUTPURCHASER: {
                if ("layout/online_class_layout_checkout_purchaser_0".equals(tag)) {
                    return new OnlineClassLayoutCheckoutPurchaserBinding(view, bindingComponent);
                }
                throw new IllegalArgumentException("The tag for online_class_layout_checkout_purchaser is invalid. Received: " + tag);
            }
            case  LAYOUT_ONLINECLASSLAYOUTCLASSDETAILEXTRAINFORMATION: {
                if ("layout/online_class_layout_class_detail_extra_information_0".equals(tag)) {
                    return new OnlineClassLayoutClassDetailExtraInformationBinding(view, bindingComponent);
                }
                throw new IllegalArgumentException("The tag for online_class_layout_class_detail_extra_information is invalid. Received: " + tag);
            }
            case  LAYOUT_ONLINECLASSLAYOUTORDEREDCLASSITEM: {
                if ("layout/online_class_layout_ordered_class_item_0".equals(tag)) {
                    return new OnlineClassLayoutOrderedClassItemBinding(view, bindingComponent);
                }
                throw new IllegalArgumentException("The tag for online_class_layout_ordered_class_item is invalid. Received: " + tag);
            }
            case  LAYOUT_ONLINECLASSLAYOUTORDEREDCLASSSTATUSBUTTON: {
                if ("layout/online_class_layout_ordered_class_status_button_0".equals(tag)) {
                    return new OnlineClassLayoutOrderedClassStatusButtonBinding(view, bindingComponent);
                }
                throw new IllegalArgumentException("The tag for online_class_layout_ordered_class_status_button is invalid. Received: " + tag);
            }
            case  LAYOUT_ONLINECLASSLAYOUTPREPAREITEM: {
                if ("layout/online_class_layout_prepare_item_0".equals(tag)) {
                    return new OnlineClassLayoutPrepareItemBinding(view, bindingComponent);
                }
                throw new IllegalArgumentException("The tag for online_class_layout_prepare_item is invalid. Received: " + tag);
            }
            case  LAYOUT_ONLINECLASSLAYOUTRECOMMANDPREP: {
                if ("layout/online_class_layout_recommand_prep_0".equals(tag)) {
                    return new OnlineClassLayoutRecommandPrepBinding(view, bindingComponent);
                }
                throw new IllegalArgumentException("The tag for online_class_layout_recommand_prep is invalid. Received: " + tag);
            }
            case  LAYOUT_ONLINECLASSLAYOUTTABLEROWTITLEANDVALUE: {
                if ("layout/online_class_layout_tablerow_title_and_value_0".equals(tag)) {
                    return new OnlineClassLayoutTablerowTitleAndValueBinding(view, bindingComponent);
                }
                throw new IllegalArgumentException("The tag for online_class_layout_tablerow_title_and_value is invalid. Received: " + tag);
            }
            case  LAYOUT_ONLINECLASSLAYOUTTITLEANDVALUE: {
                if ("layout/online_class_layout_title_and_value_0".equals(tag)) {
                    return new OnlineClassLayoutTitleAndValueBinding(view, bindingComponent);
                }
                throw new IllegalArgumentException("The tag for online_class_layout_title_and_value is invalid. Received: " + tag);
            }
            case  LAYOUT_ONLINECLASSVIEWOPENALARMBUTTON: {
                if ("layout/online_class_view_open_alarm_button_0".equals(tag)) {
                    return new OnlineClassViewOpenAlarmButtonBinding(view, bindingComponent);
                }
                throw new IllegalArgumentException("The tag for online_class_view_open_alarm_button is invalid. Received: " + tag);
            }
            // Index 120, the last case in the class. A layout appended as 121 would need its case
            // added to this switch, because neither switch in getDataBinder handles indices above
            // 100.
            case  LAYOUT_ONLINECLASSVIEWOPENALARMTIMER: {
                if ("layout/online_class_view_open_alarm_timer_0".equals(tag)) {
                    return new OnlineClassViewOpenAlarmTimerBinding(view, bindingComponent);
                }
                throw new IllegalArgumentException("The tag for online_class_view_open_alarm_timer is invalid. Received: " + tag);
            }
        }
        // This line is reached only for an index outside 101 to 120. getDataBinder never passes
        // such a value, because it calls this method only after its own switches found no case for
        // indices 1 to 100. Direct callers of this public method can reach it, for example with
        // index 0 or with a resource id passed by mistake.
        return null;
    }

    /** This module keeps no table of BR names; id 0 is the "all properties" id. */
    @Override
    public final String convertBrIdToString(int localId) {
        // The ternary returns the literal "_all" for 0 and null for every other value, negative
        // ids included. Callers therefore get null as the answer for any nonzero id.
        return localId == 0 ? "_all" : null;
    }

    /**
     * Works in the reverse direction of the tag check in getDataBinder. Given a root view's tag
     * string, it returns the layout resource id whose binding expects that tag, or 0 when the tag
     * is not one of the 120 registered. For example, "layout/online_class_fragment_main_0" returns
     * the id registered for online_class_fragment_main, while
     * "layout/online_class_fragment_main_1" returns 0 because only the "_0" form is stored.
     */
    @Override
    public final int getLayoutId(String tag) {
        // Reading tagToLayoutId is the only use of LayoutTagLookup in this class, so its static
        // initializer runs on the first getLayoutId call, not when this class loads. HashMap
        // accepts a null key, so a null tag finds nothing and ends as 0 rather than an exception.
        Integer tmpVal = LayoutTagLookup.tagToLayoutId.get(tag);
        // Unboxing the Integer directly would throw NullPointerException on a miss. The null check
        // maps misses to 0, the same value SparseIntArray.get gives for an unknown id in
        // getDataBinder.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Names the mappers this one depends on, which a caller can consult for layouts this class
     * returns null for. The list is rebuilt with new mapper instances on every call, so callers
     * that want to reuse them have to keep the list themselves.
     */
    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // Capacity 2 matches the two adds below. A third dependency added later still works,
        // because the ArrayList grows as needed.
        ArrayList<DataBinderMapper> result= new ArrayList<>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        // The second dependency is the mapper class of the same name in the common module's
        // package. The list order is simply the order of these two adds.
        result.add(new kr.jalveren.iduscommon.DataBinderMapperImpl());
        return result;
    }

    /**
     * Holds the tag-to-layout-id table; within this class only getLayoutId uses it. Because it is
     * a separate nested class, its static initializer runs on first access to tagToLayoutId, not
     * as part of DataBinderMapperImpl's own initialisation. Every key is "layout/" plus a layout
     * name plus "_0", the same strings the switches compare against, so the keys and those tag
     * checks must change together.
     */
    public static final class LayoutTagLookup {
        /**
         * The values are layout resource ids, not local LAYOUT_ indices. A nonzero result of
         * getLayoutId can therefore be passed straight to getDataBinder as layoutId.
         */
        public static final HashMap<String, Integer> tagToLayoutId;

        static {
            // The initial capacity of 120 equals the entry count. HashMap rounds it up to a
            // 128-bucket table with a resize threshold of 96 at the default 0.75 load factor, so
            // the puts below trigger one resize on the way to 120 entries. This affects only the
            // one-time cost of building the map, not later lookups.
            tagToLayoutId = new HashMap<String, Integer>(120);
            // There is one entry per layout, in the same alphabetical order as the LAYOUT_
            // constants. A repeated key would keep only the last value put. A missing entry makes
            // getLayoutId return 0 for that tag, while getDataBinder would still accept the
            // layout.
            tagToLayoutId.put("layout/activity_online_class_search_0", kr.zalnobex.me.idus.R.layout.activity_online_class_search);
            tagToLayoutId.put("layout/activity_online_detail_ticket_selector_0", kr.zalnobex.me.idus.R.layout.activity_online_detail_ticket_selector);
            tagToLayoutId.put("layout/activity_subscription_management_0", kr.zalnobex.me.idus.R.layout.activity_subscription_management);
            tagToLayoutId.put("layout/activity_subscription_termination_0", kr.zalnobex.me.idus.R.layout.activity_subscription_termination);
            tagToLayoutId.put("layout/exo_playback_control_view_0", kr.zalnobex.me.idus.R.layout.exo_playback_control_view);
            tagToLayoutId.put("layout/fragment_online_class_search_home_0", kr.zalnobex.me.idus.R.layout.fragment_online_class_search_home);
            tagToLayoutId.put("layout/fragment_online_class_search_result_0", kr.zalnobex.me.idus.R.layout.fragment_online_class_search_result);
            tagToLayoutId.put("layout/fragment_subscription_termination_info_0", kr.zalnobex.me.idus.R.layout.fragment_subscription_termination_info);
            tagToLayoutId.put("layout/fragment_subscription_termination_survey_0", kr.zalnobex.me.idus.R.layout.fragment_subscription_termination_survey);
            tagToLayoutId.put("layout/layout_empty_view_0", kr.zalnobex.me.idus.R.layout.layout_empty_view);
            tagToLayoutId.put("layout/layout_online_class_detail_best_image_text_review_item_0", kr.zalnobex.me.idus.R.layout.layout_online_class_detail_best_image_text_review_item);
            tagToLayoutId.put("layout/layout_online_class_detail_best_review_profile_0", kr.zalnobex.me.idus.R.layout.layout_online_class_detail_best_review_profile);
            tagToLayoutId.put("layout/layout_online_class_detail_best_star_review_item_0", kr.zalnobex.me.idus.R.layout.layout_online_class_detail_best_star_review_item);
            tagToLayoutId.put("layout/layout_online_class_detail_best_text_review_item_0", kr.zalnobex.me.idus.R.layout.layout_online_class_detail_best_text_review_item);
            tagToLayoutId.put("layout/layout_online_class_detail_freepass_button_0", kr.zalnobex.me.idus.R.layout.layout_online_class_detail_freepass_button);
            tagToLayoutId.put("layout/layout_online_class_detail_normal_class_button_0", kr.zalnobex.me.idus.R.layout.layout_online_class_detail_normal_class_button);
            tagToLayoutId.put("layout/layout_online_class_home_card_able_date_0", kr.zalnobex.me.idus.R.layout.layout_online_class_home_card_able_date);
            tagToLayoutId.put("layout/layout_online_class_home_card_contents_0", kr.zalnobex.me.idus.R.layout.layout_online_class_home_card_contents);
            tagToLayoutId.put("layout/layout_online_class_home_card_goal_0", kr.zalnobex.me.idus.R.layout.layout_online_class_home_card_goal);
            tagToLayoutId.put("layout/layout_online_class_home_card_review_0", kr.zalnobex.me.idus.R.layout.layout_online_class_home_card_review);
            tagToLayoutId.put("layout/layout_online_class_list_empty_0", kr.zalnobex.me.idus.R.layout.layout_online_class_list_empty);
            tagToLayoutId.put("layout/layout_online_class_my_class_list_item_0", kr.zalnobex.me.idus.R.layout.layout_online_class_my_class_list_item);
            tagToLayoutId.put("layout/layout_online_class_recommend_dialog_0", kr.zalnobex.me.idus.R.layout.layout_online_class_recommend_dialog);
            tagToLayoutId.put("layout/layout_online_component_shortcut_0", kr.zalnobex.me.idus.R.layout.layout_online_component_shortcut);
            tagToLayoutId.put("layout/layout_online_component_shortcut_item_0", kr.zalnobex.me.idus.R.layout.layout_online_component_shortcut_item);
            tagToLayoutId.put("layout/layout_online_large_banners_0", kr.zalnobex.me.idus.R.layout.layout_online_large_banners);
            tagToLayoutId.put("layout/layout_online_line_banner_item_0", kr.zalnobex.me.idus.R.layout.layout_online_line_banner_item);
            tagToLayoutId.put("layout/layout_online_line_banners_0", kr.zalnobex.me.idus.R.layout.layout_online_line_banners);
            tagToLayoutId.put("layout/layout_online_main_class_item_0", kr.zalnobex.me.idus.R.layout.layout_online_main_class_item);
            tagToLayoutId.put("layout/layout_online_search_class_item_0", kr.zalnobex.me.idus.R.layout.layout_online_search_class_item);
            tagToLayoutId.put("layout/layout_subscription_auto_extension_0", kr.zalnobex.me.idus.R.layout.layout_subscription_auto_extension);
            tagToLayoutId.put("layout/layout_subscription_dialog_0", kr.zalnobex.me.idus.R.layout.layout_subscription_dialog);
            tagToLayoutId.put("layout/layout_subscription_my_class_item_0", kr.zalnobex.me.idus.R.layout.layout_subscription_my_class_item);
            tagToLayoutId.put("layout/layout_subscription_payments_component_0", kr.zalnobex.me.idus.R.layout.layout_subscription_payments_component);
            tagToLayoutId.put("layout/layout_subscription_payments_item_0", kr.zalnobex.me.idus.R.layout.layout_subscription_payments_item);
            tagToLayoutId.put("layout/layout_subscription_refund_info_dialog_0", kr.zalnobex.me.idus.R.layout.layout_subscription_refund_info_dialog);
            tagToLayoutId.put("layout/layout_subscription_termination_complete_dialog_0", kr.zalnobex.me.idus.R.layout.layout_subscription_termination_complete_dialog);
            tagToLayoutId.put("layout/layout_subscription_termination_reason_component_0", kr.zalnobex.me.idus.R.layout.layout_subscription_termination_reason_component);
            tagToLayoutId.put("layout/layout_subscription_termination_reason_item_0", kr.zalnobex.me.idus.R.layout.layout_subscription_termination_reason_item);
            tagToLayoutId.put("layout/layout_subscription_ticket_select_item_0", kr.zalnobex.me.idus.R.layout.layout_subscription_ticket_select_item);
            tagToLayoutId.put("layout/layout_subscription_trend_class_component_0", kr.zalnobex.me.idus.R.layout.layout_subscription_trend_class_component);
            tagToLayoutId.put("layout/layout_subscription_trend_class_item_0", kr.zalnobex.me.idus.R.layout.layout_subscription_trend_class_item);
            tagToLayoutId.put("layout/online_class_activity_checkout_0", kr.zalnobex.me.idus.R.layout.online_class_activity_checkout);
            tagToLayoutId.put("layout/online_class_activity_class_detail_0", kr.zalnobex.me.idus.R.layout.online_class_activity_class_detail);
            tagToLayoutId.put("layout/online_class_activity_my_class_detail_0", kr.zalnobex.me.idus.R.layout.online_class_activity_my_class_detail);
            tagToLayoutId.put("layout/online_class_activity_my_class_introduce_0", kr.zalnobex.me.idus.R.layout.online_class_activity_my_class_introduce);
            tagToLayoutId.put("layout/online_class_activity_my_class_list_0", kr.zalnobex.me.idus.R.layout.online_class_activity_my_class_list);
            tagToLayoutId.put("layout/online_class_activity_my_class_material_0", kr.zalnobex.me.idus.R.layout.online_class_activity_my_class_material);
            tagToLayoutId.put("layout/online_class_activity_order_detail_0", kr.zalnobex.me.idus.R.layout.online_class_activity_order_detail);
            tagToLayoutId.put("layout/online_class_activity_player_0", kr.zalnobex.me.idus.R.layout.online_class_activity_player);
            tagToLayoutId.put("layout/online_class_detail_best_review_component_0", kr.zalnobex.me.idus.R.layout.online_class_detail_best_review_component);
            tagToLayoutId.put("layout/online_class_detail_introduction_component_0", kr.zalnobex.me.idus.R.layout.online_class_detail_introduction_component);
            tagToLayoutId.put("layout/online_class_detail_introduction_component_item_0", kr.zalnobex.me.idus.R.layout.online_class_detail_introduction_component_item);
            tagToLayoutId.put("layout/online_class_detail_material_component_0", kr.zalnobex.me.idus.R.layout.online_class_detail_material_component);
            tagToLayoutId.put("layout/online_class_detail_material_component_item_0", kr.zalnobex.me.idus.R.layout.online_class_detail_material_component_item);
            tagToLayoutId.put("layout/online_class_dialog_apply_options_0", kr.zalnobex.me.idus.R.layout.online_class_dialog_apply_options);
            tagToLayoutId.put("layout/online_class_dialog_order_status_change_request_0", kr.zalnobex.me.idus.R.layout.online_class_dialog_order_status_change_request);
            tagToLayoutId.put("layout/online_class_dialog_order_status_changed_information_0", kr.zalnobex.me.idus.R.layout.online_class_dialog_order_status_changed_information);
            tagToLayoutId.put("layout/online_class_dialog_purchase_options_0", kr.zalnobex.me.idus.R.layout.online_class_dialog_purchase_options);
            tagToLayoutId.put("layout/online_class_fragment_favorites_0", kr.zalnobex.me.idus.R.layout.online_class_fragment_favorites);
            tagToLayoutId.put("layout/online_class_fragment_main_0", kr.zalnobex.me.idus.R.layout.online_class_fragment_main);
            tagToLayoutId.put("layout/online_class_fragment_orders_0", kr.zalnobex.me.idus.R.layout.online_class_fragment_orders);
            tagToLayoutId.put("layout/online_class_home_layout_all_class_header_0", kr.zalnobex.me.idus.R.layout.online_class_home_layout_all_class_header);
            tagToLayoutId.put("layout/online_class_home_layout_best_review_classes_0", kr.zalnobex.me.idus.R.layout.online_class_home_layout_best_review_classes);
            tagToLayoutId.put("layout/online_class_home_layout_default_classes_0", kr.zalnobex.me.idus.R.layout.online_class_home_layout_default_classes);
            tagToLayoutId.put("layout/online_class_home_layout_filter_0", kr.zalnobex.me.idus.R.layout.online_class_home_layout_filter);
            tagToLayoutId.put("layout/online_class_home_layout_header_0", kr.zalnobex.me.idus.R.layout.online_class_home_layout_header);
            tagToLayoutId.put("layout/online_class_home_layout_horizontal_type_classes_0", kr.zalnobex.me.idus.R.layout.online_class_home_layout_horizontal_type_classes);
            tagToLayoutId.put("layout/online_class_home_layout_line_banner_0", kr.zalnobex.me.idus.R.layout.online_class_home_layout_line_banner);
            tagToLayoutId.put("layout/online_class_home_layout_my_classes_0", kr.zalnobex.me.idus.R.layout.online_class_home_layout_my_classes);
            tagToLayoutId.put("layout/online_class_home_layout_shortcut_0", kr.zalnobex.me.idus.R.layout.online_class_home_layout_shortcut);
            tagToLayoutId.put("layout/online_class_item_all_class_0", kr.zalnobex.me.idus.R.layout.online_class_item_all_class);
            tagToLayoutId.put("layout/online_class_item_best_review_class_0", kr.zalnobex.me.idus.R.layout.online_class_item_best_review_class);
            tagToLayoutId.put("layout/online_class_item_card_class_0", kr.zalnobex.me.idus.R.layout.online_class_item_card_class);
            tagToLayoutId.put("layout/online_class_item_card_favorite_new_class_0", kr.zalnobex.me.idus.R.layout.online_class_item_card_favorite_new_class);
            tagToLayoutId.put("layout/online_class_item_card_material_0", kr.zalnobex.me.idus.R.layout.online_class_item_card_material);
            tagToLayoutId.put("layout/online_class_item_card_my_class_0", kr.zalnobex.me.idus.R.layout.online_class_item_card_my_class);
            tagToLayoutId.put("layout/online_class_item_card_purchase_0", kr.zalnobex.me.idus.R.layout.online_class_item_card_purchase);
            tagToLayoutId.put("layout/online_class_item_card_research_class_0", kr.zalnobex.me.idus.R.layout.online_class_item_card_research_class);
            tagToLayoutId.put("layout/online_class_item_card_standby_class_0", kr.zalnobex.me.idus.R.layout.online_class_item_card_standby_class);
            tagToLayoutId.put("layout/online_class_item_checkout_payment_price_0", kr.zalnobex.me.idus.R.layout.online_class_item_checkout_payment_price);
            tagToLayoutId.put("layout/online_class_item_checkout_product_0", kr.zalnobex.me.idus.R.layout.online_class_item_checkout_product);
            tagToLayoutId.put("layout/online_class_item_class_detail_chapter_0", kr.zalnobex.me.idus.R.layout.online_class_item_class_detail_chapter);
            tagToLayoutId.put("layout/online_class_item_class_detail_curriculum_information_0", kr.zalnobex.me.idus.R.layout.online_class_item_class_detail_curriculum_information);
            tagToLayoutId.put("layout/online_class_item_class_detail_favorite_and_share_0", kr.zalnobex.me.idus.R.layout.online_class_item_class_detail_favorite_and_share);
            tagToLayoutId.put("layout/online_class_item_class_detail_image_0", kr.zalnobex.me.idus.R.layout.online_class_item_class_detail_image);
            tagToLayoutId.put("layout/online_class_item_class_detail_image_video_0", kr.zalnobex.me.idus.R.layout.online_class_item_class_detail_image_video);
            tagToLayoutId.put("layout/online_class_item_class_detail_information_0", kr.zalnobex.me.idus.R.layout.online_class_item_class_detail_information);
            tagToLayoutId.put("layout/online_class_item_class_detail_introduction_section_0", kr.zalnobex.me.idus.R.layout.online_class_item_class_detail_introduction_section);
            tagToLayoutId.put("layout/online_class_item_class_detail_material_0", kr.zalnobex.me.idus.R.layout.online_class_item_class_detail_material);
            tagToLayoutId.put("layout/online_class_item_class_detail_price_info_0", kr.zalnobex.me.idus.R.layout.online_class_item_class_detail_price_info);
            tagToLayoutId.put("layout/online_class_item_class_detail_purchase_option_0", kr.zalnobex.me.idus.R.layout.online_class_item_class_detail_purchase_option);
            tagToLayoutId.put("layout/online_class_item_class_detail_purchase_option_with_supply_0", kr.zalnobex.me.idus.R.layout.online_class_item_class_detail_purchase_option_with_supply);
            tagToLayoutId.put("layout/online_class_item_class_detail_refund_policy_0", kr.zalnobex.me.idus.R.layout.online_class_item_class_detail_refund_policy);
            tagToLayoutId.put("layout/online_class_item_class_detail_sample_video_0", kr.zalnobex.me.idus.R.layout.online_class_item_class_detail_sample_video);
            tagToLayoutId.put("layout/online_class_item_class_detail_verse_0", kr.zalnobex.me.idus.R.layout.online_class_item_class_detail_verse);
            tagToLayoutId.put("layout/online_class_item_favorite_class_0", kr.zalnobex.me.idus.R.layout.online_class_item_favorite_class);
            tagToLayoutId.put("layout/online_class_item_horizontal_type_class_0", kr.zalnobex.me.idus.R.layout.online_class_item_horizontal_type_class);
            tagToLayoutId.put("layout/online_class_item_my_class_detail_information_0", kr.zalnobex.me.idus.R.layout.online_class_item_my_class_detail_information);
            tagToLayoutId.put("layout/online_class_item_my_class_detail_verse_0", kr.zalnobex.me.idus.R.layout.online_class_item_my_class_detail_verse);
            tagToLayoutId.put("layout/online_class_item_one_day_class_0", kr.zalnobex.me.idus.R.layout.online_class_item_one_day_class);
            tagToLayoutId.put("layout/online_class_item_ordered_class_0", kr.zalnobex.me.idus.R.layout.online_class_item_ordered_class);
            tagToLayoutId.put("layout/online_class_item_ordered_class_item_0", kr.zalnobex.me.idus.R.layout.online_class_item_ordered_class_item);
            tagToLayoutId.put("layout/online_class_item_research_class_0", kr.zalnobex.me.idus.R.layout.online_class_item_research_class);
            tagToLayoutId.put("layout/online_class_item_trend_class_0", kr.zalnobex.me.idus.R.layout.online_class_item_trend_class);
            tagToLayoutId.put("layout/online_class_layout_checkout_address_0", kr.zalnobex.me.idus.R.layout.online_class_layout_checkout_address);
            tagToLayoutId.put("layout/online_class_layout_checkout_discount_0", kr.zalnobex.me.idus.R.layout.online_class_layout_checkout_discount);
            tagToLayoutId.put("layout/online_class_layout_checkout_notice_0", kr.zalnobex.me.idus.R.layout.online_class_layout_checkout_notice);
            tagToLayoutId.put("layout/online_class_layout_checkout_order_information_0", kr.zalnobex.me.idus.R.layout.online_class_layout_checkout_order_information);
            tagToLayoutId.put("layout/online_class_layout_checkout_payment_info_0", kr.zalnobex.me.idus.R.layout.online_class_layout_checkout_payment_info);
            tagToLayoutId.put("layout/online_class_layout_checkout_purchaser_0", kr.zalnobex.me.idus.R.layout.online_class_layout_checkout_purchaser);
            tagToLayoutId.put("layout/online_class_layout_class_detail_extra_information_0", kr.zalnobex.me.idus.R.layout.online_class_layout_class_detail_extra_information);
            tagToLayoutId.put("layout/online_class_layout_ordered_class_item_0", kr.zalnobex.me.idus.R.layout.online_class_layout_ordered_class_item);
            tagToLayoutId.put("layout/online_class_layout_ordered_class_status_button_0", kr.zalnobex.me.idus.R.layout.online_class_layout_ordered_class_status_button);
            tagToLayoutId.put("layout/online_class_layout_prepare_item_0", kr.zalnobex.me.idus.R.layout.online_class_layout_prepare_item);
            tagToLayoutId.put("layout/online_class_layout_recommand_prep_0", kr.zalnobex.me.idus.R.layout.online_class_layout_recommand_prep);
            tagToLayoutId.put("layout/online_class_layout_tablerow_title_and_value_0", kr.zalnobex.me.idus.R.layout.online_class_layout_tablerow_title_and_value);
            tagToLayoutId.put("layout/online_class_layout_title_and_value_0", kr.zalnobex.me.idus.R.layout.online_class_layout_title_and_value);
            tagToLayoutId.put("layout/online_class_view_open_alarm_button_0", kr.zalnobex.me.idus.R.layout.online_class_view_open_alarm_button);
            // This is the last of 120 entries, so the map holds one tag for each local index in
            // INTERNAL_LAYOUT_ID_LOOKUP.
            tagToLayoutId.put("layout/online_class_view_open_alarm_timer_0", kr.zalnobex.me.idus.R.layout.online_class_view_open_alarm_timer);
        }
    }
}
