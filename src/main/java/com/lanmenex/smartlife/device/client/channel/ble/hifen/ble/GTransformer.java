package com.lanmenex.smartlife.device.client.channel.ble.hifen.ble;

public class GTransformer {

    private GTransformer() {
    }

    /**
     * Upper-case hex, one byte per group, e.g. {0x01, 0xAB} gives "01 AB".
     */
    public static String bytes2HexStringWithWhitespace(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        for (byte b : bytes) {
            if (builder.length() > 0) {
                builder.append(' ');
            }
            builder.append(String.format("%02X", b & 0xFF));
        }
        return builder.toString();
    }
}
