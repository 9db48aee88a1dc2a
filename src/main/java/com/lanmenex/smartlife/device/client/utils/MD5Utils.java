/*
 * Computes MD5 digests of strings in several forms. getMD5Str renders the digest through
 * BigInteger, encryptBackByte returns the raw 16 bytes and logs their hex through HexAStrUtils,
 * and encrypt32 builds a fixed 32-character uppercase hex string. encrypt16 takes its middle 16
 * characters.
 */
package com.lanmenex.smartlife.device.client.utils;

import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Utils {

    private static final String TAG = "MD5Utils";

    /**
     * 返回MD5的十六进制字符串（前导0会被省略）
     */
    public static String getMD5Str(String str) {
        MessageDigest messageDigest = null;
        byte[] byteArray = null;
        try {
            // Digest names are matched without regard to case, so "md5" selects the same algorithm
            // as "MD5".
            messageDigest = MessageDigest.getInstance("md5");
            byteArray = messageDigest.digest(str.getBytes("utf-8"));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // 摘要字节有负值，按正数生成BigInteger后转为16进制
        return new BigInteger(1, byteArray).toString(16);
    }

    /**
     * 返回16字节的byte数组
     */
    public static byte[] encryptBackByte(String string) {
        MessageDigest md5 = null;
        byte b[] = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
            b = md5.digest(string.getBytes("utf-8"));
            Log.e(TAG, "MD5 16进制= " + HexAStrUtils.toHexString(b));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return b;
    }

    /**
     * 返回32位的大写字符串
     */
    public static String encrypt32(String data) {
        //创建具有指定算法名称的信息摘要
        String result = "";
        try {
            MessageDigest mdInst = MessageDigest.getInstance("MD5");
            //使用指定的字节数组对摘要进行最后更新，然后完成摘要计算
            byte[] bytes = mdInst.digest(data.getBytes());
            //将得到的字节数组变成字符串返回
            StringBuffer sb = new StringBuffer();
            for (byte aByte : bytes) {
                int val = ((int) aByte) & 0xff;
                // Each byte is padded to two digits so the result is always 32 characters.
                if (val < 16) {
                    sb.append("0");
                }
                sb.append(Integer.toHexString(val));
            }
            result = sb.toString().toUpperCase();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * When encrypt32 fails and returns "", substring throws StringIndexOutOfBoundsException.
     */
    public static String encrypt16(String data) {
        // 取32位结果的中间16位
        return encrypt32(data).substring(8, 24);
    }

}
