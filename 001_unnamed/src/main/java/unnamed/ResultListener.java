/*
 * Completion callback: one success notice, plus failure and warning messages as string arrays.
 */
package unnamed;

public interface ResultListener
{
    public abstract void onSuccess();

    public abstract void onFailure(String as[]);

    public abstract void onWarnings(String as[]);
}
