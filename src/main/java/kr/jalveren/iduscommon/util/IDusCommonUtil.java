/*
 * Static helpers shared across the app: reading the current network transport from the application
 * instance, saving a bitmap as a JPEG and asking the media scanner to index it, checking the
 * debuggable flag, null-like string tests, Base64 Java serialization of cart data, and digit
 * grouping with commas. The methods keep no state and do not call each other, except that the
 * numeric-string formatter uses isNullOrEmpty first.
 */
package kr.jalveren.iduscommon.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.util.Base64;
import android.util.Pair;

import app.injection.IdusBaseApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

import kr.zalnobex.me.idus.presentation.product.detail.data.TempCartAddData;

import app.logging2.AppLog;


import media.MediaScannerClient;

public final class IDusCommonUtil {
    public enum ConnectType {
        NONE, CELLULAR, WIFI
    }

    /**
     * Uses the application instance rather than a caller's context; Wi-Fi wins when both
     * transports are reported, and with no instance the result is (NONE, false).
     */
    public static Pair<ConnectType,Boolean> getConnectionState(){
        Context context = IdusBaseApplication.Companion.getInstance();
        ConnectType connectType = ConnectType.NONE;

        if(context != null){
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            Network activeNetwork = cm.getActiveNetwork();
            // nc is null when there is no active network, which leaves the type at NONE.
            NetworkCapabilities nc = cm.getNetworkCapabilities(activeNetwork);
            if(nc != null) {
                if(nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI))
                   connectType = ConnectType.WIFI;
                else if(nc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR))
                    connectType = ConnectType.CELLULAR;
            }
        }
        // The flag is true only for Wi-Fi or cellular; any other transport reports as not
        // connected.
        return new Pair<>(connectType, connectType != ConnectType.NONE);
    }

    /**
     * Writes a JPEG at quality 100 to path/fileName and returns false only when writing throws; a
     * failed media scan is just logged and the method still returns true.
     */
    public static boolean saveBitmapToFile(Context context, Bitmap bitmap, String path, String fileName) {
        FileOutputStream fp = null;
        String saveImagePath = path + File.separator + fileName;

        try {
            File folder = new File(path);
            // The result of mkdirs is ignored; if the folder cannot be made, opening the stream
            // throws and the method returns false.
            folder.mkdirs();

            fp = new FileOutputStream(saveImagePath);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fp);
        } catch (Exception e) {
            return false;
        } finally {
            if (fp != null) {
                try {
                    fp.close();
                } catch (IOException e) {
                }
            }
        }

        try {
            // The client receives the path and its own connection so the connection's callbacks
            // can reach both; scanning continues asynchronously after connect returns.
            MediaScannerClient scanner = new MediaScannerClient();
            scanner.filePath = saveImagePath;
            scanner.mediaScannerConnection = new MediaScannerConnection(context, scanner);
            scanner.mediaScannerConnection.connect();
        } catch (Exception e) {
            AppLog.log(e);
        }

        return true;
    }

    /**
     * True only when the application context is an IdusBaseApplication and its debuggable flag is
     * set.
     */
    public static boolean isAppDebugMode(Context context) {
        Context applicationContext = context.getApplicationContext();
        if (applicationContext instanceof IdusBaseApplication) {
            return (applicationContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        }
        return false;
    }

    public static String toStringOrNull(Object value) {
        // Returns the four-letter string "null" for a null value, not a null reference.
        return value == null ? "null" : value.toString();
    }

    public static boolean isNullOrEmpty(String value) {
        // Besides null and "", the literal strings "none" and "null" count as empty; whitespace
        // does not.
        return value == null || "none".equals(value) || "null".equals(value) || "".equals(value);
    }

    /**
     * The data is Java-serialized, so it must be Serializable; a NotSerializableException or
     * IOException leaves this method unchecked via sneakyThrow.
     */
    public static String serializeToBase64(TempCartAddData data) {
        try {
        ByteArrayOutputStream byteData = new ByteArrayOutputStream();
        ObjectOutputStream oos = new ObjectOutputStream(byteData);
        oos.writeObject(data);
        oos.close();
        byte[] byteArray = byteData.toByteArray();

        // Flag 0 is Base64.DEFAULT, which inserts line breaks into long output.
        return new String(android.util.Base64.encode(byteArray, 0));
        } catch (Throwable t) {
            // Rethrows checked serialization errors undeclared, as the former @SneakyThrows did.
            throw sneakyThrow(t);
        }
    }

    /**
     * Generic erasure makes the cast unchecked, so a checked throwable escapes undeclared; the
     * RuntimeException return type lets callers write "throw sneakyThrow(t)".
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Builds the result from the rightmost digit leftward on the digits without the sign, then
     * puts the sign back: -1234567 becomes "1,234,567" and then "-1,234,567".
     */
    public static String formatIntWithComma(int number) {
        String str = number + "";
        str = str.replace("-", "").replace(",", "").replace("+", "");
        boolean isNagative = number < 0;
        StringBuffer strBuf = new StringBuffer();
        for (int i = 0; i < str.length(); i++) {
            // A comma goes in before every third digit counted from the right: for 1234, "234"
            // becomes ",234" and then "1,234".
            if (i != 0 && i % 3 == 0) strBuf.insert(0, ",");
            strBuf.insert(0, str.substring(str.length() - i - 1, str.length() - i));
        }
        if (isNagative) {
            strBuf.insert(0, "-");
        }

        return strBuf.toString();
    }

    /**
     * Same digit grouping as formatIntWithComma, for long values.
     */
    public static String formatLongWithComma(long number) {
        String str = number + "";
        str = str.replace("-", "").replace(",", "").replace("+", "");
        boolean isNagative = number < 0;
        StringBuffer strBuf = new StringBuffer();
        for (int i = 0; i < str.length(); i++) {
            if (i != 0 && i % 3 == 0) strBuf.insert(0, ",");
            strBuf.insert(0, str.substring(str.length() - i - 1, str.length() - i));
        }
        if (isNagative) {
            strBuf.insert(0, "-");
        }

        return strBuf.toString();
    }

    /**
     * 숫자 문자열에 콤마를 붙인 문자열로 리턴
     *
     * @throws NumberFormatException
     *
     * @param strNumber 숫자 타입의 문자열
     */
    public static String formatNumericStringWithComma(String strNumber) {
        // null, "", "none" and "null" all give "".
        if(isNullOrEmpty(strNumber))
            return "";

        // The digits to group, with commas and both signs removed.
        String formatedStr = strNumber.replace(",", "").replace("+", "").replace("-", "");

        // Parsing keeps the minus sign only to decide whether the result is negative, and throws
        // NumberFormatException on non-numeric text: "-12345" gives "-12,345", and "+1,000" gives
        // "1,000".
        double doubleValue = Double.parseDouble(strNumber.replace(",", "").replace("+", ""));

        boolean isNegative = doubleValue < 0;

        StringBuffer strBuf = new StringBuffer();
        for (int i = 0; i < formatedStr.length(); i++) {
            if (i != 0 && i % 3 == 0) strBuf.insert(0, ",");
            strBuf.insert(0, formatedStr.substring(formatedStr.length() - i - 1, formatedStr.length() - i));
        }
        if (isNegative) {
            strBuf.insert(0, "-");
        }

        return strBuf.toString();
    }

}
