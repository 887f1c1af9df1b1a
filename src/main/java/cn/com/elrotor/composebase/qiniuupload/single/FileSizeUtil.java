/*
 * Formats byte counts as short human-readable strings and extracts file extensions from paths or
 * URLs. Both methods are static and hold no state.
 */
package cn.com.elrotor.composebase.qiniuupload.single;

import java.text.DecimalFormat;
import java.text.NumberFormat;

/**
 * 文件大小计算
 */
public class FileSizeUtil {

    public static final String BYTE_UNIT = "B";

    public static final String KILOBYTE_UNIT = "K";

    public static final String MEGABYTE_UNIT = "M";

    public static final String GIGABYTE_UNIT = "G";

    /**
     * The unit thresholds are binary: each unit is 1024 times the one before it.
     */
    public static final Integer KILOBYTE = 1024;

    public static final Integer MEGABYTE = 1024 * 1024;

    /**
     * 1024^3 = 1073741824, which still fits in an int.
     */
    public static final Integer GIGABYTE = 1024 * 1024 * 1024;


    /**
     * Picks the largest unit whose threshold the size reaches and formats the size with two
     * decimals. For example, 1536 is at least 1024 and below 1048576, so it becomes 1536/1024 =
     * 1.5, formatted as "1.50K". Sizes below 1024, including negative ones, keep the byte unit, so
     * 5 becomes "5.00B".
     */
    public static String formatSize(Long size) {

        StringBuilder formatSizeStringBuilder = new StringBuilder();

        // A null size yields an empty string rather than null.
        if (size == null) {
            return formatSizeStringBuilder.append("").toString();
        }

        // Zero is handled separately because the "#.00" pattern would format it as ".00".
        if (size == 0) {
            return formatSizeStringBuilder.append("0").append(BYTE_UNIT).toString();
        }

        NumberFormat decimalFormat = new DecimalFormat("#.00");

        if (size < KILOBYTE) {
            formatSizeStringBuilder.append(decimalFormat.format(size.doubleValue())).append(BYTE_UNIT);
        } else if (size < MEGABYTE) {
            formatSizeStringBuilder.append(decimalFormat.format((size.doubleValue()) / KILOBYTE)).append(KILOBYTE_UNIT);
        } else if (size < GIGABYTE) {
            formatSizeStringBuilder.append(decimalFormat.format((size.doubleValue()) / MEGABYTE)).append(MEGABYTE_UNIT);
        } else {
            formatSizeStringBuilder.append(decimalFormat.format((size.doubleValue()) / GIGABYTE)).append(GIGABYTE_UNIT);
        }

        return formatSizeStringBuilder.toString();
    }

    /**
     * Returns the text after the last dot, so "a/b.jpg" gives "jpg". It returns null when the
     * input is null or empty, when there is no dot, or when the dot is the last character, as in
     * "file.".
     */
    public static String getFileExtension(String fileUrl) {
        String tempFileUrl = fileUrl;

        if ((tempFileUrl == null) || (tempFileUrl.length() == 0)) {
            return null;
        }

        int dotPos = fileUrl.lastIndexOf(".");

        if ((dotPos > -1) && (dotPos < fileUrl.length() - 1)) {
            return fileUrl.substring(dotPos + 1);
        }

        return null;
    }


}
