/*
 * Decides from the auth-key state and the user's role whether an action may go ahead or be
 * cancelled. Proceeding needs the key off or an ENGINEER; cancelling is refused only when the key
 * is on and the user is ADMIN.
 */
package unnamed;

public final class StateConditionChecker extends BaseModelController implements ActionNode {

    private final LoginSession state;
    private final AuthKeyState context;

    public StateConditionChecker(LoginSession state, AuthKeyState authContext, ModuleContext context) {
        super(context);
        Preconditions.checkNotNull(authContext, state);
        this.state = state;
        this.context = authContext;
    }

    public final boolean canProceed() {
        return !context.isKeyEnabled() || state.getState() == UserRole.ENGINEER;
    }

    public final boolean canBeCancelled() {
        return !(context.isKeyEnabled() && state.getState() == UserRole.ADMIN);
    }
}
