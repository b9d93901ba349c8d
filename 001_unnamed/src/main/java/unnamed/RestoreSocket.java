/*
 * Opens a TCP connection to a device on port 26000 with a 60-second read timeout and hands restore
 * files to a FastRestoreStrategy built around this socket. It relays the strategy's progress
 * percent and messages to registered listeners. open must come before restore, since the strategy
 * takes its streams from this socket. stop cancels the strategy and then closes the socket.
 */
package unnamed;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class RestoreSocket {
	
	private Socket socket;
	
	/**
	 * A HashSet of ProgressListener, so a listener added twice is still notified once per event.
	 */
	private final Set listeners = new HashSet();
	private final FastRestoreStrategy strategy = new FastRestoreStrategy(this);
	
	public final void open(IpAddress2 address) throws IOException {
		connect(address, 26000);
	}
	
	private void connect(IpAddress2 address, int port) throws IOException {
		new StringBuffer().append("RestoreSocket.open ").append(address).append(":").append(port).toString();
		socket = new Socket(InetAddress.getByName(address.toString()), port);
		// Socket reads block for at most 60000 ms, after which the monitor's readLine fails with
		// an IOException that is reported as a message.
		setTimeout(60000);
	}
	
	private void setTimeout(int timeout) throws SocketException {
		socket.setSoTimeout(timeout);
	}
	
	public final void restore(RestoreFile restoreFile) throws IOException {
		new StringBuffer().append("Beginning restore from '").append(restoreFile.file.getName()).append("' using strategy '").append(strategy.getClass().getName()).append("'.").toString();
		strategy.start2(restoreFile);
	}
	
	private void notifyPercent(int percent) {
		for (Iterator iterator = listeners.iterator(); iterator.hasNext();) {
			ProgressListener listener;
			(listener = (ProgressListener) iterator.next()).onPercent(percent);
		}
	}
	
	private void notifyMessage(String message) {
		for (Iterator iterator = listeners.iterator(); iterator.hasNext();) {
			ProgressListener listener;
			(listener = (ProgressListener) iterator.next()).onMessage(message);
		}
	}
	
	public final void close() throws IOException {
		if (socket == null) return;
		socket.close();
	}
	
	public final void addListener(ProgressListener listener) {
		listeners.add(listener);
	}
	
	private void stopStrategy() {
		strategy.cancel();
	}
	
	public final void stop() {
		// Cancelling first wakes a sender waiting on the lock before the socket closes.
		stopStrategy();
		try {
			close();
		} catch (IOException ex) {
			IOException error;
			(error = ex).printStackTrace();
		}
	}
	
	public static Socket getSocket(RestoreSocket restoreSocket) {
		return restoreSocket.socket;
	}
	
	public static void forwardMessage(RestoreSocket restoreSocket, String message) {
		restoreSocket.notifyMessage(message);
	}
	
	public static void forwardPercent(RestoreSocket restoreSocket, int percent) {
		restoreSocket.notifyPercent(percent);
	}
}
