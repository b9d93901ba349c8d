/*
 * Sets up a control for a panel in the component menu section, named after the panel's class (for
 * example ComponentScreen[javax.swing.JPanel]).
 */
package unnamed;

import java.awt.Component;

/**
 * Screen for any component or sub-component
 */
public final class ComponentScreen extends ComponentControl {

	private final Screen owner;
	public boolean enabled;


	public ComponentScreen(final Screen owner,
			final Component screenPanel,
			final NullSource modelProvider,
			final ComponentModelManager modelManager,
			final ConnectionListener[] tabs,
			final boolean enabled) {

		super(new StringBuffer().append("ComponentScreen[").append(screenPanel.getClass().getName())
				.append("]").toString(),
				MenuSection.COMPONENT, screenPanel, modelProvider, modelManager, tabs);
		this.owner = owner;
		this.enabled = enabled;
	}

	@Override
	public final RingNode resolveTarget() {

		final RingNode resolveTarget;
		// Uses the owner's current target when it is non-null and the owner reports it valid;
		// otherwise it falls back to the inherited resolution.
		return resolveTarget = Screen.getCurrentTarget(this.owner) != null
				&& Screen.isTargetValid(this.owner, Screen.getCurrentTarget(this.owner))
						? Screen.getCurrentTarget(this.owner)
						: super.resolveTarget();
	}
}
