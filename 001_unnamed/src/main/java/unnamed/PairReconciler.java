/*
 * Compares two sets of ProtectionPair objects and reports the differences to a RouteListener2.
 * reconcile collects every context A and B from both sides and, for each context, looks up the
 * first pair on each side that contains it. A pair found only on the left is reported as removed,
 * one found only on the right as replaced, and one found on both sides as updated. Matched pairs
 * are then dropped so that later contexts do not report them again.
 */
package unnamed;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class PairReconciler {
	private final Set leftItems;
	private final Set rightItems;

	/**
	 * The sets are copied, so the removals made during reconcile leave the caller's sets as they
	 * were.
	 */
	public PairReconciler(Set set, Set set1) {
		Preconditions.requireAllNonNull(new Object[] { set, set1 });
		leftItems = new HashSet(set);
		rightItems = new HashSet(set1);
	}

	/**
	 * Contexts come from HashSet iteration, so the order of callbacks is unspecified. For example,
	 * with left {P(a,b)} and an empty right side, whichever of a or b comes first finds P only on
	 * the left, reports onNodeRemoved and drops P; the other context then finds nothing and
	 * reports nothing.
	 */
	public final void reconcile(RouteListener2 routelistener2) {
		HashSet hashset;
		Collection set = collectKeys(leftItems);
		Collection set1 = collectKeys(rightItems);
		(hashset = new HashSet()).addAll(set);
		hashset.addAll(set1);
		ProtectionPair protectionpair;
		ProtectionPair protectionpair1;
		// removeMatched is the loop's update step, so it runs after applyChange for each context.
		for (Iterator iterator = hashset.iterator(); iterator.hasNext(); removeMatched(
				protectionpair, protectionpair1)) {
			Labeled labeled = (Labeled) iterator.next();
			protectionpair = findMatch(labeled, false);
			protectionpair1 = findMatch(labeled, true);
			applyChange(protectionpair, protectionpair1, routelistener2);
		}
	}

	private static Collection collectKeys(Set set) {
		HashSet hashset = new HashSet();
		ProtectionPair protectionpair;
		for (Iterator iterator = set.iterator(); iterator.hasNext(); hashset
				.add(protectionpair.getContextB())) {
			protectionpair = (ProtectionPair) iterator.next();
			hashset.add(protectionpair.getContextA());
		}

		return hashset;
	}

	private void removeMatched(ProtectionPair protectionpair,
			ProtectionPair protectionpair1) {
		if (protectionpair != null)
			leftItems.remove(protectionpair);
		if (protectionpair1 != null)
			rightItems.remove(protectionpair1);
	}

	/**
	 * Returns the first pair, in iteration order, for which containsContext is true, or null if
	 * there is none.
	 */
	private ProtectionPair findMatch(Labeled labeled, boolean flag) {
		Set set = flag ? rightItems : leftItems;
		for (Iterator iterator = set.iterator(); iterator.hasNext();) {
			ProtectionPair protectionpair = (ProtectionPair) iterator.next();
			if (protectionpair.containsContext(labeled))
				return protectionpair;
		}
		return null;
	}

	/**
	 * When neither side has a match, no callback is made.
	 */
	private void applyChange(ProtectionPair protectionpair,
			ProtectionPair protectionpair1, RouteListener2 routelistener2) {
		if (isOnlyLeft(protectionpair, protectionpair1)) {
			applyLeftOnly(protectionpair, routelistener2);
		} else if (isOnlyRight(protectionpair, protectionpair1)) {
			applyRightOnly(protectionpair1, routelistener2);
		} else if (bothPresent(protectionpair, protectionpair1)) {
			applyModified(protectionpair, protectionpair1, routelistener2);
		}
	}

	private static void applyLeftOnly(ProtectionPair protectionpair,
			RouteListener2 routelistener2) {
		routelistener2.onNodeRemoved(protectionpair.getPrimaryContext(),
				protectionpair.getContextA(), protectionpair.getContextB());
	}

	private static void applyRightOnly(ProtectionPair protectionpair1,
			RouteListener2 routelistener2) {
		routelistener2.onNodeReplaced(protectionpair1.getContextA(),
				protectionpair1.getContextB(),
				protectionpair1.getPrimaryContext());
	}

	private static void applyModified(ProtectionPair protectionpair,
			ProtectionPair protectionpair1, RouteListener2 routelistener2) {
		routelistener2.onNodeUpdated(protectionpair.getPrimaryContext(),
				protectionpair1.getPrimaryContext());
	}

	private static boolean bothPresent(ProtectionPair protectionpair,
			ProtectionPair protectionpair1) {
		return protectionpair != null && protectionpair1 != null;
	}

	private static boolean isOnlyRight(ProtectionPair protectionpair,
			ProtectionPair protectionpair1) {
		return protectionpair == null && protectionpair1 != null;
	}

	private static boolean isOnlyLeft(ProtectionPair protectionpair,
			ProtectionPair protectionpair1) {
		return protectionpair != null && protectionpair1 == null;
	}
}
