package app.flow;

import Q.O_2;
import Q.Q_2;

import androidx.room.DatabaseConfiguration;
import androidx.room.RoomDatabase;

import com.dormenix.payossdk.PayOsSdkPayment;
import com.calmeza.dm_sdk.external.model.ConnectorCallback;

import kotlin.UNINITIALIZED_VALUE;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import app.result.ApiResult;

/**
 * One Function1 serving unrelated callbacks. The kind decides both the type of target and the type
 * of the argument, so each creator must pair them exactly.
 */
public final class CallbackDispatcher implements Function1 {
    // selects which of the merged lambda bodies runs
    public final int kind;
    public final Object target;

    public CallbackDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                ApiResult manageTerminalResult = (ApiResult) obj;
                Intrinsics.checkNotNullParameter(manageTerminalResult, "manageTerminalResult");
                ((B5.j_2) this.target).h(manageTerminalResult);
                return Unit.INSTANCE;
            }
            case 1: {
                Object it = obj;
                // Returns the marker text when the element is the collection itself, so a
                // collection that contains itself does not print itself endlessly.
                return it == (K4.d_2) this.target ? "(this Collection)" : String.valueOf(it);
            }
            case 2: {
                Throwable throwable = (Throwable) obj;
                O_2 dataStore = (O_2) this.target;
                // A null throwable is a plain close. Nothing is posted, but the connection is
                // still closed.
                if (throwable != null) {
                    dataStore.g.t(new Q_2(throwable));
                }
                // only close the connection if it was ever created
                if (dataStore.i.e != UNINITIALIZED_VALUE.INSTANCE) {
                    ((S.g_2) dataStore.i.getValue()).close();
                }
                return Unit.INSTANCE;
            }
            case 3: {
                m0.a_2 db = (m0.a_2) obj;
                Intrinsics.checkNotNullParameter(db, "db");
                ((androidx.room.C_2) this.target).h = db;
                return Unit.INSTANCE;
            }
            case 4: {
                DatabaseConfiguration config = (DatabaseConfiguration) obj;
                Intrinsics.checkNotNullParameter(config, "config");
                // Returns whatever open helper the database creates for this configuration.
                return ((RoomDatabase) this.target).createOpenHelper(config);
            }
            case 5: {
                Intrinsics.checkNotNullParameter((l0.a_2) obj, "it");
                return ((Y4.a_2) this.target).invoke();
            }
            case 6: {
                // blank lines become the indent if shorter than it, other lines get the indent prepended
                String it = (String) obj;
                Intrinsics.checkNotNullParameter(it, "it");
                boolean blank = f5.e_2.V(it);
                String indent = (String) this.target;
                if (blank) {
                    // Example: with an indent of four spaces, a blank line of two spaces becomes
                    // four spaces, and a blank line of six spaces stays as it is.
                    if (it.length() < indent.length()) {
                        it = indent;
                    }
                } else {
                    it = m0.b_2.f(indent, it);
                }
                return it;
            }
            case 7: {
                ConnectorCallback connectorCallback = (ConnectorCallback) obj;
                return PayOsSdkPayment.loadTables((PayOsSdkPayment) this.target, connectorCallback);
            }
            case 8: {
                int index = ((Integer) obj).intValue();
                s5.e_2 descriptor = (s5.e_2) this.target;
                // Example for index 0: the name at e[0], then ": ", then what b() gives for the
                // descriptor at index 0.
                return descriptor.e[index] + ": " + descriptor.f[index].b();
            }
            default: {
                int index = ((Integer) obj).intValue();
                u5.o_2 descriptor = (u5.o_2) this.target;
                // Same as kind 8, but the element descriptor comes from k(index).
                return descriptor.e[index] + ": " + descriptor.k(index).b();
            }
        }
    }
}
