/*
 * Renders a chat message list in a RecyclerView, choosing one of four holder layouts per item:
 * date header, coupon, right-side talk or left-side talk. updateMessages stores the incoming list,
 * puts pendingMessages ahead of it and pushes the result to differ.updates, while the
 * areItemsTheSame and areContentsTheSame overrides decide which rows count as the same. On attach
 * the adapter installs a reversed LinearLayoutManager, so position 0 sits at the bottom, and a
 * ScrollToTopObserver that follows inserts there. The holders read adapter state: imageWidth,
 * requestOptions, profileImageUrl and activity. onDetachedFromRecyclerView clears that state, both
 * lists and the RxJava subscriptions.
 */
package app.message2;

import app.adapter.DiffListAdapter;

import app.date.CalendarFormatter;

import app.observer.ActionCallback;
import app.observer.ClickDispatcher2;
import app.observer.ClickListener;

import com.bumptech.glide.request.RequestOptions;

import app.response.PhotoSaveObserver;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import app.ui.handlers.ClickHandler;

import app.ui.magazine.DimensionUtils;

import app.module.GlideRequestManager;

import model.DateFormatter;
import app.model.ViewClickExtensionsKt;
import app.model.GlideImageUtilsKt;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kr.zalnobex.me.idus.R;
import kr.zalnobex.me.idus.common.enums.ImageResolution;
import kr.zalnobex.me.idus.common.util.IDusCommonUtil;
import kr.zalnobex.me.idus.common.widget.CouponInfoView;
import kr.zalnobex.me.idus.legacy.data.api.data.info.IDusCouponClientListData;
import kr.zalnobex.me.idus.legacy.data.api.data.message.MessageItem;
import kr.zalnobex.me.idus.legacy.message.MessageListActivity;

public final class MessageListAdapter extends DiffListAdapter {
    /**
     * View type codes returned by getItemViewType; any other value, including -1 for a null item,
     * falls to the date layout through the default branch of onCreateViewHolder.
     */
    private static final int TYPE_DATE        = 0;
    private static final int TYPE_COUPON     = 1;
    private static final int TYPE_RIGHT_TALK = 2;
    private static final int TYPE_LEFT_TALK  = 3;

    public final MessageListActivity.MessageActionListener actionListener;

    /**
     * Holds the last list given to updateMessages, without pending items; getMessages hands out a
     * copy rather than this list.
     */
    public final ArrayList<MessageItem>               messages              = new ArrayList<>();
    /**
     * Placed at the front of every list emitted by updateMessages, so under the reversed layout
     * these rows render nearest the bottom.
     */
    public final ArrayList<MessageItem>               pendingMessages       = new ArrayList<>();
    public final PublishSubject<Boolean>              clickSubject          = PublishSubject.create();
    public final io.reactivex.disposables.CompositeDisposable         disposables           = new io.reactivex.disposables.CompositeDisposable();
    public final int                                  imageWidth;
    public final RequestOptions requestOptions;
    /**
     * Set on detach so onViewRecycled stops calling holder recycle during teardown.
     */
    public boolean                                    detached              = false;
    public MessageListActivity activity;
    /**
     * Shared by every left-talk holder as its profile image; null is loaded as an empty URL.
     */
    public String profileImageUrl;
    public ActionCallback callback;

    public MessageListAdapter(MessageListActivity activity,
                       MessageListActivity.MessageActionListener actionListener) {
        this.actionListener = actionListener;
        this.activity = activity;

        int deviceWidth = activity.getResources().getDisplayMetrics().widthPixels;
        // Half the screen width, rounded to nearest: 1080 px gives 540.5 and truncates to 540,
        // while 1081 gives 541.0, so 541; holders use it as both width and height of message
        // images.
        imageWidth = (int) (deviceWidth / 2f + 0.5f);

        // Shared by every style-1 image load: center-crop, then 20 dp rounded corners, with the
        // same drawable shown while loading and on error.
        requestOptions = new RequestOptions().transform(new CenterCrop(),
                new RoundedCorners(DimensionUtils.dpToPx(activity, 20)))
                .placeholder(R.drawable.ic_logo_empty)
                .error(R.drawable.ic_logo_empty);

        // throttleFirst passes the first click and drops any others within the next 2000 ms, so a
        // burst of taps yields one save; the subscription is only made here, so once detach
        // disposes it the adapter cannot save photos again.
        disposables.add(clickSubject
                .throttleFirst(2000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PhotoSaveObserver(activity)));
    }

    @Override
    public int getItemViewType(int position) {
        MessageItem item = (MessageItem) getItem(position);
        // A null item gets -1; onCreateViewHolder builds a date holder for it and onBindViewHolder
        // skips binding it.
        if (item == null) {
            return -1;
        }

        // Order matters: a date item wins first, then style 5 as a coupon, then sender 1 on the
        // right and sender 0 on the left, so a style-5 item from sender 1 is still a coupon; items
        // matching none get the superclass value.
        if (item.isDateItem()) {
            return TYPE_DATE;
        } else if ("5".equals(item.getStyle())){  //쿠폰
            return TYPE_COUPON;
        } else if ("1".equals(item.getSender())) {
            return TYPE_RIGHT_TALK;
        } else if ("0".equals(item.getSender())) {
            return TYPE_LEFT_TALK;
        }

        return super.getItemViewType(position);
    }

    public ArrayList<MessageItem> getMessages() {
        return new ArrayList<>(messages);
    }

    public void updateMessages(List<MessageItem> newMessages) {
        messages.clear();
        messages.addAll(newMessages);
        // Runs after messages is filled, so messages keeps only the new items while the given list
        // itself gets the pending items inserted at its front; for example 3 pending plus 10 new
        // gives 13 emitted items, with positions 0–2 pending.
        newMessages.addAll(0, pendingMessages);
        differ.updates.onNext(newMessages);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        // reverseLayout true draws position 0 at the bottom and later positions above it, which is
        // why front inserts appear at the bottom edge.
        LinearLayoutManager manager = new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.VERTICAL, true);
        manager.setStackFromEnd(true);
        recyclerView.setLayoutManager(manager);
        // A new observer is registered on each attach; it scrolls back to position 0 when items
        // are inserted at the front.
        registerAdapterDataObserver(new ScrollToTopObserver(manager));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_DATE:
                return new DateViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_message_item_date, parent, false));
            case TYPE_COUPON:
                return new CouponViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_message_item_coupon, parent, false));
            case TYPE_RIGHT_TALK:
                return new RightMessageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_message_item_right, parent, false), imageWidth);
            case TYPE_LEFT_TALK:
                return new LeftMessageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_message_item_left, parent, false), imageWidth);
            // Covers -1 and any unknown type.
            default:
                return new DateViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_message_item_date, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Every holder built by onCreateViewHolder extends BaseViewHolder, so the cast holds; null
        // items are left unbound and keep whatever the holder showed last.
        BaseViewHolder baseHolder = (BaseViewHolder) holder;
        MessageItem item = (MessageItem) getItem(position);
        if (item != null) {
            baseHolder.bind(item);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        // Set before anything else so any onViewRecycled that follows skips holder cleanup.
        detached = true;
        super.onDetachedFromRecyclerView(recyclerView);
        pendingMessages.clear();
        messages.clear();
        // Completing the subject before disposing ends the throttled stream from its source side
        // as well.
        clickSubject.onComplete();
        disposables.dispose();
        // Releases the activity reference; showProduct, the style-2 price text and PhotoSaver all
        // read this field.
        activity = null;
        callback = null;
        profileImageUrl = null;
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        BaseViewHolder baseHolder = (BaseViewHolder) holder;
        super.onViewRecycled(baseHolder);
        if (!detached) {
            baseHolder.recycle();
        }
    }

    @Override
    public boolean areItemsTheSame(Object o, Object n) {
        MessageItem oldItem = (MessageItem) o;
        MessageItem newItem = (MessageItem) n;
        if (oldItem != null && newItem != null) {
            // Identity is the uuid alone, so an item resent with the same uuid is matched in place
            // and only rebinds if areContentsTheSame reports a change.
            return oldItem.getUuid().equals(newItem.getUuid());
        }
        return false;
    }

    @Override
    public boolean areContentsTheSame(Object o, Object n) {
        MessageItem oldItem = (MessageItem) o;
        MessageItem newItem = (MessageItem) n;
        if (oldItem != null && newItem != null) {
            // Equal only when local state, state and style match and the style's payload matches:
            // the text for style 0, the origin picture path for style 1. isSameUUID stays false
            // for every other style, so those items always report changed and rebind on each
            // update; matching styles with a null content on either side also report changed.
            boolean isSameLocalState = oldItem.getLocalState() == newItem.getLocalState();
            boolean isSameState = oldItem.getState().equals(newItem.getState());
            // String.valueOf turns a null style into "null", so two null styles compare equal
            // instead of throwing.
            boolean isSameStyle = String.valueOf(oldItem.getStyle()).equals(String.valueOf(newItem.getStyle()));
            boolean isSameUUID = false;
            if (isSameStyle) {
                if (oldItem.getContent() == null || newItem.getContent() == null) {
                    return false;
                }
                if ("0".equals(oldItem.getStyle())) {
                    String oldText = oldItem.getContent().getText();
                    String newText = newItem.getContent().getText();
                    isSameUUID = oldText.equals(newText);
                } else if ("1".equals(oldItem.getStyle())) {
                    // Compares the origin path, not the thumb, so a change to the thumb alone
                    // reads as unchanged.
                    String oldUrl = oldItem.getContent().getImageContent().getOrigin().getPicPath();
                    String newUrl = newItem.getContent().getImageContent().getOrigin().getPicPath();
                    isSameUUID = oldUrl.equals(newUrl);
                }
            }

            return isSameLocalState && isSameState && isSameStyle && isSameUUID;
        }
        return false;
    }

    public final class RightMessageViewHolder extends MessageViewHolder {
        public final ImageView failIcon;
        // The adapter this holder belongs to, read by its fail-icon click handler.
        public final MessageListAdapter outer = MessageListAdapter.this;

        public RightMessageViewHolder(View v, int imageSize) {
            super(v, imageSize);
            failIcon = v.findViewById(R.id.iv_fail);
            failIcon.setOnClickListener(new ClickListener(2, this));
        }

        @Override
        public void bind(MessageItem item) {
            super.bind(item);

            // The fail icon shows only for local state 2 and is hidden for any other value, so
            // each rebind clears an icon left from a previous item.
            int visible = (item.getLocalState() == 2) ? View.VISIBLE : View.GONE;
            failIcon.setVisibility(visible);
        }
    }

    public final class LeftMessageViewHolder extends MessageViewHolder {
        public final ImageView profileImage;
        public final Button buyButton;

        public LeftMessageViewHolder(View v, int imageSize) {
            super(v, imageSize);
            profileImage = v.findViewById(R.id.iv_profile_image);
            buyButton = v.findViewById(R.id.btn_buy);
            buyButton.setOnClickListener(new ActivityClickListener(0, this));
        }

        @Override
        public void bind(MessageItem item) {
            super.bind(item);

            // Every left-talk row shows the same adapter-wide profile image.
            String imgUrl = profileImageUrl != null ? profileImageUrl : "";
            //FIXME : request active thunmbnail
            GlideImageUtilsKt.loadActiveImage(profileImage, imgUrl);
        }

        @Override
        public void recycle() {
            super.recycle();
            // Also clears the profile image, on top of the message and product images the parent
            // clears.
            GlideImageUtilsKt.clearImage(profileImage);
        }

        @Override
        public void showProduct(MessageItem item){
            super.showProduct(item);
            // Only the left-side holder has a buy button; it is shown whenever a style-4 product
            // card is bound here.
            buyButton.setVisibility(View.VISIBLE);
        }
    }

    public class MessageViewHolder extends BaseViewHolder {
        public final MessageListAdapter adapter = MessageListAdapter.this;
        public final TextView dateText;
        public final View textLayout;
        public final View productLayout;
        public final ImageView groupIcon;
        public final TextView messageText;
        public final ImageView messageImage;
        public final TextView downloadOriginText;
        public final ImageView productImage;
        public final TextView productName;
        public final TextView productPrice;
        public final ImageView productArrow;

        public MessageViewHolder(View v, int imageSize) {
            super(v);
            dateText = v.findViewById(R.id.tv_date);
            textLayout = v.findViewById(R.id.layout_text_message);
            productLayout = v.findViewById(R.id.layout_product_message);
            groupIcon = v.findViewById(R.id.iv_group_icon);
            messageText = v.findViewById(R.id.tv_message_text);
            messageImage = v.findViewById(R.id.iv_message_image);
            downloadOriginText = v.findViewById(R.id.tv_download_origin_image);
            productImage = v.findViewById(R.id.iv_product_image);
            productName = v.findViewById(R.id.tv_product_name);
            productPrice = v.findViewById(R.id.tv_product_price);
            productArrow = v.findViewById(R.id.iv_product_arrow);

            // Message images are square with imageSize on each side; set once here because every
            // holder receives the same imageWidth.
            messageImage.getLayoutParams().width = imageSize;
            messageImage.getLayoutParams().height = imageSize;

            v.setOnClickListener(new ClickHandler(1, this));

            messageText.setOnLongClickListener(new CopyOnLongClickListener(this));

            ViewClickExtensionsKt.setThrottledClickListener(downloadOriginText, new ClickDispatcher2(2, this));

        }

        @Override
        public void bind(MessageItem item) {

            // create a calendar
            Calendar cal_eng_kor = Calendar.getInstance();
            // created holds epoch milliseconds as a string; a non-numeric value throws
            // NumberFormatException out of bind.
            cal_eng_kor.setTimeInMillis(Long.parseLong(item.getCreated()));
            int h = cal_eng_kor.get(Calendar.HOUR_OF_DAY);
            // HOUR_OF_DAY picks the morning or afternoon marker and HOUR gives the 12-hour value
            // with 0 shown as 12: 13:05 yields the afternoon marker with 1, and 00:30 the morning
            // marker with 12.
            String ampm = (h < 12) ? "오전" : "오후";
            int h_adj = (cal_eng_kor.get(Calendar.HOUR) == 0) ? 12 : cal_eng_kor.get(Calendar.HOUR);
            dateText.setText(ampm + " " + h_adj + ":" + DateFormatter.formatInt(cal_eng_kor.get(Calendar.MINUTE)));

            // Every section starts hidden so a recycled holder drops the layout of its previous
            // item and the style branch below reveals one; the time is set before the null-content
            // return, so an item without content shows only its time.
            textLayout.setVisibility(View.GONE);
            messageImage.setVisibility(View.GONE);
            productLayout.setVisibility(View.GONE);
            downloadOriginText.setVisibility(View.GONE);

            if (item.getContent() == null) return;

            if ("0".equals(item.getStyle())) {
                textLayout.setVisibility(View.VISIBLE);
                // Group 1 strips the marker text from the body, adds six leading spaces and shows
                // the group icon; other groups show the text as is and hide the icon.
                if (item.getGroup() == 1) {
                    messageText.setText("      " + item.getContent().getText().replace("#(단체메시지)#", ""));
                    groupIcon.setVisibility(View.VISIBLE);
                } else {
                    messageText.setText(item.getContent().getText());
                    groupIcon.setVisibility(View.GONE);
                }
            } else if ("1".equals(item.getStyle())) {
                messageImage.setVisibility(View.VISIBLE);
                downloadOriginText.setVisibility(View.VISIBLE);

                String imgUrl = "";
                MessageItem.Content.ImageContent imageContent = item.getContent().getImageContent();
                // Prefers the thumb path, falls back to origin, and keeps an empty URL when both
                // are null.
                if (imageContent.getThumb() != null) {
                    imgUrl = imageContent.getThumb() != null ? imageContent.getThumb().getPicPath() : "";
                } else {
                    imgUrl = imageContent.getOrigin() != null ? imageContent.getOrigin().getPicPath() : "";
                }
                //FIXME : request active thunmbnail
                GlideRequestManager requestManager = GlideImageUtilsKt.getRequestManager(messageImage);
                // A null request manager skips the load entirely.
                if (requestManager != null){
                    requestManager
                            .load(imgUrl)
                            .apply(requestOptions)
                            .into(messageImage);
                }


            } else if ("2".equals(item.getStyle())) {
                productLayout.setVisibility(View.VISIBLE);

                MessageItem.Content.ContentInfo prodInfo = item.getContent().getContentInfo();
                String imgUrl = "";
                String pName = item.getContent().getContentInfo().getProductInfo().getName();
                // Sale state "no", in any case, shows the regular price and anything else shows
                // the sale price; the currency sign string from resources is appended to the
                // formatted number.
                String pPrice = "no".equalsIgnoreCase(item.getContent().getContentInfo().getProductInfo().getSaleState())
                        ? IDusCommonUtil.formatString(item.getContent().getContentInfo().getProductInfo().getPrice()) + activity.getResources().getString(R.string.id_157_CurrencySign)
                        : IDusCommonUtil.formatString(item.getContent().getContentInfo().getProductInfo().getSalePrice()) + activity.getResources().getString(R.string.id_157_CurrencySign);
                // Without product images imgUrl stays empty; with them the thumb path wins over
                // origin.
                if (prodInfo.getProductImages() != null) {
                    MessageItem.Content.ImageContent imageContent = prodInfo.getProductImages();

                    if (imageContent.getThumb() != null) {
                        imgUrl = imageContent.getThumb().getPicPath();
                    } else {
                        imgUrl = imageContent.getOrigin().getPicPath();
                    }
                }
                productName.setText(pName);
                productPrice.setText(pPrice);
                // The arrow is shown for style 2 and hidden by showProduct, so both product paths
                // set it explicitly.
                productArrow.setVisibility(View.VISIBLE);

                //FIXME : active thumbnail테스트
                GlideImageUtilsKt.loadThumbnail(productImage, imgUrl);
            } else if ("3".equals(item.getStyle())) {
                // Style 3 always uses the group form, whatever getGroup returns.
                textLayout.setVisibility(View.VISIBLE);
                groupIcon.setVisibility(View.VISIBLE);
                messageText.setText("      " + item.getContent().getText().replace("#(단체메시지)#", ""));

            } else if ("4".equals(item.getStyle())) {
                showProduct(item);
            }
        }

        @Override
        public void recycle() {
            GlideImageUtilsKt.clearImage(messageImage);
            GlideImageUtilsKt.clearImage(productImage);
        }

        /**
         * Style-4 product card: takes name, image and price from contentInfo's own fields rather
         * than from its nested product info, and hides the arrow; the left-side holder overrides
         * this to also show its buy button.
         */
        public void showProduct(MessageItem item){
            productLayout.setVisibility(View.VISIBLE);

            MessageItem.Content.ContentInfo prodInfo = item.getContent().getContentInfo();
            String imgUrl = prodInfo.getImage();
            String pName = prodInfo.getName();
            String pPrice = IDusCommonUtil.formatString(item.getContent().getContentInfo().getPrice()) + activity.getResources().getString(R.string.id_157_CurrencySign);
            productName.setText(pName);
            productPrice.setText(pPrice);
            productArrow.setVisibility(View.GONE);

            GlideImageUtilsKt.loadThumbnail(productImage, imgUrl);
        }
    }


    public final class CouponViewHolder extends BaseViewHolder {
        public final MessageListAdapter adapter = MessageListAdapter.this;
        public final CouponInfoView couponView;

        public CouponViewHolder(View v) {
            super(v);
            couponView = v.findViewById(R.id.coupon_info_view);
            // Any existing children are removed first, so the layout built below is the view's
            // only content.
            if (couponView.getChildCount() > 0) {
                couponView.removeAllViews();
            }

            LayoutInflater infalInflater = (LayoutInflater) couponView.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // 12 dp side margins converted to pixels with the current display density.
            int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, couponView.getContext().getResources().getDisplayMetrics());
            params.setMargins(margin, 0, margin, 0);
            // Inflated with a null root so the params passed to addView below apply; the child
            // views are then stored in couponView's fields for bind to fill.
            couponView.couponRootView = infalInflater.inflate(R.layout.view_couponinfo_layout, null);

            couponView.couponImageView = couponView.couponRootView.findViewById(R.id.actCpnMk_Img_art);
            couponView.couponTitleText = couponView.couponRootView.findViewById(R.id.actCpnMk_txt_coupontitle);
            couponView.couponPriceText = couponView.couponRootView.findViewById(R.id.actCpnMk_txt_couponDiscount);
            couponView.couponPeriodText = couponView.couponRootView.findViewById(R.id.actCpnMk_txt_couponDiscountDesc);
            couponView.couponDescText = couponView.couponRootView.findViewById(R.id.actCpnMk_txt_couponRequirement);
            couponView.couponStatusText = couponView.couponRootView.findViewById(R.id.actCpnMk_txt_couponPeriod);
            couponView.couponProductGoText = couponView.couponRootView.findViewById(R.id.actCpnMk_txt_couponProductGO);

            couponView.addView(couponView.couponRootView, params);
            couponView.setSeller(false);

            couponView.setOnClickListener(new ActionClickListener(0, this));
            couponView.getActCpnMk_txt_couponProductGo().setOnClickListener(new ClickActionListener(0, this));
        }

        @Override
        public void bind(MessageItem item) {
            IDusCouponClientListData coupon = item.getContent().getContentInfo();
            if (coupon != null) {
                // Exceptions inside, such as from a malformed to_date, are ignored: fields set
                // before the failure keep their new values and later ones keep the previous item's
                // values.
                try {
                    // The user image is loaded at low resolution only when non-empty; otherwise
                    // the view keeps what recycle left.
                    if (!IDusCommonUtil.isEmptyValue(coupon.getUser_image())) {
                        GlideImageUtilsKt.loadResizedImage(couponView.couponImageView, coupon.getUser_image(), ImageResolution.LOW);
                    }
                    String toDate;
                    if (coupon.getValid_period() != -1) {
                        Calendar calendar = Calendar.getInstance();
                        // to_date must start with a yyyy-MM-dd prefix: characters 0–3 are the
                        // year, 5–6 the month minus one because Calendar months start at 0, and
                        // 8–9 the day; the time of day stays at the current time.
                        calendar.set(Integer.parseInt(coupon.getTo_date().substring(0, 4)),
                                Integer.parseInt(coupon.getTo_date().substring(5, 7)) - 1,
                                Integer.parseInt(coupon.getTo_date().substring(8, 10)));
                        toDate = CalendarFormatter.format(calendar);
                    } else {
                        Calendar calendar = Calendar.getInstance();
                        calendar.set(Integer.parseInt(coupon.getTo_date().substring(0, 4)),
                                Integer.parseInt(coupon.getTo_date().substring(5, 7)) - 1,
                                Integer.parseInt(coupon.getTo_date().substring(8, 10)));
                        toDate = CalendarFormatter.format(calendar);
                    }
                    // The formatted date is substituted into the period template string.
                    String periodText = String.format(couponView.getContext().getResources().getString(R.string.IdSl_CouponInfoDate), toDate);
                    if (coupon.getIssue_user_type() == 0) {
                        // Discount type 0 is a percentage: the raw discount, a percent unit, and a
                        // requirement line joining the requirement template and the max-discount
                        // template; types 1 and 2 show the formatted amount with the currency unit
                        // and only the requirement template, and any other type leaves those
                        // fields unchanged.
                        if (coupon.getDiscount_type() == 0) {
                            couponView.couponPriceText.setText("" + coupon.getDiscount());
                            couponView.couponPeriodText.setText("%");
                            String requirement = String.format(couponView.getResources().getString(R.string.IdSl_CouponMakePreview1_1),
                                    IDusCommonUtil.formatInt(coupon.getRequirement())) + " "
                                    + String.format(couponView.getResources().getString(R.string.IdSl_CouponMakePreview1_2),
                                    IDusCommonUtil.formatInt(coupon.getMax_discount()));
                            couponView.couponDescText.setText(requirement);
                            couponView.couponStatusText.setText(periodText);
                            couponView.couponTitleText.setText(coupon.getTitle());
                        } else if (coupon.getDiscount_type() == 1) {
                            couponView.couponPriceText.setText(IDusCommonUtil.formatInt(coupon.getDiscount()));
                            couponView.couponPeriodText.setText("원");
                            String requirement = String.format(couponView.getResources().getString(R.string.IdSl_CouponMakePreview1_1),
                                    IDusCommonUtil.formatInt(coupon.getRequirement()));
                            couponView.couponDescText.setText(requirement);
                            couponView.couponStatusText.setText(periodText);
                            couponView.couponTitleText.setText(coupon.getTitle());
                        } else if (coupon.getDiscount_type() == 2) {
                            couponView.couponPriceText.setText(IDusCommonUtil.formatInt(coupon.getDiscount()));
                            couponView.couponPeriodText.setText("원");
                            String requirement = String.format(couponView.getResources().getString(R.string.IdSl_CouponMakePreview1_1),
                                    IDusCommonUtil.formatInt(coupon.getRequirement()));
                            couponView.couponDescText.setText(requirement);
                            couponView.couponStatusText.setText(periodText);
                            couponView.couponTitleText.setText(coupon.getTitle());
                        }
                    } else {
                        // The non-zero issuer branch applies the same display rules per discount
                        // type.
                        if (coupon.getDiscount_type() == 0) {
                            couponView.couponPriceText.setText("" + coupon.getDiscount());
                            couponView.couponPeriodText.setText("%");
                            String requirement = String.format(couponView.getResources().getString(R.string.IdSl_CouponMakePreview1_1),
                                    IDusCommonUtil.formatInt(coupon.getRequirement())) + " "
                                    + String.format(couponView.getResources().getString(R.string.IdSl_CouponMakePreview1_2),
                                    IDusCommonUtil.formatInt(coupon.getMax_discount()));
                            couponView.couponDescText.setText(requirement);
                            couponView.couponStatusText.setText(periodText);
                            couponView.couponTitleText.setText(coupon.getTitle());
                        } else if (coupon.getDiscount_type() == 1) {
                            couponView.couponPriceText.setText(IDusCommonUtil.formatInt(coupon.getDiscount()));
                            couponView.couponPeriodText.setText("원");
                            String requirement = String.format(couponView.getResources().getString(R.string.IdSl_CouponMakePreview1_1),
                                    IDusCommonUtil.formatInt(coupon.getRequirement()));
                            couponView.couponDescText.setText(requirement);
                            couponView.couponStatusText.setText(periodText);
                            couponView.couponTitleText.setText(coupon.getTitle());
                        } else if (coupon.getDiscount_type() == 2) {
                            couponView.couponPriceText.setText(IDusCommonUtil.formatInt(coupon.getDiscount()));
                            couponView.couponPeriodText.setText("원");
                            String requirement = String.format(couponView.getResources().getString(R.string.IdSl_CouponMakePreview1_1),
                                    IDusCommonUtil.formatInt(coupon.getRequirement()));
                            couponView.couponDescText.setText(requirement);
                            couponView.couponStatusText.setText(periodText);
                            couponView.couponTitleText.setText(coupon.getTitle());
                        }
                        couponView.couponProductGoText.setVisibility(View.GONE);
                    }
                } catch (Exception ignored) {
                }
            }

            // This runs outside the try. Visibility of the product link depends only on the issuer
            // type: hidden for 0 or a missing coupon, shown otherwise.
            if (coupon == null || coupon.getIssue_user_type() == 0) {
                couponView.getActCpnMk_txt_couponProductGo().setVisibility(View.GONE);
            } else {
                couponView.getActCpnMk_txt_couponProductGo().setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void recycle(){
            // Only the coupon image is loaded asynchronously, so it is the one view cleared.
            GlideImageUtilsKt.clearImage(couponView.couponImageView);
        }
    }

    public final class DateViewHolder extends BaseViewHolder {
        public final TextView dateText;

        public DateViewHolder(View v) {
            super(v);
            dateText = v.findViewById(R.id.tv_date);
        }

        @Override
        public void bind(MessageItem item) {
            // Date rows show the item's preformatted date string as is.
            dateText.setText(item.getDate());
        }

        /**
         * Nothing is loaded asynchronously here, so there is nothing to clear.
         */
        @Override
        public void recycle(){

        }
    }

    /**
     * Common contract for every row: bind fills the views from one item and has to reset whatever
     * an earlier item set, since holders are reused; recycle releases image loads and runs only
     * while the adapter is attached.
     */
    public abstract class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }
        public abstract void bind(MessageItem item);
        public abstract void recycle();
    }
}
