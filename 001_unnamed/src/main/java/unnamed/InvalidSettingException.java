/*
 * An IllegalArgumentException subtype, so callers need not declare or catch it.
 */
package unnamed;

public final class InvalidSettingException extends IllegalArgumentException
{
  //
  // Constructors.
  //

  public InvalidSettingException()
  {
  }

  public InvalidSettingException(String text)
  {
    super(text);
  }
}
