package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Data that you can write to and read from a stream.
 */
public abstract class Persistable
{
  /**
   * @pre out!=null
   * @param out
   * @throws IOException
   */
  public abstract void write(DataOutputStream out) throws IOException;

  /**
   * @pre in!=null
   * @param in
   * @throws IOException
   */
  public abstract void read(DataInputStream in) throws IOException;

  /**
   * @return boolean
   */
  public abstract boolean isValid();

  public abstract String toString();

  public abstract int hashCode();

  public abstract boolean equals(Object o);
}
