/*
 * Orders one of three operand types, chosen by kind. Kind 0 compares character sequences, kind 1
 * compares InfoZoneModel objects by rank flag and then zone number, and any other kind compares
 * Zone objects by their zone id text. Kind 0 and the default use one algorithm: both texts are
 * split by nextChunk into alternating runs of digits and non-digits and compared run by run, with
 * isDigit classifying each character. Operands that don't match kind throw ClassCastException.
 */
package app.ccs;

import com.lorvotix.ccs.client.dtos.Zone;

import java.io.Serializable;
import java.util.Comparator;

import app.model.InfoZoneModel;

/**
 * Compare strings using a human natural order (1 < 2 < 10 < 100 instead of 1 < 10 < 100 < 2)
 */
public final class NaturalOrderComparator implements Comparator, Serializable {
    /**
     * Fixed at construction, so one comparator always handles one operand type.
     */
    public final int kind;

    public NaturalOrderComparator(int kind){
        this.kind = kind;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        int result;
        switch (this.kind) {
            case 0: {
                CharSequence cs1 = (CharSequence) o1;
                CharSequence cs2 = (CharSequence) o2;
                // i1 and nextChunk are read positions in the first and second text; each step
                // moves them forward by the length of the run just taken.
                int l1 = cs1.length();
                int l2 = cs2.length();
                int i1 = 0;
                int nextChunk = 0;

                while (i1 < l1 && nextChunk < l2) {
                    String ch1 = this.nextChunk(cs1, l1, i1);
                    i1 += ch1.length();
                    String ch2 = this.nextChunk(cs2, l2, nextChunk);
                    nextChunk += ch2.length();
                    // Digit runs compare by length first and then digit by digit. So a2 sorts
                    // before a10: the runs a and a tie, then 2 against 10 gives 1 - 2 = -1.
                    // Leading zeros count, so 7 sorts before 007. All other run pairs, including a
                    // digit run against a letter run, use String.compareTo.
                    if (isDigit(ch1.charAt(0)) && isDigit(ch2.charAt(0))) {
                        int ch1l = ch1.length();
                        result = ch1l - ch2.length();
                        if (result == 0) {
                            for (int i = 0; i < ch1l; ++i) {
                                result = ch1.charAt(i) - ch2.charAt(i);
                                if (result != 0) {
                                    return result;
                                }
                            }
                        }
                    } else {
                        result = ch1.compareTo(ch2);
                    }

                    if (result != 0) {
                        return result;
                    }
                }

                // Reached when every compared run matched and one text ran out. The shorter text
                // sorts first, and an empty text sorts before any non-empty one.
                result = l1 - l2;
                return result;
            }
            case 1: {
                InfoZoneModel one = (InfoZoneModel) o1;
                InfoZoneModel other = (InfoZoneModel) o2;
                // Rank entries (isRank true) sort before non-rank ones. Within one group,
                // zoneNumber has its non-digits removed and is read as an int, so R12 becomes 12.
                // A zoneNumber with no digits, or with more digits than an int holds, throws
                // NumberFormatException.
                if (one.isRank == other.isRank) {
                    int oner = Integer.parseInt(one.zoneNumber.replaceAll("[^\\d]", ""));
                    int otherr = Integer.parseInt(other.zoneNumber.replaceAll("[^\\d]", ""));
                    if (oner == otherr) {
                        return 0;
                    } else if (oner < otherr) {
                        return -1;
                    } else {
                        return 1;
                    }
                } else if (!one.isRank) {
                    return 1;
                } else return -1;
            }
            default: {
                Zone z1 = (Zone) o1;
                Zone z2 = (Zone) o2;
                // Same run-by-run comparison as kind 0, applied to each Zone's id.
                CharSequence cs1 = (CharSequence) z1.getZoneId();
                CharSequence cs2 = (CharSequence) z2.getZoneId();
                int l1 = cs1.length();
                int l2 = cs2.length();
                int i1 = 0;
                int nextChunk = 0;

                while (i1 < l1 && nextChunk < l2) {
                    String ch1 = this.nextChunk(cs1, l1, i1);
                    i1 += ch1.length();
                    String ch2 = this.nextChunk(cs2, l2, nextChunk);
                    nextChunk += ch2.length();
                    if (isDigit(ch1.charAt(0)) && isDigit(ch2.charAt(0))) {
                        int ch1l = ch1.length();
                        result = ch1l - ch2.length();
                        if (result == 0) {
                            for (int i = 0; i < ch1l; ++i) {
                                result = ch1.charAt(i) - ch2.charAt(i);
                                if (result != 0) {
                                    return result;
                                }
                            }
                        }
                    } else {
                        result = ch1.compareTo(ch2);
                    }

                    if (result != 0) {
                        return result;
                    }
                }

                result = l1 - l2;
                return result;
            }
        }
    }

    /**
     * Returns the run that starts at i1: that character plus every following character of the same
     * class, digit or not. The run is never empty, which keeps compare's loops moving forward; i1
     * must be below length. For example, ab12c read from position 2 gives 12.
     */
    public final String nextChunk(CharSequence cs, int length, int i1) {
        StringBuilder sb;
        char ch1;
        switch (this.kind) {
            case 0:
                sb = new StringBuilder();
                ch1 = cs.charAt(i1);
                sb.append(ch1);
                ++i1;
                int j1;
                char ch2;
                if (this.isDigit(ch1)) {
                    for (j1 = i1; j1 < length; ++j1) {
                        ch2 = cs.charAt(j1);
                        if (!this.isDigit(ch2)) {
                            break;
                        }

                        sb.append(ch2);
                    }
                } else {
                    for (j1 = i1; j1 < length; ++j1) {
                        ch2 = cs.charAt(j1);
                        if (this.isDigit(ch2)) {
                            break;
                        }

                        sb.append(ch2);
                    }
                }

                String ch = sb.toString();
                return ch;
            default:
                sb = new StringBuilder();
                ch1 = cs.charAt(i1);
                sb.append(ch1);
                ++i1;
                int j2;
                char ch3;
                if (this.isDigit(ch1)) {
                    for (j2 = i1; j2 < length; ++j2) {
                        ch3 = cs.charAt(j2);
                        if (!this.isDigit(ch3)) {
                            break;
                        }

                        sb.append(ch3);
                    }
                } else {
                    for (j2 = i1; j2 < length; ++j2) {
                        ch3 = cs.charAt(j2);
                        if (this.isDigit(ch3)) {
                            break;
                        }

                        sb.append(ch3);
                    }
                }

                String ch0 = sb.toString();
                return ch0;
        }
    }

    /**
     * Only ASCII 0 to 9 count as digits, so other Unicode digits are treated as text; both
     * branches test the same range.
     */
    public final boolean isDigit(char ch) {
        boolean ch0;
        switch (this.kind) {
            case 0:
                ch0 = ch >= 48 && ch <= 57;
                return ch0;
            default:
                ch0 = ch >= '0' && ch <= '9';
                return ch0;
        }
    }
}
