/*
 * Keeps an ordered list of protection pairs and a separate unit-level protection type. Each pair
 * joins two port contexts under a primary context, with a policy and two thresholds. The two kinds
 * exclude each other: addPairEntry needs unit protection to be NON_PROTECTED, and
 * setUnitProtection needs an empty list. A new pair gets the first free ringN or protN primary
 * context, rewrites existing pairs that hold its contexts, and is inserted after the pair whose
 * primary is one of them. handleRequest answers a context query through a PairVisitor, and a map
 * holds a display name per primary context.
 */
package unnamed;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ProtectionTable extends ModelController implements CombinedProtection, ExtendedSource, ModuleMarker {

  /**
   * Order matters: computeLevel picks each insertion index from it, and getPair(i) reads by
   * position.
   */
  private final List pairs = new ArrayList();

  /**
   * Decides whether protection is supported; checkSupported, needsLoad and onAttach each consult
   * terminal.isAvailable().
   */
  private final ModeSource terminal;

  /**
   * While this is anything but NON_PROTECTED, addPairEntry refuses new pairs.
   */
  public ProtectionType unitProtection = ProtectionType.NON_PROTECTED;

  /**
   * Maps a primary context to its display name; getValue returns null for a context that was never
   * named.
   */
  private Map contextNames = new HashMap();

  /**
   * Both arguments go through Preconditions.require; level is kept as terminal and passed to
   * addDependent.
   */
  public ProtectionTable(ModuleContext id, DataSource2 label, ModeSource level) {
    super(id);
    Preconditions.require(label, level);
    terminal = level;
    addDependent((DataElement) terminal);
  }

  /**
  * @return An iterator that returns elements of {@link ProtectionPair} type
  */
  public final Iterator pairIterator() {
    return new PairIterator(this);
  }

  public final ProtectionType getProtection(Labeled id) {
    Preconditions.require(id);
    ProtectionPair pair;
    // lookupPair matches only the pair whose primary context is id, so a context that merely
    // belongs to a pair yields NON_PROTECTED.
    if ((pair = lookupPair(id)) == null) return ProtectionType.NON_PROTECTED;
    return pair.policy;
  }

  public final void addPair(Labeled primarySrc, Labeled backupSrc, ProtectionType policy) {
    // Throws IllegalStateException before any context is chosen when the terminal lacks protection
    // support.
    checkSupported();
    addPairEntry(new ProtectionPair(findFreeContext(policy), primarySrc, backupSrc, policy));
  }

  public final void removePair(Labeled id) {
    Preconditions.require(id);
    ProtectionPair pair;
    // Found by primary context only. Before removal, any pair holding this primary context has it
    // renamed to this pair's contextA. That pair's policy is then reversed, unless a ring or prot
    // context is involved.
    if ((pair = lookupPair(id)) == null)
      throw new IllegalArgumentException("Attempting to remove non-existent pairing " + id);
    // remove reference to primary in other pair
    if (hasPair(pair.primaryContext))
      replaceContext(findPair(pair.primaryContext), pair.primaryContext, pair.contextA);
    pairs.remove(pair);
    updateState(true);
  }

  public final BigDecimal getPairValue(Labeled id) {
    for (Iterator i = pairs.iterator(); i.hasNext();) {
      ProtectionPair pair = (ProtectionPair) i.next();
      // contextA maps to thresholdOne and contextB to thresholdTwo; pairs are checked in list
      // order and the first match wins.
      if (PortContext.sameContext(pair.contextA, id)) return pair.thresholdOne;
      if (PortContext.sameContext(pair.contextB, id)) return pair.thresholdTwo;
    }
    throw new IllegalArgumentException("Can't find protection pair for: " + id);
  }

  public final void setPairValue(Labeled id, BigDecimal value) {
    for (Iterator i = pairs.iterator(); i.hasNext();) {
      ProtectionPair pair = (ProtectionPair) i.next();
      if (PortContext.sameContext(pair.contextA, id)) {
        pair.setThresholdOne(value);
        updateState(true);
        return;
      }
      if (PortContext.sameContext(pair.contextB, id)) {
        pair.setThresholdTwo(value);
        updateState(true);
        return;
      }
    }
    throw new IllegalArgumentException("Can't find protection pair for: " + id);
  }
  
  /**
   * Matches any member context through containsContext, unlike lookupPair, and returns null when
   * no pair holds it.
   */
  public final ProtectionPair findPair(Labeled id) {
    for (Iterator i = pairs.iterator(); i.hasNext();) {
      ProtectionPair pair = (ProtectionPair) i.next();
      if (pair.containsContext(id)) return pair;
    }
    return null;
  }

  /**
  * Swaps the contexts and thresholds of an existing pair.
  */
  public final void swapPair(Labeled id) {
    Preconditions.require(id);
    ProtectionPair pair;
    if ((pair = lookupPair(id)) == null)
      throw new IllegalArgumentException("Can only modify pairings that already exist.");

    // All four values are read before any is replaced, so each setter gets the original; contexts
    // x,y with thresholds 5 and 7 become y,x with 7 and 5.
    PortContext a = pair.contextA;
    PortContext b = pair.contextB;
    BigDecimal thresholdA = pair.thresholdOne;
    BigDecimal thresholdB = pair.thresholdTwo;

    pair.replaceContextA(b);
    pair.replaceContextB(a);

    pair.setThresholdOne(thresholdB);
    pair.setThresholdTwo(thresholdA);

    updateState(true);
  }

  /**
  * Clears all pairs and resets the unit protection.
  */
  public final void clearPairs() {
    pairs.clear();
    unitProtection = ProtectionType.NON_PROTECTED;
  }

  /**
  * Helper method to setup unit level protection.
  *  
  * @param srcCtx context to start protection from
  * @param protType type of protection to add
  */
  final public void applyUnitProtection(PortContext srcCtx, ProtectionType protType) {
    // These asserts run only with assertions enabled; setUnitProtection still rejects a non-empty
    // list and unsupported types.
    assert protType.isTributaryAlt();
    assert PortContext.parse("prot0", false).equals(srcCtx): "Unit protection should be in the prot0 context";
    setUnitProtection(protType);
  }

  /**
  * Validates and adds a new protection pair. Fully updates the model after the operation.
  * 
  * @param pair Pair to add.
  */
  final public void addPairEntry(ProtectionPair pair) {
    // Steps run in this order: exclusion with unit protection, validation, rewriting pairs that
    // hold contextA or contextB to the new primary with their partner policy, then insertion and
    // update.
    Preconditions.require(
        unitProtection == ProtectionType.NON_PROTECTED,
        "Plug-in protection cannot co-exist with unit protection");
    validatePair(pair);
    // fix the primary context for contexts referenced in this pair
    if(hasPair(pair.contextA)) {
      this.updateContext(findPair(pair.contextA), pair.contextA, pair.primaryContext);
    }
    if (hasPair(pair.contextB)) {
      this.updateContext(findPair(pair.contextB), pair.contextB, pair.primaryContext);
    }
    pairs.add(this.computeLevel(pair), pair);
    updateState(true);
  }

  /**
  * Helper to replace the context v in the pair p with n and revert the policy
  */
  private void replaceContext(ProtectionPair p, PortContext v, PortContext n) {
    renameContext(p, v, n);
    applyProtection(p, false);
  }

  /**
  * Helper to replace the context v in the pair p with n and apply the partner policy
  */
  private void updateContext(ProtectionPair p, PortContext v, PortContext n) {
    renameContext(p, v, n);
    applyProtection(p, true);
  }

  /**
   * contextA is checked first, so when both sides equal v only contextA changes; a v on neither
   * side throws IllegalArgumentException.
   */
  private static void renameContext(ProtectionPair p, PortContext v, PortContext n) {
    if (p.contextA.equals(v)) p.replaceContextA(n);
    else if (p.contextB.equals(v)) p.replaceContextB(n);
    else throw new IllegalArgumentException("Context ID " + v + " is not in " + p);
  }

  /**
   * With sync true the pair always takes its partner policy; with sync false it takes the reverse
   * policy only when neither context is a ring or prot context.
   */
  private void applyProtection(ProtectionPair p, boolean sync) {
    if (sync) p.setPolicy(p.policy.getPartner());
    else if (!isUnprotected(p)) p.setPolicy(p.policy.getReverse());
  }

  /**
   * True when either context reports isRingOrProt, in which case applyProtection leaves the policy
   * unchanged.
   */
  private static boolean isUnprotected(ProtectionPair p) {
    return p.contextA.isRingOrProt() || p.contextB.isRingOrProt();
  }

  /*
  * Computes the list position of a new pair: after the last pair whose
  * primary context is one of the new pair's contexts.
  */
  private int computeLevel(ProtectionPair pair) {
    // If contextA is the primary of the pair at index 2 and contextB is no pair's primary, max(2,
    // -1) + 1 gives 3; when neither is found, the pair goes to index 0.
    return Math.max(indexOfPair(pair.contextA), indexOfPair(pair.contextB)) + 1;
  }

  /*
  * Returns the index of the pair whose primary context is the context of
  * the given source, or -1 when not found
  */
  private int indexOfPair(Labeled id) {
    // Parses the label with the flag false, like findPairByName, and returns the first matching
    // index.
    final PortContext reqCntxtId = PortContext.parse(id.getLabel(), false);
    for (int i = 0; i < pairs.size(); i++)
      if (reqCntxtId.equals(((ProtectionPair) pairs.get(i)).primaryContext)) return i;

    return -1;
  }

  public final int size() {
    return pairs.size();
  }

  public final ProtectionPair getPair(int pair) {
    return (ProtectionPair) pairs.get(pair);
  }

  /**
   * After the superclass attach, all pairs are dropped when the terminal does not support
   * protection.
   */
  public final void onAttach() {
    super.onAttach();
    resetPairs();
  }

  public final boolean needsLoad() {
    return terminal.isAvailable();
  }

  /**
   * A pair is rejected only when both contexts already belong to pairs; a single shared context
   * passes and is rewritten by addPairEntry.
   */
  private void validatePair(ProtectionPair pair) {
    if (pair.policy == ProtectionType.NON_PROTECTED)
      throw new IllegalArgumentException("Protection type " + pair.policy + " is not allowed!");

    final boolean hasA = hasPair(pair.contextA);
    final boolean hasB = hasPair(pair.contextB);
    if (hasA && hasB)
      throw new IllegalArgumentException("Protection pair already exists for either "
          + pair.contextA + " (" + hasA + ") or " + pair.contextB + " (" + hasB + ")!");
  }

  public final boolean hasPair(Labeled id) {
    for (Iterator i = pairs.iterator(); i.hasNext();)
      if (((ProtectionPair) i.next()).containsContext(id)) return true;

    return false;
  }

  private void resetPairs() {
    clearUnsupported();
  }

  private void checkSupported() {
    if (!terminal.isAvailable())
      throw new IllegalStateException(
          "Cannot add protection pair! Protection is not supported by this terminal.");
  }

  private void clearUnsupported() {
    if (!terminal.isAvailable()) pairs.clear();
  }

  /**
   * Only primaries of the same family as type (isRing or not) count. The fifth character of each
   * label is read as a digit, and the lowest unused digit from 0 to 9 is returned as ringN or
   * protN. For example, prot0 and prot1 in use give prot2; with all ten used it returns null.
   */
  private PortContext findFreeContext(ProtectionType type) {
    List ringList = new ArrayList();
    List protList = new ArrayList();
    // Separate groups
    for (int i = 0; i < this.size(); i++) {
      if (this.getPair(i).policy.isRing()) ringList.add(this.getPair(i).primaryContext.getLabel());
      else protList.add(this.getPair(i).primaryContext.getLabel());
    }
    for (int x = 0; x < 10; x++) {
      if (type.isRing()) {
        boolean isUsed = false;
        for (int y = 0; y < ringList.size(); y++) {

          // Only this one character is read, so each label contributes a single digit.
          String contextNumber =
              ((String) (ringList.get(y))).substring(4, 5);
          if (Integer.parseInt(contextNumber) == x) {
            isUsed = true;
          }

        }
        if (!isUsed) {
          return PortContext.parse("ring" + x, false);

        }
      }
      else {
        boolean isUsed = false;
        for (int y = 0; y < protList.size(); y++) {

          String contextNumber =
              ((String) (protList.get(y))).substring(4, 5);
          if (Integer.parseInt(contextNumber) == x) {
            isUsed = true;
          }

        }
        if (!isUsed) {
          return PortContext.parse("prot" + x, false);

        }

      }

    }

    return null;
  }

  /**
   * For the prot0 context name, set unit protection takes precedence and only the policy is sent.
   * Otherwise, only a context that is some pair's primary gets a reply, and any other context gets
   * no callback.
   */
  public final void handleRequest(String context, PairVisitor reply) {
    Preconditions.require(context, reply);
    if (isUnitContext(context)) {
      sendUnitProtection(reply);
      return;
    }

    if (isPairContext(context)) sendPairInfo(context, reply);
  }

  private boolean isUnitContext(String context) {
    final boolean unitRequest = PortContext.sameContextName("prot0", context);
    return unitRequest && unitProtection != ProtectionType.NON_PROTECTED;
  }

  private void sendUnitProtection(PairVisitor reply) {
    reply.onPolicy(unitProtection);
  }

  private boolean isPairContext(String context) {
    return findPairByName(context) != null;
  }

  public final ProtectionPair getPairEntry(Labeled ref) {
    return lookupPair(ref);
  }

  private ProtectionPair findPairByName(String context) {
    return lookupPair(PortContext.parse(context, false));
  }

  private ProtectionPair lookupPair(Labeled ref) {
    for (Iterator i = pairs.iterator(); i.hasNext();) {
      final ProtectionPair pair = (ProtectionPair) i.next();
      if (pair.isPrimary(ref)) return pair;
    }
    return null;
  }

  /**
   * Replies in a fixed order: contexts, policy, thresholds, then the stored name, which is null if
   * that primary was never named.
   */
  private void sendPairInfo(String context, PairVisitor reply) {
    final ProtectionPair pair = this.findPairByName(context);
    // handleRequest calls this only after isPairContext found a pair; here it asserts and returns
    // without replying.
    if (pair == null) {
      assert false;
      return;
    }

    reply.onContexts(pair.contextA, pair.contextB);
    reply.onPolicy(pair.policy);
    reply.onThresholds(pair.thresholdOne, pair.thresholdTwo);
    reply.onName(this.getValue(pair.primaryContext));
  }

  public final ProtectionType getUnitProtectionType() {
    return unitProtection;
  }

  /**
   * The parameter shadows the field; any existing pair fails Preconditions.require, and only
   * NON_PROTECTED and the two tributary alternative types pass requireState.
   */
  public final void setUnitProtection(ProtectionType unitProtection) {
    Preconditions.require(
        this.size() == 0,
        "Unit protection cannot co-exist with plug-in protection");
    
    Preconditions.requireState(
        unitProtection == ProtectionType.NON_PROTECTED ||
        unitProtection == ProtectionType.TRIBUTARY_PROTECTION_ALT ||
        unitProtection == ProtectionType.TRIBUTARY_ALWAYS_ON_ALT,
        "Invalid unit protection type: " + unitProtection + '!');

    // updateState runs only on a real change, so setting the same type twice updates once.
    final boolean changed = this.unitProtection != unitProtection;
    this.unitProtection = unitProtection;
    if (changed) updateState(true);
  }

  public final String getValue(PortContext primaryContext) {
    return (String) contextNames.get(primaryContext);
  }

  public final void setValue(PortContext primaryContext, String value) {
    storeContextName(primaryContext, value, true);
  }

  private void storeContextName(PortContext primaryContext, String value, boolean notify) {
    if (value == null) value = "";
    // The comparison happens after null becomes the empty string, so repeating the stored value
    // neither writes nor fires ContextNameChanged.
    if (!value.equals(contextNames.get(primaryContext))) {
      this.contextNames.put(primaryContext, value);
      if (notify) updateAndFire(true, "ContextNameChanged", primaryContext);
    }
  }

  public static Class classForName(String s) {
    try { 
      return Class.forName(s);
    }
    catch (ClassNotFoundException e) { 
      throw (NoClassDefFoundError)(new NoClassDefFoundError().initCause(e));
    }
  }

  public static final boolean assertionsDisabled = !(ProtectionTable.cachedClass == null ? (ProtectionTable.cachedClass = ProtectionTable.class) : ProtectionTable.cachedClass).desiredAssertionStatus();

  public static Class cachedClass;

}
