/*
 * Writes keymap configuration into keymap.dat inside the app's files directory. The constructor
 * checks and keeps the caller's Keymap list together with the Context. gravarKeymap later turns
 * each entry into one text line, so the list must hold its final contents before that call.
 */
package br.com.zentarex.bcinterfacetectoy.keymap;

import android.content.Context;

import br.com.zentarex.bcinterfacetectoy.util.LogUtilBCInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.List;
import java.util.Objects;

public class KeymapConfig {
    /**
     * Written in list order, one line per entry; the constructor guarantees it is non-empty with a
     * non-null first element.
     */
    private final List<Keymap> listaKeymap;
    /**
     * Supplies getFilesDir(), the folder that holds keymap.dat.
     */
    private final Context context;

    /**
     * Gerenciador do arquivo "keymap.dat" para definir as configurações de segurança do terminal.
     *
     * @param listaKeymap Lista de configurações.
     * @param context     Contexto.
     * @throws Exception Será lançado caso a lista esteja vazia ou o primeiro elemento seja nulo.
     */
    public KeymapConfig(List<Keymap> listaKeymap, Context context) throws Exception {
        this.context = context;
        // A null list fails here with NullPointerException from isEmpty(); only the first element
        // is checked for null.
        if (listaKeymap.isEmpty() || listaKeymap.get(0) == null) {
            throw new Exception("Lista não pode ser nula");
        }

        // Stored by reference, so changes the caller makes to the list before gravarKeymap are
        // written too.
        this.listaKeymap = listaKeymap;
    }

    private static File getFile(Context context) {
        final File[] files = context.getFilesDir().listFiles();
        if (files == null) {
            return null;
        }
        for (File file : files) {
            if (file.getName().compareTo("keymap.dat") == 0) {
                return file;
            }
        }
        return null;
    }

    private static void gravarKeymapPorString(Context context,
                                              String keymap, boolean sobrescrever) {
        keymap = Objects.requireNonNull(keymap);
        if (keymap.isEmpty()) {
            throw new IllegalArgumentException("Keymap string can't be empty");
        }
        context = Objects.requireNonNull(context);
        String KEYMAP_PATH = context.getFilesDir().getAbsolutePath();
        if (!sobrescrever) {
            if (getFile(context) == null) {
                // Nunca foi gravado
            } else {
                return;
            }
        } else {
            // Vai sobrescrever
            if (getFile(context) == null) {
                // Nunca foi gravado
            } else {
                // Deleta arquivo e grava por cima
                File file = new File(KEYMAP_PATH, "keymap.dat");
                file.delete();
                LogUtilBCInterface.getInstance().info("Arquivo Keymap deletado!");
            }
        }

        File KEYMAP_FILE =
                new File(KEYMAP_PATH, "keymap.dat");
        try {
            if (KEYMAP_FILE.createNewFile()) {
                FileOutputStream fos = new FileOutputStream(KEYMAP_FILE);

                try (OutputStreamWriter out = new OutputStreamWriter(fos, "UTF-8")) {
                    out.write(keymap);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * @throws Exception Poderá lançar uma IOException.
     */
    public void gravarKeymap() throws Exception {
        final File file = new File(context.getFilesDir() + "/keymap.dat");
        // FileWriter without the append flag truncates any existing keymap.dat, so each call
        // replaces the whole file.
        final Writer arquivo = new FileWriter(file);

        try {
            // Example: new Keymap(10, 12, PIN, DUKPT).toString() gives "12" + "0" + "3" + "10" =
            // "120310", with the logical index first.
            for (Keymap keymap : listaKeymap) {
                arquivo.write(keymap.toString());
                arquivo.write("\n");
            }
        } finally {
            // Runs even if a write throws, for example NullPointerException from a null later
            // element, so the file handle is still released.
            arquivo.close();
        }
    }
}
