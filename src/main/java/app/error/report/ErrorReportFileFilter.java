package app.error.report;

import com.facebook.internal.instrument.errorreport.ErrorReportHandler;

import java.io.File;
import java.io.FilenameFilter;

/**
 * File name filter that hands every accept check to ErrorReportHandler.b.
 */
public final class ErrorReportFileFilter implements FilenameFilter {
    @Override
    public final boolean accept(File file, String str) {
        return ErrorReportHandler.b(file, str);
    }
}
