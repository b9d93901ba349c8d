/*
 * Contract for a help facility keyed by EventOID: it checks whether a topic or help set exists and
 * shows topics, manuals or a warning message.
 */
package wmt.common.app;

import wmt.common.framework.EventOID;

public interface HelpSubsystem
{
    public void showEventOID(
        final EventOID oid );

    public boolean doesTopicIdExist(
        final EventOID oid );

    public boolean doesTopicIdExist(
        final EventOID oid, final boolean natural );

    public void showEventOID(
        final boolean natural, final EventOID oid );

    public void showPortalManual();

    public void showEclipseManual();

    public void showWarningMessage();

    public boolean doesHelpSetExist();
}
