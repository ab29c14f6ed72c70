/*
 * Serves an in-memory byte array to Android media APIs through MediaDataSource. readAt clamps each
 * request to the array's end and returns -1 once the position reaches it. For example, a 10-byte
 * array read at position 8 for 5 bytes copies 2 and returns 2.
 */
package app.media;

import android.media.MediaDataSource;

final public class ByteArrayDataSource extends MediaDataSource {

    public final byte[] data;

    public ByteArrayDataSource(byte[] data) {
        super();
        this.data = data;
    }

    @Override
    final public void close() {
    }

    @Override
    final public int readAt(long position, byte[] buffer, int offset, int size){
        if (position >= data.length) {
            return -1;
        }
        if (position + size > data.length) {
            size = (int) (data.length - position);
        }
        System.arraycopy(data, (int) position, buffer, offset, size);
        return size;
    }


    @Override
    final public long getSize() {
        return data.length;
    }
}
