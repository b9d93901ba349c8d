/*
 * Holds a text value for a ProtocolMessage and moves it to and from a binary stream. write adds a
 * body size to the superclass output, then a character count and the text bytes. read, after
 * super.read, takes its length from super.extra, checks it against getSize() and decodes the bytes
 * as US-ASCII. readBody makes the size check alone, without reading anything.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class DisplayString extends ProtocolMessage {

  /**
   * Set through setText, this is never null, because null becomes the empty string; equals and
   * hashCode still handle a null value.
   */
  public String text = "";

  public DisplayString(PortContext context, TaggedKey type, int code) {
    super(context, type, code);
  }

  public DisplayString(PortContext context, TaggedKey type, MultiPartValue bytes) {
    super(context, type, bytes);
  }

  public boolean equals(Object o) {
    if(this == o) return true;
    if(!(o instanceof DisplayString)) return false;
    if(!super.equals(o)) return false;

    final DisplayString s = (DisplayString) o;
    if(text != null ? !text.equals(s.text) : s.text != null) return false;
    return true;
  }

  public int hashCode() {
    // Combines the superclass hash with the text hash, using 0 for null text, so objects that are
    // equal also hash alike.
    return 29 * super.hashCode() + (text != null ? text.hashCode() : 0);
  }

  public String toString() {
    return text;
  }

  /**
  * Describes the string value in binary format
  * (sequence of unsigned values)
  * 
  * @return all string characters as unsigned integer values,
  * using ":" as the separator
  */
  public final String describe() {
    // Each char is turned into a value by CodecUtil, and ':' goes only between entries, so two
    // characters give "v:v" and empty text gives an empty string.
    final char[] array = text.toCharArray();
    final StringBuffer b = new StringBuffer();
    for (int i = 0; i < array.length; i++) {
      b.append(CodecUtil.toUnsignedByteValue(array[i]));
      if (i != array.length - 1) b.append(":");
    }
    return b.toString();
  }

  public final void setText(String value) {
    text = value != null ? value : "";
  }

  public final int getLength() {
    return text.length();
  }

  public final void write(DataOutputStream stream, boolean writeData) throws IOException {
    super.write(stream, writeData);
    // The two extra bytes cover the count short written below; for "abc" this writes 5, then 3,
    // then three bytes. Without data it writes 0 and nothing follows.
    int length = writeData ? getLength() + 2 : 0;
    stream.writeShort(length);

    if (writeData) {
      stream.writeShort(getLength());
      // writeBytes writes only the low eight bits of each char, so one byte follows per counted
      // character.
      stream.writeBytes(text);
    }
  }

  public final void read(DataInputStream stream, boolean readData) throws IOException {
    super.read(stream, readData);

    if (!readData) return;

    short datax = stream.readShort();
    // The text length is super.extra less the two bytes of the count short just read; the short is
    // compared with it only when assertions are enabled.
    int extra = super.extra - 2;
    assert extra == datax: "Expected " + extra + " but was " + datax + " for " + getObjectId();

    // Rejects a negative length, or one above getSize(), before the buffer is allocated.
    if (extra < 0 || extra > getSize()) {
      throw new IOException("Received display string object (" + super.type.label + ") has invalid length. Max Size: "
          + getSize() + " Actual: " + extra);
    }

    byte[] data = new byte[extra];
    stream.readFully(data, 0, data.length);
    text = new String(data, "US-ASCII");
  }

  /**
  * Checks that the received string does not exceed the maximum size.
  *
  * @throws DecodeException if the received length is too large
  */
  public final void readBody() throws DecodeException {
    // Uses the same length rule as read but checks only the upper bound and consumes no bytes.
    int extraData = super.extra - 2;
    
    if(extraData > getSize()) {
      throw new DecodeException("Received display string object (" + super.type.label + ") has invalid length. Max Size: "
          + getSize() + " Actual: " + extraData);
    }
  }

  public static Class loadClass(String s) {
    try { 
      return Class.forName(s);
    }
    catch (ClassNotFoundException e) { 
      // Wraps the checked exception as a NoClassDefFoundError, keeping it as the cause.
      throw (NoClassDefFoundError)(new NoClassDefFoundError().initCause(e));
    }
  }

  /**
   * True when this class would run with assertions off; the ternary first stores the class literal
   * in cachedClass.
   */
  public static final boolean assertionsDisabled = !(DisplayString.cachedClass == null ? (DisplayString.cachedClass = DisplayString.class) : DisplayString.cachedClass).desiredAssertionStatus();

  public static Class cachedClass;

}
