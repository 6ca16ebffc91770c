/*
 * Keeps string settings on the phone in RMS, one record store per key. Set writes or overwrites
 * the value that Get reads back, and both open the store with create enabled and close it after a
 * successful access.
 */
package com.game;

import javax.microedition.rms.RecordStore;

public class Configuration {

    // each key is a record store of the phone, its first record holding the value
    public static String Get(String key) {
        try {
            // Opening with create enabled means that reading a key that was never set leaves an
            // empty store behind.
            RecordStore rs = RecordStore.openRecordStore(key, true);
            byte[] data = rs.getNumRecords() > 0 ? rs.getRecord(1) : null;
            rs.closeRecordStore();
            // A missing record and any failure both give "", so an unset key reads the same as one
            // set to "".
            return data == null ? "" : new String(data);
        } catch (Exception e) {
            System.out.println(e);
            return "";
        }
    }

    public static void Set(String key, String value) {
        try {
            RecordStore rs = RecordStore.openRecordStore(key, true);
            byte[] data = value.getBytes();
            // Overwrites record 1 when the store holds any record, and otherwise adds the first
            // one.
            if (rs.getNumRecords() > 0) {
                rs.setRecord(1, data, 0, data.length);
            } else {
                rs.addRecord(data, 0, data.length);
            }
            rs.closeRecordStore();
        } catch (Exception e) {
            System.out.println(e);
        }
    }
}
