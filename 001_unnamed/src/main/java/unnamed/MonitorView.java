/*
 * Extends SupportAreaSelector without adding any members of its own.
 */
package unnamed;

public interface MonitorView
        extends SupportAreaSelector {
}
