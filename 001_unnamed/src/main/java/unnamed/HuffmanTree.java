package unnamed;

/**
 * Code tree of version 3 (coded) frames; a node is a leaf holding a symbol or has a child per
 * bit. Codes are read least significant bit first. The code table gives each byte value its
 * own 8-bit code.
 */
public final class HuffmanTree {
    public final HuffmanTree root;
    private HuffmanTree zero;
    private HuffmanTree one;
    private int symbol = -1;

    public HuffmanTree() {
        this(false);
        for (int s = 0; s < 256; s++) {
            root.add(s, s, 8);
        }
    }

    private HuffmanTree(boolean node) {
        // Only the outer instance builds a root. Nodes pass true, so they hold no root of their
        // own and construction does not recurse.
        root = node ? null : new HuffmanTree(true);
    }

    private void add(int value, int code, int length) {
        HuffmanTree node = this;
        for (int i = 0; i < length; i++) {
            // Bit i of the code picks the branch at depth i, lowest bit first: code 6 (binary 110)
            // goes 0, 1, 1.
            if ((code >> i & 1) == 0) {
                node = node.zero != null ? node.zero : (node.zero = new HuffmanTree(true));
            } else {
                node = node.one != null ? node.one : (node.one = new HuffmanTree(true));
            }
        }
        node.symbol = value;
    }

    public final HuffmanTree child(int bit) {
        HuffmanTree next = bit == 0 ? zero : one;
        // A missing branch yields a fresh empty node, so a decoder sees isEmpty rather than null.
        return next != null ? next : new HuffmanTree(true);
    }

    public final boolean isLeaf() {
        return zero == null && one == null;
    }

    public final boolean isEmpty() {
        return symbol < 0;
    }

    public final int symbol() {
        return symbol;
    }
}
