/*
 * Decodes a packed bit sequence into text by walking it with a cursor that switches between three
 * encodings: numeric digit pairs, an alphanumeric set and a wider character set. decodeSegments
 * calls decodeSegment repeatedly. decodeSegment resets the shared buffer and keeps calling the
 * decoder for the current encoding until a block reports it has finished or the cursor stops
 * moving. Each block decoder reads characters until an end value or until the next bits form no
 * valid code, then checks for a latch pattern that changes the encoding. The cursor position and
 * the encoding live in reader and persist between calls on the same instance.
 */
package app.bitstream;

import app.bits.BitSequence;
import app.errors.BadFormatException;
import app.errors.DataNotFoundException;
import app.parsing.BlockResult;

public final class BitStreamDecoder {

    /**
     * Source bits; the block decoders compare positions against its size before reading.
     */
    public final BitSequence bits;
    /**
     * Cursor shared by all block decoders: position is the next bit to read and encoding picks the
     * decoder. decodeSegment sets position but never resets encoding, so a latch seen in one
     * segment carries into the next.
     */
    public final ReaderState reader = new ReaderState();
    /**
     * Text of the segment being decoded; cleared at the start of each decodeSegment and appended
     * to by whichever block decoder runs.
     */
    public final StringBuilder buffer = new StringBuilder();

    public BitStreamDecoder(BitSequence bits) {
        this.bits = bits;
    }

    // Reads numberOfBits bits starting at offset, most significant bit first
    public static int readBits(BitSequence bits, int offset, int numberOfBits) {
        // Bit i of the field gets weight 2^(numberOfBits-1-i), so bits 1,0,1 read with
        // numberOfBits 3 give 4 + 1 = 5. No bounds check is made here; callers check bits.size
        // first.
        int result = 0;
        for (int i = 0; i < numberOfBits; i++) {
            if (bits.get(offset + i)) {
                result |= 1 << (numberOfBits - i - 1);
            }
        }
        return result;
    }

    public final int readBitsAt(int offset, int numberOfBits) {
        // Same read over this decoder's own bits.
        return readBits(this.bits, offset, numberOfBits);
    }

    /**
     * end is reused as the start position of each segment; result receives the text of every
     * segment and is also returned as a string.
     */
    public final String decodeSegments(StringBuilder result, int end) throws DataNotFoundException, BadFormatException {
        // Digit left over from a numeric pair that ended a segment, handed to the next segment as
        // the first character of its text.
        String lastDoubleByte = null;

        while (true) {
            DecodedSegment segment = decodeSegment(end, lastDoubleByte);

            // A null result from BytesToString.decode adds nothing, but the loop still moves on.
            String decoded = BytesToString.decode(segment.newString);
            if (decoded != null) {
                result.append(decoded);
            }

            // Only numeric decoding sets remaining, when an end-marking pair still carries a real
            // second digit; that digit's decimal text seeds the next segment's buffer.
            if (segment.remaining) {
                lastDoubleByte = String.valueOf(segment.remainingValue);
            } else {
                lastDoubleByte = null;
            }
            // Stop once a segment no longer moves the position
            if (end == segment.newPosition) {
                return result.toString();
            }
            // The next segment starts where this one stopped.
            end = segment.newPosition;
        }
    }

    /**
     * Decodes from offset until a block decoder finishes or makes no progress; lastDoubleByte,
     * when present, becomes the start of the returned text.
     */
    public final DecodedSegment decodeSegment(int offset, String lastDoubleByte) throws BadFormatException {
        buffer.setLength(0);
        if (lastDoubleByte != null) {
            buffer.append(lastDoubleByte);
        }

        // Only position is set here; encoding keeps its value from earlier calls.
        reader.position = offset;

        BlockResult blockResult;
        boolean finished;
        boolean moved;
        int newPosition;
        // Each pass runs one block decoder. A pass that only switches encoding moves the cursor
        // without finishing, so the loop runs again with the new decoder. A pass that neither
        // moves nor finishes, such as invalid bits with no latch, ends the loop.
        do {
            int oldPosition = reader.position;

            // Encoding 2 is alphanumeric, 3 the wider character set, anything else numeric
            if (reader.encoding == 2) {
                blockResult = decodeAlphanumeric();
            } else if (reader.encoding == 3) {
                blockResult = decodeByte();
            } else {
                blockResult = decodeNumeric();
            }
            finished = blockResult.finished;

            newPosition = reader.position;
            moved = oldPosition != newPosition;
        } while (moved && !finished);

        // information is null when the last block ended by a latch or by running out of valid
        // codes; only a finishing numeric block can carry a remaining digit.
        DecodedSegment segment = (DecodedSegment) blockResult.information;
        if (segment != null && segment.remaining) {
            return new DecodedSegment(newPosition, buffer.toString(), segment.remainingValue);
        }
        return new DecodedSegment(newPosition, buffer.toString());
    }

    /**
     * Reads digit pairs into buffer until a pair holds the end value 10, or until the next bits
     * are not numeric data.
     */
    private BlockResult decodeNumeric() {
        while (true) {
            int oldPosition = reader.position;

            boolean moreBitsAvailable;
            // With seven or more bits left, the data continues unless the next four bits are all
            // zero; with fewer, it continues while at least four bits remain. For example 0001
            // followed by anything continues, 0000 stops.
            if (oldPosition + 7 <= bits.size) {
                int i = oldPosition;
                while (i < oldPosition + 3 && !bits.get(i)) {
                    i++;
                }
                moreBitsAvailable = i < oldPosition + 3 || bits.get(oldPosition + 3);
            } else {
                moreBitsAvailable = oldPosition + 4 <= bits.size;
            }

            if (!moreBitsAvailable) {
                // Up to four zero bits switch to alphanumeric
                int position = reader.position;
                boolean latch = false;
                // Only the bits that remain, up to four, are checked, so a tail of one to three
                // zero bits also latches.
                if (position + 1 <= bits.size) {
                    latch = true;
                    for (int i = 0; i < 4 && i + position < bits.size; i++) {
                        if (bits.get(i + position)) {
                            latch = false;
                            break;
                        }
                    }
                }
                if (latch) {
                    reader.encoding = 2;
                    reader.advance(4);
                }
                // Not finished: decodeSegment loops again with the alphanumeric decoder if the
                // cursor moved, or stops if it did not.
                return new BlockResult(null, false);
            }

            int position = reader.position;
            DigitPair digits;
            // A tail of four to six bits holds one digit. A 4-bit value v gives digit v-1 followed
            // by the end value, and 0 gives two end values. Either way the cursor moves to the end
            // of the bits.
            if (position + 7 > bits.size) {
                int value = readBitsAt(position, 4);
                if (value == 0) {
                    digits = new DigitPair(bits.size, 10, 10);
                } else {
                    digits = new DigitPair(bits.size, value - 1, 10);
                }
            } else {
                // Seven bits hold two digits as 11*first + second + 8, where 10 means end. For
                // example 45 gives 37, which is digits 3 and 4; 127 gives 119, which is first
                // digit 10 and a carried second digit 9.
                int value = readBitsAt(position, 7) - 8;
                digits = new DigitPair(position + 7, value / 11, value % 11);
            }

            reader.position = digits.newPosition;
            // 10 stands for the end of the segment
            if (digits.firstDigit == 10) {
                // An end value in first place with a real second digit passes that digit to the
                // next segment as remainingValue.
                DecodedSegment segment = digits.secondDigit == 10
                        ? new DecodedSegment(digits.newPosition, buffer.toString())
                        : new DecodedSegment(digits.newPosition, buffer.toString(), digits.secondDigit);
                return new BlockResult(segment, true);
            }
            buffer.append(digits.firstDigit);
            // A real first digit followed by the end value ends the segment after the first digit
            // only.
            if (digits.secondDigit == 10) {
                return new BlockResult(new DecodedSegment(reader.position, buffer.toString()), true);
            }
            buffer.append(digits.secondDigit);
        }
    }

    /**
     * Decodes characters of the wider set into buffer until the '$' end value, or until the next
     * bits match no valid code.
     */
    private BlockResult decodeByte() throws BadFormatException {
        while (true) {
            int oldPosition = reader.position;

            boolean moreBitsAvailable;

            // A code is valid if its first 5 bits are 5 to 15, else its first 7 bits are 64 to
            // 115, else its first 8 bits are 232 to 252; each longer test also needs enough bits
            // left.
            if (oldPosition + 5 <= bits.size) {
                int v = readBitsAt(oldPosition, 5);
                if (v < 5 || v >= 16) {
                    if (oldPosition + 7 > bits.size) {
                        moreBitsAvailable = false;
                    } else {
                        v = readBitsAt(oldPosition, 7);
                        if (v < 64 || v >= 116) {
                            if (oldPosition + 8 > bits.size) {
                                moreBitsAvailable = false;
                            } else {
                                v = readBitsAt(oldPosition, 8);
                                if (v < 232 || v >= 253) {
                                    moreBitsAvailable = false;
                                } else {
                                    moreBitsAvailable = true;
                                }
                            }
                        } else {
                            moreBitsAvailable = true;
                        }
                    }
                } else {
                    moreBitsAvailable = true;
                }
            } else {
                moreBitsAvailable = false;
            }

            if (!moreBitsAvailable) {
                // Three zero bits select numeric. Otherwise 00100, possibly cut off by the end of
                // the bits, switches to alphanumeric. If neither matches, nothing moves and
                // decodeSegment stops.
                if (isNumericLatch(reader.position)) {
                    reader.advance(3);
                    reader.encoding = 1;
                } else if (isAlphaByteLatch(reader.position)) {
                    // Near the end the cursor is clamped to bits.size instead of advancing a full
                    // five bits.
                    if (reader.position + 5 < bits.size) {
                        reader.advance(5);
                    } else {
                        reader.position = bits.size;
                    }
                    reader.encoding = 2;
                }
                return new BlockResult(null, false);
            }

            int position = reader.position;
            int fiveBits = readBitsAt(position, 5);
            CharResult charResult;
            // 5-bit codes 5 to 14 are the digits '0' to '9' (code 5 gives 48, which is '0'), and
            // 15 is the end value.
            if (fiveBits == 15) {
                charResult = new CharResult(position + 5, '$');
            } else if (fiveBits >= 5 && fiveBits < 15) {
                charResult = new CharResult(position + 5, (char) (48 + fiveBits - 5));
            } else {
                int sevenBits = readBitsAt(position, 7);
                // 7-bit codes 64 to 89 map to 'A' to 'Z' by adding 1, and 90 to 115 map to 'a' to
                // 'z' by adding 7; for example 90 gives 97, which is 'a'.
                if (sevenBits >= 64 && sevenBits < 90) {
                    charResult = new CharResult(position + 7, (char) (sevenBits + 1));
                } else if (sevenBits >= 90 && sevenBits < 116) {
                    charResult = new CharResult(position + 7, (char) (sevenBits + 7));
                } else {
                    char c;
                    // 8-bit codes 232 to 252 select from a fixed table of punctuation marks and
                    // the space.
                    switch (readBitsAt(position, 8)) {
                        case 233:
                            c = 34;
                            break;
                        case 234:
                            c = '%';
                            break;
                        case 235:
                            c = '&';
                            break;
                        case 236:
                            c = '\'';
                            break;
                        case 237:
                            c = '(';
                            break;
                        case 238:
                            c = ')';
                            break;
                        case 239:
                            c = '*';
                            break;
                        case 240:
                            c = '+';
                            break;
                        case 241:
                            c = ',';
                            break;
                        case 242:
                            c = '-';
                            break;
                        case 243:
                            c = '.';
                            break;
                        case 244:
                            c = '/';
                            break;
                        case 245:
                            c = ':';
                            break;
                        case 246:
                            c = ';';
                            break;
                        case 247:
                            c = '<';
                            break;
                        case 248:
                            c = '=';
                            break;
                        case 249:
                            c = '>';
                            break;
                        case 250:
                            c = '?';
                            break;
                        case 251:
                            c = '_';
                            break;
                        case 252:
                            c = ' ';
                            break;
                        case 232:
                            c = '!';
                            break;
                        default:
                            throw BadFormatException.getInstance();
                    }
                    charResult = new CharResult(position + 8, c);
                }
            }

            // The cursor moves past the code before the end check, so the returned position
            // follows the '$' code.
            reader.position = charResult.newPosition;
            // '$' marks the end of the segment
            if (charResult.value == '$') {
                return new BlockResult(new DecodedSegment(reader.position, buffer.toString()), true);
            }
            buffer.append(charResult.value);
        }
    }

    /**
     * Same scheme as decodeByte with a smaller set: 5-bit digits and the end value, then 6-bit
     * codes for capital letters and a few punctuation marks.
     */
    private BlockResult decodeAlphanumeric() {
        while (true) {
            int oldPosition = reader.position;

            boolean moreBitsAvailable;
            // A code is valid if its first 5 bits are 5 to 15 or its first 6 bits are 16 to 62.
            // 6-bit values 16 to 31 already pass the 5-bit test, so the second test in effect adds
            // 32 to 62.
            if (oldPosition + 5 <= bits.size) {

                int v = readBitsAt(oldPosition, 5);
                if (v < 5 || v >= 16) {
                    if (oldPosition + 6 > bits.size) {
                        moreBitsAvailable = false;
                    } else {
                        v = readBitsAt(oldPosition, 6);
                        if (v < 16 || v >= 63) {
                            moreBitsAvailable = false;
                        } else {
                            moreBitsAvailable = true;
                        }
                    }
                } else {
                    moreBitsAvailable = true;
                }
            } else {
                moreBitsAvailable = false;
            }

            if (!moreBitsAvailable) {
                // Here the 00100 latch switches to the wider set, the reverse of the switch in
                // decodeByte.
                if (isNumericLatch(reader.position)) {
                    reader.advance(3);
                    reader.encoding = 1;
                } else if (isAlphaByteLatch(reader.position)) {
                    if (reader.position + 5 < bits.size) {
                        reader.advance(5);
                    } else {
                        reader.position = bits.size;
                    }
                    reader.encoding = 3;
                }
                return new BlockResult(null, false);
            }

            int position = reader.position;
            int fiveBits = readBitsAt(position, 5);
            CharResult charResult;
            if (fiveBits == 15) {
                charResult = new CharResult(position + 5, '$');
            } else if (fiveBits >= 5 && fiveBits < 15) {
                charResult = new CharResult(position + 5, (char) (48 + fiveBits - 5));
            } else {
                int sixBits = readBitsAt(position, 6);
                // 6-bit codes 32 to 57 map to 'A' to 'Z' by adding 33; for example 32 gives 65,
                // which is 'A'.
                if (sixBits >= 32 && sixBits < 58) {
                    charResult = new CharResult(position + 6, (char) (sixBits + 33));
                } else {
                    char c;
                    switch (sixBits) {
                        case 58:
                            c = '*';
                            break;
                        case 59:
                            c = ',';
                            break;
                        case 60:
                            c = '-';
                            break;
                        case 61:
                            c = '.';
                            break;
                        case 62:
                            c = '/';
                            break;
                        default:
                            throw new IllegalStateException("Decoding invalid alphanumeric value: "
                                    .concat(String.valueOf(sixBits)));
                    }
                    charResult = new CharResult(position + 6, c);
                }
            }

            // As in decodeByte, the end code is consumed before the segment is returned.
            reader.position = charResult.newPosition;
            if (charResult.value == '$') {
                return new BlockResult(new DecodedSegment(reader.position, buffer.toString()), true);
            }
            buffer.append(charResult.value);
        }
    }

    // Three zero bits switch to numeric
    public final boolean isNumericLatch(int position) {
        // All three bits must be present; with fewer than three left the result is false.
        int end = position + 3;
        if (end > bits.size) {
            return false;
        }
        for (int i = position; i < end; i++) {
            if (bits.get(i)) {
                return false;
            }
        }
        return true;
    }

    // The pattern 00100 toggles between alphanumeric and the wider character set
    public final boolean isAlphaByteLatch(int position) {
        // At least one bit must remain. Bits beyond the end are not checked, so a tail of 0, 00 or
        // 001 also matches. Bit 2 must be set and bits 0, 1, 3 and 4 clear.
        if (position + 1 > bits.size) {
            return false;
        }
        for (int i = 0; i < 5; i++) {
            if (i + position >= bits.size) {
                break;
            }
            if (i == 2) {
                if (!bits.get(position + 2)) {
                    return false;
                }
            } else if (bits.get(position + i)) {
                return false;
            }
        }
        return true;
    }
}
