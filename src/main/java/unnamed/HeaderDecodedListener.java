/*
 * Configures each ImageDecoder once its header is read: output is forced to sRGB with software
 * allocation. The image's width and height are then sent to Flutter's native side along with the
 * holder's texture id.
 */
package unnamed;

import android.graphics.ColorSpace;
import android.graphics.ImageDecoder;
import android.util.Size;

import io.flutter.embedding.engine.FlutterJNI;

public final class HeaderDecodedListener implements ImageDecoder.OnHeaderDecodedListener {
    public final DecodeOwner owner;

    public HeaderDecodedListener(DecodeOwner decodeOwner) {
        this.owner = decodeOwner;
    }

    @Override // android.graphics.ImageDecoder.OnHeaderDecodedListener
    public final void onHeaderDecoded(ImageDecoder pendingImage, ImageDecoder.ImageInfo imageInfo, ImageDecoder.Source source) {
        pendingImage.setTargetColorSpace(ColorSpace.get(ColorSpace.Named.SRGB));
        pendingImage.setAllocator(ImageDecoder.ALLOCATOR_SOFTWARE);
        // The owner's target is cast to TextureHolder; when it is null the decoder is still
        // configured, but no size is sent.
        TextureHolder textureHolder = (TextureHolder) this.owner.target;
        if (textureHolder != null) {
            Size size = imageInfo.getSize();
            int width = size.getWidth();
            int height = size.getHeight();
            FlutterJNI.nativeImageHeaderCallback(textureHolder.textureId, width, height);
        }
    }
}
