/*
 * Converts between strings, chars, ints, bytes and hex text. The string and int encoders build a
 * char array, optionally zero-padded to a fixed length, encode it as UTF-8 in chars2Bytes, then
 * render two lowercase hex digits per byte with toHexString(byte[]). The decoders toByteArray and
 * hexToByteArray parse hex pairs back into bytes but differ on odd-length input. toHexString(int,
 * int) is the one path that yields uppercase.
 */
package com.lanmenex.smartlife.device.client.utils;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.util.Arrays;

public class HexAStrUtils {

    /**
     * 将 字符串 按UTF-8编码转为 十六进制字符串
     *
     * @param s : 字符串
     * @return 16进制字符串
     */
    public static String string2X0String(String s) {
        // "AB" gives chars 'A','B', bytes 0x41 0x42, result "4142"; an empty string throws
        // IllegalArgumentException from toHexString.
        char[] chars = string2Char(s);
        byte[] byteArr = chars2Bytes(chars);
        return toHexString(byteArr);
    }

    /**
     * 将 字符串 按UTF-8编码转为 十六进制字符串
     *
     * @param s   : 字符串
     * @param arr : 字符数组长度，不足时补0
     * @return 16进制字符串
     */
    public static String string2X0String(String s, int arr) {
        // "A" with arr 3 gives 'A',0,0 and so "410000"; characters past arr are dropped.
        char[] chars = string2Char(s, arr);
        byte[] byteArr = chars2Bytes(chars);
        return toHexString(byteArr);
    }

    /**
     * 将 整型数字 作为字符转为 十六进制字符串
     * Int 转 16进制字符串
     *
     * @param s   : 整型数字
     * @param arr : 数组长度
     * @return 16进制数字字符串
     */
    public static String int2X0String(int s, int arr) {
        // 5 with arr 2 gives "0500"; a value above 0x7F encodes to several UTF-8 bytes, so 200
        // (U+00C8) with arr 1 gives "c388".
        char[] chars = int2Char(s, arr);
        byte[] byteArr = chars2Bytes(chars);
        return toHexString(byteArr);
    }

    /*
     * 返回的char[]中只有第[0]有值，其余的[1]~[N]（N=arr-1）全部补0。
     */
    public static char[] int2Char(int intData, int arr) {
        // arr 0 yields an empty array and a negative arr throws NegativeArraySizeException.
        char[] cs = new char[arr];
        for (int i = 0; i < arr; i++) {
            if (i == 0) {
                cs[i] = (char) intData;
            }else{
                cs[i] = 0;
            }

        }
        return cs;
    }

    /**
     * 将正整数 通过 Integer.toHexString  转成 大写的十六进制字符串
     *
     * @param intData: 正整数
     * @param arr：当十六进制字符串长度不够arr时，会在头部补0, 最后输出的结果都是大写。
     * @return: 转成 大写的十六进制字符串
     */
    public static String toHexString(int intData, int arr) {
        // 10 with arr 4 becomes "a", then "000A"; a longer hex string is never cut, and negative
        // input gives eight digits, -1 giving "FFFFFFFF".
        String hexString = Integer.toHexString(intData);
        if (arr > 0 && arr > hexString.length()) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < arr - hexString.length(); i++) {
                sb.append("0");
            }
            sb.append(hexString.toUpperCase());
            hexString = sb.toString();

        } else {
            hexString = hexString.toUpperCase();
        }
        return hexString;

    }

    public static char[] string2Char(String s) {
        int count = s.length();
        char[] chars = new char[count];
        int i;
        for (i = 0; i < count; ++i) {
            char c = s.charAt(i);
            chars[i] = c;
        }
        return chars;
    }

    /**
     * Copies the chars of s and fills every later slot with 0, so the result always has length
     * arr.
     */
    public static char[] string2Char(String s, int arr) {
        char[] cs = new char[arr];
        // "ABCD" with arr 2 keeps only 'A','B'.
        for (int i = 0; i < arr; i++) {
            if (i < s.length()) {
                char c = s.charAt(i);
                cs[i] = c;
            } else {
                cs[i] = 0;
            }

        }
        return cs;
    }

    /**
     * char数组转换为字节数组
     *
     * @param chars: char 数组
     * @return byte数组
     */
    public static byte[] chars2Bytes(char[] chars) {
        Charset cs = Charset.forName("UTF-8");
        CharBuffer cb = CharBuffer.allocate(chars.length);
        cb.put(chars);
        // flip sets the limit to the written length and the position back to 0; without it encode
        // would see no remaining chars and return no bytes.
        cb.flip();
        ByteBuffer bb = cs.encode(cb);

        // The backing array can be larger than the encoded output, so only bytes up to the limit
        // are copied.
        return Arrays.copyOf(bb.array(), bb.limit());
    }

    /**
     * 将16进制数字 对应的整型数字，通过 转型为char 再转型为 byte
     *
     * @param hexData0to9: 整型数字
     * @return byte
     */
    public static byte chars2Byte(int hexData0to9) {
        // Values below 0x80 encode to the same single byte, so 0x41 returns 0x41; only the first
        // byte of a longer UTF-8 sequence is returned.
        char[] cs = new char[]{(char) hexData0to9};
        Charset ch = Charset.forName("UTF-8");
        CharBuffer cb = CharBuffer.allocate(1);
        cb.put(cs);
        cb.flip();
        ByteBuffer bb = ch.encode(cb);

        return bb.get();
    }

    /**
     * hex转byte
     */
    public static byte[] toByteArray(String hexString) {
        hexString = hexString.toLowerCase();
        // Length is halved with truncation, so an odd trailing character is ignored: "abc" gives
        // the single byte 0xab.
        final byte[] byteArray = new byte[hexString.length() / 2];
        int k = 0;
        for (int i = 0; i < byteArray.length; i++) {//因为是16进制，最多只会占用4位，转换成字节需要两个16进制的字符，高位在先
            byte high = (byte) (Character.digit(hexString.charAt(k), 16) & 0xff);
            byte low = (byte) (Character.digit(hexString.charAt(k + 1), 16) & 0xff);
            // "1f" gives high 1 and low 15, combined as 0x1f.
            byteArray[i] = (byte) (high << 4 | low);
            k += 2;
        }
        return byteArray;
    }

    /*
     * byte转hex
     */
    public static String toHexString(byte[] byteArray) {
        if (byteArray == null || byteArray.length < 1)
            throw new IllegalArgumentException("this byteArray must not be null or empty");

        final StringBuilder hexString = new StringBuilder();
        for (int i = 0; i < byteArray.length; i++) {
            // Byte 0x0a is padded to "0a"; byte -1 is masked to 0xff and written as "ff".
            if ((byteArray[i] & 0xff) < 0x10)//0~F前面补零
                hexString.append("0");
            hexString.append(Integer.toHexString(0xFF & byteArray[i]));
        }
        return hexString.toString().toLowerCase();
    }


    /*
     * hex字符串转byte数组
     */
    public static byte[] hexToByteArray(String inHex) {
        int hexLen = inHex.length();
        byte[] result;
        int i;
        int j;
        // Odd input is padded at the front, unlike toByteArray: "abc" becomes "0abc" and yields
        // 0x0a, 0xbc.
        if (hexLen % 2 == 1) {
            hexLen = hexLen + 1;
            result = new byte[hexLen / 2];
            inHex = "0" + inHex;
        } else {
            result = new byte[hexLen / 2];
        }
        j = 0;
        for (i = 0; i < hexLen; i += 2) {
            result[j] = hexToByte(inHex.substring(i, i + 2));
            j++;
        }
        return result;
    }

    /*
     * hex字符串转byte
     */
    public static byte hexToByte(String inHex) {
        // "ff" parses to 255 and is cast to byte -1; non-hex text throws NumberFormatException.
        return (byte) Integer.parseInt(inHex, 16);
    }

    /*
    *    Byte转Int
    * */
    public static int byteToInt(byte b) {
        //Java 总是把 byte 当做有符处理；我们可以通过将其和 0xFF 进行二进制与得到它的无符值
        return b & 0xFF;
    }

    /*
     * Int转Byte
     * */
    public static byte intToByte(int x) {
        // Keeps the low 8 bits: 300 (0x12C) gives 44 (0x2C).
        return (byte) x;
    }

}
