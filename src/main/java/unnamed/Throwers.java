/*
 * Static helpers that each throw a freshly built exception, most with a message joined from their
 * arguments. Checked ones such as EOFException, IOException, InvalidKeySpecException and
 * InvalidCipherTextException leave through sneakyThrow without a throws clause. The class also
 * implements four callback interfaces: one method returns a constant false and the other three
 * forward their argument to outside static calls.
 */
package unnamed;

import androidx.camera.camera2.pipe.FrameReference;
import androidx.camera.camera2.pipe.internal.FrameDistributor;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.impl.ImageReaderProxy;

import com.google.android.gms.common.server.response.FastParser;

import java.io.EOFException;
import java.io.IOException;
import java.security.spec.InvalidKeySpecException;
import java.util.List;
import java.util.NoSuchElementException;

import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.OutputLengthException;
import org.bouncycastle.operator.OperatorStreamException;

public final class Throwers implements FrameDistributor.FrameStartedListener, ActiveFlag, ValueMapper, ImageReaderProxy.OnImageAvailableListener {
	public static void throwEofException(String message) {
		try {
			throw new EOFException(message);
		} catch (Throwable thrown) {
			// This outer throw is never reached, because sneakyThrow throws itself; it only tells
			// the compiler the method ends here.
			throw sneakyThrow(thrown);
		}
	}

	public static void throwNoSuchElement() {
		throw new NoSuchElementException();
	}

	public static void throwParseException(int ch, String message) throws FastParser.ParseException {
		// The char code is appended as a character after the message; for example, "Unexpected "
		// with ch 65 gives "Unexpected A".
		throw new FastParser.ParseException(new StringBuilder(message).append((char) ch).toString());
	}

	public static void throwIoException(Object obj1, Object obj2) {
		try {
			// obj1 goes through string concatenation and obj2 through String.valueOf, so a null in
			// either shows as the text null.
			throw new IOException(obj1 + String.valueOf(obj2));
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	public static void throwIllegalArgument(Object obj, String message) {
		// The object is appended after the message; for example, "bad size: " with 7 gives "bad
		// size: 7".
		throw new IllegalArgumentException(new StringBuilder(message).append(obj).toString());
	}

	public static void throwIllegalArgumentWith(Object obj1, String message, Object obj2) {
		throw new IllegalArgumentException(new StringBuilder(message).append(obj1).append(obj2).toString());
	}

	public static void throwStreamException(Object obj, Throwable t) throws OperatorStreamException {
		// This checked exception is declared and thrown directly, keeping t as its cause.
		throw new OperatorStreamException("exception in content signer: " + obj, t);
	}

	public static void throwOutputLength(String message) {
		throw new OutputLengthException(message);
	}

	public static void throwIllegalArgumentDouble(String message, double value) {
		// The double is appended in Java's default text form: 0.5 gives "0.5" and NaN gives "NaN".
		throw new IllegalArgumentException(new StringBuilder(message).append(value).toString());
	}

	public static void throwIllegalArgumentChar(String message, int ch, Object obj) {
		// obj is appended before the character, even though ch is the earlier parameter.
		throw new IllegalArgumentException(new StringBuilder(message).append(obj).append((char) ch).toString());
	}

	public static void throwIllegalArgumentValues(String message, Object obj1, Object obj2, Object obj3) {
		throw new IllegalArgumentException(new StringBuilder(message).append(obj1).append(obj2).append(obj3).toString());
	}

	public static void throwIllegalArgumentCharValues(String message, Object obj1, Object obj2, Object obj3, int ch) {
		throw new IllegalArgumentException(new StringBuilder(message).append(obj1).append(obj2).append(obj3).append((char) ch).toString());
	}

	public static void throwIllegalState(String message, Object obj1, Object obj2, Object obj3, Object obj4) {
		throw new IllegalStateException(new StringBuilder(message).append(obj1).append(obj2).append(obj3).append(obj4).toString());
	}

	public static void throwIllegalStateCause(String message, Throwable t) {
		// Keeps t as the cause, unlike the helpers that only build a message.
		throw new IllegalStateException(message, t);
	}

	public static void throwIndexOutOfBounds(StringBuilder builder, int index) {
		// The caller's builder is changed in place, because the index is appended to it before it
		// becomes the message.
		throw new IndexOutOfBoundsException(builder.append(index).toString());
	}

	public static void throwRuntime(Throwable t) {
		throw new RuntimeException(t);
	}

	public static void throwInvalidKey(Object obj, String message) {
		try {
			// A full stop is appended after obj; for example, "bad key " with 3 gives "bad key
			// 3.".
			throw new InvalidKeySpecException(new StringBuilder(message).append(obj).append(".").toString());
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	public static void throwUnsupported(String message) {
		throw new UnsupportedOperationException(message);
	}

	public static void throwIllegalArgumentAll(String message, Object obj1, Object obj2, Object obj3) {
		throw new IllegalArgumentException(new StringBuilder(message).append(obj1).append(obj2).append(obj3).toString());
	}

	public static void throwIllegalStateValues(String message, Object obj1, Object obj2, Object obj3, Object obj4) {
		throw new IllegalStateException(new StringBuilder(message).append(obj1).append(obj2).append(obj3).append(obj4).toString());
	}

	public static void throwIoMessage(Object obj, String message) {
		try {
			throw new IOException(new StringBuilder(message).append(obj).toString());
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	public static void throwIo(String message) {
		try {
			throw new IOException(message);
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	public static void throwIllegalStateMessage(Object obj, String message) {
		throw new IllegalStateException(new StringBuilder(message).append(obj).toString());
	}

	public static void throwIndexOutOfBoundsMessage(String message) {
		throw new IndexOutOfBoundsException(message);
	}

	public static void throwAssertion(Object obj, String message) {
		throw new AssertionError(new StringBuilder(message).append(obj).toString());
	}

	public static void throwInvalidCipherText(String message) {
		try {
			throw new InvalidCipherTextException(message);
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * Returns a constant, so any check of this flag sees false.
	 */
	@Override public boolean isActive() {
		return false;
	}

	/**
	 * The argument is cast to List first; an argument of another type fails with
	 * ClassCastException.
	 */
	@Override public Object apply(Object arg) {
		return ImageCapture.e((List) arg);
	}

	@Override public void onFrameStarted(FrameReference arg) {
		FrameDistributor.a(arg);
	}

	@Override public void onImageAvailable(ImageReaderProxy arg) {
		ImageCapture.b(arg);
	}

	// Rethrows a checked exception without declaring it.
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is erased at run time, so no check happens and the original throwable
		// propagates unchanged.
		throw (T) thrown;
	}
}
