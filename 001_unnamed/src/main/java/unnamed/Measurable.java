/*
 * Declares five argument-free getters, each returning a double, for implementers to supply.
 */
package unnamed;

public interface Measurable {

	public abstract double getValueC();

	public abstract double getValueL();

	public abstract double getValueJ();

	public abstract double getValueH();

	public abstract double getValueD();
}
