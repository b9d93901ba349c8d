package unnamed;

/**
 * Data sources for the timeline
 */
public interface TimelineSource extends TooltipProvider, 
	PathLabel, Comparable {

}
