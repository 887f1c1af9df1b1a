/*
 * Converts strings to and from a percent encoding. escape keeps letters and digits and writes
 * every other char as %XX below 256 or as %uXXXX above. unescape turns those sequences back into
 * chars and copies all other text unchanged.
 */
package com.elrotor.xhn.social_sdk_library;

/**
 * 文件说明：转义帮助类
 */
public class EscapeUtils {
    /**
     * 转义.
     * @param s String.
     * @return String
     */
    public static String escape(String s) {
        StringBuffer sb = new StringBuffer();
        // Reserves the worst case of six output chars per input char (%uXXXX); s must be non-null,
        // since its length is read first.
        sb.ensureCapacity(s.length() * 6);
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            // These tests are Unicode-aware: 'é' counts as lower case and is copied raw, while CJK
            // ideographs have no case and fall through to %u.
            if (Character.isDigit(c) || Character.isLowerCase(c) || Character.isUpperCase(c)) {
                sb.append(c);
            } else if (c < 256) {
                sb.append("%");
                // Pads to two lowercase hex digits, e.g. '\n' (10) becomes %0a and ' ' (32)
                // becomes %20.
                if (c < 16) {
                    sb.append("0");
                }
                sb.append(Integer.toString(c, 16));
            } else {
                sb.append("%u");
                // Chars 256 to 4095 have three hex digits and get one zero, e.g. 0x3a9 becomes
                // %u03a9; 0x4e2d already has four digits and stays %u4e2d.
                if (c < 4096) {
                    sb.append("0");
                }
                sb.append(Integer.toString(c, 16));
            }
        }
        return sb.toString();
    }

    /**
     * 解码.
     * @param s String
     * @return String
     */

    public static String unescape(String s) {
		// Null in gives null out. Otherwise the loop walks from lastPos, copying plain runs up to
		// the next '%' and decoding at each '%'.
		if (s == null) {
	            return null;
	        }
        StringBuffer sb = new StringBuffer();
        sb.ensureCapacity(s.length());
        int lastPos = 0, pos = 0;
        char ch;
        while (lastPos < s.length()) {
            pos = s.indexOf("%", lastPos);
            if (pos == lastPos) {
                // A '%' too close to the end for %XX, or a %u with fewer than four chars after it,
                // is kept as a literal '%'.
                if (pos + 3 > s.length() || (s.charAt(pos + 1) == 'u' && pos + 6 > s.length())) {
                    sb.append('%');
                    lastPos = pos + 1;
                } else if (s.charAt(pos + 1) == 'u') {
                    // The four chars after %u become one char; non-hex text makes parseInt throw
                    // NumberFormatException out of the method.
                    ch = (char) Integer.parseInt(s.substring(pos + 2, pos + 6), 16);
                    sb.append(ch);
                    lastPos = pos + 6;
                } else {
					// A space or semicolon right after '%' keeps the '%' alone and resumes at the
					// next char, so "% " and "%;" pass through.
					if(s.charAt(pos+1) == ' '||s.charAt(pos+1) == ';') {
						sb.append(s.substring(pos, pos+1));
						lastPos = pos + 1;
					} else {
                    // e.g. "%41" gives 'A' and advances three chars.
                    ch = (char) Integer.parseInt(s.substring(pos + 1, pos + 3), 16);               
                    sb.append(ch);
                    lastPos = pos + 3;
					}
                }
            } else {
                if (pos == -1) {
                    sb.append(s.substring(lastPos));
                    lastPos = s.length();
                } else {
                    // Copies the plain run before the '%' and leaves lastPos on it, so the next
                    // pass decodes it.
                    sb.append(s.substring(lastPos, pos));
                    lastPos = pos;
                }
            }
        }
        return sb.toString();
    }
}
