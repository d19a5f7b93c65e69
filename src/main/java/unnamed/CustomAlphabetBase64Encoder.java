/*
 * Base64 encoder over a caller-supplied 64-character alphabet with '=' as padding: full 3-byte
 * groups are encoded here and any one- or two-byte tail is handed to the base class method a.
 */
package unnamed;

import java.io.IOException;

public final class CustomAlphabetBase64Encoder extends am {
    // encodes each full 3-byte group as four characters; a shorter tail goes to the padding encoder
    @Override // unnamed.am
	public final void encodeBlocks(StringBuilder sb, byte[] bytes, int len) throws IOException {
		int length = bytes.length;
		SetUtils.t(0, len, length);
		int offset = 0;
		for (int remaining = len; remaining >= 3; remaining -= 3) {
			int high = (bytes[offset] & 255) << 8;
			int lastIndex = offset + 2;
			int middle = high | (bytes[offset + 1] & 255);
			offset += 3;
			// Packs three bytes into 24 bits and takes four 6-bit indices from it: bytes 01 02 03
			// give 0x010203 and the indices 0, 16, 8 and 3.
			int triple = (middle << 8) | (bytes[lastIndex] & 255);
			AlphabetEncoding alphabetEncoding = this.a;
			char[] leadChars = alphabetEncoding.alphabet;
			char[] chars = alphabetEncoding.alphabet;
			sb.append(leadChars[triple >>> 18]);
			sb.append(chars[(triple >>> 12) & 63]);
			sb.append(chars[(triple >>> 6) & 63]);
			sb.append(chars[triple & 63]);
		}
		if (offset < len) {
			a(sb, bytes, offset, len - offset);
		}
	}

    public CustomAlphabetBase64Encoder(String name, String alphabetChars) {
		super(new AlphabetEncoding(name, alphabetChars.toCharArray()), '=');
		// Requires an alphabet of exactly 64 characters through SetUtils.p, checked only after the
		// base class is built.
		SetUtils.p(alphabetChars.length() == 64);
	}
}
