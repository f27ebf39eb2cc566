/*
 * These tests exercise more constructor-chosen roles: sizing the publisher-restriction section of
 * a consent bit string, encrypting stored values when no key is available, reading a big-endian
 * stream, and checking a billing query's product list. The bin helper and the packing loop build
 * bit strings with the most significant bit first, matching the layout ConsentBits reads.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import app.support.TaggedHolder;

import com.android.billingclient.api.QueryProductDetailsParams;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Arrays;

import consent.ConsentField;
import reader.EndOfDataException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HandlerRolesTest {

    @Test
    public void publisherRestrictionsSpanTheirEntries() {
        // Empty vendor sections, then 2 restrictions: purpose and type, and a range of one id, then of one range.
        String entry1 = "000001" + "01" + bin(1, 12) + "0" + bin(9, 16);
        // The restriction count is followed by its entries. Each entry is a 6-bit purpose, a 2-bit
        // type, a 12-bit range count, and then per range a flag bit with one 16-bit id, or two ids
        // when the flag is 1.
        String entry2 = "000010" + "10" + bin(1, 12) + "1" + bin(3, 16) + bin(8, 16);
        // 213 fixed bits come first, then two empty vendor sections of 17 bits each (a 16-bit
        // maximum id of 0 and a 0 flag bit), then a restriction count of 2.
        String all = bin(0, 213) + bin(0, 17) + bin(0, 17) + bin(2, 12) + entry1 + entry2;
        // Dividing the length by 8 and adding one always leaves room for a partial last byte.
        byte[] bytes = new byte[all.length() / 8 + 1];
        for (int i = 0; i < all.length(); i++) {
            // Bit i goes to byte i/8, counting down from 0x80. For example, i = 9 sets 0x40 in
            // byte 1.
            if (all.charAt(i) == '1') bytes[i / 8] |= (byte) (0x80 >> (i % 8));
        }
        MultiRoleHandler handler = new MultiRoleHandler(ConsentField.CORE_NUM_PUB_RESTRICTION, 0);
        // The expected length is the 12-bit count plus each entry. The first entry is 8 + (12 +
        // 17) bits for one single id. The second is 8 + (12 + 33) bits for one range of two ids.
        assertEquals(12 + (8 + 29) + (8 + 45), handler.apply(new consent.ConsentBits(bytes)));
    }

    static String bin(int value, int width) {
        // Zeros pad the binary text on the left up to the width. A value wider than the width is
        // not cut.
        return String.format("%" + width + "s", Integer.toBinaryString(value)).replace(' ', '0');
    }

    // A value that can't be decrypted reads back empty.
    @Test
    public void storedValuesWithoutAKeyEncryptToNullAndReadBackEmpty() {
        java.security.Security.removeProvider("AndroidKeyStore"); // another test's host key store
        // With the provider removed above, this handler has no key to work with.
        MultiRoleHandler aes = new MultiRoleHandler(RuntimeEnvironment.getApplication());
        // Without a key, encryption returns the four-letter string "null" rather than a null
        // reference.
        assertEquals("null", aes.encryptPayload("Google"));
        // Decrypting that result yields an empty string rather than throwing.
        assertEquals("", aes.decryptPayload(aes.encryptPayload("Google")));
    }

    @Test
    public void readerReadsBigEndianAndSkipsToTheEnd() throws Exception {
        TaggedHolder reader = new TaggedHolder(new ByteArrayInputStream(new byte[] {0x12, 0x34, 1, 2, 3}), 0);
        // 0x12 is read as the high byte and 0x34 as the low byte.
        assertEquals(0x1234, reader.getUInt16());
        // Only 3 bytes remain, so asking to skip 10 skips and reports 3.
        assertEquals(3, reader.skip(10));
        // At the end of the stream, a further read throws EndOfDataException instead of returning
        // a sentinel value.
        assertThrows(EndOfDataException.class, reader::getUInt8);
    }

    @Test
    public void productListMustShareOneTypeBesidesPlayPass() {
        TaggedHolder builder = new TaggedHolder(0, false);
        // A "subs" product may be listed with a "play_pass_subs" one, and the list is kept in
        // builder.target.
        builder.setProductList(new ArrayList<>(Arrays.asList(product("a", "subs"), product("b", "play_pass_subs"))));
        assertEquals(2, ((java.util.List<?>) builder.target).size());
        // Mixing "subs" with "inapp" is rejected.
        assertThrows(IllegalArgumentException.class,
                () -> builder.setProductList(new ArrayList<>(Arrays.asList(product("a", "subs"), product("b", "inapp")))));
    }

    static QueryProductDetailsParams.Product product(String id, String type) {
        return QueryProductDetailsParams.Product.newBuilder().setProductId(id).setProductType(type).build();
    }
}
