/*
 * Stores two short text settings, starting as "Name" and "Site". Each setter rejects text over the
 * limit with InvalidSettingException and ignores a value equal to the current one; a name change
 * calls updateAndFire with "ContextNameChanged", while a site change only calls updateState(true).
 */
package unnamed;

/**
 * Holds the context name and site, each limited to 32 characters.
 */

public final class SiteInfo extends ModelController
                     implements TableListener, GridMarker {
    
    private String name4 = "Name";
    private String site = "Site";


    public SiteInfo(final ModuleContext context) {
        super(context);
    }


    public final String getName2() {
        return this.name4;
    }


    public final void setName2(String name2) {
        // A null argument fails here with NullPointerException; 32 characters are accepted, 33
        // throw.
        if (name2.length() > 32) {
            throw new InvalidSettingException();
        }

        if (!name2.equals(this.name4)) {
            this.name4 = name2;

            new StringBuffer().append("name = ").append(this.name4).toString();

            updateAndFire(true, "ContextNameChanged", PortContext.TERMINAL_DISABLED ) ;
        }
    }

    /**
     * Reports the same limit setName2 enforces.
     */
    public final int getItems() {
        return 32;
    }


    public final String getSite() {
        return this.site;
    }


    public final void setSite(String site) {
        if (site.length() > 32) {
            throw new InvalidSettingException();
        }

        // Equal text returns without calling updateState.
        if (!site.equals(this.site)) {
            this.site = site;
            new StringBuffer().append("site = ").append(this.site).toString();

            updateState(true);
        }
    }


    public final int getSiteMaxLength() {
        return 32;
    }

}
