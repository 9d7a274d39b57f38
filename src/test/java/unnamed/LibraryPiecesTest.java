/*
 * Checks a map-entry sizer and several small helpers under Robolectric. Expected sizes are written
 * as per-field tag bytes plus payload bytes, and the last test walks through a character trie, a
 * copying map, a name-prefix filter, a same-thread executor and the list factories.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.util.SparseArray;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LibraryPiecesTest {
    /**
     * Measures one entry of k and v through the descriptor of a sizer built for the two field
     * types.
     */
    static int size(FieldType key, FieldType value, Object k, Object v) {
        return MessageFieldSizer.computeFieldSize(new MessageFieldSizer(key, value, null).descriptor, k, v);
    }

    @Test
    public void mapEntrySizesCountTagsAndPayloads() {
        assertEquals(4, size(FieldType.INT32, FieldType.BOOL, 1, true));
        Message group = schema -> 3;
        // A group costs a start tag and an end tag of 1 byte each around its 3 bytes, so each
        // field counts 2+3.
        assertEquals(2 + 3 + 2 + 3, size(FieldType.GROUP, FieldType.GROUP, group, group));
        // A message instead gets a 1-byte length prefix ahead of its 3 bytes.
        assertEquals(1 + 1 + 1 + (1 + 3), size(FieldType.BOOL, FieldType.MESSAGE, false, group));
        assertEquals(1 + 4 + 1 + 6, size(FieldType.STRING, FieldType.BYTES, "abc", new byte[5]));
    }

    @Test
    public void negativeVarintsTakeFullLengthUnlessZigzagged() {
        // INT32 -1 is sign-extended to a 10-byte varint, while UINT32 -1 is 0xFFFFFFFF, which
        // takes 5 bytes.
        assertEquals(1 + 10 + 1 + 5, size(FieldType.INT32, FieldType.UINT32, -1, -1));
        assertEquals(1 + 1 + 1 + 1, size(FieldType.SINT32, FieldType.SINT64, -1, -1L));
        // Zigzag turns 64 into 128, which takes two varint bytes, and turns Long.MIN_VALUE into
        // 2^64-1, which takes ten.
        assertEquals(1 + 2 + 1 + 10, size(FieldType.SINT32, FieldType.SINT64, 64, Long.MIN_VALUE));
    }

    @Test
    public void smallPiecesDoTheirOneJob() {
        SparseTrieNode root = new SparseTrieNode(1);
        TrieKey abc = i -> "abc".charAt(i);
        TrieKey ab = i -> "ab".charAt(i);
        // The key abc inserted with 2 ends on the 'c' node, and ab inserted with 1 ends on 'b'.
        // The second insert shares the same path and must keep the existing 'c' child.
        root.insert(abc, 0, 2);
        root.insert(ab, 0, 1);
        SparseTrieNode b = (SparseTrieNode) ((SparseTrieNode) root.children.get('a')).children.get('b');
        assertSame(ab, b.value);
        assertSame(abc, ((SparseTrieNode) b.children.get('c')).value);

        BaseMap source = new CopyMap(0);
        source.map.put("k", 1);
        CopyMap copy = new CopyMap(source);
        // Clearing the source after the copy shows that the copy holds its own entries.
        source.map.clear();
        assertEquals(1, copy.map.get("k"));

        assertTrue(new PrefixFilenameFilter("cue_").accept(new File("."), "cue_1"));
        // Only a leading prefix matches, not one that appears later in the name.
        assertEquals(false, new PrefixFilenameFilter("cue_").accept(new File("."), "x_cue_1"));
        List<String> ran = new ArrayList<>();
        new DirectExecutor().execute(() -> ran.add(Thread.currentThread().getName()));
        assertEquals(List.of(Thread.currentThread().getName()), ran);
        assertArrayEquals(new Object[] {1, 2}, CollectionsKt.listOf(1, 2).toArray());
        assertSame(EmptyLists.EMPTY, CollectionsKt.listOf());
    }
}
