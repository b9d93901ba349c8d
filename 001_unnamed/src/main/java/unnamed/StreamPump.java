/*
 * Runnable that copies an input stream to an output stream in 64 KiB chunks until end of stream or
 * an exception, while another thread polls its public flags and takeDataFlag.
 */
package unnamed;

import java.io.InputStream;
import java.io.OutputStream;

public final class StreamPump implements Runnable {

    // Set on every read, including the final one that reports end of stream
    private volatile boolean hasNewData = true;
    public volatile boolean finished = false;
    public volatile boolean failed = false;
    private final InputStream input;
    private final OutputStream output;
    public int bytesCopied;

    public StreamPump(InputStream inputstream, OutputStream outputstream) {
	Preconditions.notNull(inputstream, outputstream);
	input = inputstream;
	output = outputstream;
    }

    /**
     * Reads and clears the flag under the same lock that run uses to set it, so each read between
     * two polls is reported once.
     */
    public final synchronized boolean takeDataFlag() {
	boolean flag = hasNewData;
	hasNewData = false;
	return flag;
    }

    public final void run() {
	try {
	    byte abyte0[] = new byte[0x10000];
	    while (true) {
		int i = input.read(abyte0);
		synchronized (this) {
		    hasNewData = true;
		}
		if (i == -1) {
		    break;
		}
		// The flag is raised before this write, so a poller can see it while the bytes are still
		// being written.
		output.write(abyte0, 0, i);
		bytesCopied += i;
	    }
	} catch (Exception exception) {
	    // Any exception ends the copy; finished is still set afterwards, so a poller sees both
	    // flags.
	    failed = true;
	}
	// Neither stream is closed here; closing them is left to the caller.
	finished = true;
    }

}
