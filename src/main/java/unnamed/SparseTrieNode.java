/*
 * Trie node whose children are keyed by ints from a TrieKey. insert walks positions i through i2,
 * creates missing children, and stores the key on the node for the last position.
 */
package unnamed;

import android.util.SparseArray;

public final class SparseTrieNode {
    public final SparseArray children;
    public TrieKey value;

    public SparseTrieNode(int i) {
        this.children = new SparseArray(i);
    }

    public final void insert(TrieKey trieKey, int i, int i2) {
        SparseArray sparseArray = this.children;
        int iA = trieKey.keyAt(i);
        SparseTrieNode sparseTrieNode = sparseArray == null ? null : (SparseTrieNode) sparseArray.get(iA);
        if (sparseTrieNode == null) {
            sparseTrieNode = new SparseTrieNode(1);
            sparseArray.put(trieKey.keyAt(i), sparseTrieNode);
        }
        // For insert(k, 0, 2), the walk descends through keyAt(0), keyAt(1) and keyAt(2) and sets
        // value on the node three levels down.
        if (i2 > i) {
            sparseTrieNode.insert(trieKey, i + 1, i2);
        } else {
            sparseTrieNode.value = trieKey;
        }
    }
}
