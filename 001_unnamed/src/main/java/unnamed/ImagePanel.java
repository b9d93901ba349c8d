package unnamed;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

/**
 * <code>ImagePanel</code> displays an image, using a disabled
 * version of it while the panel is disabled.  The panel is not opaque.
 */
public final class ImagePanel extends JPanel{

    /**
     * The name of the image to display.
     */
    private String imageName;

    private Image enabledImage;

    private Image disabledImage;


    public ImagePanel(String imageName) {
        // Note wanted file for the basic icon image.
        setImageName(imageName);

        // Not opaque, so whatever lies behind shows through the image's transparent areas.
        setOpaque(false);
    } // ImagePanel()


    /**
     * Set the name image file, updating the displayed icon.
     */
    public final void setImageName(String imageName) {

        if (imageName == null) {
            throw new NullPointerException();
        }

        this.imageName = imageName;

        // Images load before the size is read, so the preferred size matches the new image.
        loadImages();

        // Set the basic size of the image.
        setPreferredSize(new Dimension(
          enabledImage.getWidth(this),
          enabledImage.getHeight(this)));

        super.repaint();

    } // setImageName()


    /**
     * Draws the enabled or disabled image on the graphics context.
     */
    public final void paintComponent(Graphics g) {
        // The disabled image is loaded up front, so switching states needs no reload.
        Image image = isEnabled() ? enabledImage : disabledImage;

        // Draw the image.
        g.drawImage(image, 0, 0, this);

    } // paintComponent()


    /**
     * Behaves like the JPanel method; paintComponent already picks the image from the enabled
     * state.
     */
    public final void setEnabled(boolean enabled) {
        super.setEnabled(enabled);

    } // setEnabled()


    /**
     * Loads the enabled and disabled images.
     */
    private void loadImages() {
        ImageIcon icon;

        // Load the normal image.
        icon = IconLoader.getIcon(this, imageName);

        // Load the disabled image.
        ImageIcon disabledIcon = IconLoader.loadIcon(this, imageName, true);

        // Assign the images.
        enabledImage = icon.getImage();
        disabledImage = disabledIcon.getImage();
    }

}
