package converters;

import app.module.MoshiConverterProvider;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.List;

import kr.zalnobex.me.idus.legacy.data.api.data.info.IDusCouponDetailProductData;

/**
 * The message table's list columns: a coupon's product uuids and its products are stored as one
 * JSON array string each, written and read with the app's Moshi. A null list is stored as NULL and
 * a NULL column reads back as a null list.
 */
public final class ListConverter {
    private static final JsonAdapter<List<String>> STRINGS =
            MoshiConverterProvider.createMoshi().adapter(Types.newParameterizedType(List.class, String.class));
    private static final JsonAdapter<List<IDusCouponDetailProductData>> PRODUCTS =
            MoshiConverterProvider.createMoshi().adapter(Types.newParameterizedType(List.class, IDusCouponDetailProductData.class));

    private ListConverter() {
    }

    public static List<String> toStringList(String value) {
        return value == null ? null : read(STRINGS, value);
    }

    public static List<IDusCouponDetailProductData> toProductList(String value) {
        return value == null ? null : read(PRODUCTS, value);
    }

    public static String productUuidsToString(List<String> uuids) {
        return uuids == null ? null : STRINGS.toJson(uuids);
    }

    public static String productsToString(List<IDusCouponDetailProductData> products) {
        return products == null ? null : PRODUCTS.toJson(products);
    }

    private static <T> T read(JsonAdapter<T> adapter, String value) {
        try {
            return adapter.fromJson(value);
        } catch (IOException e) {
            // A column this converter did not write is not valid JSON; the read fails loudly.
            throw new UncheckedIOException(e);
        }
    }
}
