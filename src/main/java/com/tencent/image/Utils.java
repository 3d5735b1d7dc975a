/*
 * Turns URLs into cache file names with a table-driven CRC-64, and runs AsyncTasks one at a time.
 * The static block fills the 256-entry table once when the class loads, and Crc64String reads it
 * once per character.
 */
package com.tencent.image;

import android.os.AsyncTask;

/**
 * Small helpers of the image loader.
 */
public class Utils {
    private static final long POLY64REV = 0x9A6C9329AC4BC9B5L;
    private static final long[] CRC_TABLE = new long[256];

    static {
        // Each entry is the byte value shifted right eight times, XORed with POLY64REV whenever
        // the bit shifted out is a 1.
        for (int i = 0; i < 256; i++) {
            long part = i;
            for (int j = 0; j < 8; j++) {
                part = (part & 1) != 0 ? (part >>> 1) ^ POLY64REV : part >>> 1;
            }
            CRC_TABLE[i] = part;
        }
    }

    /** CRC-64 of the string's characters, as a file-name-safe text. */
    public static String Crc64String(String text) {
        if (text == null || text.length() == 0) {
            return "0";
        }
        // crc starts with all bits set, and no final inversion is applied.
        long crc = -1L;
        for (int i = 0; i < text.length(); i++) {
            // The table index is the low eight bits of the crc XOR the char; the rest of the crc
            // moves down by eight bits.
            crc = CRC_TABLE[((int) crc ^ text.charAt(i)) & 0xff] ^ (crc >>> 8);
        }
        // Unsigned lowercase hex without leading zeros, at most 16 characters, so it can serve as
        // a file name.
        return Long.toHexString(crc);
    }

    /** Runs the task on the serial executor, one task after another. */
    @SafeVarargs
    public static <Params, Progress, Result> void executeAsyncTaskOnSerialExcuter(AsyncTask<Params, Progress, Result> task, Params... params) {
        // Tasks started this way run one after another, in the order they were submitted, on the
        // shared serial executor.
        task.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, params);
    }
}
