/*
 * Defers the writing of one log entry to the log store. The constructor captures the entry's
 * fields. invoke, run later, maps logLevel to a TypeLog and inserts a LogModel through the LogDao
 * that Logger2 holds at that moment.
 */
package app.payment7;

import app.pos.dao.LogDao;

import app.utils.Logger2;

import logging.LogDaoImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.calmeza.dm_sdk.external.model.LogModel;
import com.calmeza.dm_sdk.external.model.TypeLog;

public final class LogAction extends Lambda implements Function0 {
   public final String category;
   public final String source;
   public final int logLevel;
   public final String text;
   public final long timestamp;

   /**
    * The argument order differs from the field order. timestamp is stored as given and passed
    * unchanged to the model.
    */
   public LogAction(String source, String category, String text, long timestamp, int logLevel) {
      super(0);
      this.logLevel = logLevel;
      this.source = source;
      this.category = category;
      this.text = text;
      this.timestamp = timestamp;
   }

   @Override
   public final Object invoke() {
      // logDao is read from Logger2 when invoke runs, not when the action is built, so the store
      // in place at run time gets the entry.
      LogDao logDao;
      TypeLog typeLog;
      // 0 maps to DEBUG, 1 to ERROR, and any other value, negative included, to INFORMATION. For
      // example, logLevel 5 is stored as INFORMATION.
      switch (this.logLevel) {
         case 0:
            // With no logDao set, the entry is dropped without error. A logDao that is not a
            // LogDaoImpl fails the cast below.
            logDao = Logger2.logDao;
            if (logDao != null) {
               typeLog = TypeLog.DEBUG;
               long timestamp = this.timestamp;
               String source = this.source;
               String category = this.category;
               String text = this.text;
               // Every branch builds the same model apart from its type, with the last flag fixed
               // to false.
               LogModel log = new LogModel(source, category, typeLog, text, timestamp, false);
               ((LogDaoImpl)logDao).insertLog(log);
            }

            return Unit.INSTANCE;
         case 1:
            logDao = Logger2.logDao;
            if (logDao != null) {
               typeLog = TypeLog.ERROR;
               long timestamp = this.timestamp;
               String source = this.source;
               String category = this.category;
               String text = this.text;
               LogModel log = new LogModel(source, category, typeLog, text, timestamp, false);
               ((LogDaoImpl)logDao).insertLog(log);
            }

            return Unit.INSTANCE;
         default:
            logDao = Logger2.logDao;
            if (logDao != null) {
               typeLog = TypeLog.INFORMATION;
               long timestamp = this.timestamp;
               String source = this.source;
               String category = this.category;
               String text = this.text;
               LogModel log = new LogModel(source, category, typeLog, text, timestamp, false);
               ((LogDaoImpl)logDao).insertLog(log);
            }

            return Unit.INSTANCE;
      }
   }
}
