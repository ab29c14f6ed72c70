/*
 * Decodes a ByteBuffer into a Bitmap by calling the AndroidFactory parent's decode first, then
 * choosing a path by mode. Any mode other than zero passes the parent's result, even null, to
 * ToStringHelper.processBitmap together with the measurer's paddingBottom. Mode zero returns the
 * parent's bitmap untouched when it is non-null. Otherwise it copies the buffer's remaining bytes
 * and decodes them with BitmapFactory as ARGB_8888. It rotates the result by paddingTop degrees
 * when that value is non-zero, then runs processBitmap on it.
 */
package app.media;

import texture.TextureEntry;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import app.nfc.AndroidFactory;

import helpers.ToStringHelper;

import java.nio.ByteBuffer;

final public class BitmapDecoder extends AndroidFactory {

    public final int mode;

    public BitmapDecoder(TextureEntry entry,int mode) {
        super(10, entry);
        this.mode = mode;
    }

    @Override
    final public Bitmap decode(ByteBuffer playerState, ConstraintMeasurer mediaInfo) {
        switch (mode){
            default:return ToStringHelper.processBitmap(
                super.decode(playerState, mediaInfo), mediaInfo.paddingBottom
            );
            case (0):
                Bitmap bitmap = super.decode(playerState, mediaInfo);
                if (bitmap == null) {
                    byte[] imageData = new byte[playerState.remaining()];
                    playerState.get(imageData);
                    // Copying advanced the buffer to its limit, so rewind makes a later read of
                    // the same buffer start at position zero instead of finding nothing left.
                    playerState.rewind();
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    Bitmap decodedBitmap = BitmapFactory.decodeByteArray(imageData, 0, imageData.length, options);
                    if (decodedBitmap != null && mediaInfo.paddingTop != 0) {
                        Matrix matrix = new Matrix();
                        matrix.postRotate(mediaInfo.paddingTop);
                        Bitmap originalBitmap = decodedBitmap;
                        // Rotation changes the output shape: a 640x480 image rotated by 90 becomes
                        // 480x640. The unrotated bitmap is then recycled because only the rotated
                        // copy is returned.
                        decodedBitmap = Bitmap.createBitmap(decodedBitmap, 0, 0, decodedBitmap.getWidth(), decodedBitmap.getHeight(), matrix, true);
                        originalBitmap.recycle();
                        return ToStringHelper.processBitmap(decodedBitmap, mediaInfo.paddingBottom);
                    }
                    return ToStringHelper.processBitmap(decodedBitmap, mediaInfo.paddingBottom);
                }
                return bitmap;
        }
    }
}
