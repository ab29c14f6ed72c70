/*
 * Exposes device information and reboot scheduling on a PAX terminal through one shared instance
 * returned by Companion.getInstance. configure must run first: it checks that two payment modules
 * are release builds, then stores the application context and the device access layer in volatile
 * fields. Every public accessor other than configure throws IllegalStateException while either
 * field is null. Otherwise each returns a plain Object that is either the value or a kotlin
 * Result.Failure wrapping the caught throwable, so callers must test for Result.Failure. getModel
 * and getSerialNumber build on getDeviceInfo.
 */
package com.dormenix.payossdk;

import kotlin.Result;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import utils.BitmapUtils;

import android.content.Context;
import android.util.Log;

import androidx.room.O_2;

import com.pax.dal.IDAL;
import com.pax.dal.ISys;
import com.pax.neptunelite.api.NeptuneLiteUser;
import com.dormenix.payossdk.external.model.device.PayOsSdkDeviceInfo;

import kotlin.ResultKt;

public final class PayOsSdkDevice {

    /**
     * Holds the application context saved by configure and stays null until then; volatile so a
     * configure on one thread is seen by accessors on other threads.
     */
    private volatile Context appContext;

    private volatile IDAL dal;

    /**
     * The single shared instance; volatile so the double-checked locking in getInstance never
     * hands out a half-built object.
     */
    private static volatile PayOsSdkDevice internalInstance;

    /**
     * Serializes configure calls; this is a different monitor from the Companion object that
     * getInstance locks.
     */
    private static final Object configureLock = new Object();

    public static final class Companion {
        /**
         * Ignores the marker and delegates to the private constructor; the static Companion field
         * passes null here.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() { }

        /**
         * Double-checked locking: the first read skips the lock once the instance exists, and the
         * second read under the lock ensures that racing first callers create only one instance.
         */
        public final PayOsSdkDevice getInstance() {
            PayOsSdkDevice current;
            PayOsSdkDevice result;
            if ((current = PayOsSdkDevice.internalInstance) == null) {
                synchronized(this) {
                    PayOsSdkDevice created;
                    if ((created = PayOsSdkDevice.internalInstance) == null) {
                        created = new PayOsSdkDevice();
                        PayOsSdkDevice.internalInstance = created;
                    }

                    result = created;
                }
            } else {
                result = current;
            }

            return result;
        }

        /**
         * Exposes the shared configureLock so other code can synchronize with configure.
         */
        public final Object getConfigureLock$payossdk_paxRelease() {
            return PayOsSdkDevice.configureLock;
        }

    }

    public static final PayOsSdkDevice.Companion Companion = new PayOsSdkDevice.Companion((DefaultConstructorMarker)null);

    public final void configure(Context context) throws Exception {
        synchronized(configureLock) {
            // Both payment modules must be release builds.
            if (!Intrinsics.areEqual(BitmapUtils.getBuildType("com.calmeza.dm_sdk.BuildConfig"), "release") || !Intrinsics.areEqual(BitmapUtils.getBuildType("com.calmeza.payment.BuildConfig"), "release")) {
                // Throwing before the fields are assigned leaves any earlier configuration in
                // place.
                throw new IllegalStateException("PayOsSdkDevice só pode executar quando todos os módulos (libs) estiverem ou todos em modo debug ou todos em modo release.");
            }

            // Keeps the application context rather than the caller's, so an Activity passed in is
            // not retained.
            this.appContext = context.getApplicationContext();
            this.dal = NeptuneLiteUser.getInstance().getDal(context);
        }
    }

    // Runs the block with the configured context and system interface.
    private final <T> T withConfiguration(PayOsSdkDevice device, Function3 block) {
        // Requires configure to have run; it hands the device, the context and the ISys to the
        // three-argument block and casts its result to T without checking.
        if (device.dal != null && device.appContext != null) {
            Context context = device.appContext;
            IDAL deviceDal = device.dal;
            ISys sys = deviceDal.getSys();
            return (T) block.invoke(device, context, sys);
        } else {
            throw new IllegalStateException("PayOsSdkDevice não configurada, use o método \"configure\" primeiro.");
        }
    }

    /**
     * Hands the application context to O_2.deviceInfoOf and converts any throwable from it into a
     * Result.Failure, which is returned unlogged, unlike failures from the reboot methods.
     */
    public final Object getDeviceInfo() {
        if (this.dal == null || this.appContext == null) {
            throw new IllegalStateException("PayOsSdkDevice não configurada, use o método \"configure\" primeiro.");
        }
        Context context = this.appContext;
        IDAL currentDal = this.dal;
        currentDal.getSys();

        try {
            return O_2.deviceInfoOf(context);
        } catch (Throwable failure) {
            return ResultKt.createFailure(failure);
        }
    }

    /**
     * Passes a Failure from getDeviceInfo through unchanged; otherwise it casts the value to
     * PayOsSdkDeviceInfo and returns its model. The not-configured exception from getDeviceInfo
     * propagates.
     */
    public final Object getModel() {
        Object deviceInfo = this.getDeviceInfo();
        if (!(deviceInfo instanceof Result.Failure)) {
            deviceInfo = ((PayOsSdkDeviceInfo)deviceInfo).getModel();
        }

        return deviceInfo;
    }

    /**
     * Reads the scheduled reboot time from ISys; any throwable becomes a Failure that is logged
     * under GET_REBOOT_TIME_ERROR and also returned.
     */
    public final Object getRebootTime() {
        if (this.dal == null || this.appContext == null) {
            throw new IllegalStateException("PayOsSdkDevice não configurada, use o método \"configure\" primeiro.");
        }
        IDAL currentDal = this.dal;
        ISys sys = currentDal.getSys();

        Object result;
        try {
            result = sys.getRebootTime();
        } catch (Throwable failure) {
            result = ResultKt.createFailure(failure);
        }

        // Only a Failure yields an exception here; any successful value, including null, leaves
        // error null and skips logging.
        Throwable error = result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
        if (error != null) {
            Log.e("GET_REBOOT_TIME_ERROR", error.toString());
        }

        return result;
    }

    /**
     * Same pattern as getRebootTime, but it reads whether scheduled reboot is enabled and logs
     * under its own tag.
     */
    public final Object getRebootTimeEnable() {
        if (this.dal == null || this.appContext == null) {
            throw new IllegalStateException("PayOsSdkDevice não configurada, use o método \"configure\" primeiro.");
        }
        IDAL currentDal = this.dal;
        ISys sys = currentDal.getSys();

        Object result;
        try {
            result = sys.getRebootTimeEnabled();
        } catch (Throwable failure) {
            result = ResultKt.createFailure(failure);
        }

        Throwable error = result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
        if (error != null) {
            Log.e("GET_REBOOT_TIME_ENABLE_ERROR", error.toString());
        }

        return result;
    }

    public final Object getSerialNumber() {
        Object deviceInfo = this.getDeviceInfo();
        // Same failure pass-through as getModel.
        if (!(deviceInfo instanceof Result.Failure)) {
            deviceInfo = ((PayOsSdkDeviceInfo)deviceInfo).getSerialNumber();
        }

        return deviceInfo;
    }

    /**
     * Unit.INSTANCE marks success so that callers can tell it apart from a Failure.
     */
    public final Object reboot() {
        if (this.dal == null || this.appContext == null) {
            throw new IllegalStateException("PayOsSdkDevice não configurada, use o método \"configure\" primeiro.");
        }
        IDAL currentDal = this.dal;
        ISys sys = currentDal.getSys();

        Object result;
        try {
            sys.reboot();
            result = Unit.INSTANCE;
        } catch (Throwable failure) {
            result = ResultKt.createFailure(failure);
        }

        Throwable error = result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
        if (error != null) {
            Log.e("REBOOT_ERROR", error.toString());
        }

        return result;
    }

    /**
     * Passes rebootTime to ISys unchecked; a rejected or malformed value shows up only as a logged
     * Failure.
     */
    public final Object setRebootTime(String rebootTime) {
        if (this.dal == null || this.appContext == null) {
            throw new IllegalStateException("PayOsSdkDevice não configurada, use o método \"configure\" primeiro.");
        }
        IDAL currentDal = this.dal;
        ISys sys = currentDal.getSys();

        Object result;
        try {
            sys.setRebootTime(rebootTime);
            result = Unit.INSTANCE;
        } catch (Throwable failure) {
            result = ResultKt.createFailure(failure);
        }

        Throwable error = result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
        if (error != null) {
            Log.e("SET_REBOOT_TIME_ERROR", error.toString());
        }

        return result;
    }

    /**
     * Turns scheduled reboot on or off; it returns Unit.INSTANCE or a Failure that is logged.
     */
    public final Object setRebootTimeEnable(boolean enable) {
        if (this.dal == null || this.appContext == null) {
            throw new IllegalStateException("PayOsSdkDevice não configurada, use o método \"configure\" primeiro.");
        }
        IDAL currentDal = this.dal;
        ISys sys = currentDal.getSys();

        Object result;
        try {
            sys.setRebootTimeEnable(enable);
            result = Unit.INSTANCE;
        } catch (Throwable failure) {
            result = ResultKt.createFailure(failure);
        }

        Throwable error = result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
        if (error != null) {
            Log.e("SET_REBOOT_TIME_ENABLE_ERROR", error.toString());
        }

        return result;
    }

}
