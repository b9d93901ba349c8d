package unnamed;

import java.io.InputStream;

/**
 * For input streams that can be decoded. Such streams are able to be told 
 * if they are not decoding the bytes coming in.
 * 
 */
public abstract class DecodingInputStream extends InputStream {
    /**
     * Turn decoding on and off.
     */
    public abstract void setDecoding(boolean decoding);
}
