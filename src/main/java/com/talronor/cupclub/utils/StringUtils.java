/*
 * Text helpers for display: null-safe search and emptiness checks, hex encoding, compact point
 * counts, ordinal suffixes and superscripts from string resources, and HTML parsing that works on
 * old and new API levels.
 */
package com.talronor.cupclub.utils;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.text.style.SuperscriptSpan;

import com.talronor.cupclub.R;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

public class StringUtils {

    /**
     * Either argument null gives false; case folding uses the default locale.
     */
    public static boolean containsStringCaseInsensitive(String stringToSearchIn, String stringToFind) {
        if (stringToSearchIn != null && stringToFind != null)
            return stringToSearchIn.toLowerCase().contains(stringToFind.toLowerCase());
        return false;
    }

    public static String asHex(@Nullable byte[] bytes) {
        String s = "";

        // Null or empty input yields "".
        if (bytes != null && bytes.length != 0) {
            StringBuffer sb = new StringBuffer(bytes.length * 2);
            for (int index = 0; index < bytes.length; index++) {
                // Masking maps the signed byte to 0..255; single-digit values get a leading zero,
                // so 10 becomes "0A".
                int bt = bytes[index] & 0xff;
                if (bt < 0x10) {
                    sb.append("0");
                }
                sb.append(Integer.toHexString(bt).toUpperCase());
            }
            s = sb.toString();
        }

        return s;
    }

    /**
     * FLOOR rounding truncates: 999 stays "999", 1250 becomes "1.2k", 1000 becomes "1k", and 12500
     * becomes "12k". Negative counts take the first branch unchanged.
     */
    public static String getShortPoints(long points) {
        String result = "";
        DecimalFormat df = new DecimalFormat("#.#");
        df.setRoundingMode(RoundingMode.FLOOR);

        if (points < 1000) {
            result = String.valueOf(points);
        } else if (points >= 1000 && points <= 9999) {
            // Exact thousands: a float quotient such as 1.3 lies just below it and would round down.
            BigDecimal pointsThousands = BigDecimal.valueOf(points, 3);
            result = df.format(pointsThousands) + "k";
        } else if (points > 9999) {
            int pointsInt = (int) (points / 1000);
            result = String.valueOf(pointsInt) + "k";
        }

        return result;
    }

    @NonNull
    public static String setOrdinal(Context context, int number) {
        // Suffix comes from the last digit, with 11, 12 and 13 taking "th": 21 gives st, 12 gives
        // th.
        return number % 10 == 1 && number != 11 ? context.getString(R.string.st) :
                number % 10 == 2 && number != 12 ? context.getString(R.string.nd) :
                        number % 10 == 3 && number != 13 ? context.getString(R.string.rd) :
                                context.getString(R.string.th);
    }

    /**
     * The superscript is appended after the text and shown raised at half size; null text is
     * treated as empty.
     */
    public static SpannableStringBuilder setSuperscript(@Nullable String text,String superscript) {
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(text != null ? text : "");
        stringBuilder.append(superscript);
        if(text != null) {
            // Both spans cover only the appended characters, leaving the text itself unstyled.
            stringBuilder.setSpan(new SuperscriptSpan(), text.length(), text.length() + superscript.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            stringBuilder.setSpan(new RelativeSizeSpan(0.5f), text.length(), text.length() + superscript.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            stringBuilder.setSpan(new SuperscriptSpan(), 0, superscript.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            stringBuilder.setSpan(new RelativeSizeSpan(0.5f), 0, superscript.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return stringBuilder;
    }

    public static String getNameFromPlaceString(Context context, String name, String place) {
        // The resource string's first placeholder receives name and the second receives place.
        return String.format(context.getString(R.string.x_from_y), name, place);
    }

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    @SuppressWarnings("deprecation")
    public static Spanned fromHtml(String html){
        Spanned result;
        // API 24 and up need the flags overload; older levels only have the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            result = Html.fromHtml(html,Html.FROM_HTML_MODE_LEGACY);
        } else {
            result = Html.fromHtml(html);
        }
        return result;
    }



}
