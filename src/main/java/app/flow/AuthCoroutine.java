package app.flow;

import app.io.AuthDataSerializer;
import app.io.CheckLayoutSerializer;
import app.io.MaintenanceMetaSerializer;
import app.io.VersionSerializer;

/**
 * label picks the serializer default that is returned: 0 and 1 give AuthDataSerializer, 2
 * CheckLayoutSerializer, 3 VersionSerializer, and any other value MaintenanceMetaSerializer.
 */
public final class AuthCoroutine extends Q4.g_2 implements Y4.p_2 {

    public final int label;
    /**
     * arity goes to the superclass unchanged; every copy made in this class passes 2.
     */
    public AuthCoroutine(int arity, O4.d_2 completion, int label) {
      super(arity, completion);
      this.label = label;
    }

    /**
     * g, j and m must keep the same label-to-serializer mapping, or the same coroutine would yield
     * different values depending on the entry point.
     */
    @Override
    public final Object g(Object firstArg, Object secondArg) {
        J4.m_2 unit = J4.m_2.a;
        Object guardEncryptedFraction;
        // Every branch returns a serializer default directly and never returns the suspended
        // marker.
        switch (label){
            case 0:
                guardEncryptedFraction =  new AuthCoroutine(2, (O4.d_2) secondArg, 0);
                P4.a_2 suspended = P4.a_2.COROUTINE_SUSPENDED;
                j1.a_2.W(unit);
                guardEncryptedFraction = AuthDataSerializer.defaultValue;
                return guardEncryptedFraction;

            case 1:
                guardEncryptedFraction =  new AuthCoroutine(2, (O4.d_2) secondArg, 1);
                P4.a_2 suspended2 = P4.a_2.COROUTINE_SUSPENDED;
                j1.a_2.W(unit);
                guardEncryptedFraction = AuthDataSerializer.defaultValue;
                return guardEncryptedFraction;

            case 2:
                guardEncryptedFraction =  new AuthCoroutine(2, (O4.d_2) secondArg, 2);
                P4.a_2 suspended3 = P4.a_2.COROUTINE_SUSPENDED;
                j1.a_2.W(unit);
                guardEncryptedFraction = CheckLayoutSerializer.defaultValue;
                return guardEncryptedFraction;

            case 3:
                guardEncryptedFraction =  new AuthCoroutine(2, (O4.d_2) secondArg, 3);
                P4.a_2 suspended4 = P4.a_2.COROUTINE_SUSPENDED;
                j1.a_2.W(unit);
                guardEncryptedFraction = VersionSerializer.defaultValue;
                return guardEncryptedFraction;

            default:
                guardEncryptedFraction =  new AuthCoroutine(2, (O4.d_2) secondArg, 4);
                P4.a_2 suspended5 = P4.a_2.COROUTINE_SUSPENDED;
                j1.a_2.W(unit);
                guardEncryptedFraction = MaintenanceMetaSerializer.defaultValue;
                return guardEncryptedFraction;
        }
    }

    /**
     * obj is ignored. A label above 4 is copied as 4; both land in the default branch, so the
     * result is the same.
     */
    @Override
    public final O4.d_2 j(O4.d_2 continuation, Object obj) {
        switch (label){
            case 0:
                return new AuthCoroutine(2, continuation, 0);

            case 1:
                return new AuthCoroutine(2, continuation, 1);

            case 2:
                return  new AuthCoroutine(2, continuation, 2);

            case 3:
                return  new AuthCoroutine(2, continuation, 3);

            default:
                return  new AuthCoroutine(2, continuation, 4);
        }
    }

    /**
     * In every branch obj is passed to j1.a_2.W before the default is read, matching g, which
     * passes unit.
     */
    @Override
    public final Object m(Object obj) {

        P4.a_2 coroutineSuspendedMarker = P4.a_2.COROUTINE_SUSPENDED;

        Object guardEncryptedFraction;

        switch (label){

            case 0:

                j1.a_2.W(obj);
                guardEncryptedFraction = AuthDataSerializer.defaultValue;
                return guardEncryptedFraction;

            case 1:
                j1.a_2.W(obj);
                guardEncryptedFraction = AuthDataSerializer.defaultValue;
                return guardEncryptedFraction;

            case 2:
                j1.a_2.W(obj);
                guardEncryptedFraction = CheckLayoutSerializer.defaultValue;
                return guardEncryptedFraction;

            case 3:
                j1.a_2.W(obj);
                guardEncryptedFraction = VersionSerializer.defaultValue;
                return guardEncryptedFraction;

            default:
                j1.a_2.W(obj);
                guardEncryptedFraction = MaintenanceMetaSerializer.defaultValue;
                return guardEncryptedFraction;
        }

    }

}
