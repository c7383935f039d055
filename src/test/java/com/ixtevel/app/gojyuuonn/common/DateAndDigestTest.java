/*
 * Plain JUnit tests, with no Robolectric, of DateUtil's conversions between second timestamps as
 * text and formatted dates, and of Digest's hashing, hex and random helpers. The default time zone
 * is pinned to UTC before each test and put back after, so expected dates do not depend on the
 * machine's zone.
 */
package com.ixtevel.app.gojyuuonn.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.TimeZone;

public class DateAndDigestTest {
    /**
     * The zone in force before the test, restored afterwards so other tests see it unchanged.
     */
    private TimeZone zone;

    @Before
    public void utc() {
        zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
    }

    @After
    public void restore() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void datesAndTimestampsConvertBothWays() {
        // Timestamps are in seconds: 86400 is one day after the epoch, 1970-01-02 in UTC; with a
        // null pattern the result has the form yyyy-MM-dd HH:mm:ss.
        assertEquals("1970-01-02", DateUtil.timeStamp2Date("86400", "yyyy-MM-dd"));
        assertEquals("1970-01-02 00:00:01", DateUtil.timeStamp2Date("86401", null));
        assertEquals("86400", DateUtil.date2TimeStamp("1970-01-02", "yyyy-MM-dd"));
        // timeStamp() gives the current time in whole seconds; one second of slack covers a tick
        // between the two readings.
        long now = Long.parseLong(DateUtil.timeStamp());
        assertTrue(Math.abs(now - System.currentTimeMillis() / 1000) <= 1);
    }

    @Test
    public void missingTimestampsAndUnparsableDatesGiveEmptyText() {
        // Null, empty and "null" timestamps and an unparsable date each give empty text rather
        // than an exception.
        assertEquals("", DateUtil.timeStamp2Date(null, "yyyy-MM-dd"));
        assertEquals("", DateUtil.timeStamp2Date("", "yyyy-MM-dd"));
        assertEquals("", DateUtil.timeStamp2Date("null", "yyyy-MM-dd"));
        assertEquals("", DateUtil.date2TimeStamp("not a date", "yyyy-MM-dd"));
    }

    @Test
    public void digestsOfKnownValues() {
        // toString() and toHexString() both give lowercase hex: 32 digits for MD5, 40 for SHA-1,
        // 64 for SHA-256.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Digest.create(Digest.MD5, "abc").toString());
        assertEquals("a9993e364706816aba3e25717850c26c9cd0d89d", Digest.create(Digest.SHA1, "abc").toHexString());
        assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad", Digest.create(Digest.SHA256, "abc").toString());
        // Nulls are skipped and numbers are fed little-endian.
        assertEquals(Digest.create(Digest.MD5, "abc").toString(), Digest.create(Digest.MD5, "a", null, "bc").toString());
        // An int is fed as its four bytes lowest first, so 0x01020304 equals bytes 4, 3, 2, 1; a
        // long gives eight bytes, so 0x0102 is 2, 1 and six zeros.
        assertEquals(Digest.create(Digest.MD5, new byte[]{4, 3, 2, 1}).toString(), Digest.create(Digest.MD5, 0x01020304).toString());
        assertEquals(Digest.create(Digest.MD5, new byte[]{2, 1, 0, 0, 0, 0, 0, 0}).toString(), Digest.create(Digest.MD5, 0x0102L).toString());
        // Each byte becomes two digits, zero padded, and -1 reads as ff.
        assertEquals("00ff", Digest.bytesToHexString(new byte[]{0, -1}));
    }

    @Test
    public void randomValuesAndUniqueDigests() {
        assertEquals(16, Digest.randomBytes(16).length);
        String random = Digest.randomString(200);
        assertEquals(200, random.length());
        // Random strings use only printable ASCII from 33 to 126, so no spaces.
        for (char c : random.toCharArray()) {
            assertTrue(c >= 33 && c <= 126);
        }
        assertEquals(64, Digest.createRandom(Digest.SHA256, 8).toString().length());
        String unique = Digest.createUnique(Digest.MD5).toString();
        assertEquals(32, unique.length());
        // Two unique digests taken in a row must differ.
        assertNotEquals(unique, Digest.createUnique(Digest.MD5).toString());
    }

    @Test(expected = RuntimeException.class)
    public void unknownAlgorithmFails() {
        // An unknown algorithm name surfaces as a RuntimeException.
        Digest.create("NO-SUCH-DIGEST", "abc");
    }
}
