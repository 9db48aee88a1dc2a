package com.lanmenex.smartlife.common.utils;

/**
 * 输入校验工具类
 */
public class RegexUtil {

    /**
     * Longest name or address the cloud accepts, in characters.
     */
    private static final int NAME_MAX_LENGTH = 20;

    private RegexUtil() {
    }

    /**
     * Whether the text can be used as a name: 1 to 20 characters (a character outside the basic
     * plane counts once), not blank, with no control characters and no emoji.
     */
    public static boolean isName(String name) {
        if (name == null || name.trim().isEmpty()) {
            return false;
        }
        if (name.codePointCount(0, name.length()) > NAME_MAX_LENGTH) {
            return false;
        }
        for (int i = 0; i < name.length(); ) {
            int codePoint = name.codePointAt(i);
            if (Character.isISOControl(codePoint) || isEmoji(codePoint)) {
                return false;
            }
            i += Character.charCount(codePoint);
        }
        return true;
    }

    /**
     * Whether a code point is an emoji or a part of one: pictographic symbols, the skin tone
     * modifiers, the zero width joiner and the emoji variation selector.
     */
    public static boolean isEmoji(int codePoint) {
        return Character.getType(codePoint) == Character.OTHER_SYMBOL
                || (codePoint >= 0x1F3FB && codePoint <= 0x1F3FF)
                || codePoint == 0x200D
                || codePoint == 0xFE0F;
    }
}
