package com.lanmenex.smartlife.device.client.channel.ble.smartble;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Cuts a SmartBle frame into packets that fit one write of the default 23-byte ATT MTU: each is
 * [header, sequence, payload], the header holding the payload length with bit 7 set on the last
 * packet, the sequence counting from 0. It is the form the device's notifications take
 * (SmartBleSetupClient.addNotifyQueue), used for the writes as well.
 */
public class ConfigurationSplitFactory {
    static final int MAX_PAYLOAD = 18;

    public List<byte[]> split(byte[] frame) {
        List<byte[]> packets = new ArrayList<>();
        for (int start = 0, seq = 0; start < frame.length; start += MAX_PAYLOAD, seq++) {
            int len = Math.min(MAX_PAYLOAD, frame.length - start);
            boolean last = start + len >= frame.length;
            byte[] packet = new byte[len + 2];
            packet[0] = (byte) ((last ? 0x80 : 0) | len);
            packet[1] = (byte) seq;
            System.arraycopy(frame, start, packet, 2, len);
            packets.add(packet);
        }
        return packets;
    }

    /**
     * Plain chunks of at most size bytes, for writes that carry no SmartBle framing.
     */
    static List<byte[]> chunks(byte[] data, int size) {
        List<byte[]> packets = new ArrayList<>();
        for (int start = 0; start < data.length; start += size) {
            packets.add(Arrays.copyOfRange(data, start, Math.min(data.length, start + size)));
        }
        return packets;
    }
}
