/*
 * Sets the native library's table and temp paths once per process, using a static setOnce flag
 * shared by every instance.
 */
package br.com.zentarex.bcinterfacetectoy.helpers;

import br.com.zentarex.bcinterfacetectoy.BibliotecaCompartilhadaAndroidNative;
import br.com.zentarex.bcinterfacetectoy.exceptions.BCException;

import java.io.File;

public class FileHelper {

  private static boolean setOnce;

  private static void cleanDir(File f) {
    File[] childFiles = f.listFiles();
    if (childFiles != null) {
      for (File child : childFiles) {
        child.delete();
      }
    }
  }

  /**
   * The first call deletes the temp folder's direct children, creates the folder and calls
   * jSetPath. A nonzero result throws BCException and leaves setOnce false, so a later call
   * retries. After success, calls return false.
   */
  public boolean setPath(String tableBasePath, String testTempPath) throws BCException {
    File tempFolder;

    if (!setOnce) {
      tempFolder = new File(testTempPath);
      cleanDir(tempFolder);
      tempFolder.mkdir();
      if (BibliotecaCompartilhadaAndroidNative.getInstance().jSetPath(tableBasePath, testTempPath) != 0) {
        throw new BCException("Path não foi configurado");
      } else {
        setOnce = true;
      }
    } else {
      return false;
    }

    return true;
  }

}
