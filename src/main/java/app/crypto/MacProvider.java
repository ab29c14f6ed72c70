package app.crypto;

import fonts.FontEntry;

import java.io.Serializable;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;

import javax.crypto.Mac;

import com.google.crypto.tink.subtle.EngineWrapper;

import hardware.CashDrawer;

import system.Sys;

/**
 * Only getInstance does work. onEvent and onReset do nothing.
 */
public final class MacProvider implements Ped, FontEntry, CashDrawer, Sys, EngineWrapper {
    public static MacProvider instance;

    @Override
    public void onEvent(int i, Serializable serializable) {
    }

    // Uses the default provider lookup when no explicit provider is given.
    @Override
    public Object getInstance(String str, Provider provider) throws NoSuchAlgorithmException {
        if (provider == null) {
            return Mac.getInstance(str);
        }
        // If this provider lacks the algorithm, this throws NoSuchAlgorithmException; it never
        // tries other providers.
        return Mac.getInstance(str, provider);
    }

    @Override
    public void onReset() {
    }
}
