package unnamed;

/**
 * Gives access to this source's yN descriptor.
 */
public interface DescribedItem extends RouteSource {
    yN getDescriptor();
}
