package database;

import picc.Picc;

/**
 * Hands out the app's database (SpiFacade), which the Sunmi DAL also uses as its contactless handle.
 */
public interface DatabaseProvider extends Picc {
}
