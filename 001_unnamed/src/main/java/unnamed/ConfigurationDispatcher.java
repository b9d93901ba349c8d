/*
 * Model panel that polls a device for configuration items through a PollingTransactionTask and
 * writes the replies back into those items. The task calls handleCommand to fill each request with
 * one encoded message per item, and it calls handleReply with the answers. onEnable and onDisable
 * start and stop the task, with the active flag keeping each call from repeating. The resolved
 * source for each facing is cached, so later replies skip the lookup.
 */
package unnamed;

import java.util.Collection;
import java.util.Map;
import java.util.TreeMap;

public class ConfigurationDispatcher extends AbstractModelPanel implements MessageHandler {
  private final PollingTransactionTask dispatcher;
  private boolean active;
  /**
   * Must be assigned before polling starts, because both handlers dereference it.
   */
  public FacingSource profiles;
  private Map cache;

  public ConfigurationDispatcher(ModuleContext context, MonitorHost session, Address address) {
    super(context);
    active = false;
    cache = new TreeMap();
    dispatcher = new PollingTransactionTask(this, connection, session, address);
  }

  public final void setRefreshInterval(int interval) {
    dispatcher.setDelay(interval);
  }

  public final void onStart() {
  }

  /**
   * Copies the visibility flag directly into the task's paused field.
   */
  public final void onVisible(boolean value) {
    dispatcher.paused = value;
  }

  public final void onEnable() {
    if(!(active)) {
      dispatcher.start3();
      active = true;
    }
  }

  public final void onDisable() {
    if(active) {
      dispatcher.stop();
      active = false;
    }
  }

  /**
   * Requests always encode the items of facing 0's group.
   */
  public final void handleCommand(Transaction transaction) {
    final Ps group = profiles.facingFor(new MultiPartValue(0)).resolveSource();
    final ConfigItem items[] = (group.getItems());
    for (int i = 0; i < items.length; i++) {
      final ConfigItem item = items[i];
      final ProtocolMessage message = item.encode(dispatcher.getView());
      transaction.addEntry(message);
    }
  }

  /**
   * The first reply object identifies the facing, and its first part value is the cache key.
   * Decoding is bracketed by begin and end on the group. A ResolveException is printed only for
   * read-only items and is otherwise ignored, so the remaining items still decode.
   */
  public final void handleReply(Object[] objects) {
    final MultiPartValue facing = MessageSender.getFirstObject(objects);
    final Integer facingI = new Integer(facing.getFirstPartValue());
    PsSource source;
    if((source = (PsSource) cache.get(facingI)) == null) {
      source = profiles.facingFor(facing);
      cache.put(facingI, source);
    }
    final Ps group = source.resolveSource();
    final ConfigItem items[] = group.getItems();
    // Each reply object pairs with the item at the same index, so replies have to follow the item
    // order that handleCommand used.
    assert items.length == objects.length;
    group.begin();
    for (int i = 0; i < items.length; i++) {
      final ConfigItem setting = items[i];
      final ProtocolMessage message = (ProtocolMessage) objects[i];
      try {
        setting.decode(message);
      } catch (ResolveException e) {
        if(setting.isReadOnly()) {
          e.printStackTrace();
        }
      }
    }
    group.end();
  }

  public void close() {
    refreshView();
    updateView();
  }

  /**
   * Live view of the cached sources, ordered by facing number.
   */
  public final Collection getValues() {
    return cache.values();
  }
}
