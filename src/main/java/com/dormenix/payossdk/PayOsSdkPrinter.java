/*
 * Wraps the printer from a payment-terminal device-access library in a lazily created singleton
 * that callers reach through Companion.getInstance(). configure(Context) must run first: it checks
 * two build-type lookups and stores the device-access handle in the volatile dal field. Every
 * other public method reads dal and throws IllegalStateException while it is still null. Otherwise
 * it asks dal for its printer on each call and runs one printer operation. A thrown error is
 * turned into a Kotlin Result.Failure, logged under a per-method tag and returned instead of
 * rethrown, so callers get an Object holding either a value or a Failure.
 */
package com.dormenix.payossdk;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import utils.BitmapUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.pax.dal.IDAL;
import com.pax.dal.IPrinter;
import com.pax.dal.entity.EFontTypeAscii;
import com.pax.dal.entity.EFontTypeExtCode;
import com.pax.neptunelite.api.NeptuneLiteUser;
import com.dormenix.payossdk.external.model.printer.PayOsSdkPrinterStatus;

public final class PayOsSdkPrinter
{
    /**
     * Kotlin-style companion, created once when the class loads, that gives access to the
     * singleton and to the shared configure lock.
     */
    public static final Companion  Companion        = new Companion(null);
    /**
     * Volatile so the unlocked first read in getInstance sees a fully built instance once another
     * thread has published it.
     */
    private static volatile PayOsSdkPrinter   internalInstance;
    /**
     * Serializes configure calls. The same object is handed out by the companion so code elsewhere
     * in the module can synchronize with configuration.
     */
    private static final Object     configureLock   = new Object();
    /**
     * Null until configure succeeds, and only configure assigns it. Volatile so a handle set on
     * one thread is seen by printer calls made on other threads.
     */
    private volatile     IDAL       dal;

    /**
     * Generic form of the guard every public method repeats inline. It throws when the given
     * instance has no dal, and otherwise passes that instance and a freshly fetched printer to
     * execute. The result is returned unchecked-cast to T, so a mismatched T only fails later at
     * the caller's use site.
     */
    private final <T> T withConfiguration(PayOsSdkPrinter payOsSdkTransaction, Function2 execute) {
        boolean configured = payOsSdkTransaction.dal != null;
        if (configured) {
            IDAL dal = payOsSdkTransaction.dal;
            Intrinsics.checkNotNull(dal);
            IPrinter printer = dal.getPrinter();
            Intrinsics.checkNotNullExpressionValue(printer, "getPrinter(...)");
            T t = (T) execute.invoke(payOsSdkTransaction, printer);
            return t;
        }
        // Same message and exception type as the public methods, so callers see one failure mode
        // for "not configured".
        throw new IllegalStateException("PayOsSdkPrinter não configurada, use o método \"configure\" primeiro.");
    }

    public static final class Companion
    {
        /**
         * Marker-taking constructor used only by the static field initializer; it delegates to the
         * private no-argument one.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        /**
         * Double-checked lazy creation. The fast path returns the published instance without
         * locking, and the locked path re-reads so two racing threads still end up with one
         * object.
         */
        public final PayOsSdkPrinter getInstance()
        {
            PayOsSdkPrinter current = PayOsSdkPrinter.internalInstance;
            if (current != null) {
                return current;
            } else {
                PayOsSdkPrinter instance;
                // Locks on the companion object, not configureLock, so creating the singleton and
                // configuring it never wait on each other.
                synchronized (this) {
                    instance = PayOsSdkPrinter.internalInstance;
                    if (instance == null) {
                        instance = new PayOsSdkPrinter();
                        PayOsSdkPrinter.internalInstance = instance;
                    }
                }
                return instance;
            }
        }

        /**
         * Returns the very object configure synchronizes on, not a copy, so locking on it excludes
         * a concurrent configure.
         */
        public final Object getConfigureLock$payossdk_paxRelease() {
            return PayOsSdkPrinter.configureLock;
        }
    }

    /**
     * Must be called before any printer method. It may be called again; each successful call
     * replaces dal with whatever the device library returns for this context.
     */
    public final void configure(Context context) throws Exception {
        Intrinsics.checkNotNullParameter(context, "context");
        Object object = PayOsSdkPrinter.configureLock;
        synchronized (object)
        {
            IDAL d;
            // Both lookups must equal "release" for configuration to continue. Otherwise the
            // exception is thrown before dal is touched, so an earlier handle, or null, stays in
            // place.
            if (!Intrinsics.areEqual(BitmapUtils.getBuildType("com.calmeza.dm_sdk.BuildConfig"),
                    "release") || !Intrinsics.areEqual(BitmapUtils.getBuildType("com.calmeza.payment.BuildConfig"),
                    "release")) {
                throw new IllegalStateException("PayOsSdkPrinter só pode executar quando todos os módulos (libs) estiverem ou todos em modo debug ou todos em modo release.");
            }
            // Fetched and stored under the lock, so concurrent configure calls run one after
            // another and the last one to finish decides which handle later printer calls use.
            d = NeptuneLiteUser.getInstance().getDal(context);
            this.dal = d;
        }
    }

    /**
     * Both font enums are required non-null. A printer error becomes a returned Failure logged
     * under PRINTER_FONT_SET, and success returns Unit.
     */
    public final Object fontSet(EFontTypeAscii asciiFontType, EFontTypeExtCode cFontType)
    {
        Intrinsics.checkNotNullParameter(asciiFontType, "asciiFontType");
        Intrinsics.checkNotNullParameter(cFontType, "cFontType");
        Object Tr;
        // dal is read twice, first for the check and again below. Because nothing shown ever
        // resets it to null, the second read cannot be null once the first was not.
        boolean configured = dal != null;
        if (configured)
        {
            IDAL dal = this.dal;
            Intrinsics.checkNotNull(dal);
            // The printer is fetched anew on each call rather than cached, so a handle replaced by
            // a later configure takes effect on the next call.
            IPrinter printer = dal.getPrinter();
            Intrinsics.checkNotNullExpressionValue(printer, "getPrinter(...)");
            try
            {
                printer.fontSet(asciiFontType, cFontType);
                Tr = Unit.INSTANCE;
            }
            catch (Throwable e)
            {
                Tr = ResultKt.createFailure(e);
            }
            // Only a Failure carries an exception, so a Unit result skips logging and is returned
            // unchanged.
            Throwable throwable = Tr instanceof Result.Failure ? ((Result.Failure) Tr).exception : null;
            if (throwable != null) Log.e("PRINTER_FONT_SET", throwable.toString());
            return Tr;
        }
        else
        {
            throw new IllegalStateException("PayOsSdkPrinter não configurada, use o método \"configure\" primeiro.");
        }
    }

    /**
     * Reads the printer's numeric status and converts it to a PayOsSdkPrinterStatus value, or to a
     * Failure if the read throws.
     */
    public final Object getStatus()
    {
        boolean configured = dal != null;
        Object Tr;
        if (configured)
        {
            IDAL dal = this.dal;
            Intrinsics.checkNotNull(dal);
            IPrinter printer = dal.getPrinter();
            Intrinsics.checkNotNullExpressionValue(printer, "getPrinter(...)");
            try
            {
                // The ladder is checked top to bottom against the listed codes only, and any other
                // value falls through to UNKNOWN. For example, a status of 5 or 7 yields UNKNOWN,
                // while -16 yields PRINTING_IS_UNFINISHED.
                int status = printer.getStatus();
                // This mapping is duplicated in start. Change both together, or the same
                // code will report differently depending on which call produced it.
                if (status == 0) Tr = PayOsSdkPrinterStatus.SUCCESS;
                else if (status == -1) Tr = PayOsSdkPrinterStatus.ERROR;
                else if (status == 1) Tr = PayOsSdkPrinterStatus.PRINTER_IS_BUSY;
                else if (status == 2) Tr = PayOsSdkPrinterStatus.OUT_OF_PAPER;
                else if (status == 3)
                    Tr = PayOsSdkPrinterStatus.FORMAT_PRINT_PACKET_ERROR;
                else if (status == 4) Tr = PayOsSdkPrinterStatus.PRINTER_MALFUCTION;
                else if (status == 8) Tr = PayOsSdkPrinterStatus.PRINTER_OVER_HEATS;
                else if (status == 9)
                    Tr = PayOsSdkPrinterStatus.PRINTER_VOLTAGE_IS_TO_LOW;
                else if (status == -16)
                    Tr = PayOsSdkPrinterStatus.PRINTING_IS_UNFINISHED;
                else if (status == -2)
                    Tr = PayOsSdkPrinterStatus.DATA_PACKAGE_TO_LONG;
                else if (status == -4)
                    Tr = PayOsSdkPrinterStatus.FONT_LIBRARY_NOT_INSTALLED;
                else Tr = PayOsSdkPrinterStatus.UNKNOWN;
            }
            catch (Throwable e)
            {
                // The caller must therefore test for Result.Failure before treating the return
                // value as a PayOsSdkPrinterStatus.
                Tr = ResultKt.createFailure(e);
            }
            Throwable throwable = Tr instanceof Result.Failure ? ((Result.Failure) Tr).exception : null;
            if (throwable != null) Log.e("PRINTER_PRINT_STATUS", throwable.toString());
            return Tr;
        }
        else
        {
            throw new IllegalStateException("PayOsSdkPrinter não configurada, use o método \"configure\" primeiro.");
        }
    }

    /**
     * Forwards to the printer's init. Unit means the call returned without throwing; a thrown
     * error is logged as PRINTER_INIT and returned as a Failure.
     */
    public final Object init()
    {
        Object Tr;
        boolean configured = dal != null;
        if (configured)
        {
            IDAL dal = this.dal;
            Intrinsics.checkNotNull(dal);
            IPrinter printer = dal.getPrinter();
            Intrinsics.checkNotNullExpressionValue(printer, "getPrinter(...)");
            try
            {
                printer.init();
                Tr = Unit.INSTANCE;
            }
            catch (Throwable e)
            {
                Tr = ResultKt.createFailure(e);
            }
            Throwable throwable = Tr instanceof Result.Failure ? ((Result.Failure) Tr).exception : null;
            if (throwable != null) Log.e("PRINTER_INIT", throwable.toString());
            return Tr;
        }
        else
        {
            throw new IllegalStateException("PayOsSdkPrinter não configurada, use o método \"configure\" primeiro.");
        }
    }

    /**
     * The indent is passed through with no range check here, so any limits the printer enforces
     * surface only as a Failure if it throws.
     */
    public final Object leftIndent(int leftIndent)
    {
        Object Tr;
        boolean configured = dal != null;
        if (configured)
        {
            IDAL dal = this.dal;
            Intrinsics.checkNotNull(dal);
            IPrinter printer = dal.getPrinter();
            Intrinsics.checkNotNullExpressionValue(printer, "getPrinter(...)");
            try
            {
                printer.leftIndent(leftIndent);
                Tr = Unit.INSTANCE;
            }
            catch (Throwable e)
            {
                Tr = ResultKt.createFailure(e);
            }
            Throwable throwable = Tr instanceof Result.Failure ? ((Result.Failure) Tr).exception : null;
            if (throwable != null) Log.e("PRINTER_LEFT_INDENT", throwable.toString());
            return Tr;
        }
        else
        {
            throw new IllegalStateException("PayOsSdkPrinter não configurada, use o método \"configure\" primeiro.");
        }
    }

    /**
     * No null check on bitmap. Whatever the printer does with null, any exception it throws is
     * caught and returned as a Failure rather than reaching the caller.
     */
    public final Object printBitmap(Bitmap bitmap)
    {
        Object Tr;
        boolean configured = dal != null;
        if (configured)
        {
            IDAL dal = this.dal;
            Intrinsics.checkNotNull(dal);
            IPrinter printer = dal.getPrinter();
            Intrinsics.checkNotNullExpressionValue(printer, "getPrinter(...)");
            try
            {
                printer.printBitmap(bitmap);
                Tr = Unit.INSTANCE;
            }
            catch (Throwable e)
            {
                Tr = ResultKt.createFailure(e);
            }
            Throwable throwable = Tr instanceof Result.Failure ? ((Result.Failure) Tr).exception : null;
            if (throwable != null) Log.e("PRINTER_PRINT_BITMAP", throwable.toString());
            return Tr;
        }
        else
        {
            throw new IllegalStateException("PayOsSdkPrinter não configurada, use o método \"configure\" primeiro.");
        }
    }

    /**
     * height falls back to 2 when null, so printLine(384, null) asks for a 384x2 bitmap.
     */
    public final Object printLine(int width, Integer height)
    {
        Object Tr;
        boolean configured = dal != null;
        if (configured)
        {
            IDAL dal = this.dal;
            Intrinsics.checkNotNull(dal);
            IPrinter printer = dal.getPrinter();
            Intrinsics.checkNotNullExpressionValue(printer, "getPrinter(...)");
            // Created outside the try block, so a width or height of zero or less makes
            // Bitmap.createBitmap throw straight to the caller instead of becoming a Failure.
            Bitmap line = android.graphics.Bitmap.createBitmap(width,
                    height != null ? height : 2,
                    android.graphics.Bitmap.Config.ARGB_8888);
            int width_line = line.getWidth();
            int height_line = line.getHeight();
            // Pixel buffer filled with opaque black
            int[] pixels = new int[width_line * height_line];
            for (int y = 0;
                 y < height_line;
                 ++y)
            {
                // Row-major layout: with a width of 384, row 1 starts at index 384 and the last
                // pixel of a 384x2 buffer sits at index 767.
                int offset = width_line * y;
                for (int x = 0;
                     x < width_line;
                     ++x)
                {
                    pixels[x + offset] = (int) 4278190080L;
                }
            }
            // A stride equal to the bitmap width makes each buffer row land on exactly one bitmap
            // row, covering the whole bitmap from its top-left corner.
            line.setPixels(pixels, 0, width_line, 0, 0, width_line, height_line);
            try
            {
                // The generated line goes through the same printer.printBitmap call as
                // printBitmap, only with its own log tag, PRINTER_PRINT_LINE.
                printer.printBitmap(line);
                Tr = Unit.INSTANCE;
            }
            catch (Throwable e)
            {
                Tr = ResultKt.createFailure(e);
            }
            Throwable throwable = Tr instanceof Result.Failure ? ((Result.Failure) Tr).exception : null;
            if (throwable != null) Log.e("PRINTER_PRINT_LINE", throwable.toString());
            return Tr;
        }
        else
        {
            throw new IllegalStateException("PayOsSdkPrinter não configurada, use o método \"configure\" primeiro.");
        }
    }

    /**
     * str must be non-null, but font is forwarded as given and may be null. Errors from the
     * printer come back as a Failure logged under PRINTER_PRINT_STR.
     */
    public final Object printStr(String str, String font)
    {
        Intrinsics.checkNotNullParameter(str, "str");
        Object Tr;
        boolean configured = dal != null;
        if (configured)
        {
            IDAL dal = this.dal;
            Intrinsics.checkNotNull(dal);
            IPrinter printer = dal.getPrinter();
            Intrinsics.checkNotNullExpressionValue(printer, "getPrinter(...)");
            try
            {
                printer.printStr(str, font);
                Tr = Unit.INSTANCE;
            }
            catch (Throwable e)
            {
                Tr = ResultKt.createFailure(e);
            }
            Throwable throwable = Tr instanceof Result.Failure ? ((Result.Failure) Tr).exception : null;
            if (throwable != null) Log.e("PRINTER_PRINT_STR", throwable.toString());
            return Tr;
        }
        else
        {
            throw new IllegalStateException("PayOsSdkPrinter não configurada, use o método \"configure\" primeiro.");
        }
    }

    /**
     * The short mode is forwarded unchanged; which values are accepted is up to the printer, and a
     * rejection that throws becomes a Failure.
     */
    public final Object setAlignMode(short mode)
    {
        Object Tr;
        boolean configured = dal != null;
        if (configured)
        {
            IDAL dal = this.dal;
            Intrinsics.checkNotNull(dal);
            IPrinter printer = dal.getPrinter();
            Intrinsics.checkNotNullExpressionValue(printer, "getPrinter(...)");
            try
            {
                printer.setAlignMode(mode);
                Tr = Unit.INSTANCE;
            }
            catch (Throwable e)
            {
                Tr = ResultKt.createFailure(e);
            }
            Throwable throwable = Tr instanceof Result.Failure ? ((Result.Failure) Tr).exception : null;
            if (throwable != null) Log.e("PRINTER_SET_ALIGN_MODE", throwable.toString());
            return Tr;
        }
        else
        {
            throw new IllegalStateException("PayOsSdkPrinter não configurada, use o método \"configure\" primeiro.");
        }
    }

    /**
     * Separate flags for the ASCII font and the extended-code font let each be doubled
     * independently; this maps to the printer's doubleHeight.
     */
    public final Object setDoubleHeight(boolean ascii, boolean extcode)
    {
        Object Tr;
        boolean configured = dal != null;
        if (configured)
        {
            IDAL dal = this.dal;
            Intrinsics.checkNotNull(dal);
            IPrinter printer = dal.getPrinter();
            Intrinsics.checkNotNullExpressionValue(printer, "getPrinter(...)");
            try
            {
                printer.doubleHeight(ascii, extcode);
                Tr = Unit.INSTANCE;
            }
            catch (Throwable e)
            {
                Tr = ResultKt.createFailure(e);
            }
            Throwable throwable = Tr instanceof Result.Failure ? ((Result.Failure) Tr).exception : null;
            if (throwable != null) Log.e("PRINTER_SET_DOUBLE_HEIGHT", throwable.toString());
            return Tr;
        }
        else
        {
            throw new IllegalStateException("PayOsSdkPrinter não configurada, use o método \"configure\" primeiro.");
        }
    }

    /**
     * Mirrors setDoubleHeight but calls the printer's doubleWidth, with the same per-font flags
     * and its own log tag.
     */
    public final Object setDoubleWidth(boolean ascii, boolean extcode)
    {
        Object Tr;
        boolean configured = dal != null;
        if (configured)
        {
            IDAL dal = this.dal;
            Intrinsics.checkNotNull(dal);
            IPrinter printer = dal.getPrinter();
            Intrinsics.checkNotNullExpressionValue(printer, "getPrinter(...)");
            try
            {
                printer.doubleWidth(ascii, extcode);
                Tr = Unit.INSTANCE;
            }
            catch (Throwable e)
            {
                Tr = ResultKt.createFailure(e);
            }
            Throwable throwable = Tr instanceof Result.Failure ? ((Result.Failure) Tr).exception : null;
            if (throwable != null) Log.e("PRINTER_SET_DOUBLE_WIDTH", throwable.toString());
            return Tr;
        }
        else
        {
            throw new IllegalStateException("PayOsSdkPrinter não configurada, use o método \"configure\" primeiro.");
        }
    }

    /**
     * The gray level is forwarded with no bounds check, and a thrown error is returned as a
     * Failure tagged PRINTER_SET_GRAY.
     */
    public final Object setGray(int level)
    {
        Object Tr;
        boolean configured = dal != null;
        if (configured)
        {
            IDAL dal = this.dal;
            Intrinsics.checkNotNull(dal);
            IPrinter printer = dal.getPrinter();
            Intrinsics.checkNotNullExpressionValue(printer, "getPrinter(...)");
            try
            {
                printer.setGray(level);
                Tr = Unit.INSTANCE;
            }
            catch (Throwable e)
            {
                Tr = ResultKt.createFailure(e);
            }
            Throwable throwable = Tr instanceof Result.Failure ? ((Result.Failure) Tr).exception : null;
            if (throwable != null) Log.e("PRINTER_SET_GRAY", throwable.toString());
            return Tr;
        }
        else
        {
            throw new IllegalStateException("PayOsSdkPrinter não configurada, use o método \"configure\" primeiro.");
        }
    }

    /**
     * Maps to the printer's invert call; success returns Unit and an exception returns a logged
     * Failure.
     */
    public final Object setInvert(boolean invert)
    {
        Object Tr;
        boolean configured = dal != null;
        if (configured)
        {
            IDAL dal = this.dal;
            Intrinsics.checkNotNull(dal);
            IPrinter printer = dal.getPrinter();
            Intrinsics.checkNotNullExpressionValue(printer, "getPrinter(...)");
            try
            {
                printer.invert(invert);
                Tr = Unit.INSTANCE;
            }
            catch (Throwable e)
            {
                Tr = ResultKt.createFailure(e);
            }
            Throwable throwable = Tr instanceof Result.Failure ? ((Result.Failure) Tr).exception : null;
            if (throwable != null) Log.e("PRINTER_SET_INVERT", throwable.toString());
            return Tr;
        }
        else
        {
            throw new IllegalStateException("PayOsSdkPrinter não configurada, use o método \"configure\" primeiro.");
        }
    }

    /**
     * Word and character spacing are passed as bytes, so the caller is responsible for narrowing
     * larger int values before calling.
     */
    public final Object spaceSet(byte wordSpace, byte charSpace)
    {
        Object Tr;
        boolean configured = dal != null;
        if (configured)
        {
            IDAL dal = this.dal;
            Intrinsics.checkNotNull(dal);
            IPrinter printer = dal.getPrinter();
            Intrinsics.checkNotNullExpressionValue(printer, "getPrinter(...)");
            try
            {
                printer.spaceSet(wordSpace, charSpace);
                Tr = Unit.INSTANCE;
            }
            catch (Throwable e)
            {
                Tr = ResultKt.createFailure(e);
            }
            Throwable throwable = Tr instanceof Result.Failure ? ((Result.Failure) Tr).exception : null;
            if (throwable != null) Log.e("PRINTER_SPACE_SET", throwable.toString());
            return Tr;
        }
        else
        {
            throw new IllegalStateException("PayOsSdkPrinter não configurada, use o método \"configure\" primeiro.");
        }
    }

    /**
     * Like getStatus, but the number converted to a PayOsSdkPrinterStatus is the one printer.start
     * returns, not a separate status read.
     */
    public final Object start() {
        Object Tr;
        boolean configured = dal != null;
        if (configured)
        {
            IDAL dal = this.dal;
            Intrinsics.checkNotNull(dal);
            IPrinter printer = dal.getPrinter();
            Intrinsics.checkNotNullExpressionValue(printer, "getPrinter(...)");
            try
            {
                // Codes map exactly as in getStatus. For example, a return of 2 becomes
                // OUT_OF_PAPER, and any unlisted code becomes UNKNOWN.
                int status = printer.start();
                if (status == 0) Tr = PayOsSdkPrinterStatus.SUCCESS;
                else if (status == -1) Tr = PayOsSdkPrinterStatus.ERROR;
                else if (status == 1) Tr = PayOsSdkPrinterStatus.PRINTER_IS_BUSY;
                else if (status == 2) Tr = PayOsSdkPrinterStatus.OUT_OF_PAPER;
                else if (status == 3)
                    Tr = PayOsSdkPrinterStatus.FORMAT_PRINT_PACKET_ERROR;
                else if (status == 4) Tr = PayOsSdkPrinterStatus.PRINTER_MALFUCTION;
                else if (status == 8) Tr = PayOsSdkPrinterStatus.PRINTER_OVER_HEATS;
                else if (status == 9)
                    Tr = PayOsSdkPrinterStatus.PRINTER_VOLTAGE_IS_TO_LOW;
                else if (status == -16)
                    Tr = PayOsSdkPrinterStatus.PRINTING_IS_UNFINISHED;
                else if (status == -2)
                    Tr = PayOsSdkPrinterStatus.DATA_PACKAGE_TO_LONG;
                else if (status == -4)
                    Tr = PayOsSdkPrinterStatus.FONT_LIBRARY_NOT_INSTALLED;
                else Tr = PayOsSdkPrinterStatus.UNKNOWN;
            }
            catch (Throwable e)
            {
                // An exception from start is returned as a Failure, so the return value is either
                // a status or a Failure and never null.
                Tr = ResultKt.createFailure(e);
            }
            Throwable throwable = Tr instanceof Result.Failure ? ((Result.Failure) Tr).exception : null;
            if (throwable != null) Log.e("PRINTER_START", throwable.toString());
            return Tr;
        }
        else
        {
            throw new IllegalStateException("PayOsSdkPrinter não configurada, use o método \"configure\" primeiro.");
        }
    }

    /**
     * Forwards the step length unchanged to the printer; Unit on success, and a logged Failure
     * under PRINTER_STEP if the call throws.
     */
    public final Object step(int length)
    {
        Object Tr;
        boolean configured = dal != null;
        if (configured)
        {
            IDAL dal = this.dal;
            Intrinsics.checkNotNull(dal);
            IPrinter printer = dal.getPrinter();
            Intrinsics.checkNotNullExpressionValue(printer, "getPrinter(...)");
            try
            {
                printer.step(length);
                Tr = Unit.INSTANCE;
            }
            catch (Throwable e)
            {
                Tr = ResultKt.createFailure(e);
            }
            Throwable throwable = Tr instanceof Result.Failure ? ((Result.Failure) Tr).exception : null;
            if (throwable != null) Log.e("PRINTER_STEP", throwable.toString());
            return Tr;
        }
        else
        {
            throw new IllegalStateException("PayOsSdkPrinter não configurada, use o método \"configure\" primeiro.");
        }
    }
}
