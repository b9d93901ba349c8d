/*
 * Shows one component taken from the model fetched under contentKey. reset rebuilds the panel
 * around that component, and updateCursor hides the component when the view is not editable.
 */
package unnamed;

import javax.swing.JComponent;

/**
 * View that shows the component held by its content model.
 */

public final class ContentPanel extends ViewPanel
{
    private static final ModelIdentifier contentKey =
        new ModelIdentifier( ConfigKeys.CONTENT_PANEL, ProtectionLevel.PRIMARY );

    private ContentModel content;

    private JComponent contentComponent;

    /*override*/ public ModelIdentifier[] computeItems()
    {
        return new ModelIdentifier[] { contentKey };
    }

    public void updateCursor( boolean editable )
    {
        super.updateCursor( editable );

        if( contentComponent != null )
        {
            // Visibility follows editability; before reset has placed a component there is nothing
            // to hide.
            contentComponent.setVisible( editable );
        }
    }

    public void onResponse( ModelSet modelSet )
    {
        this.content = (ContentModel)modelSet.findModel( contentKey );
    }

    /*override*/ public void reset()
    {
        super.reset();
        removeAll();

        this.setLayout( new FormLayout() );
        // Needs onResponse to have stored content first. removeAll above clears earlier children,
        // so only the current component remains, centred in cell 0,0.
        this.contentComponent = content.component;
        this.add( contentComponent, LayoutConstraints.cellCentered( 0, 0 ) );
    }

    /*override*/ public void handleEvent( ItemChangeListener sender, PropertyEvent event ) {}
}
