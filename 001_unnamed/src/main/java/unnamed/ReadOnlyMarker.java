package unnamed;

public interface ReadOnlyMarker extends BaseValue {
}
