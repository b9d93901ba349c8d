/*
 * Event listener notified with an ActionInfo when a setting changes.
 */
package unnamed;

import java.util.EventListener;

public interface SettingListener extends EventListener {
   void onSettingChanged(ActionInfo info);
}
