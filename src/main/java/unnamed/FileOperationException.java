/*
 * IOException whose message names the source file, an optional target file and a reason.
 */
package unnamed;

import java.io.File;
import java.io.IOException;

public class FileOperationException extends IOException {
    /**
     * Gives "from -> to: text", or "from: text" when to is null; from must be non-null, since
     * toString is called on it.
     */
    private static String buildMessage(File from, File to, String text) {
        StringBuilder result = new StringBuilder(from.toString());

        if (to != null) {
            result.append(" -> " + to);
        }

        result.append(": ".concat(text));

        return result.toString();
    }

    public FileOperationException(File file, File other, String reason) {
        super(buildMessage(file, other, reason));
    }
}
