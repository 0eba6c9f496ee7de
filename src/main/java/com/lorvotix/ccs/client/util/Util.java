/*
 * Byte-level helpers: hex dumps with an ASCII column, splicing bytes into arrays, framing a string
 * into a PDU, big-endian int conversions, bit tests, byte-pattern search and text formatting. The
 * dump methods build rows of ten bytes and pass each row to byteArrayToHex, which writes the hex
 * column and the quoted ASCII column into one shared StringBuilder. The splicing overloads all
 * funnel into the four-argument insertInByteArray, which always returns a new array and leaves its
 * input unchanged.
 */
package com.lorvotix.ccs.client.util;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.Arrays;

public class Util {

	private final static Logger LOGGER = LoggerFactory.getLogger(Util.class);

	/**
	 * Indexed by control code 0x00 to 0x1F, so entry n is the mnemonic of byte n.
	 */
	private final static String[] ascii_c0 = {
		"NUL",
		"SOH",
		"STX",
		"ETX",
		"EOT",
		"ENQ",
		"ACK",
		"BEL",
		"BS",
		"HT",
		"LF",
		"VT",
		"FF",
		"CR",
		"SO",
		"SI",
		"DLE",
		"DC1",
		"DC2",
		"DC3",
		"DC4",
		"NAK",
		"SYN",
		"ETB",
		"CAN",
		"EM",
		"SUB",
		"ESC",
		"FS",
		"GS",
		"RS",
		"US"
	};

	/**
	 * Writes each byte as two lowercase hex digits and a space, then a tab and a quoted character
	 * per byte: {0x41, 0x0D} becomes "41 0d \t"A" "CR" ".
	 */
	public static void byteArrayToHex(StringBuilder out, byte[] a) {
		StringBuilder ascii = new StringBuilder();
		for(byte b2:a) {
			int b = b2;
			// Masking keeps a negative byte such as (byte) 0x80 printing as "80" instead of the
			// sign-extended "ffffff80".
			b &= 0xff;
			out.append(String.format("%02x", b));
			out.append(" ");
			ascii.append("\"");
			if (b2<(byte) 0){
				try {
					ascii.append(new String(new byte[]{b2},"US-ASCII"));
				} catch (UnsupportedEncodingException e) {
					LOGGER.error("UnsupportedEncodingException para US_ASCII!!!!!!!!!!!!!",e);
				}
			}else if(b2<0x20){
				// Reached only for b2 from 0 to 31, which are exactly the table's indexes.
				ascii.append(ascii_c0[b2]);
			}
			else{
				try {
					ascii.append(new String(new byte[]{b2},"US-ASCII"));
				} catch (UnsupportedEncodingException e) {
					LOGGER.error("UnsupportedEncodingException para US_ASCII!!!!!!!!!!!!!",e);
				}
			}
			ascii.append("\" ");
		}
		out.append("\t");
		out.append(ascii.toString());

	}

	public static String byteArrayToHexString(byte[] ba)
	{
		return byteArrayToHexString(ba,0,ba.length);
	}


	/**
	 * Emits full rows of ten, then always one final row: count 23 at offset 5 gives rows 5–14,
	 * 15–24 and 25–27, while count 20 ends with an empty row holding only the tab.
	 */
	public static String byteArrayToHexString(byte[] ba,int offset,int count)
	{
		StringBuilder out=new StringBuilder();
		int i=0;

		for(i=0;i<count/10;i++)
		{
			out.append("\n\t");
			byteArrayToHex(out, Arrays.copyOfRange(ba,i*10+offset,(i+1)*10+offset));
		}
		out.append("\n\t");
		byteArrayToHex(out, Arrays.copyOfRange(ba,i*10+offset,offset+count));

		return out.toString();
	}
	
	public static String printByteArray(byte[] ba) {
		StringBuilder out=new StringBuilder();
		int i=0;

		for(i=0;i<ba.length/10;i++)
		{
			out.append("\n\t");
			byteArrayToHex(out, Arrays.copyOfRange(ba,i*10,(i+1)*10));
		}
		out.append("\n\t");
		byteArrayToHex(out, Arrays.copyOfRange(ba,i*10,ba.length));

		return out.toString();

	}

	/**
	 * arraycopy throws IndexOutOfBoundsException if count exceeds ba.length.
	 */
	public static String printByteArray(byte[] ba, int count) {
		byte[] b = new byte[count];
		System.arraycopy(ba, 0, b, 0, count);
		return printByteArray(b);
	}

	/**
	 * pos may range from 0 to a.length; inserting 9 at pos 1 of {1,2,3} gives {1,9,2,3}.
	 */
	public static byte[] insertInByteArray(byte[] a,int pos, byte b) {
		byte[] newdata = new byte[a.length+1];
		System.arraycopy(a, 0, newdata, 0, pos);
		newdata[pos] = b;
		System.arraycopy(a, pos, newdata, pos + 1,	a.length - pos);
		return newdata;
	}

	public static byte[] insertInByteArray(byte[] a,int pos,int lenrem, byte b) {
		return insertInByteArray(a, pos, lenrem, new byte[] {b});
	}

	public static byte[] insertInByteArray(byte[] a,int pos, byte[] b) {
		return insertInByteArray(a, pos, 0, b);
	}

	/**
	 * Replaces lenrem bytes starting at pos with all of b: a={1,2,3,4}, pos 1, lenrem 2, b={7}
	 * gives {1,7,4}.
	 */
	public static byte[] insertInByteArray(byte[] a,int pos,int lenrem, byte[] b) {
		byte[] newdata = new byte[a.length+b.length-lenrem];
		System.arraycopy(a, 0, newdata, 0, pos); //copio la parte previa
		System.arraycopy(b, 0, newdata, pos,b.length); //meto la parte nueva
		System.arraycopy(a, pos+lenrem,newdata,pos + b.length,a.length - pos - lenrem); //meto el resto
		return newdata;
	}

	/**
	 * Appends 0x11, p, 0x11, the string, then 0x12; a 5-byte pdu with "AB" grows to 11 bytes with
	 * the text at 8–9 and 0x12 at 10.
	 */
	public static byte[] appendStringToPdu(byte[] pdu,byte p,String s) {
		if (s==null)
			return pdu;

		int i=pdu.length;
		byte [] newpdu = new byte[i+4+s.length()];
		System.arraycopy(pdu, 0, newpdu, 0, i);
		System.arraycopy(new byte[] {(byte)0x11,(byte)p,(byte)0x11}, 0, newpdu, i, 3);
		i+=3;
		try {
			// ISO-8859-1 yields one byte per char, so copying s.length() bytes fills the slot
			// exactly.
			System.arraycopy(s.getBytes("ISO-8859-1"), 0, newpdu, i, s.length());
		} catch (UnsupportedEncodingException e) {
			LOGGER.error("UnsupportedEncodingException copying data to PDU: ", e);
		}
		newpdu[i+s.length()] = (byte)0x12;
		return newpdu;
	}

	public static int byteArrayToInt(byte[] b) {
		// ByteBuffer defaults to big-endian and reads the first four bytes; fewer than four throws
		// BufferUnderflowException.
		return ByteBuffer.wrap(b).getInt();
	}
	
	/**
	 * Converts a byte array into an int, most significant byte first.
	 */
	@Deprecated
	public static int deprecatedByteArrayToInt(byte[] b) {
		int toret = 0;
		for (int counter=0;counter<b.length;counter++) {
			// Each byte is shifted by its distance from the end: {0x01, 0x02} gives 0x0102, which
			// is 258.
			toret += ((b[counter]&0xff)<<((b.length-1-counter)*8));
		}
		return toret;
	
	}

	public static byte[] intToByteArray(int a) {
		// Big-endian, so 258 becomes {0, 0, 1, 2}.
		return ByteBuffer.allocate(4).putInt(a).array();
	}
	
	@Deprecated
	public static byte[] deprecatedIntToByteArray(int a, int f) {
		byte[] toret = new byte[f];
		// The low byte goes last and higher bytes fill leftward; a=258 with f=3 gives {0x00, 0x01,
		// 0x02}, and f must be at least 1.
		toret[f-1] = (byte)(a & 0xFF);
		for (int counter=1;counter<f;counter++) {
			toret[f-counter-1] = (byte)((a>>(counter*8)) & 0xFF);
		}
		return toret;	
	}

	public static String byteArrayToUnformattedHex(byte[] ba) {
		StringBuilder out = new StringBuilder();
		// The int loop variable sign-extends each byte, hence the mask; {0x0a, (byte) 0xff} gives
		// "0aff".
		for (int b2:ba) {
			int b = b2;
			b &= 0xff;
			out.append(String.format("%02x", b));
		}
		return out.toString();
	}

	public static boolean isBitSet(byte b, int pos) {
		// Bit 0 is the least significant; setBit(0x01, 3) gives 0x09.
		return (b & (1<<pos))!=0;
	}
	
	public static byte setBit(byte b, int pos) {
		return (byte) (b | (1<<pos));
	}
	
	public static byte unSetBit(byte b, int pos) {
		return (byte) (b & ~(1<<pos));
	}
	
	public static int findByteArray(byte[] base, byte[] pattern) {

		int patlen = pattern.length;
		boolean found;
		// Checks every start position; an empty pattern matches at 0, and a pattern longer than
		// base skips the loop and gives -1.
		for (int i = 0;i<=base.length-pattern.length;i++) {
			found = true;
			for (int j=0;found && j<patlen;j++) {
				if (base[i+j]!=pattern[j]) {
					found = false;
				}
			}
			if (found) {
				return i;
			}
		}
		return -1;
	}

	public static int findNextByteInByteArray(byte[] base, byte pattern, int pos) {
		// Returns base.length, not -1, when the byte is absent, and returns pos unchanged when it
		// is already past the end.
		while (pos < base.length && base[pos]!=pattern) {
			pos++;
		}
		return pos;
	}

	/**
	 * Formats a value in millis to hh h mm m ss s
	 */
	public static String formatMillisToHHMMSS(long millis) {
		
	    // For 3,725,000 ms: 3725 s gives h=1, m=62%60=2, s=5, so "1h 2m 5s"; hours do not wrap at
	    // 24.
	    long h = millis/1000/60/60;
	    long m = (millis/1000/60)%60;
	    long s = (millis/1000)%60;
	    return h+"h "+m+"m "+s+"s";
	
	}

	public static byte[] hexStringToByteArray(String s) {
	    int len = s.length();
	    byte[] b = new byte[len / 2];
	    // Two hex digits per byte, high nibble first, so "0aFF" gives {0x0a, (byte) 0xff}; an odd
	    // length makes charAt(i + 1) throw.
	    for (int i = 0; i < len; i += 2) {
	      int high = Character.digit(s.charAt(i), 16) << 4;
	      b[i / 2] = (byte) (Character.digit(s.charAt(i + 1), 16) + high);
	    }
	    return b;
	}

	public static String leftStringPadding(String s, int width) {
		// Left-justifies, padding with trailing spaces, and cuts longer strings: ("abc", 5) gives
		// "abc  ", ("abcdef", 4) gives "abcd".
		return String.format("%-"+width+"s",s).substring(0, width);
	}

	/**
	 * Converts an int to a string filling it with zeros on the left
	 * It doesn't truncate.
	 */
	public static String integerAsZeroFilledString(int i, int width) {
		// (42, 5) gives "00042"; a negative value keeps its sign inside the width, so (-42, 5)
		// gives "-0042".
		return String.format("%0"+width+"d",i);
	}
}
