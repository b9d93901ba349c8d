/*
 * Each start creates a RadioDataHandler for the stored address and host and gives it a sink that
 * adds one POLL_REQUEST item, set to true, to every request. The sink ignores replies and
 * completion. The handler is then started, and a later start replaces the stored handler.
 */
package unnamed;

public final class StatusPollController
{

   public StatusPollController(Address addr, MonitorHost trkr)
   {
      super();
      this.config = addr;
      this.context = trkr;
   }//StatusPollController


   public final void start()
   {
      poller = new RadioDataHandler(context, config);

      Sink sink = new Sink()
      {

         public void fillRequest(Transaction txn)
         {
            IntegerDataItem result = new IntegerDataItem(
               poller.getView(), AlarmKind.POLL_REQUEST, idx);
            result.value = CodecUtil.booleanToTruthInt(true);
            txn.addEntry(result);
         }
         public void onFinished() {}
         public void onReply(Transaction txn) {}

         int idx = 0;
      };
      poller.setSink(sink);
      poller.start();
   }//start


   private final MonitorHost context;

   private RadioDataHandler poller;

   private final Address config;


}//class
