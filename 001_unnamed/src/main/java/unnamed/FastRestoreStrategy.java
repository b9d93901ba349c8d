/*
 * Sends a restore file line by line over the owner's socket on a sender thread, while a monitor
 * thread reads one result line per sent line and reports progress. The two threads share
 * resultsRead, linesWritten and cancelled. At the commit-switch line the sender waits on the lock
 * until the monitor has counted as many results as lines written. start2 must run after the
 * owner's socket is open, since both threads take its streams, and cancel wakes a waiting sender.
 */
package unnamed;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;

public final class FastRestoreStrategy {
	
	private final RestoreSocket owner;
	
	private boolean reading;
	private boolean writing;
	private boolean cancelled;
	private int resultsRead;
	private final Object lock;
	private int linesWritten;
	/**
	 * Line count of the restore file; the monitor stops after this many result lines and uses it
	 * as the divisor for the percent.
	 */
	private int totalLines;
	
	public FastRestoreStrategy(RestoreSocket restoreSocket) {
		owner = restoreSocket;
		lock = new Object();
	}
	
	public final void start2(RestoreFile restoreFile) throws IOException {
		totalLines = restoreFile.getLineCount();
		// The monitor starts before the sender so responses are read from the first line on; if
		// its input stream cannot be opened, IOException is thrown and no sender is started.
		startMonitor();
		Thread thread;
		(thread = new Thread(new Runnable() {
			private final RestoreFile file;
			private final FastRestoreStrategy outer;
			{
				this.outer = FastRestoreStrategy.this;
				this.file = restoreFile;
			}
			
			public final void run() {
				FastRestoreStrategy.runSend(this.outer, this.file);
			}
		}, "FastRestoreSocketStrategy-Sender")).start();
	}
	
	public final void cancel() {
		cancelled = true;
		Object object;
		synchronized (object = lock) {
			lock.notifyAll();
		}
	}
	
	private void sendLines(RestoreFile restoreFile) {
		linesWritten = 0;
		BufferedReader reader = null;
		try {
			writing = true;
			reader = new BufferedReader(new InputStreamReader(restoreFile.getActiveStream()));
			OutputStream stream;
			String line;
			stream = new BufferedOutputStream(RestoreSocket.getSocket(this.owner).getOutputStream());
			while ((line = reader.readLine()) != null) {
				// before the commit switch, wait until every line sent so far has been answered
				if (line.equals("set configCommitSwitch 0 1")) {
					stream.flush();
					// The buffered lines must be flushed first, otherwise the device never
					// receives them and the results this wait counts would never arrive.
					waitForSwitch();
				}

				// Cancellation is checked only between lines, so a line already being written
				// still completes.
				if(cancelled) break;
				
				new StringBuffer().append("Writing: ").append(line).toString();
				stream.write(line.getBytes());
				// Each line ends with a newline byte (10); getBytes uses the platform default
				// charset.
				stream.write(10);
				linesWritten += 1;
			}
			stream.flush();
			new StringBuffer().append("Wrote ").append(linesWritten).append(" lines").toString();
			writing = false;
		} catch (IOException e) {
			RestoreSocket.forwardMessage(this.owner, new StringBuffer().append("Failed to send restore file: ").append(e.getMessage()).toString());
		} catch (InterruptedException e) {
			InterruptedException error;
			(error = e).printStackTrace();
		} finally {
			if (reader != null) try {
				reader.close();
			} catch (IOException e) {
				IOException error;
				(error = e).printStackTrace();
			}
		}
	}
	
	private void waitForSwitch() throws InterruptedException {
		Object object;
		synchronized (object = lock) {
			// The loop re-checks its condition after each wakeup and ends when the results catch
			// up or a cancel notifies.
			while (resultsRead < linesWritten && !cancelled) {
				new StringBuffer().append("Waiting for switch: ").append(resultsRead).append(" ").append(linesWritten).toString();
				lock.wait();
			}
		}
	}
	
	private void startMonitor() throws IOException {
		BufferedReader socketReader = new BufferedReader(new InputStreamReader(RestoreSocket.getSocket(this.owner).getInputStream()));
		Thread thread;
		(thread = new Thread(new Runnable() {
			private final BufferedReader reader;
			private final FastRestoreStrategy outer;
			{
				this.outer = FastRestoreStrategy.this;
				this.reader = socketReader;
			}
			
			public final void run() {
				FastRestoreStrategy.setReading(this.outer, true);
				FastRestoreStrategy.setResultsRead(this.outer, 0);
				String line;
				try {
					while (FastRestoreStrategy.getResultsRead(this.outer) < FastRestoreStrategy.getTotalLines(this.outer) && !FastRestoreStrategy.isCancelled(this.outer)) {
						// End of stream means the other side closed, so the monitor cancels the
						// restore, which also releases a sender waiting at the switch.
						if ((line = this.reader.readLine()) == null) {
							this.outer.cancel();
							break;
						}
						new StringBuffer().append("\tResult: ").append(line).append(" (").append(FastRestoreStrategy.getResultsRead(this.outer)).append(" / ").append(FastRestoreStrategy.getTotalLines(this.outer)).append(")").toString();
						Object object;
						synchronized (object = FastRestoreStrategy.getLock(this.outer)) {
							// Incremented under the lock and followed by notifyAll, so a sender in
							// waitForSwitch re-checks its condition.
							FastRestoreStrategy.incrementResultsRead(this.outer);
							FastRestoreStrategy.getLock(this.outer).notifyAll();
						}
						// The percent is results read over total lines; 50 results of 200 lines
						// reports 25.
						RestoreSocket.forwardPercent(FastRestoreStrategy.getOwner(this.outer), (int)(100.0D * FastRestoreStrategy.getResultsRead(this.outer) / FastRestoreStrategy.getTotalLines(this.outer)));
					};
				} catch (IOException e) {
					RestoreSocket.forwardMessage(FastRestoreStrategy.getOwner(this.outer), new StringBuffer().append("Failed to monitor restore progress: ").append(e.getMessage()).toString());
				}
				new StringBuffer().append("Read ").append(FastRestoreStrategy.getResultsRead(this.outer)).append(" result lines").toString();
				FastRestoreStrategy.setReading(this.outer, false);
			}
		}, "FastRestoreSocketStrategy-Monitor")).start();
	}
	
	public static void runSend(FastRestoreStrategy strategy, RestoreFile restoreFile) {
		strategy.sendLines(restoreFile);
	}
	
	public static boolean setReading(FastRestoreStrategy strategy, boolean value) {
		strategy.reading = value;
		return value;
	}
	
	public static int setResultsRead(FastRestoreStrategy strategy, int value) {
		strategy.resultsRead = value;
		return value;
	}
	
	public static int getResultsRead(FastRestoreStrategy strategy) {
		return strategy.resultsRead;
	}
	
	public static int getTotalLines(FastRestoreStrategy strategy) {
		return strategy.totalLines;
	}
	
	public static boolean isCancelled(FastRestoreStrategy strategy) {
		return strategy.cancelled;
	}
	
	public static RestoreSocket getOwner(FastRestoreStrategy strategy) {
		return strategy.owner;
	}
	
	public static Object getLock(FastRestoreStrategy strategy) {
		return strategy.lock;
	}
	
	public static int incrementResultsRead(FastRestoreStrategy strategy) {
		return strategy.resultsRead++;
	}
}
