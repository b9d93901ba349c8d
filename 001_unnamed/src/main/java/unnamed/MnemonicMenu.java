package unnamed;

import javax.swing.JMenu;

/**
 * Sets the mnemonic at construction.
 */
public final class MnemonicMenu extends JMenu
{
    public MnemonicMenu(final String s, final char mnemonic)
    {
        super(s);

        super.setMnemonic(mnemonic);
    }
}

/* A menu whose mnemonic is set at construction. */
