/*
 * Reads and writes a SiteInfo's terminal name and site name as a TerminalModule. buildResetRequest
 * queues reads and buildConnectRequest queues writes, both terminal name first and site name
 * second.
 */
package unnamed;

public final class RecordEditor extends TerminalModule {

    private SiteInfo target = null;

    public RecordEditor(String label, MonitorHost host, Address endpoint, SiteInfo el) {
        super(label, host, endpoint);

        // The null check on label runs only after the superclass constructor has already received
        // it.
        if (label == null) throw new NullPointerException();
        this.target = el;
    }

    public final void buildResetRequest(Transaction l) {
        l.addEntry(new DisplayString(this.openReader(), AlarmKind.TERMINAL_NAME, 0));
        l.addEntry(new DisplayString(this.openReader(), AlarmKind.SITE_NAME, 0));
    }

    public final void handleOutput(Object[] reqs) {

        // reqs must match the request order: index 0 holds the terminal name, index 1 the site
        // name.
        final String termName = ((DisplayString) reqs[0]).text;
        final String siteN = ((DisplayString) reqs[1]).text;

        try {
            this.target.setName2(termName);
        }
        catch (InvalidSettingException e) {
            // A rejected value is retried once through truncateTo with the limit taken from the
            // target; finish runs only after both names are set.
            this.target.setName2(this.truncateTo("Terminal name", termName, this.target.getItems()));
        }

        try {
            this.target.setSite(siteN);
        }
        catch (InvalidSettingException e) {
            this.target.setSite(this.truncateTo("Site name", siteN, this.target.getSiteMaxLength()));
        }

        this.finish();
    }

    public final void buildConnectRequest(Transaction l) {

        DisplayString m = new DisplayString(this.openWriter(), AlarmKind.TERMINAL_NAME, 0);
        m.setText(this.target.getName2());
        l.addEntry(m);

        DisplayString o = new DisplayString(this.openWriter(), AlarmKind.SITE_NAME, 0);
        o.setText(this.target.getSite());
        l.addEntry(o);
    }

}
