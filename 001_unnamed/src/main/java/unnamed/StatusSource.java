package unnamed;

// Referenced classes of package unnamed:
//            EqualityGuard

public interface StatusSource
    extends EqualityGuard
{
}
