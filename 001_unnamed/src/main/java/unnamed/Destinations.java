package unnamed;

public interface Destinations extends BaseValue
{
}
