package callback;

/**
 * Receives the terminal's SPI DAL from CalmezaUser.getSPDal once the vendor layer has it. The
 * vendor DALs deliver it through impl.CallbackImpl, which wraps the callback.
 */
public interface CallbackHolder extends app.callback.CallbackHolder {
    void onResult(DalResult result);
}
