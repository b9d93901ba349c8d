/*
 * Wraps a condition in a new one whose check returns the opposite result, evaluated again on every
 * call.
 */
package unnamed;

public final class ConditionInverter {
  public static BooleanCondition negate(final BooleanCondition condition) {
    return new BooleanCondition() {
      private final BooleanCondition inner;

      {
        inner = condition;
      }

      public final boolean check() {
        return !this.inner.check();
      }
    };
  }
}
