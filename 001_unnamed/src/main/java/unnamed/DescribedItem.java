package unnamed;

/**
 * Gives access to this source's RingSettings descriptor.
 */
public interface DescribedItem extends RouteSource {
    RingSettings getDescriptor();
}
