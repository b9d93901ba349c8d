/*
 * Fixed set of named lock kinds. The constructor is private, so only the constants created here
 * exist, and toString returns the lock name.
 */
package unnamed;

public final class LockType {
   public static final LockType protTxOnlineLock = new LockType("ProtTxOnlineLock");
   public static final LockType protRxOnlineLock = new LockType("ProtRxOnlineLock");
   public static final LockType ringEastLock = new LockType("RingEastLock");
   public static final LockType ringWestLock = new LockType("RingWestLock");
   /**
    * Assigned in the static block, which runs after the four field initializers above. It is
    * therefore created after them and after the unretained instance.
    */
   public static final LockType protRxSourceLock;
   private final String lockName;

   static {
      // constructed but not retained
      new LockType("TribLoopback");
      protRxSourceLock = new LockType("ProtRxSourceLock");
   }

   private LockType(String lockName) {
      this.lockName = lockName;
   }

   public final String toString() {
      return this.lockName;
   }
}
