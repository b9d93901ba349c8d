package unnamed;

public interface SlotsView extends BaseValue
{
}
