// Stand-in for TinyPinyin's Pinyin (com.github.promeg:tinypinyin): hands each Chinese character on
// to pinyin4j (com.belerweb:pinyin4j) for its reading.
package com.github.promeg.pinyinhelper;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public final class Pinyin {
    private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();

    static {
        FORMAT.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        FORMAT.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    private Pinyin() {
    }

    /**
     * Each Chinese character becomes its upper-case pinyin without tone (the first reading of a
     * character with several, ü written V); any other character stays as it is. The separator goes
     * between the characters' results, e.g. toPinyin("中国", "") gives "ZHONGGUO". Null gives null.
     */
    public static String toPinyin(String str, String separator) {
        if (str == null) {
            return null;
        }
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < str.length(); i++) {
            if (i > 0 && separator != null) {
                result.append(separator);
            }
            result.append(toPinyin(str.charAt(i)));
        }
        return result.toString();
    }

    private static String toPinyin(char c) {
        String[] readings;
        try {
            readings = PinyinHelper.toHanyuPinyinStringArray(c, FORMAT);
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            // the format above is a valid combination
            throw new IllegalStateException(e);
        }
        return readings != null && readings.length > 0 ? readings[0] : String.valueOf(c);
    }
}
