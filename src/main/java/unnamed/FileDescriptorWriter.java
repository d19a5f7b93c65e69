/*
 * Wraps an output target in an OutputWriter, built either from a duplicated file descriptor or
 * from a path. close shuts the writer first and then closes the duplicate, but only in the
 * descriptor form. It then marks the object closed and not open. Errno failures go to
 * Throwers.rethrow.
 */
package unnamed;

import android.system.ErrnoException;
import android.system.Os;

import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public final class FileDescriptorWriter {
    public final FileDescriptor descriptor;
    public final OutputWriter writer;
    public boolean closed;
    public boolean open;

    public FileDescriptorWriter(FileDescriptor fileDescriptor, int mode) {
        try {
            // Duplicating lets this object close its own copy without closing the caller's
            // descriptor.
            this.descriptor = Os.dup(fileDescriptor);
        } catch (ErrnoException e) {
            Logger.raise("Failed to create a copy of FileDescriptor", e);
            throw null;
        }
        this.writer = createWriter(new FileOutputStream(this.descriptor), mode);
    }

    public final void close() {
        try {
            if (false) {
                throw (ErrnoException2) null;
            }
            this.writer.close();
            FileDescriptor fileDescriptor = this.descriptor;
            if (fileDescriptor != null) {
                Os.close(fileDescriptor);
            }
            this.closed = true;
            this.open = false;
        } catch (ErrnoException2 | ErrnoException e) {
            Throwers.rethrow(e);
        }
    }

    public FileDescriptorWriter(String path, int mode) throws FileNotFoundException {
        // No descriptor is kept, so close skips Os.close for writers opened from a path.
        this.descriptor = null;
        this.writer = createWriter(new FileOutputStream(path), mode);
    }

    public static OutputWriter createWriter(FileOutputStream fileOutputStream, int mode) {
        // Only mode 0 passes this precondition; any other value fails before a stream wrapper is
        // made.
        Preconditions.checkArgument(mode == 0);
        StreamWrapper streamWrapper = new StreamWrapper(fileOutputStream);
        return new OutputWriter(streamWrapper);
    }
}
