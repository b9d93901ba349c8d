/*
 * Callback receiving one MessageEvent per visit call.
 */
package unnamed;

public interface Visitor2 {
	void visit(MessageEvent messageEvent);
}
