/*
 * ConsentField locates later sections of a consent bit string whose vendor sections vary in
 * length, both in bit-field and in range form. It also finds the publisher-restriction count that
 * follows them. bits() packs the text with the most significant bit first.
 */
package consent;

import static org.junit.Assert.assertEquals;


import org.junit.Test;

public class ConsentFieldTest {

    static consent.ConsentBits bits(String ones) {
        String s = ones.replace(" ", "");
        byte[] bytes = new byte[s.length() / 8 + 1];
        for (int i = 0; i < s.length(); i++) {
            if (s.charAt(i) == '1') bytes[i / 8] |= (byte) (0x80 >> (i % 8));
        }
        return new consent.ConsentBits(bytes);
    }

    static String num(int value, int width) {
        StringBuilder b = new StringBuilder(Integer.toBinaryString(value));
        while (b.length() < width) b.insert(0, '0');
        return b.toString();
    }

    @Test
    public void vendorSectionsPlaceThePublisherRestrictions() {
        String fixed = num(0, 213);
        // Bit field of 3 vendors: 16 + 1 + 3 bits.
        String consents = num(3, 16) + "0" + "101";
        // Range section of 2 entries, a single id then a range: 16 + 1 + 12 + 17 + 33 bits.
        String range = num(2, 12) + "0" + num(4, 16) + "1" + num(1, 16) + num(5, 16);
        String interests = num(5, 16) + "1" + range;
        consent.ConsentBits bits = bits(fixed + consents + interests + num(7, 12));

        // The range section starts at bit 250, after the fixed part, the 20-bit consent section,
        // and the interests' 16-bit maximum and flag. Its length is 12 + 17 + 33 = 62.
        assertEquals(62, RangeSections.length(bits, 213 + 20 + 17));
        // The legitimate-interest section spans its 17-bit head plus the 62-bit range section, 79
        // bits in all.
        assertEquals(79, ConsentField.CORE_VENDOR_LEGITIMATE_INTEREST.length(bits));
        int offset = ConsentField.CORE_NUM_PUB_RESTRICTION.offset(bits);
        // 213 + 20 + 79 gives 312.
        assertEquals(312, offset);
        // The 12 bits at that offset hold the count 7.
        assertEquals(7, bits.readCount(offset));
    }
}
