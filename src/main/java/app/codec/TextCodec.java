/*
 * Turns bytes, decimal digit strings and text into base 900 values, appending each value to a
 * StringBuilder as a char. encodeBytes writes one prefix char, then packs each whole group of six
 * bytes into five base 900 digits and copies leftover bytes as they are. encodeDigits converts up
 * to 44 digits at a time into base 900. encodeText maps characters to small values under four
 * modes and packs them two per char in base 30, returning the mode it ends in. The static block
 * fills the indexA and indexB lookups from the two alphabets when the class loads, and encodeText
 * reads them.
 */
package app.codec;

import java.math.BigInteger;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public final class TextCodec {

    public static final byte[] alphabetA = new byte[] { };
    public static final byte[] alphabetB = new byte[] { };

    /**
     * Reverse lookups from a character code below 128 to its position in the matching alphabet, or
     * -1 when the character is absent.
     */
    public static final byte[] indexA = new byte[128];
    public static final byte[] indexB = new byte[128];

    static {
        // Every entry starts as -1 so characters outside the alphabet read as absent; only
        // positive bytes are entered, since a negative byte cannot index the table.
        Arrays.fill(indexA, (byte) -1);
        for (int i = 0; i < alphabetA.length; i++) {
            byte c = alphabetA[i];
            if (c > 0) {
                indexA[c] = (byte) i;
            }
        }

        Arrays.fill(indexB, (byte) -1);
        for (int i = 0; i < alphabetB.length; i++) {
            byte c = alphabetB[i];
            if (c > 0) {
                indexB[c] = (byte) i;
            }
        }
    }

    /**
     * Reads bytes 0 up to byteCount; lastModeIndex only matters when byteCount is 1.
     */
    public static void encodeBytes(
            byte[] bytes,
            int byteCount,

            int lastModeIndex,
            StringBuilder builder
    ) {
        final int p = 6;
        final int base = 900;

        // The prefix depends on the count. A single byte after mode 0 gets the first char.
        // Otherwise 12 bytes (a multiple of 6) get the second and 14 bytes get the third.
        if (byteCount == 1 && lastModeIndex == 0) {
            builder.append('\u0391');
        } else {
            if (byteCount % 6 == 0) {
                builder.append('\u039c');
            } else {
                builder.append('\u0385');
            }
        }

        int index = 0;
        // With fewer than 6 bytes no group is packed, index stays 0 and every byte is copied as-is
        // below.
        if (byteCount >= 6) {
            final int bytesStartAt = 0;

            long v;
            char[] tempBuffer = new char[5];
            // Example: byteCount 14 packs groups starting at 0 and 6, leaves index at 12, and
            // bytes 12 and 13 are copied as-is.
            for (index = bytesStartAt; bytesStartAt + byteCount - index >= p; index += p) {
                // Pack six bytes into a long and write it as five base 900 digits.
                v = 0;
                for (int i = 0; i < p; i++) {
                    long binaryByte = (long) (bytes[index + i] & 0xFF);
                    // Six bytes give 48 bits, and 2^48 (about 2.8e14) is below 900^5 (about
                    // 5.9e14), so five digits always hold the whole value.
                    v = (v << 8) + binaryByte;
                }

                for (int i = 0; i < 5; i++) {
                    // Each digit is 0 to 899 and is stored directly as the char of that value.
                    tempBuffer[i] = (char) (v % base);
                    v /= base;
                }

                // The digits were computed least significant first, so they are
                // written in reverse order:
                for (int i = 4; i >= 0; i--) {
                    final char majorBaseDigit = tempBuffer[i];
                    builder.append(majorBaseDigit);
                }
            }
        }

        // Encode the bytes left over above, if the given number of bytes
        // was not divisible by 6, directly as bytes:
        for (int i = index /* Keep using the last index of the loop above */; i < 0 + byteCount; i++) {
            // Masking with 0xFF turns a negative byte into 128 to 255, so every copied byte
            // becomes a char from 0 to 255.
            char byteChar = (char) ((bytes[i]) & 0xFF);
            builder.append(byteChar);
        }
    }

    /**
     * Reads end characters from source starting at start, so end acts as a count; every character
     * must be a decimal digit, or the BigInteger constructor throws NumberFormatException.
     */
    public static void encodeDigits(
            StringBuilder targetBuilder,
            int start,
            final int end,
            final String source
    ) {
        final int base = 900;

        StringBuilder tempBuilder = new StringBuilder(end / 3 + 1);
        BigInteger baseBig = BigInteger.valueOf(base);
        BigInteger zero = BigInteger.valueOf(0);
        for (int i = 0; i < end; ) {
            tempBuilder.setLength(0);
            // Digits go in batches of at most 44; for example, 50 digits become a batch of 44 and
            // then one of 6.
            final int digitBatch = Math.min(44, end - i);
            // The leading 1 keeps leading zeros: "007" becomes 1007, which is 1*900 + 107 and is
            // written as the digits 1 and 107.
            String digitsPart = "1" + source.substring(start + i, start + i + digitBatch);
            BigInteger bigInteger = new BigInteger(digitsPart);
            // The do-while emits at least one digit and produces them least significant first, so
            // the loop below writes them in reverse.
            do {
                BigInteger c = bigInteger.mod(baseBig);
                tempBuilder.append((char) c.intValue());
                bigInteger = bigInteger.divide(baseBig);
            } while (!bigInteger.equals(zero));
            for (int j = tempBuilder.length() - 1; j >= 0; j--) {
                final char baseChar = tempBuilder.charAt(j);
                targetBuilder.append(baseChar);
            }
            i += digitBatch;
        }
    }

    /**
     * Reads characters starting at index and stops once end characters are handled, always reading
     * at least one. Any character that reaches an indexA or indexB lookup must be below 128, or
     * the array access throws.
     */
    public static int encodeText(
            final CharSequence source,

            int index,
            final int end,

            StringBuilder b,
            int mode
    ) {
        // Collects the unpaired values; they are packed two per output char only after the whole
        // input is read.
        StringBuilder tempBuilder = new StringBuilder(end);
        int i = 0;
        // A "continue" re-encodes the same character in the newly selected mode.
        while (true) {
            final int c = source.charAt(index + i);
            switch (mode) {
                case 2: {
                    // Mode using the characters of indexA
                    byte ic = indexA[c];
                    // In mode 2 a character found in indexA is written as its position and the
                    // mode stays 2.
                    final boolean isIndexA = ic != -1;
                    if (isIndexA) {
                        tempBuilder.append((char) ic);
                    } else if (isUpperOrSpace((char) c)) {
                        tempBuilder.append((char) 28);
                        mode = 0;
                        continue;
                    } else if (isLowerOrSpace((char) c)) {
                        tempBuilder.append((char) 27);
                        mode = 1;
                        continue;
                    } else if (index + i + 1 < end && indexB[source.charAt(index + i + 1)] != -1) {
                        // Latch to mode 3 when the next character is in indexB too.
                        tempBuilder.append((char) 25);
                        mode = 3;
                        continue;
                    } else {
                        // A character outside the current mode is written as 29 followed by its
                        // indexB position, and the mode does not change.
                        tempBuilder.append((char) 29);
                        tempBuilder.append((char) indexB[c]);
                    }
                    break;
                }
                // Handles mode 3 and any other mode value; a character missing from indexB writes
                // 29 and falls back to mode 0 to encode it again.
                default: {
                    // Mode using the characters of indexB
                    byte ic = indexB[c];
                    final boolean isIndexB = ic != -1;
                    if (!isIndexB) {
                        tempBuilder.append((char) 29);
                        mode = 0;
                        continue;
                    }
                    tempBuilder.append((char) ic);
                    break;
                }
                case 1: {
                    // Lower case mode
                    if (isLowerOrSpace((char) c)) {
                        // In both letter modes a space is 26 and letters map to 0 to 25.
                        if (c == ' ') {
                            tempBuilder.append((char) 26);
                        } else {
                            int toAppend = (c - 'a');
                            tempBuilder.append((char) toAppend);
                        }
                    } else if (isUpperOrSpace((char) c)) {
                        // In lower mode 27 shifts for one character: the uppercase letter follows
                        // and the mode stays 1. In upper mode 27 instead switches to mode 1.
                        tempBuilder.append((char) 27);
                        int toAppend = (c - 'A');
                        tempBuilder.append((char) toAppend);
                    } else {
                        byte altAIndex = indexA[c];
                        final boolean found = altAIndex != -1;
                        if (found) {
                            tempBuilder.append((char) 28);
                            mode = 2;
                            continue;
                        } else {
                            tempBuilder.append((char) 29);
                            tempBuilder.append((char) indexB[c]);
                        }
                    }
                    break;
                }
                case 0: {
                    // Upper case mode
                    if (isUpperOrSpace((char) c)) {
                        if (c == ' ') {
                            tempBuilder.append((char) 26);
                        } else {
                            int toAppend = (c - 'A');
                            tempBuilder.append((char) toAppend);
                        }
                    } else if (isLowerOrSpace((char) c)) {
                        tempBuilder.append((char) 27);
                        mode = 1;
                        continue;
                    } else {
                        byte altAIndex = indexA[c];
                        final boolean found = altAIndex != -1;
                        if (found) {
                            tempBuilder.append((char) 28);
                            mode = 2;
                            continue;
                        } else {
                            tempBuilder.append((char) 29);
                            tempBuilder.append((char) indexB[c]);
                        }
                    }
                    break;
                }
            }

            // i moves on only after a break; a continue handles the same character again in the
            // new mode.
            i++;
            if (i >= end) {
                break;
            }
        }

        int length = tempBuilder.length();
        char c = 0;
        // Values pair as first*30 + second; for example, values 7, 4 and 11 give 214, and the odd
        // 11 is padded below.
        for (int j = 0; j < length; j++) {
            final boolean oddPos = j % 2 != 0;
            if (oddPos) {
                c = (char) (c * 30 + tempBuilder.charAt(j));
                b.append(c);
            } else {
                c = tempBuilder.charAt(j);
            }
        }

        final boolean oddCount = length % 2 != 0;
        if (oddCount) {
            // An odd value is padded with 29, so the trailing 11 becomes 11*30 + 29 = 359.
            c = (char) (c * 30 + 29);
            b.append(c);
        }

        // The caller gets the mode that was active after the last character.
        return mode;
    }

    /**
     * Both predicates accept a space, so callers test them in an order that decides which mode a
     * space goes to.
     */
    public static boolean isLowerOrSpace(char c) {
        return c == ' ' || (c >= 'a' && c <= 'z');
    }

    public static boolean isUpperOrSpace(char c) {
        return c == ' ' || (c >= 'A' && c <= 'Z');
    }

    /**
     * ISO-8859-1 maps chars 0 to 255 one to one onto bytes.
     */
    public static final Charset charset = StandardCharsets.ISO_8859_1;
}
