/*
 * Links a FacingSource's config items to protocol transactions: bind(Transaction, MultiPartValue)
 * encodes each item of the source facing the given index against the worker's view, and
 * setArguments decodes reply arguments into the items of the source facing the first argument,
 * between begin and end on its group, then appends that source to the results list. The
 * TableFetcher built in the constructor is the worker that startSession and stopSession drive, and
 * reset refreshes then updates the panel view.
 */
package unnamed;

import java.util.List;

public class ServiceHandler extends AbstractModelPanel implements ProtocolHandler {
   private final TableFetcher worker;
   private boolean started = false;
   private FacingSource resolver;
   private List results;

   public ServiceHandler(ModuleContext ctx, MonitorHost host, Address addr, int interval, IndexSource settings, IndexResolver resolver) {
      super(ctx);
      this.worker = new TableFetcher(this, connection, host, addr, interval, settings, resolver);
   }

   /**
    * Must be called before bind(Transaction, MultiPartValue) or setArguments, which both read the resolver.
    */
   public final void bind(FacingSource source, List resultList) {
      Preconditions.checkNotNull(source, resultList);
      this.resolver = source;
      this.results = resultList;
   }

   public final void setRefreshInterval(int interval) {}

   public final void onCount(int count) {}

   public final void onReset() {}

   public final void setActive(boolean active) {}

   /**
    * Acts only on the first call after construction or after stopSession, which always restarts
    * the worker and clears started.
    */
   public final void startSession() {
      if(!this.started) {
         this.worker.stop();
         this.started = true;
      }

   }

   public final void stopSession() {
      this.worker.restart();
      this.started = false;
   }

   public final void bind(Transaction transaction, MultiPartValue index) {
      PsSource source = this.resolver.facingFor(index);
      Ps group;
      ConfigItem[] items = (group = source.resolveSource()).getItems();

      for(int i = 0; i < items.length; ++i) {
         transaction.addEntry(items[i].encode(this.worker.getView()));
      }

   }

   public final void unbind(Transaction transaction) {}

   public final void setArguments(Object[] args) {
      PsSource source = this.resolver.facingFor(MessageSender.getFirstObject(args));
      Ps group;
      ConfigItem[] items = (group = source.resolveSource()).getItems();
      // Arguments are decoded into items by position; a ResolveException is printed only for
      // read-only items and otherwise ignored.
      assert items.length == args.length;

      group.begin();

      for(int i = 0; i < items.length; ++i) {
         ConfigItem item = items[i];

         try {
            item.decode((ProtocolMessage)args[i]);
         } catch (ResolveException e) {
            if(item.isReadOnly()) {
               e.printStackTrace();
            }
         }
      }

      this.results.add(source);
      group.end();
   }

   public final MultiPartValue invoke(MultiPartValue value, Object[] args) {
      return value;
   }

   public final void reset() {
      this.refreshView();
      this.updateView();
   }
}
