/*
 * Downloads a URL into a file or a string: a StreamPump thread copies the stream while the calling
 * thread polls it every 300 ms. The poller passes the copied byte count to listeners whenever it
 * changes, and throws ConnectException when the pump reports failure or when takeDataFlag returns
 * false at the end of a 30-second window. Connection and streams live in fields, so one instance
 * handles one transfer at a time, and transfer closes the streams however it ends.
 */
package unnamed;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class FileDownloader2 {
   private URLConnection connection = null;
   private long timeoutMillis = 30000L;
   private BufferedOutputStream outputStream;
   private InputStream inputStream;
   private List listeners = new ArrayList();

   /**
    * A FileNotFoundException, from creating the file or from the connection's input stream,
    * becomes MissingFileException; other exceptions pass through.
    */
   public final File downloadToFile(String url, String path) throws Exception {
      try {
         return this.saveToFile(url, path);
      } catch (FileNotFoundException e) {
         throw new MissingFileException();
      }
   }

   private File saveToFile(String url, String path) throws Exception {
      // FileOutputStream creates or truncates the file before the connection opens, so a failed
      // download leaves an empty or partial file.
      this.transfer(url, new FileOutputStream(path));
      return new File(path);
   }

   public final String downloadString(String url) throws Exception {
      ByteArrayOutputStream buffer = new ByteArrayOutputStream(1024);
      this.transfer(url, buffer);
      // Decodes the bytes with the platform default charset.
      String text = buffer.toString();
      buffer.close();
      return text;
   }

   public final String downloadText(String url) throws Exception {
      return this.downloadString(url);
   }

   public final void disconnect() {
      if(this.connection != null) {
         try {
            this.closeStreams();
         } catch (IOException e) {
            e.printStackTrace();
         }

         this.connection = null;
      }

   }

   private void transfer(String url, OutputStream target) throws FileNotFoundException, MalformedURLException, IOException, ConnectException {
      this.outputStream = null;
      this.inputStream = null;

      long deadline;
      try {
         this.connection = (new URL(url)).openConnection();
         this.connection.connect();
         this.inputStream = this.connection.getInputStream();
         this.outputStream = new BufferedOutputStream(target);
         StreamPump pump = new StreamPump(this.inputStream, this.outputStream);
         (new Thread(pump)).start();
         int lastCount = -1;
         // A deadline of 0 makes the first pass consult takeDataFlag at once; after that it is
         // checked about every 30000 ms, e.g. at t=0 and again near t=30000.
         deadline = 0L;

         while(true) {
            // Failure is tested before completion, so a pump that reports both fails the transfer.
            if(pump.failed) {
               throw new ConnectException();
            }

            if(pump.finished) {
               this.notifyFinished();
               return;
            }

            long now = System.currentTimeMillis();
            if(now > deadline) {
               if(!pump.takeDataFlag()) {
                  throw new ConnectException();
               }

               deadline = this.computeDeadline();
            }

            int count = pump.bytesCopied;
            if(count != lastCount) {
               // onPercent receives the raw bytesCopied value.
               this.notifyProgress(lastCount = count);
            }

            pause();
         }
      } finally {
         // Closing the BufferedOutputStream flushes it and also closes the target stream.
         this.closeStreams();
      }
   }

   public final void addListener(ProgressListener listener) {
      this.listeners.add(listener);
   }

   private void notifyFinished() {
      Iterator iterator = this.listeners.iterator();

      while(iterator.hasNext()) {
         Object listener = iterator.next();
      }

   }

   private void notifyProgress(int count) {
      Iterator iterator = this.listeners.iterator();

      while(iterator.hasNext()) {
         ProgressListener listener;
         (listener = (ProgressListener)iterator.next()).onPercent(count);
      }

   }

   private long computeDeadline() {
      return System.currentTimeMillis() + this.timeoutMillis;
   }

   private void closeStreams() throws IOException {
      if(this.outputStream != null) {
         this.outputStream.flush();
         this.outputStream.close();
      }

      if(this.inputStream != null) {
         this.inputStream.close();
      }

   }

   /**
    * An interrupt only ends the 300 ms sleep early.
    */
   private static void pause() {
      try {
         Thread.sleep(300L);
      } catch (Exception e) {
         ;
      }
   }
}
