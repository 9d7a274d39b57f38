package unnamed;

import android.graphics.ColorSpace;
import android.graphics.ImageDecoder;

/** Decodes into a software sRGB bitmap, so a software Canvas can draw it. */
public final class DecodeListener implements ImageDecoder.OnHeaderDecodedListener {
    @Override
    public void onHeaderDecoded(ImageDecoder decoder, ImageDecoder.ImageInfo info, ImageDecoder.Source source) {
        // Other and wide-gamut color spaces are converted to sRGB.
        decoder.setTargetColorSpace(ColorSpace.get(ColorSpace.Named.SRGB));
        // Hardware bitmaps cannot be drawn on a software Canvas.
        decoder.setAllocator(ImageDecoder.ALLOCATOR_SOFTWARE);
    }
}
