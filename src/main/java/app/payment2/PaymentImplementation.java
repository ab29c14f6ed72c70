/*
 * Connects an Android terminal SDK device object to app-level callbacks. It opens and closes the
 * device, encrypts card data, removes the card, prints bitmaps and writes a key map file.
 * Encryption takes one of two paths: a padded request runs DUKPT 3DES CBC directly on the internal
 * PED, and any other request is built into an SDK encrypt-buffer request that goes to the device.
 * As the InterfaceDisplayInfo implementation, it receives SDK notifications for display messages,
 * PIN capture and menus, and forwards them to the injected messageCallback, pinHandler and
 * menuHandler. Call open first: it stores the context used by DUKPT encryption and creates the
 * device, and the other device calls do nothing while the device is null.
 */
package app.payment2;

import app.json.JsonSerializer;

import app.emv.EncryptedDataRequest;
import app.emv.CardResult;
import app.emv.DisplayState;
import app.emv.PinpadStatus;
import app.emv.DisplayMenu;
import app.emv.StatusCode;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.NoWhenBranchMatchedException;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Ref;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.room.O_2;

import br.com.zentarex.bcinterfacetectoy.InterfaceDisplayInfo;
import br.com.zentarex.bcinterfacetectoy.LedsContactless;
import br.com.zentarex.bcinterfacetectoy.Menu;
import br.com.zentarex.bcinterfacetectoy.entradas.EntradaFuncaoEncryptBuffer;
import br.com.zentarex.bcinterfacetectoy.entradas.EntradaFuncaoOpen;
import br.com.zentarex.bcinterfacetectoy.entradas.EntradaFuncaoRemoveCard;
import br.com.zentarex.bcinterfacetectoy.enums.ModoDeCriptografia;
import br.com.zentarex.bcinterfacetectoy.enums.TipoDeNotificacao;
import br.com.zentarex.bcinterfacetectoy.model.NotificacoesDeCapturaDoPin;
import br.com.zentarex.bcinterfacetectoy.saidas.MenuCallback;
import br.com.zentarex.bibliotecacompartilhadatectoy.FuncoesAndroidDevice;
import br.com.calmeza.dal.SPIDal;
import br.com.calmeza.printer.SPIPrinter;
import br.com.priritix.tectoysallmodules.CalmezaUser;

import com.pax.dal.IDAL;
import com.pax.dal.IPed;
import com.pax.dal.entity.DUKPTResult;
import com.pax.dal.entity.EDUKPTDesMode;
import com.pax.dal.entity.EPedType;
import com.pax.dal.exceptions.PedDevException;
import com.pax.neptunelite.api.NeptuneLiteUser;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;

import app.payment6.PaymentStepLambda;
import app.payment6.TagLogger;
import app.payment6.MenuSelectionHandler;

public final class PaymentImplementation implements InterfaceDisplayInfo {

    /**
     * Used by encryptCard to render the CardResult as JSON for the response log line.
     */
    public final JsonSerializer objectFormatter = new JsonSerializer();

    /**
     * Singleton that open asks for the SPI DAL; its answer arrives through a callback that fills
     * spiDal.
     */
    public final CalmezaUser calmezaUser = CalmezaUser.getInstance();

    // Receives display messages translated from the SDK notifications
    public Function2 messageCallback;
    /**
     * Optional; while it is null, log() drops every message.
     */
    public TagLogger logHandler;

    // Receives PIN capture notifications
    public PaymentStepLambda pinHandler;

    // Receives menus that the SDK asks to show
    public MenuSelectionHandler menuHandler;

    // Reference for the native Calmeza print interface
    public SPIDal spiDal;

    // DUKPT key slot used for the PIN pad encryption
    private static final byte DUKPT_KEY_INDEX = (byte) 2;

    /**
     * Created on the first open call. removeCard, close and the non-padded encryptCard path each
     * check it for null, so before open they skip the device call and their callbacks are not
     * invoked by the device.
     */
    public FuncoesAndroidDevice device;

    // Routes log lines to the injected logger, if any
    public final void log(String tag, String message) {
        TagLogger handler = this.logHandler;
        if (handler != null) {
            handler.log(tag, message);
        }
    }

    // Opens the device; the result of open() is delivered to callback
    public final void open(Context context,
                     Function2 messageCallback,
                     Function1 callback) {
        try {
            // Obtains the SPI DAL used for printing
            calmezaUser.getSPDal(context, new impl.CallbackImpl(this, result -> {
                this.spiDal = result.getContent();
            }));

            log("PaymentImplementation", "open method called");
            // The DUKPT branch of encryptCard reads this context to obtain the DAL, so padded
            // encryption depends on open having stored it.
            this.context = context;
            this.messageCallback = messageCallback;

            // Lazily creates the device implementation
            if (device == null) device = new br.com.zentarex.bibliotecacompartilhadatectoy.FuncoesAndroidDevice();

            if (device != null)
                device.open(new EntradaFuncaoOpen(this),
                new TerminalCallbackHandler(this, callback, 0));
        } catch (Throwable t) {
            // Checked exceptions are rethrown unchecked, and the caller's callback is not invoked
            // on this path.
            throw sneakyThrow(t);
        }
    }

    public final boolean isSupportedModel() {
        String model = Build.MODEL;
        // The match is case-sensitive and partial: a model such as "XA350" also returns false,
        // while "a35" returns true.
        return !StringsKt.contains(model, "A35", false);
    }

    public Context context;

    // encryptInfo is a unified object that carries the data and encryption configurations
    public final void encryptCard(EncryptedDataRequest encryptInfo, Function1 callback) {
        try {
            // The padded flag picks the branch. The same flag is also passed as the CBC block mode
            // in the else branch, where it is always false.
            if (encryptInfo.padded) {
                // DUKPT (PIN pad 3DES) encryption

                CardResult cardResult;
                try {
                    // Uses the context saved by open; the DAL is looked up again on every call.
                    IDAL dal = NeptuneLiteUser.getInstance().getDal(context);
                    IPed ped = dal.getPed(EPedType.INTERNAL);

                    // The KSN is advanced before each calculation, so every encryption uses the
                    // next DUKPT transaction key. Reordering these two calls would reuse the
                    // previous key.
                    ped.incDUKPTKsn(DUKPT_KEY_INDEX);

                    log("encryptCard", "EncryptCard Request SDK");
                    // Here iv and data are hex text. For example, data "0aFF" becomes the two
                    // bytes 0x0A and 0xFF, and a trailing odd digit is dropped.
                    DUKPTResult res = ped.calcDUKPTDes(
                            DUKPT_KEY_INDEX,
                            (byte) 1,
                            PaymentImplementation.hexToBytes(encryptInfo.iv),
                            PaymentImplementation.hexToBytes(encryptInfo.data),
                            EDUKPTDesMode.CBC_ENCRYPTION
                    );

                    // The status is derived from whether a result came back; the encrypted bytes
                    // and the KSN are passed through unchanged.
                    cardResult =  new CardResult(
                            (res != null ? PinpadStatus.OK : PinpadStatus.INTERNAL_ERROR),
                            res.getResult(),
                            res.getKsn());

                    log("encryptCard", "EncryptCard Response SDK: " + objectFormatter.toJson(cardResult));
                    callback.invoke(cardResult);
                }
                catch (PedDevException e) {
                    // A PED failure is reported as MISSING_PIN_KEY with empty data and no KSN. Any
                    // other throwable reaches the outer catch instead.
                    callback.invoke(new CardResult(PinpadStatus.MISSING_PIN_KEY, new byte[0], null));
                }
            } else {
                // Encryption through the shared library
                log("PaymentImplementation", "encryptCard method called");

                ModoDeCriptografia metodoEnum;
                byte[] bufferEntrada, chaveDeTrabalho, icv;

                // Unlike the DUKPT branch, data and iv are taken as UTF-8 text bytes, not hex:
                // "A1" becomes the two bytes 0x41 and 0x31.
                bufferEntrada = encryptInfo.data.getBytes(Charsets.UTF_8);

                // Mode 2 selects DUKPT_3DES, and every other value except 0 selects MK_WK_3DES.
                switch (encryptInfo.encryptionMode) {
                    case 0: throw null;
                    case 2: metodoEnum = ModoDeCriptografia.DUKPT_3DES; break;
                    default: metodoEnum = ModoDeCriptografia.MK_WK_3DES; break;
                }

                // The request's keyLength value is what the builder receives as its key index.
                int indiceChave = encryptInfo.keyLength;

                // Instantiate the mapped entity for injection into the SDK

                EntradaFuncaoEncryptBuffer.Builder builder = new EntradaFuncaoEncryptBuffer.Builder(bufferEntrada, metodoEnum, indiceChave);

                // Without a keyLabel, the builder is given a null working key.
                chaveDeTrabalho = (encryptInfo.keyLabel != null) ? encryptInfo.keyLabel.getBytes(Charsets.UTF_8) : null;

                builder.setWorkingKey(chaveDeTrabalho);
                builder.setModoBlocoCBC(encryptInfo.padded);
                icv = encryptInfo.iv.getBytes(Charsets.UTF_8);
                builder.setVetorInicializacaoCBC(icv);

                EntradaFuncaoEncryptBuffer entrada = builder.build();

                log("PaymentImplementation", "encryptCard method called");

                // Index 1 is passed here and 0 is passed in open, to the same handler class that
                // receives the callback.
                if (device != null)
                device.encryptBuffer(entrada, new TerminalCallbackHandler(this, callback, 1));
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Closes the device; callback is also scheduled after one second
    public final void close(String clientName, kotlin.jvm.functions.Function0 callback) {

        log("PaymentImplementation", "close method called");

        // The same BooleanRef goes to both the close handler and the delayed task, so the two
        // share one flag, and both hold the callback.
        Ref.BooleanRef waiter = new Ref.BooleanRef();

        if (device != null) device.close(new DeviceCloseHandler(this, waiter, callback));
        // Posted whether or not a device exists, so DeferredTask still runs on the main looper
        // after 1000 ms when device is null.
        new Handler(Looper.getMainLooper()).postDelayed(new DeferredTask(waiter, callback), 1000L);
    }

    public final void printBitmap(Context context, Bitmap bitmap, Function1 callback) {
        try {
            // The printer is null if the SPI DAL callback from open has not run yet.
            SPIPrinter printer = spiDal != null ? spiDal.getSPIPrinter() : null;
            O_2.startThread(31, new PrintAndTransactionTask(printer, bitmap, this, callback));
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Models without a printer (the A35) are the ones isSupportedModel rules out
    public final boolean hasPrinter() {
        return isSupportedModel();
    }

    /**
     * Shares the same model test as hasPrinter, so the two results always agree.
     */
    public final boolean isPrintInternal() {
        return isSupportedModel();
    }

    public final void printImage(Context context, Bitmap bitmap, Function1 callback) {
        printBitmap(context, bitmap, callback);
    }

    public final void removeCard(kotlin.jvm.functions.Function0 callback) {
        log("PaymentImplementation", "removeCard method called");

        // Uses the handler's constructor that takes a no-argument callback, unlike open and
        // encryptCard.
        if (device != null) device.removeCard(new EntradaFuncaoRemoveCard(),
            new TerminalCallbackHandler(this, callback));
    }

    // Writes keymap.dat in the app's internal files directory, through a temporary file
    public static void writeKeymap(Context context) {
        try {
            // Builds four CRLF-terminated lines, each made of a field padded to two characters, a
            // middle field and a second padded field. Only wkType "1" is changed by padding, so
            // the first line is "010301" and the next three are "021302", "190334" and "191335".
            String encryptionTypeKeyIndex= "02";

            String encryptionTypeKeyIndex1= "01";
            String pinExtractionMethodWorkingKeyIndex= "03";
            String wkType= "1";
            String dukptKeyIndex= "19";
            String pinExtractionMethodDukptKeyIndex= "03";
            String encryptionTypeDukptKeyIndex="13";

            String linha1 =
                    StringsKt.padStart(encryptionTypeKeyIndex1, 2, '0') +
                            pinExtractionMethodWorkingKeyIndex +
                            StringsKt.padStart(wkType, 2, '0') +
                            "\r\n";

            String linha2 =
                    StringsKt.padStart(encryptionTypeKeyIndex, 2, '0') +
                            encryptionTypeDukptKeyIndex +
                            StringsKt.padStart("2", 2, '0') +
                            "\r\n";

            String linha3 = StringsKt.padStart(dukptKeyIndex, 2, '0') +
                    pinExtractionMethodDukptKeyIndex +
                    StringsKt.padStart( "34", 2,
                    '0')+
                    "\r\n";

            String linha4 = StringsKt.padStart(dukptKeyIndex, 2, '0') +
                    encryptionTypeDukptKeyIndex  +
                    StringsKt.padStart( "35", 2,
                    '0') +
                    "\r\n";

            StringBuilder sb = new StringBuilder();
            sb.append(linha1).
               append(linha2).
               append(linha3).
               append(linha4);

            String body = sb.toString();

            final File dir = context.getFilesDir();
            if (!dir.exists()) {
                // The result of mkdirs is not checked; if the directory is still missing, the
                // FileOutputStream below throws.
                dir.mkdirs();
            }

            final File finalFile = new File(dir, "keymap.dat");
            // Writing to a temporary file and then moving it means keymap.dat is never seen
            // half-written; REPLACE_EXISTING overwrites any earlier copy.
            final File tempFile = new File(dir, "keymap.dat.tmp");

            Charset charset = Charsets.UTF_8;
            FileOutputStream fos = new FileOutputStream(tempFile);

            try {
                // On a write failure, closeFinally closes the stream while the original throwable
                // is rethrown, and no move happens.
                fos.write(body.getBytes(charset));
            } catch (Throwable th) {
                try {
                    throw th;
                } finally {
                    CloseableKt.closeFinally(fos, th);
                }
            }

            // The stream is closed before the move so that all bytes are in the temporary file
            // when it is renamed.
            fos.close();

            // ATOMIC_MOVE makes the call throw where the file system cannot rename atomically;
            // that exception is rethrown unchecked by the catch below.
            Files.move(
                    tempFile.toPath(),
                    finalFile.toPath(),
                    StandardCopyOption.REPLACE_EXISTING,
                    StandardCopyOption.ATOMIC_MOVE
            );
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Converts a hex string to bytes; a trailing odd digit is ignored
    public static byte[] hexToBytes(String hexString) {
        // Integer division sets the length: "ABC" gives one byte, 0xAB. Non-hex characters make
        // parseInt throw NumberFormatException.
        int len = hexString.length() / 2;
        byte[] data = new byte[len];
        for (int i = 0; i < len; i++) {
            String hexDigits = hexString.substring(i * 2, i * 2 + 2);

            // Values above 0x7F wrap when cast, so "FF" is stored as -1.
            data[i] = (byte) Integer.parseInt(hexDigits, 16);
        }
        return data;
    }

    @Override
    public void ledsProcessamentoContactless(LedsContactless ledsContactless) {log("PaymentImplementation", "ledsProcessamentoContactless method called");}

    @Override
    public void mensagemNotificacao(String s1, TipoDeNotificacao typeNotification) {
        // ex: TipoDeNotificacao.DSP_SELECIONADO -> DisplayState.SELECTED
        log("PaymentImplementation", "Message: " + s1 + " messageCallback: " + (messageCallback != null) + " + typeNotification: " + typeNotification );

        // Receives the message from the SDK and translates it to the display state
        if (s1 == null || StringsKt.isBlank(s1) || messageCallback == null) return;

        // A missing notification type is treated as DSP_LIVRE, so the message is shown as
        // FREE_DSP.
        if (typeNotification == null) typeNotification = br.com.zentarex.bcinterfacetectoy.enums.TipoDeNotificacao.DSP_LIVRE;

        DisplayState state;
        // Each SDK constant maps to exactly one DisplayState. Any constant not listed throws
        // NoWhenBranchMatchedException back into the SDK's notification call.
        switch (typeNotification) {
            case DSP_LIVRE: state = DisplayState.FREE_DSP; break;
            case DSP_PROCESSANDO: state = DisplayState.PROCESSING_DSP; break;
            case DSP_INSIRA_PASSE_CARTAO: state = DisplayState.INSERT_PASS_CARD; break;
            case DSP_APROXIME_INSIRA_PASSE_CARTAO: state = DisplayState.APPROACH_INSERT_PASS_CARD; break;
            case DSP_SELECIONE: state = DisplayState.SELECT; break;
            case DSP_SELECIONADO: state = DisplayState.SELECTED; break;
            case DSP_APP_INVALIDA: state = DisplayState.INVALID_APP; break;
            case DSP_SENHA_INVALIDA: state = DisplayState.INVALID_PASSWORD; break;
            case DSP_SENHA_ULTIMA_TENTATIVA: state = DisplayState.LAST_PASSWORD_ATTEMPT; break;
            case DSP_SENHA_BLOQUEADA: state = DisplayState.BLOCKED_PASSWORD; break;
            case DSP_RETIRE_CARTAO: state = DisplayState.REMOVE_CARD; break;
            case DSP_ATUALIZANDO_TABELAS: state = DisplayState.UPDATING_TABLES; break;
            case DSP_REAPRESENTE_CARTAO: state = DisplayState.REPRESENT_CARD; break;
            case DSP_INICIA_PIN: state = DisplayState.START_PIN; break;
            case DSP_ENCERRA_PIN: state = DisplayState.END_PIN; break;
            default: throw new NoWhenBranchMatchedException();
        }

        // The callback gets the translated state together with the SDK's original text.
        messageCallback.invoke(
                state,
                s1
        );
    }

    @Override
    public void notificacaoCapturaPin(NotificacoesDeCapturaDoPin notificacoesDeCapturaDoPin) {
        log("PaymentImplementation", "notificacaoCapturaPin method called");

        // Receives PIN capture notifications from the device and forwards to the UI handler
        if (pinHandler != null) {
            // A null notification still reaches the handler, with the default prompt text and a
            // digit count of 0.
            String message = (notificacoesDeCapturaDoPin != null) ? notificacoesDeCapturaDoPin.getMensagemCapturaPin() : null;
            if (message == null) {
                message = "Digite a senha";
            }
            int count = (notificacoesDeCapturaDoPin != null) ? notificacoesDeCapturaDoPin.getQuantidadeDigitosPin() : 0;
            pinHandler.onPinCapture(new StatusCode(message, count));
        }
    }

    // menu(m) notifies the menu handler so it can render the selection UI
    public MenuCallback menuCallback;
    @Override
    public void menu(Menu m) {
        log("PaymentImplementation", "menu method called");

        // Replaced on every menu call and cleared when the menu is null, even if no menuHandler is
        // set; the public field keeps the SDK's callback reachable after this method returns.
        menuCallback = (m != null) ? m.getMenuCallback() : null;

        if (m != null && menuHandler != null) {
            // Falls back to a default title when the SDK sends none; the options list is passed
            // through unchanged.
            String titulo = (m.getTituloMenu() != null) ? m.getTituloMenu() : "Selecione uma opção:";
            List<String> opcoes = m.getOpcoesMenu();

            menuHandler.onMenu(new DisplayMenu(opcoes, titulo));
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call site, so callers need no throws clause.
        // The declared return type lets callers write "throw sneakyThrow(t)" so their flow ends
        // there.
        throw (T) thrown;
    }
}
