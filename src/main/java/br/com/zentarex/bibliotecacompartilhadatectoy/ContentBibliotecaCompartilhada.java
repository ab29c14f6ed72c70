/*
 * Uses a ContentProvider as a startup hook. Loading the class loads the native BCLib_Android
 * library. onCreate then logs version information, hands the provider's Context to a
 * device-function singleton, and sets up file paths and the communication layer, in that order.
 * query, insert, update, delete and getType serve no data and return null or 0.
 */
package br.com.zentarex.bibliotecacompartilhadatectoy;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import br.com.zentarex.bcinterfacetectoy.exceptions.BCException;
import br.com.zentarex.bcinterfacetectoy.helpers.FileHelper;
import br.com.zentarex.bcinterfacetectoy.util.LogUtilBCInterface;
import br.com.zentarex.bibliotecacompartilhadatectoy.neptune.FuncoesPaxNeptune;
import comm.CommImpl;

/**
 * ContentProvider que carrega a biblioteca nativa e inicializa a BC.
 */
public class ContentBibliotecaCompartilhada extends ContentProvider {

    static {
        // Runs in the static initializer, so the native library is loaded before onCreate or any
        // other code of this class runs.
        System.loadLibrary("BCLib_Android");
    }

    @Override
    public final boolean onCreate() {
        LogUtilBCInterface.getInstance().logInformationVersion("2.12", String.valueOf(42), String.valueOf(false), null);

        FuncoesPaxNeptune.getInstance().setContext(this.getContext());

        try {
            // FileHelper receives filesDir and cacheDir plus "/cache_bc", while CommImpl receives
            // filesDir and the plain cacheDir.
            new FileHelper().setPath(this.getContext().getFilesDir().getAbsolutePath(), this.getContext().getCacheDir().getAbsolutePath() + "/" + "cache_bc");
            CommImpl.getInstance().init(this.getContext().getFilesDir().getAbsolutePath(), this.getContext().getCacheDir().getAbsolutePath());
        } catch (BCException e) {
            // A BCException is rethrown as a RuntimeException, so a setup failure escapes onCreate
            // instead of being ignored.
            throw new RuntimeException(e);
        }
        return false;
    }

    @Override
    public final Cursor query(Uri uri, String[] projection,
                        String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public final Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public final int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {
        return 0;
    }

    @Override
    public final int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public final String getType(Uri uri) {
        return null;
    }
}
