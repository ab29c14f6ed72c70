/*
 * Declares the parameter store filled from a ParameterResponse. Bins, products and working keys
 * are inserted as whole arrays, each table is emptied by its deleteAll method, and the getAll
 * methods return every stored row as a list. The Context-taking methods work on preferences
 * instead of Room, so each save, load and clear group needs a Context. Nothing here ties a load to
 * a save, so callers decide the order of clearing and refilling.
 */
package app.pos.dao;

import android.content.Context;

import com.calmeza.dm_sdk.external.model.ParameterResponse;
import com.calmeza.dm_sdk.external.model.TableContainer;

import java.util.ArrayList;

/**
 * Parameter tables of the connector: bins, products and working keys in Room; general
 * parameters, the table container and the Pix model in preferences. Implemented by
 * ParameterDaoImpl.
 */
public interface ParamDao {
    void insertBins(ParameterResponse.Payload.Bin[] bins);

    void insertProducts(ParameterResponse.Payload.Product[] products);

    void insertWorkingKeys(ParameterResponse.WorkingKey[] workingKeys);

    void deleteAllProducts();

    void deleteAllBins();

    void deleteAllWorkingKeys();

    ArrayList<ParameterResponse.Payload.Product> getAllProducts();

    ArrayList<ParameterResponse.Payload.Bin> getAllBins();

    ArrayList<ParameterResponse.WorkingKey> getAllWorkingKeys();

    void saveGeneralParameters(Context context, ParameterResponse.Payload.GeneralParameters generalParameters);

    ParameterResponse.Payload.GeneralParameters loadGeneralParameters(Context context);

    void clearGeneralParameters(Context context);

    void saveTableContainer(Context context, TableContainer tableContainer);

    TableContainer loadTableContainer(Context context);

    void clearTableContainer(Context context);

    void savePixModel(Context context, ParameterResponse.Payload.PixModel pix);

    ParameterResponse.Payload.PixModel loadPixModel(Context context);

    void clearPixModel(Context context);
}
