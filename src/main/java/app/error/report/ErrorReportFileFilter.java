package app.error.report;

import com.facebook.internal.instrument.InstrumentUtility;

import java.io.File;
import java.io.FilenameFilter;

/**
 * File name filter that accepts the error report files the SDK saves.
 */
public final class ErrorReportFileFilter implements FilenameFilter {
    @Override
    public final boolean accept(File file, String str) {
        // Accepts the saved error report files: the error-report prefix, digits, then .json.
        return str.matches(String.format("^%s[0-9]+.json$", InstrumentUtility.ERROR_REPORT_PREFIX));
    }
}
