/*
 * Relays each item selection to its TrapDestinationList through the static activateItem. The
 * public constructor ignores its AccessTag, which TrapDestinationList passes as null.
 */
package unnamed;

public final class ListCallback
    implements ItemCallback
{

    private ListCallback(TrapDestinationList trapdestinationlist)
    {
        list = trapdestinationlist;
    }

    public final void onItemSelected(ListItem listitem)
    {
        TrapDestinationList.activateItem(list, listitem);
    }

    public ListCallback(TrapDestinationList trapdestinationlist, AccessTag accesstag)
    {
        this(trapdestinationlist);
    }

    private final TrapDestinationList list;

}
