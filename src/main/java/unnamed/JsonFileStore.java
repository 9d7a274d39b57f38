package unnamed;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/** A file read and written as a whole through a reader and a writer; a missing file reads as empty text. */
public final class JsonFileStore {
    /**
     * One static lock shared by every store, so a read-modify-write on one file cannot interleave
     * with another store's read or write.
     */
    static final Object LOCK = new Object();

    public final File file;
    public final ValueFunction reader;
    public final ValueFunction writer;

    public JsonFileStore(File file, ValueFunction reader, ValueFunction writer) {
        this.file = file;
        this.reader = reader;
        this.writer = writer;
    }

    public Object read() throws IOException {
        synchronized (LOCK) {
            // A missing file reaches the reader as empty text instead of failing.
            String text = file.exists() ? new String(Files.readAllBytes(file.toPath()), TextEncoding.CHARSET) : "";
            return reader.invoke(text);
        }
    }

    /** Reads the state, lets the function change it, then saves it; nothing is saved if it throws. */
    public Object write(ValueFunction function) throws IOException {
        synchronized (LOCK) {
            // read() takes LOCK again; Java monitors are reentrant, so this nested lock does not
            // block.
            Object state = read();
            Object result = function.invoke(state);
            // The text goes to a sibling .tmp file first and is then moved over the target, so
            // readers see the old text or the new text, not a partial write. ATOMIC_MOVE throws if
            // the file system cannot move atomically, and then the target is left as it was.
            File temporary = new File(file.getPath() + ".tmp");
            // This saves state, not result: the function changes state in place, and its return
            // value only goes back to the caller.
            Files.write(temporary.toPath(), ((String) writer.invoke(state)).getBytes(TextEncoding.CHARSET));
            Files.move(temporary.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
            return result;
        }
    }
}
