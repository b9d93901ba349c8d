/*
 * Picks a ValueFormatter by terminal category: INU and INUE get the DeviceNameFormatter, extended
 * categories the ModuleLabels formatter, each created once and reused.
 */
package unnamed;

public class FormatterProvider {
    private final DeviceNameFormatter plainFormatter;
    private final ModuleLabels hexFormatter = new ModuleLabels();

    public FormatterProvider() {
        plainFormatter = new DeviceNameFormatter();
    }

    public final ValueFormatter getFormatter(Category category) {
        if (category == Category.INU || category == Category.INUE) {
            return plainFormatter;
        } else if (category.isExtended()) {
            return hexFormatter;
        } else {
            // Any other category fails this assert when assertions are enabled; otherwise the
            // method returns null.
            assert false : "Terminal type " + category + " not supported";
        }
        return null;
    }
}
