package kr.zalnobex.me.idus.common.util;

import app.injection.IdusBaseApplication;
import app.logging2.AppLog;
import media.MediaScannerClient;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

import kr.zalnobex.me.idus.presentation.product.detail.data.TempCartAddData;

/**
 * 애플리케이션에서 common하게 사용하는 유틸
 */
public final class IDusCommonUtil {


    /**
     * 네트워크 상태를 뜻하는 enum 클래스
     */
    public enum ConnectType {
        NONE, CELLULAR, WIFI
    }

    /**
     * 디버그 실행여부
     */
    public static boolean isDebugMode(Context context) {
        // Checking the application context lets any Activity or Service context be passed in.
        Context appContext = context.getApplicationContext();
        if (appContext instanceof IdusBaseApplication) {
            IdusBaseApplication application = (IdusBaseApplication) appContext;
            if ((application.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * object의 toString에 대한 null safe 유틸 메소드
     *
     * @param object 대상 객체
     * @return 대상객체의 <code>toString()</code> 값 또는 object가 <code>null</code>일때 문자열 "<code>null</code>"
     */
    public static String toNullSafeString(Object object) {
        if (object == null) {
            return "null";
        }
        else {
            return object.toString();
        }
    }


    /**
     * 값이 비어있는지(empty) 혹은 없는(none) 값인지 판단하는 메소드
     */
    public static boolean isEmptyValue(String _value) {

        if (_value == null) {
            return true;
        }

        // The literal strings "none" and "null" count as empty, as they may arrive as text rather
        // than as a real null.
        if ("none".equals(_value)) {
            return true;
        }

        if ("null".equals(_value)) {
            return true;
        }

        if ("".equals(_value)) {
            return true;
        }

        return false;

    }

    /**
     * bitmap 이미지를 파일로 저장하는 함수
     *
     * @param _context     Activity context
     * @param _bitmap      Bitmap to save
     * @param _folderName  Folder name to store
     * @param _newFileName New file name to store
     */
    public static boolean saveBitmap(Context _context, Bitmap _bitmap, String _folderName, String _newFileName) {

        String _path = _folderName + File.separator + _newFileName;

        FileOutputStream out = null;

        try {

            // The result of mkdirs is ignored; if the folder cannot be made, opening the stream
            // fails and false is returned.
            new File(_folderName).mkdirs();

            out = new FileOutputStream(_path);
            // Quality 100 is the JPEG maximum; the bitmap is always written as JPEG whatever the
            // file name's extension.
            _bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);

        } catch (Exception e) {
            return false;
        } finally {
            // The stream is closed even when compress throws, and a close failure does not change
            // the result.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignore) {

                }
            }
        }

        // The file is already saved here, so a media scan failure is only logged and true is still
        // returned.
        try {

            MediaScannerClient mediaScannerClient = new MediaScannerClient();
            mediaScannerClient.filePath = _path;
            MediaScannerConnection scanner = new MediaScannerConnection(_context, mediaScannerClient);
            mediaScannerClient.mediaScannerConnection = scanner;
            scanner.connect();

        } catch (Exception _e) {
            AppLog.logError(_e);
        }

        return true;

    }

    /**
     * 장바구니 추가정보 BASE64 Encoding
     */
    public static String serializeToBase64(TempCartAddData tempCartAddData) {

        try {

            ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
            ObjectOutputStream oout = new ObjectOutputStream(byteStream);
            oout.writeObject(tempCartAddData);
            oout.close();
            // Flag 0 is Base64.DEFAULT, which adds line breaks to long output.
            return new String(Base64.encode(byteStream.toByteArray(), 0));

        } catch (Throwable t) {

            // Rethrows checked serialization errors without declaring them; callers see the
            // original exception type.
            throw sneakyThrow(t);
        }

    }

    /**
     * 숫자를 천 단위 컴마가 붙은 문자열로 리턴한다.
     *
     * @param _value 대상 값
     * @return 천 단위 컴마가 붙은 문자열
     */
    public static String formatInt(int _value) {

        // For Integer.MIN_VALUE removing "-" still leaves the right digits, so the sign is taken
        // from _value rather than from the text.
        String _input = _value + "";
        String _primeStr = _input.replace("-", "");
        _primeStr = _primeStr.replace(",", "");
        _primeStr = _primeStr.replace("+", "");

        boolean _isNegative = _value < 0 ? true : false;

        StringBuffer _buffer = new StringBuffer();
        for (int i = 0; i < _primeStr.length(); i++) {

            // Digits are read from the right and a comma goes in before every third one, e.g.
            // 1234567 becomes "1,234,567".
            if (i != 0 && i % 3 == 0) {
                _buffer.insert(0, ",");
                _buffer.insert(0, _primeStr.substring(_primeStr.length() - i - 1, _primeStr.length() - i));
            }
            else {
                _buffer.insert(0, _primeStr.substring(_primeStr.length() - i - 1, _primeStr.length() - i));
            }
        }

        if (_isNegative) {
            return "-" + _buffer.toString();
        }

        return _buffer.toString();
    }

    /**
     * 숫자를 천 단위 컴마가 붙은 문자열로 리턴한다.
     *
     * @param _value 대상 값
     * @return 천 단위 컴마가 붙은 문자열
     */
    public static String formatLong(long _value) {

        String _input = _value + "";
        String _primeStr = _input.replace("-", "");
        _primeStr = _primeStr.replace(",", "");
        _primeStr = _primeStr.replace("+", "");

        boolean _isNegative = _value < 0 ? true : false;

        StringBuffer _buffer = new StringBuffer();
        for (int i = 0; i < _primeStr.length(); i++) {

            if (i != 0 && i % 3 == 0) {
                _buffer.insert(0, ",");
                _buffer.insert(0, _primeStr.substring(_primeStr.length() - i - 1, _primeStr.length() - i));
            }
            else {
                _buffer.insert(0, _primeStr.substring(_primeStr.length() - i - 1, _primeStr.length() - i));
            }
        }

        if (_isNegative) {
            return "-" + _buffer.toString();
        }

        return _buffer.toString();
    }

    /**
     * A price with thousands separators, e.g. 12345 gives "12,345" (same as formatLong).
     */
    public static String formatPrice(long _value) {
        return formatLong(_value);
    }

    /**
     * An amount of money with thousands separators, e.g. -3000 gives "-3,000".
     */
    public static String showMeTheMoney(long _value) {
        return formatLong(_value);
    }

    public static String showMeTheMoney(int _value) {
        return formatInt(_value);
    }

    /**
     * String 문자열을 천 단위 컴마가 붙은 문자열로 리턴한다.
     *
     * @param _value 대상 값
     * @return 천 단위 컴마가 붙은 문자열
     */
    public static String formatString(String _value) {

        if (isEmptyValue(_value)) {
            return "";
        }

        String _primeStr = _value.replace(",", "");
        _primeStr = _primeStr.replace("+", "");
        _primeStr = _primeStr.replace("-", "");

        // The sign comes from parsing the original text, so a non-numeric value throws
        // NumberFormatException; digits after a decimal point are grouped as if they were
        // whole-number digits.
        boolean _isNegative = Double.parseDouble(_value.replace(",", "").replace("+", "")) < 0 ? true : false;

        StringBuffer _buffer = new StringBuffer();
        for (int i = 0; i < _primeStr.length(); i++) {

            if (i != 0 && i % 3 == 0) {
                _buffer.insert(0, ",");
                _buffer.insert(0, _primeStr.substring(_primeStr.length() - i - 1, _primeStr.length() - i));
            }
            else {
                _buffer.insert(0, _primeStr.substring(_primeStr.length() - i - 1, _primeStr.length() - i));
            }
        }

        if (_isNegative) {
            return "-" + _buffer.toString();
        }

        return _buffer.toString();
    }

    /**
     * The phone number with hyphens, as {@link #formatPhoneNumber(String)} gives it.
     */
    public static String strPhoneNumber(String _value) {
        return formatPhoneNumber(_value);
    }

    /**
     * 전화번호 하이픈(-)을 포매팅한다.
     *
     * @param _value 전화번호 (하이픈을 포함한 스트링)
     * @return 하이픈이 삽입된 문자열
     */
    public static String formatPhoneNumber(String _value) {
        String strPhone = "";
        try {
            if (_value == null || "".equals(_value)) {
                return strPhone;
            }
            strPhone = _value;
            strPhone = strPhone.replace("-", "");
            strPhone = strPhone.replace(" ", "");
            strPhone = strPhone.trim();

            //하이픈 입력
            if (strPhone.length() == 12) {
                // 12 digits are split 4-4-4.
                strPhone = strPhone.substring(0, 4) + "-" + strPhone.substring(4, 8) + "-" + strPhone.substring(8, 12);
            }
            else if (strPhone.length() == 11) {
                // 11-digit numbers starting with "050" are split 4-3-4; other 11-digit numbers are
                // split 3-4-4.
                if ("050".equals(strPhone.substring(0, 3))) {
                    strPhone = strPhone.substring(0, 4) + "-" + strPhone.substring(4, 7) + "-" + strPhone.substring(7, 11);
                }
                else {
                    strPhone = strPhone.substring(0, 3) + "-" + strPhone.substring(3, 7) + "-" + strPhone.substring(7, 11);
                }
            }
            else if (strPhone.length() == 10) {
                // 10-digit numbers starting with "02" are split 2-4-4; other 10-digit numbers are
                // split 3-3-4.
                if ("02".equals(strPhone.substring(0, 2))) {
                    strPhone = strPhone.substring(0, 2) + "-" + strPhone.substring(2, 6) + "-" + strPhone.substring(6, 10);
                }
                else {
                    strPhone = strPhone.substring(0, 3) + "-" + strPhone.substring(3, 6) + "-" + strPhone.substring(6, 10);
                }
            }
            else if (strPhone.length() == 9) {
                // 9 digits are split 2-3-4; any other length is returned with no hyphens.
                strPhone = strPhone.substring(0, 2) + "-" + strPhone.substring(2, 5) + "-" + strPhone.substring(5, 9);
            }
        }
        catch (Exception e) {
            // 포매팅에 실패하면 하이픈과 공백을 제거한 번호를 그대로 돌려준다
        }
        return strPhone;
    }

    // 검사 예외를 선언 없이 그대로 다시 던진다
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
