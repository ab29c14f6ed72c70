package app.pos.dao;

import com.calmeza.dm_sdk.external.model.LogModel;

/**
 * The connector's log table (LogModel rows). Implemented by logging.LogDaoImpl.
 */
public interface LogDao {
    void insertLog(LogModel log);
}
