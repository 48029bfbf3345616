package app.bridge;

import android.text.SpannableStringBuilder;
import android.text.SpannedString;
import android.text.style.BulletSpan;
import android.text.style.StyleSpan;
import android.util.Base64;
import android.util.JsonReader;
import android.util.Log;

import androidx.camera.core.impl.SurfaceConfig;
import androidx.camera.core.impl.w1_2;
import androidx.compose.foundation.text.selection.CrossStatus;
import androidx.media3.exoplayer.source.n_2;

import animation.ResourceProvider;

import app.common.util.Consumer;
import app.common.util.ListenerList;

import com.facebook.appevents.AppEventsManager$start$1;
import com.facebook.internal.FeatureManager;
import com.google.android.material.textfield.TextInputLayout;
import com.google.crypto.tink.internal.s_2;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.concurrent.UiExecutor;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import components.LazyValue;
import components.ObserverTarget;

import crashmodel.BinaryImage;
import crashmodel.ReportCharsets;

import curves.TextComponents;

import hmac.HmacKey;

import io.reactivex.Observable;

import java.io.File;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

import torrevo.HmacTorreVo;

import kr.zalnobex.me.idus.presentation.artist.story.detail.view.PrineLorDetailListViewType;
import kr.zalnobex.me.idus.presentation.cart.main.item.related.RelatedProductItemViewType;
import kr.zalnobex.me.idus.v2.presentation.category.shop.view.CategoryShopListViewType;
import kr.zalnobex.me.idus.presentation.myinfo.point.view.PointViewType;

import report.QueuedReport;

import tasks.CrashReportResult;

/**
 * Shared implementation of several small callbacks; {@link #kind} is only consulted
 * by {@link #invoke(Object)}.
 */
public final class MultiCallbackHandler implements JsonTransform.ObjectParser, FeatureManager.Callback, io.reactivex.functions.Function, androidx.compose.foundation.text.selection.c_2, com.google.crypto.tink.internal.b_2.a_2, TextComponents, ListenerList.Event, tasks.CrashReportCallback, TextInputLayout.f_2, components.ComponentFactory, Consumer, tasks.ResultCallback {
    public final int kind;

    public MultiCallbackHandler(int kind) {
        this.kind = kind;
    }

    /** Builds "label value" with a bold label, optionally preceded by a bullet. */
    public static SpannedString labeledText(String label, String value, boolean bulleted) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (bulleted) {
            BulletSpan bulletSpan = new BulletSpan();
            int start = builder.length();
            // The bullet needs a character to attach to, so a single space is appended to carry
            // it.
            builder.append(" ");
            builder.setSpan(bulletSpan, start, builder.length(), 17);
        }
        StyleSpan boldSpan = new StyleSpan(1);
        int start = builder.length();
        builder.append(label);
        builder.setSpan(boldSpan, start, builder.length(), 17);
        builder.append(" ");
        builder.append(value);
        return new SpannedString(builder);
    }

    /**
     * Any item that matches none of the checks below is treated as a comment row.
     */
    public static PrineLorDetailListViewType storyViewType(storydetail.StoryDetailItem item) {
        if (item instanceof storyimage.StoryImageItem) {
            return PrineLorDetailListViewType.IMAGE;
        }
        if (item instanceof storycontents.StoryContentsItem) {
            return PrineLorDetailListViewType.CONTENTS;
        }
        if (item instanceof storyreaction.StoryReactionItem) {
            return PrineLorDetailListViewType.REACTION;
        }
        if (item instanceof storyinput.StoryInputItem) {
            return PrineLorDetailListViewType.INPUT;
        }
        if (item instanceof storyempty.StoryEmptyItem) {
            return PrineLorDetailListViewType.EMPTY;
        }
        return PrineLorDetailListViewType.COMMENT;
    }

    public static RelatedProductItemViewType relatedProductViewType(cart.related.RelatedProductItem item) {
        if (item instanceof relatedproduct.RelatedProductCardItem) {
            return RelatedProductItemViewType.PRODUCT;
        }
        if (item instanceof relatedproduct.RelatedShowMoreItem) {
            return RelatedProductItemViewType.SHOW_MORE;
        }
        // Unmatched items fall back to the product row, the same type used for product cards.
        return RelatedProductItemViewType.PRODUCT;
    }

    public static CategoryShopListViewType categoryShopViewType(categoryshop.CategoryShopItem item) {
        if (item instanceof shopbanner.ShopBannerItem) {
            return CategoryShopListViewType.BANNER;
        }
        if (item instanceof newproduct.NewProductRecommendItem) {
            return CategoryShopListViewType.NEWPRODUCT_RECOMMEND;
        }
        if (item instanceof categoryshortcut.CategoryShortcutItem) {
            return CategoryShopListViewType.CATEGORY_SHORTCUT;
        }
        if (item instanceof app.showroom.carousel.ShowroomCarouselItem) {
            return CategoryShopListViewType.SHOWROOM_CAROUSEL;
        }
        if (item instanceof showroomgrid.ShowroomGridItem) {
            return CategoryShopListViewType.SHOWROOM_GRID;
        }
        if (item instanceof producttitle.CategoryProductTitleItem) {
            return CategoryShopListViewType.CATEGORY_PRODUCT_TITLE;
        }
        if (item instanceof categorylist.CategoryListItem) {
            return CategoryShopListViewType.CATEGORY_LIST;
        }
        if (item instanceof categorylist.CategoryProductItem) {
            return CategoryShopListViewType.CATEGORY_PRODUCT;
        }
        if (item instanceof seemore.CategoryProductSeeMoreItem) {
            return CategoryShopListViewType.CATEGORY_PRODUCT_SEE_MORE;
        }
        if (item instanceof retry.CategoryProductRetryItem) {
            return CategoryShopListViewType.CATEGORY_PRODUCT_RETRY;
        }
        if (item instanceof emptyproduct.CategoryProductEmptyItem) {
            return CategoryShopListViewType.CATEGORY_PRODUCT_EMPTY;
        }
        // Unmatched items fall back to the banner type.
        return CategoryShopListViewType.BANNER;
    }

    public static PointViewType pointViewType(pointlist.PointItem item) {
        if (item instanceof pointfooter.PointFooterItem) {
            return PointViewType.FOOTER;
        }
        if (item instanceof pointheader.PointHeaderItem) {
            return PointViewType.HEADER;
        }
        if (item instanceof pointloadmore.PointLoadMoreItem) {
            return PointViewType.LOAD_MORE;
        }
        // Anything not a footer, header or load-more row is drawn as a point row.
        return PointViewType.POINT;
    }

    /**
     * Integer division truncates before the offset is added and the floor is applied; for example,
     * value 10, numerator 3, denominator 4, offset 1 and minimum 5 gives 10*3/4 = 7, plus 1 = 8,
     * so the result is 8. The product value * numerator can overflow int.
     */
    public static int scaledAtLeast(int value, int numerator, int denominator, int offset, int minimum) {
        return Math.max(value * numerator / denominator + offset, minimum);
    }

    public static String concat(String first, String second) {
        return new StringBuilder(first).append(second).toString();
    }

    public static String concatList(String prefix, List list, String suffix) {
        return new StringBuilder(prefix).append(list).append(suffix).toString();
    }

    public static String appendListAndSuffix(StringBuilder builder, List list, String suffix) {
        builder.append(list);
        builder.append(suffix);
        return builder.toString();
    }

    public static StringBuilder startWithLong(String prefix, String suffix, long value) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }

    public static StringBuilder startWithList(String prefix, String first, String second, String suffix, List list) {
        return new StringBuilder(prefix).append(first).append(second).append(list).append(suffix);
    }

    public static void addSurfaceConfigs(SurfaceConfig.ConfigType type, SurfaceConfig.ConfigSize size, w1_2 combination,
            SurfaceConfig.ConfigType secondType, SurfaceConfig.ConfigSize secondSize) {
        // The two surface configs are added in argument order: the first type and size, then the
        // second.
        combination.a(SurfaceConfig.create(type, size));
        combination.a(SurfaceConfig.create(secondType, secondSize));
    }

    /**
     * The four ints are written in argument order; callers rely on this same order when the values
     * are read back.
     */
    public static void writeInts(database.SqliteStatement statement, int first, int second, int third, int fourth) {
        statement.writeInt(first);
        statement.writeInt(second);
        statement.writeInt(third);
        statement.writeInt(fourth);
    }

    public static void appendLongPair(StringBuilder builder, Long first, String separator, Long second, String suffix) {
        builder.append(first);
        builder.append(separator);
        builder.append(second);
        builder.append(suffix);
    }

    @java.lang.Override
    public void onCompleted(boolean success) {
        AppEventsManager$start$1.e(success);
    }

    @java.lang.Override
    public Object continueOnComplete(tasks.CrashReportTask task) {
        // Returns true only when the report was enqueued; a failed delete of the local file is
        // logged but still counts as sent.
        boolean sent;
        if (task.isSuccessful()) {
            QueuedReport report = (QueuedReport) task.getResult();
            String message = "Crashlytics report successfully enqueued to DataTransport: " + report.getReportId();
            logging.Logger logger = logging.Logger.instance;
            logger.debug(message);
            File file = report.getFile();
            // The report file is deleted only after a successful enqueue, so a report that failed
            // to enqueue stays on disk.
            boolean deleted = file.delete();
            sent = true;
            if (deleted) {
                logger.debug("Deleted report file: " + file.getPath());
            } else {
                logger.warn("Crashlytics could not delete report file: " + file.getPath(), null);
            }
        } else {
            Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.getException());
            sent = false;
        }
        return sent;
    }

    @java.lang.Override
    public tasks.CrashReportTask continueOnSuccess(Object response) {
        // The fetch response is cast but not used; completion always succeeds with a null result.
        ConfigFetchHandler.a_2 fetchResponse = (ConfigFetchHandler.a_2) response;
        return CrashReportResult.forResult(null);
    }

    @java.lang.Override
    public void accept(Object holder) {
        ((n_2.b_2) holder).b.release();
    }

    @java.lang.Override
    public Object apply(Object value) {
        return Observable.just(value).b(new IndexedCallbackHandler(8));
    }

    @java.lang.Override
    public androidx.compose.foundation.text.selection.b_2 a(androidx.compose.foundation.text.selection.g_2 layout) {
        androidx.compose.foundation.text.selection.a_2 info;
        // The start and end of the result are both resolved through the layout's info object, and
        // the handles count as crossed only when the layout reports CROSSED.
        return new androidx.compose.foundation.text.selection.b_2((info = layout.c).a(info.a), info.a(info.b),
                layout.a() == CrossStatus.CROSSED);
    }

    @java.lang.Override
    public double transform(double value) {
        float[] values = curves.TransferCurves.values;
        return curves.TransferCurves.evaluate(curves.TransferCurves.parameters, value);
    }

    @java.lang.Override
    public keys.Key c(s_2 serialization) throws GeneralSecurityException {
        // Only keys serialized under the HmacKey type URL are parsed here; any other URL is
        // rejected before the payload is read, and that IllegalArgumentException is rethrown by
        // the catch below as a GeneralSecurityException.
        if (!serialization.a.equals("type.googleapis.com/google.crypto.tink.HmacKey")) {
            throw new IllegalArgumentException("Wrong type URL in call to HmacProtoSerialization.parseKey");
        }
        try {
            HmacTorreVo proto = HmacTorreVo.parseFrom(serialization.c, com.google.crypto.tink.shaded.protobuf.m_2.a());
            // Any key version other than 0 is refused before any parameters are built.
            if (proto.getVersion() != 0) {
                throw new GeneralSecurityException("Only version 0 keys are accepted");
            }
            // The builder fields are reset to null and the variant to DEFAULT first, then
            // overwritten from the proto, so a field the proto leaves unset cannot carry a stale
            // value into build().
            hmac.HmacParameters.Builder parametersBuilder = new hmac.HmacParameters.Builder();
            parametersBuilder.keySize = null;
            parametersBuilder.tagSize = null;
            parametersBuilder.hashType = null;
            parametersBuilder.variant = hmac.HmacParameters.Variant.DEFAULT;
            // The key size is taken from the length of the stored key bytes, not from a separate
            // field; for example, a 32-byte key value gives a key size of 32.
            parametersBuilder.keySize = proto.getKeyValue().size();
            parametersBuilder.tagSize = proto.getParams().getTagSize();
            parametersBuilder.hashType = hmac.HmacProtoConverter.toHashType(proto.getParams().getHash());
            // The output variant comes from the serialization wrapper, not from the proto body.
            parametersBuilder.variant = hmac.HmacProtoConverter.toVariant(serialization.e);
            hmac.HmacParameters parameters = parametersBuilder.build();
            HmacKey.Builder keyBuilder = new HmacKey.Builder();
            keyBuilder.keyBytes = null;
            keyBuilder.idRequirement = null;
            keyBuilder.parameters = parameters;
            byte[] keyValue = proto.getKeyValue().v();
            keyBuilder.keyBytes = new ResourceProvider(bytes.ByteArrays.wrap(keyValue));
            // The id requirement is copied from the serialization, so a key with a prefixing
            // variant keeps the id it was stored with.
            keyBuilder.idRequirement = serialization.f;
            return keyBuilder.build();
        } catch (InvalidProtocolBufferException | IllegalArgumentException e) {
            throw new GeneralSecurityException("Parsing HmacKey failed");
        }
    }

    @java.lang.Override
    public void invoke(Object listener) {
        // Every branch, including the default, only null-checks the listener; kinds 12, 13 and 14
        // behave the same as any other kind.
        int currentKind = kind;
        analytics.PlayerEventListener eventListener = (analytics.PlayerEventListener) listener;
        switch (currentKind) {
            case 12: {
                eventListener.getClass();
                return;
            }
            case 13: {
                eventListener.getClass();
                return;
            }
            case 14: {
                eventListener.getClass();
                return;
            }
            default: {
                eventListener.getClass();
                return;
            }
        }
    }

    @java.lang.Override
    public Object parse(JsonReader reader) throws IOException {
        reader.beginObject();
        Long baseAddress = null;
        Long size = null;
        String name = null;
        String uuid = null;
        // Keys may arrive in any order and unknown keys are skipped; if a key repeats, its last
        // value wins.
        while (reader.hasNext()) {
            String key = reader.nextName();
            switch (key) {
                case "name":
                    name = reader.nextString();
                    if (name == null) {
                        throw new NullPointerException("Null name");
                    }
                    continue;
                case "size":
                    size = reader.nextLong();
                    continue;
                case "uuid": {
                    // The uuid is Base64 text decoded without line wrapping and read as a string
                    // in the report charset; it is optional and may stay null.
                    byte[] decoded = Base64.decode(reader.nextString(), 2);
                    uuid = new String(decoded, ReportCharsets.CHARSET);
                    continue;
                }
                case "baseAddress":
                    baseAddress = reader.nextLong();
                    continue;
                default:
                    reader.skipValue();
                    continue;
            }
        }
        reader.endObject();
        // All absent required fields are collected before throwing, so one error names every gap,
        // for example "Missing required properties: baseAddress name".
        String missing;
        if (baseAddress == null) {
            missing = " baseAddress";
        } else {
            missing = "";
        }
        if (size == null) {
            missing = missing.concat(" size");
        }
        if (name == null) {
            missing = IndexedCallbackHandler.concat(missing, " name");
        }
        // baseAddress, size and name are required; uuid is not checked.
        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:".concat(missing));
        }
        return new BinaryImage(name, uuid, baseAddress, size);
    }

    @java.lang.Override
    public Object create(ObserverTarget container) {
        LazyValue<ScheduledExecutorService> executors = ExecutorsRegistrar.a;
        // The registrar's executor value is read but ignored; the UI executor singleton is always
        // returned.
        return UiExecutor.INSTANCE;
    }

    public MultiCallbackHandler(int kind, Object context) {
        this.kind = kind;
    }

    public MultiCallbackHandler(analytics.PlayerEventListener.EventInfo eventInfo, int index) {
        // This constructor and the boolean one fix the kind at 15 and 14; their arguments are not
        // stored.
        this.kind = 15;
    }

    public MultiCallbackHandler(analytics.PlayerEventListener.EventInfo eventInfo, Object value, int kind) {
        this.kind = kind;
    }

    public MultiCallbackHandler(analytics.PlayerEventListener.EventInfo eventInfo, boolean flag) {
        this.kind = 14;
    }
}
