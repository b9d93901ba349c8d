/*
 * Turns strings into byte arrays: pathBytes hashes with UnixCrypt and drops the two salt
 * characters crypt puts first, while upperCaseBytes encodes upper-cased text and falls back to
 * empty bytes on null.
 */
package unnamed;

import org.apache.commons.codec.digest.UnixCrypt;

public abstract class ByteUtils
{

    public ByteUtils()
    {
    }

    public static byte[] pathBytes(String path)
    {
        String groupPath = UnixCrypt.crypt(path, "/.");
        return groupPath.substring(2).getBytes();
    }

    public static byte[] upperCaseBytes(String id)
    {
        byte data[] = ByteEncoder.encode(id.toString().toUpperCase());
        if(data == null)
        {
            data = "".getBytes();
        }
        return data;
    }
}
