// Stand-in for androidx.emoji2's EmojiMetadata: a sequence of code points.
package unnamed;

public interface TrieKey {
    int keyAt(int index);
}
