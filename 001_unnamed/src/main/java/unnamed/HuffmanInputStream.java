package unnamed;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes a bit stream through a Huffman tree, reading bits least significant first, and can
 * switch to passing raw bytes through.
 */
public final class HuffmanInputStream extends DecodingInputStream {

    private final InputStream source;    // the input stream to be decoded
    /**
     * Byte.SIZE means the current byte is used up, so the next read fetches a new source byte.
     */
    private int bitCount = Byte.SIZE;    // the position in the current byte
    private byte currentByte;            // the current byte to decode

    // number of bytes taken from the source stream
    private int bytesRead;

    // track symbols decoded
    private int decodedCount;

    private boolean decoding = true;     // are we currently decoding
    private HuffmanTree tree = new HuffmanTree();

    // for mark() support
    // a copy of all important state that we save during mark
    private int markBitCount;
    private byte markByte;
    private int markBytesRead;
    private int markDecodedCount;
    private boolean markDecoding;

    /**
     * Create a new decoding input stream over the given source.
     */
    public HuffmanInputStream(final InputStream source) {
        this.source = source;
    }

    public final int read() throws IOException {
        if (!decoding) {
            ++bytesRead;
            ++decodedCount;
            return source.read();
        }
        // start at the root
        HuffmanTree node = tree.root;
        while (true) {
            // is this the end of the current byte?
            if (bitCount == Byte.SIZE) {
                // get the next byte
                int read = source.read();
                if (read == -1) {
                    // the stream has ended
                    return -1;
                }
                bitCount = 0;
                ++bytesRead;

                currentByte = (byte) read;
            }
            // navigate and shift the current byte
            node = node.child(currentByte & 1);
            // Shifting moves the next bit into the low position; with a signed byte the high bits
            // fill with the sign, which is fine because exactly eight bits are taken.
            currentByte >>= 1;
            ++bitCount;
            if (node.isLeaf()) {
                // if it is a terminal node
                if (node.isEmpty()) {
                    // its empty meaning it was never set
                    // so we start over
                    node = tree.root;
                    // An unset leaf drops the rest of the current byte and restarts at the root on
                    // the next byte.
                    bitCount = Byte.SIZE;
                    continue;
                } else {
                    ++decodedCount;
                    return node.symbol();
                }
            }
        }
    }

    public final int available() throws IOException {
        // if we are at the end of our current byte and our source will
        // not give us any more, we are done
        // this ignores any padding
        if (bitCount == Byte.SIZE && source.available() == 0) {
            return 0;
        }
        // Reports 1 while any bits remain, not an exact count; padding bits may still yield
        // nothing.
        return 1;
    }

    /**
     * Marks the source with twice the limit and saves the decoding state.
     */
    public final void mark(final int readLimit) {
        // Twice the limit, assuming a decoded symbol takes no more than two source bytes.
        source.mark(readLimit * 2);
        markBitCount = bitCount;
        markByte = currentByte;
        markBytesRead = bytesRead;
        markDecodedCount = decodedCount;
        markDecoding = decoding;
    }

    public final void reset() throws IOException {
        source.reset();
        bitCount = markBitCount;
        currentByte = markByte;
        bytesRead = markBytesRead;
        decodedCount = markDecodedCount;
        decoding = markDecoding;
    }

    public final boolean markSupported() {
        return source.markSupported();
    }

    public final void close() throws java.io.IOException {
        source.close();
    }

    public final void setDecoding(final boolean on) {
        decoding = on;
        // force decoding to start on a byte boundary
        bitCount = Byte.SIZE;
    }
}
