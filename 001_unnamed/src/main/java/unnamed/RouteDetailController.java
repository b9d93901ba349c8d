/*
 * Shows one route's protection details: labels, endpoints and flags come from the route source,
 * and the protection entry is looked up in the protection table by the source's locator. The
 * protected flag is cached, so isProtected returns false until onStart has run and keeps its value
 * until the next onStart.
 */
package unnamed;

public class RouteDetailController extends BaseModelController implements UnitStatus {

	private final ProtectionTable routeModel;
	private final RouteSource source;
    private boolean valid = false;

	public RouteDetailController(final ProtectionTable model, final RouteSource route, final ModuleContext context) {
		super(context);

		Preconditions.checkNotNull(model, route);

		routeModel = model;
		this.source = route;

		// Only the protection table is linked with the base controller; the route source is only
		// read.
		addLink(routeModel);
	}

	public final ProtectionType getHistory() {
		return routeModel.getProtection(source.getLocator());
	}

	public final boolean isProtected() {
		return valid;
	}

	public final boolean isEnabled4() {
		return source.isEnabled6();
	}

	public final boolean isVisible() {
		return source.isValid2();
	}

	public final String getName2() {
		return source.getLabel();
	}

	public final String getDescription2() {
		return source.getDetails();
	}

	public final ComponentType getPrimaryValue() {
		return source.getSource2().getRange();
	}

    public final ComponentType getSecondaryValue() {
		return source.getTarget().getRange();
	}

	public final String getLabel() {
		return source.getSource2().getName3();
	}

	public final String getCode() {
		return source.getTarget().getName3();
	}

	public final void onStart() {
		updateValid();
	}

	/**
	 * The flag is recomputed only while the table reports itself selectable. In every other case,
	 * including a missing entry or an exception during lookup, it ends false. The assertions
	 * report those two cases only when assertions are enabled.
	 */
	private void updateValid() {
        boolean valid_ = false;
		if (routeModel.isSelectable()) {
            try {
                ProtectionType entry = getHistory();
                assert entry != null;
                if (entry != null) {
                    valid_ = entry.protecting;
                }
            } catch (Exception e) {
                assert false;
            }
		}
        valid = valid_;
	}
}
