/*
 * Performs one document operation against a content URI chosen by the request code: writing the
 * given text, reading a file as UTF-8 text, or importing an image re-encoded as JPEG. Labelled
 * blocks carry the control flow: each success path posts its result and returns, while an
 * Exception from opening, reading, decoding, writing or closing is stored in error and breaks out
 * of the failed block, after which a single failure status is posted. Streams are closed on both
 * paths, and a Throwable that is not an Exception leaves run unchanged through sneakyThrow.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ImageDecoder;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;

/**
 * Every outcome is posted to the UI thread. DeferredTask 4 carries text, DeferredTask 3
 * carries JPEG bytes, StatusDelivery 0 follows a successful write, and StatusDelivery 1 reports
 * any Exception.
 */
public final class DocumentSaveTask implements Runnable {
    /**
     * Selects the operation; 2401 and 2403 are the only codes with their own branches.
     */
    public final int requestCode;
    /**
     * Supplies the activity whose content resolver opens the URI and whose UI thread receives
     * every outcome.
     */
    public final DocumentPickerState state;
    public final Uri uri;
    /**
     * Read only by the 2401 branch, which reports failure when it is null.
     */
    public final String text;
    public final DocumentCallback callback;

    public DocumentSaveTask(int requestCode, DocumentPickerState documentPickerState, Uri uri, String text, DocumentCallback callback) {
        this.requestCode = requestCode;
        this.state = documentPickerState;
        this.uri = uri;
        this.text = text;
        this.callback = callback;
    }

    @Override
    public final void run() {
        try {
            Activity activity = state.activity;
            int requestCode = this.requestCode;
            Uri uri = this.uri;
            DocumentCallback callback = this.callback;
            // Each break out of this block carries an Exception in error and reaches the line that
            // posts status 1.
            failed: {
                OutputStream output;
                Exception error;
                // Breaking out of writeText goes to the text-writing code with output already
                // open.
                writeText: {
                    // Breaking out of imageMissing raises the image-not-opened error; a break out
                    // of readImage reads imageInput, and one out of textMissing raises the
                    // file-not-opened error.
                    imageMissing: {
                        InputStream imageInput;
                        readImage: {
                            textMissing: {
                                InputStream textInput;
                                // 2401 writes the text, 2403 imports an image, anything else reads the file as text
                                try {
                                    if (requestCode == 2401) {
                                        // Mode wt opens for writing and truncates existing
                                        // content, so a shorter text leaves no stale bytes behind.
                                        output = activity.getContentResolver().openOutputStream(uri, "wt");
                                        if (output == null) {
                                            throw new IllegalStateException("The destination could not be opened");
                                        }
                                        break writeText;
                                    }
                                    if (requestCode == 2403) {
                                        imageInput = activity.getContentResolver().openInputStream(uri);
                                        if (imageInput != null) {
                                            break readImage;
                                        }
                                        break imageMissing;
                                    }
                                    textInput = activity.getContentResolver().openInputStream(uri);
                                    if (textInput == null) {
                                        break textMissing;
                                    }
                                } catch (Exception openError) {
                                    error = openError;
                                    break failed;
                                }
                                String content;
                                try {
                                    ByteArrayOutputStream textBuffer = new ByteArrayOutputStream();
                                    byte[] chunk = new byte[8192];
                                    while (true) {
                                        int read = textInput.read(chunk);
                                        if (read >= 0) {
                                            // Size is checked before each append, so the buffer
                                            // never exceeds 67108864 bytes (64 × 1024 × 1024):
                                            // 67100000 buffered plus an 8192-byte read makes
                                            // 67108192 and passes, but one more full chunk fails.
                                            if (textBuffer.size() + read > 67108864) {
                                                throw new IllegalStateException("Archive exceeds 64 MB");
                                            }
                                            textBuffer.write(chunk, 0, read);
                                            continue;
                                        }
                                        // Decoding happens only after the whole stream is read, so
                                        // a multi-byte UTF-8 character split across chunks still
                                        // decodes correctly.
                                        content = textBuffer.toString("UTF-8");
                                        break;
                                    }
                                } catch (Throwable readError) {
                                    try {
                                        throw readError;
                                    } catch (Throwable rethrown) {
                                        try {
                                            Closeables.closeFinally(textInput, readError);
                                            throw rethrown;
                                        } catch (Exception closeError) {
                                            error = closeError;
                                            break failed;
                                        }
                                    }
                                }
                                try {
                                    // The input is closed on the success path before the text is
                                    // posted with tag 4.
                                    textInput.close();
                                    if (content != null) {
                                        activity.runOnUiThread(new DeferredTask(callback, 4, content));
                                        return;
                                    }
                                } catch (Exception closeError) {
                                    error = closeError;
                                    break failed;
                                }
                            }
                            try {
                                throw new IllegalStateException("The file could not be opened");
                            } catch (Exception missingError) {
                                error = missingError;
                                break failed;
                            }
                        }
                        byte[] imageBytes;
                        try {
                            ByteArrayOutputStream imageBuffer = new ByteArrayOutputStream();
                            byte[] chunk = new byte[8192];
                            while (true) {
                                int read = imageInput.read(chunk);
                                if (read >= 0) {
                                    // Images are capped the same way at 20971520 bytes (20 × 1024
                                    // × 1024), checked before each append.
                                    if (imageBuffer.size() + read > 20971520) {
                                        throw new IllegalStateException("Image exceeds 20 MB");
                                    }
                                    imageBuffer.write(chunk, 0, read);
                                    continue;
                                }
                                imageBytes = imageBuffer.toByteArray();
                                break;
                            }
                        } catch (Throwable readError) {
                            try {
                                throw readError;
                            } catch (Throwable rethrown) {
                                try {
                                    Closeables.closeFinally(imageInput, readError);
                                    throw rethrown;
                                } catch (Exception closeError) {
                                    error = closeError;
                                    break failed;
                                }
                            }
                        }
                        Bitmap decoded;
                        Bitmap flattened;
                        Throwable failure;
                        cleanup: {
                            ByteArrayOutputStream jpegBuffer;
                            boolean compress;
                            try {
                                imageInput.close();
                                if (imageBytes == null) {
                                    break imageMissing;
                                }
                                // Decoding reads from an in-memory ByteBuffer, so it does not
                                // depend on the already closed stream; ImageDecoder calls the
                                // listener with the image header before decoding pixels.
                                decoded = ImageDecoder.decodeBitmap(ImageDecoder.createSource(ByteBuffer.wrap(imageBytes)),
                                        new DecodeListener());
                                // The opaque copy matches the decoded size in ARGB_8888, and the
                                // decoded image is drawn over the fill at the origin, since JPEG
                                // stores no alpha.
                                flattened = Bitmap.createBitmap(decoded.getWidth(), decoded.getHeight(),
                                        Bitmap.Config.ARGB_8888);
                                try {
                                    // Flatten onto an opaque background before encoding as JPEG
                                    Canvas canvas = new Canvas(flattened);
                                    canvas.drawColor(Color.rgb(246, 245, 241));
                                    canvas.drawBitmap(decoded, 0.0F, 0.0F, null);
                                    jpegBuffer = new ByteArrayOutputStream();
                                    // Quality 82 on the 0 to 100 scale; compress returns false
                                    // when encoding fails, which is checked below.
                                    compress = flattened.compress(Bitmap.CompressFormat.JPEG, 82, jpegBuffer);
                                } catch (Throwable drawError) {
                                    failure = drawError;
                                    break cleanup;
                                }
                            } catch (Exception decodeError) {
                                error = decodeError;
                                break failed;
                            }
                            byte[] jpegBytes;
                            try {
                                // A failed encode, or output over 2097152 bytes (2 × 1024 × 1024),
                                // raises Check failed and takes the cleanup path.
                                if (!compress) {
                                    throw new IllegalStateException("Check failed.");
                                }
                                jpegBytes = jpegBuffer.toByteArray();
                                if (jpegBytes.length > 2097152) {
                                    throw new IllegalStateException("Check failed.");
                                }
                            } catch (Throwable checkError) {
                                failure = checkError;
                                break cleanup;
                            }
                            try {
                                // Both bitmaps are recycled to free their pixel memory before the
                                // JPEG bytes are posted with tag 3.
                                flattened.recycle();
                                decoded.recycle();
                                activity.runOnUiThread(new DeferredTask(callback, 3, jpegBytes));
                                return;
                            } catch (Exception deliverError) {
                                error = deliverError;
                                break failed;
                            }
                        }
                        // Cleanup recycles both bitmaps and rethrows the draw or check failure; an
                        // Exception then ends in failed.
                        try {
                            flattened.recycle();
                            decoded.recycle();
                            throw failure;
                        } catch (Exception recycleError) {
                            error = recycleError;
                            break failed;
                        }
                    }
                    try {
                        throw new IllegalStateException("The image could not be opened");
                    } catch (Exception missingError) {
                        error = missingError;
                        break failed;
                    }
                }
                String text = this.text;
                try {
                    // A null text is rejected before anything is written, so the destination,
                    // already truncated when opened, stays empty and failure is reported.
                    if (text == null) {
                        throw new IllegalArgumentException("Required value was null.");
                    }
                    // Encoded with TextEncoding.DEFAULT and flushed before the stream is closed
                    // below.
                    byte[] bytes = text.getBytes(TextEncoding.DEFAULT);
                    output.write(bytes);
                    output.flush();
                } catch (Throwable writeError) {
                    try {
                        throw writeError;
                    } catch (Throwable rethrown) {
                        try {
                            // As with reading, the output is closed with the write failure
                            // attached before that failure is rethrown.
                            Closeables.closeFinally(output, writeError);
                            throw rethrown;
                        } catch (Exception closeError) {
                            error = closeError;
                            break failed;
                        }
                    }
                }
                try {
                    output.close();
                    // Status 0 is posted only after close succeeds, so a failure while closing
                    // reports status 1 instead.
                    activity.runOnUiThread(new StatusDelivery(0, callback));
                    return;
                } catch (Exception closeError) {
                    error = closeError;
                }
            }
            activity.runOnUiThread(new StatusDelivery(1, callback));
        } catch (Throwable thrown) {
            // Anything not turned into a status, including a Throwable raised while posting status
            // 1, is rethrown unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The cast to the type parameter is unchecked and erased, so the original Throwable is thrown
     * without a throws clause; the RuntimeException return type only lets callers write throw, and
     * the method never returns normally.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
