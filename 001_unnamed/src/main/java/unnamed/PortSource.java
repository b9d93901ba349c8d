package unnamed;

public interface PortSource
    extends BaseValue {}
