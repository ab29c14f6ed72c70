// Part of the printer stand-ins (PAX IPrinter, Spiralis printer service): where and how a queued print job is
// written. Text goes to printout.txt, each image to <prefix><n>.png (with a line naming it in printout.txt), in the
// directory of the system property standin.printer.dir, else the printer.dir setting, else
// java.io.tmpdir/standin-printer. A queued text is {format line, text}; the format line is written when it differs
// from the one before.
package standin.printer;

import android.graphics.Bitmap;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.List;

import javax.imageio.ImageIO;

import standin.terminal.TerminalSettings;

public final class Printout {
    private Printout() {
    }

    /** Writes the queued texts and images, then empties the queue. */
    public static void write(List<Object> queue, String imagePrefix) throws IOException {
        String name = System.getProperty("standin.printer.dir", TerminalSettings.get("printer.dir"));
        File dir = name.isEmpty() ? new File(System.getProperty("java.io.tmpdir"), "standin-printer") : new File(name);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        try (Writer out = new OutputStreamWriter(new FileOutputStream(new File(dir, "printout.txt"), true), StandardCharsets.UTF_8)) {
            String lastFormat = null;
            for (Object item : queue) {
                if (item instanceof BufferedImage) {
                    BufferedImage image = (BufferedImage) item;
                    File file = new File(dir, imagePrefix + (dir.list((d, n) -> n.startsWith(imagePrefix)).length + 1) + ".png");
                    ImageIO.write(image, "png", file);
                    out.write("[image " + file.getName() + " " + image.getWidth() + "x" + image.getHeight() + "]\n");
                } else {
                    String[] text = (String[]) item;
                    if (!text[0].equals(lastFormat)) {
                        out.write(text[0] + "\n");
                        lastFormat = text[0];
                    }
                    out.write(text[1]);
                }
            }
        } finally {
            queue.clear();
        }
    }

    /** The bitmap's pixels as an image to write. */
    public static BufferedImage image(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        image.setRGB(0, 0, w, h, pixels, 0, w);
        return image;
    }
}
