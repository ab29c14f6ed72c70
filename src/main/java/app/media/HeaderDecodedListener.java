/*
 * Configures an ImageDecoder once the image header is read. It sets the target color space to sRGB
 * and passes the decoder to ImageCodec.configureDecoder. When the delegate's entry is non-null, it
 * casts the entry to TextureEntry and passes its handle and the header's width and height to
 * FlutterJNI.b.
 */
package app.media;

import platform.ImageCodec;

import texture.TextureEntry;

import android.graphics.ColorSpace;
import android.graphics.ImageDecoder;

import app.nfc.AndroidFactory;

import io.flutter.embedding.engine.FlutterJNI;

final public class HeaderDecodedListener implements ImageDecoder.OnHeaderDecodedListener {
    public final AndroidFactory delegate;
    public HeaderDecodedListener(AndroidFactory delegate){
        this.delegate = delegate;
    }
    @Override
    final public void onHeaderDecoded(ImageDecoder decoder, ImageDecoder.ImageInfo info, ImageDecoder.Source source) {
        decoder.setTargetColorSpace(ColorSpace.get(ColorSpace.Named.SRGB));
        ImageCodec.configureDecoder(decoder);
        TextureEntry entry = (TextureEntry) this.delegate.entry;
        if (entry != null) {
            FlutterJNI.b(entry.handle, info.getSize().getWidth(), info.getSize().getHeight());
        }
    }
}
