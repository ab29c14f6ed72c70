/*
 * Implements the BC function interface by wrapping each call's input and callback in a command
 * object and running it asynchronously on a shared thread pool kept in ToStringHelper.executor;
 * results reach the caller only through the callback. executeCommand creates a new pool when the
 * current one is missing or shut down, submits the command, then shuts the pool down, so the next
 * call builds a fresh pool while commands already submitted still run to the end. open is the only
 * method that does work before dispatch. abort does not use the pool at all and runs on the
 * calling thread.
 */
package br.com.zentarex.bibliotecacompartilhadatectoy;

import abort.AbortTask;
import br.com.zentarex.bcinterfacetectoy.InterfaceFuncoesBC;
import br.com.zentarex.bcinterfacetectoy.entradas.EntradaFuncaoChangeParameter;
import br.com.zentarex.bcinterfacetectoy.entradas.EntradaFuncaoCheckEvent;
import br.com.zentarex.bcinterfacetectoy.entradas.EntradaFuncaoChipDirect;
import br.com.zentarex.bcinterfacetectoy.entradas.EntradaFuncaoDefineWKPAN;
import br.com.zentarex.bcinterfacetectoy.entradas.EntradaFuncaoEncryptBuffer;
import br.com.zentarex.bcinterfacetectoy.entradas.EntradaFuncaoEncryptBufferExtended;
import br.com.zentarex.bcinterfacetectoy.entradas.EntradaFuncaoFinishChip;
import br.com.zentarex.bcinterfacetectoy.entradas.EntradaFuncaoGetCard;
import br.com.zentarex.bcinterfacetectoy.entradas.EntradaFuncaoGetDukpt;
import br.com.zentarex.bcinterfacetectoy.entradas.EntradaFuncaoGetParameter;
import br.com.zentarex.bcinterfacetectoy.entradas.EntradaFuncaoGetPin;
import br.com.zentarex.bcinterfacetectoy.entradas.EntradaFuncaoGetTimeStamp;
import br.com.zentarex.bcinterfacetectoy.entradas.EntradaFuncaoGoOnChip;
import br.com.zentarex.bcinterfacetectoy.entradas.EntradaFuncaoOpen;
import br.com.zentarex.bcinterfacetectoy.entradas.EntradaFuncaoRemoveCard;
import br.com.zentarex.bcinterfacetectoy.entradas.EntradaFuncaoTableLoad;
import br.com.zentarex.bcinterfacetectoy.entradas.EntradaFuncaoTableLoadInit;
import br.com.zentarex.bcinterfacetectoy.entradas.EntradaFuncaoTableLoadRec;
import br.com.zentarex.bcinterfacetectoy.funcoesbibliotecascompartilhada.ChangeParameter;
import br.com.zentarex.bcinterfacetectoy.funcoesbibliotecascompartilhada.CheckEvent;
import br.com.zentarex.bcinterfacetectoy.funcoesbibliotecascompartilhada.ChipDirect;
import br.com.zentarex.bcinterfacetectoy.funcoesbibliotecascompartilhada.Close;
import br.com.zentarex.bcinterfacetectoy.funcoesbibliotecascompartilhada.DefineWKPAN;
import br.com.zentarex.bcinterfacetectoy.funcoesbibliotecascompartilhada.EncryptBuffer;
import br.com.zentarex.bcinterfacetectoy.funcoesbibliotecascompartilhada.EncryptBufferExtended;
import br.com.zentarex.bcinterfacetectoy.funcoesbibliotecascompartilhada.FinishChip;
import br.com.zentarex.bcinterfacetectoy.funcoesbibliotecascompartilhada.GetCard;
import br.com.zentarex.bcinterfacetectoy.funcoesbibliotecascompartilhada.GetDUKPT;
import br.com.zentarex.bcinterfacetectoy.funcoesbibliotecascompartilhada.GetInfo;
import br.com.zentarex.bcinterfacetectoy.funcoesbibliotecascompartilhada.GetParameter;
import br.com.zentarex.bcinterfacetectoy.funcoesbibliotecascompartilhada.GetPin;
import br.com.zentarex.bcinterfacetectoy.funcoesbibliotecascompartilhada.GetTimeStamp;
import br.com.zentarex.bcinterfacetectoy.funcoesbibliotecascompartilhada.GoOnChip;
import br.com.zentarex.bcinterfacetectoy.funcoesbibliotecascompartilhada.Open;
import br.com.zentarex.bcinterfacetectoy.funcoesbibliotecascompartilhada.RemoveCard;
import br.com.zentarex.bcinterfacetectoy.funcoesbibliotecascompartilhada.TableLoad;
import br.com.zentarex.bcinterfacetectoy.funcoesbibliotecascompartilhada.tableloadunit.TableLoadEnd;
import br.com.zentarex.bcinterfacetectoy.funcoesbibliotecascompartilhada.tableloadunit.TableLoadInit;
import br.com.zentarex.bcinterfacetectoy.funcoesbibliotecascompartilhada.tableloadunit.TableLoadRec;
import br.com.zentarex.bcinterfacetectoy.saidas.CloseOutput;
import br.com.zentarex.bcinterfacetectoy.saidas.GetInfoOutput;
import br.com.zentarex.bcinterfacetectoy.saidas.TableLoadEndOutput;
import br.com.zentarex.bcinterfacetectoy.util.ThreadUtil;
import executor.ToStringHelper;

import java.util.concurrent.Executors;

public class FuncoesAndroidDevice implements InterfaceFuncoesBC {

    /**
     * Single instance created by getInstance; the class has no other fields, so each command's
     * state lives in its own command object.
     */
    private static FuncoesAndroidDevice funcoesAndroidDevice;

    public static FuncoesAndroidDevice getInstance() {

        if (funcoesAndroidDevice == null) {
            funcoesAndroidDevice = new FuncoesAndroidDevice();
        }


        return funcoesAndroidDevice;
    }

    @Override
    public void tableLoadInit(EntradaFuncaoTableLoadInit entradaFuncaoTableLoadInit, EntradaFuncaoTableLoadInit.TableLoadInitCallback callback) {

        // Table loading runs as tableLoadInit, then tableLoadRec per record, then tableLoadEnd,
        // but each step is a separate asynchronous submission to a cached pool. This class does
        // not keep the steps in order, so a caller that needs the order must wait for each
        // callback before starting the next step.
        executeCommand(new TableLoadInit(callback, entradaFuncaoTableLoadInit));
    }

    @Override
    public void tableLoadRec(EntradaFuncaoTableLoadRec entradaFuncaoTableLoadRec, EntradaFuncaoTableLoadRec.TableLoadRecCallback callback) {

        executeCommand(new TableLoadRec(callback, entradaFuncaoTableLoadRec));

    }

    @Override
    public void tableLoadEnd(TableLoadEndOutput.TableLoadEndCallback callback) {

        executeCommand(new TableLoadEnd(callback));
    }

    @Override
    public void goOnChip(EntradaFuncaoGoOnChip entrada, EntradaFuncaoGoOnChip.GoOnChipCallback callback) {
        executeCommand(new GoOnChip(callback, entrada));
    }

    @Override
    public void chipDirect(EntradaFuncaoChipDirect entrada, EntradaFuncaoChipDirect.ChipDirectCallback callback) {
        executeCommand(new ChipDirect(callback, entrada));
    }

    @Override
    public void removeCard(EntradaFuncaoRemoveCard entrada, EntradaFuncaoRemoveCard.RemoveCardCallback callback) {
        // RemoveCard and DefineWKPAN take the input first and the callback second, unlike the
        // other commands; the argument order follows each command's constructor.
        executeCommand(new RemoveCard(entrada, callback));
    }

    @Override
    public void getPin(EntradaFuncaoGetPin parameter, EntradaFuncaoGetPin.GetPinCallback callback) {
        executeCommand(new GetPin(callback, parameter));
    }

    @Override
    public void getDukpt(EntradaFuncaoGetDukpt parameter, EntradaFuncaoGetDukpt.GetDukptCallback callback) {
        executeCommand(new GetDUKPT(callback, parameter));
    }

    @Override
    public void finishChip(EntradaFuncaoFinishChip parameter, EntradaFuncaoFinishChip.FinishChipCallback callback) {
        executeCommand(new FinishChip(callback, parameter));
    }

    @Override
    public void getCard(EntradaFuncaoGetCard parameter, EntradaFuncaoGetCard.GetCardCallback callback) {
        executeCommand(new GetCard(callback, parameter));
    }

    @Override
    public void changeParameter(EntradaFuncaoChangeParameter parameter, EntradaFuncaoChangeParameter.ChangeParameterCallback changeParameterCallback) {

        executeCommand(new ChangeParameter(changeParameterCallback, parameter));
    }

    @Override
    public void getParameter(EntradaFuncaoGetParameter parameter, EntradaFuncaoGetParameter.GetParameterCallback getParameterCallback) {

        executeCommand(new GetParameter(getParameterCallback, parameter));
    }

    @Override
    public void defineWKPAN(EntradaFuncaoDefineWKPAN parameter, EntradaFuncaoDefineWKPAN.DefineWKPANCallback callback) {
        executeCommand(new DefineWKPAN(parameter, callback));
    }

    @Override
    public void getTimeStamp(EntradaFuncaoGetTimeStamp parameter, EntradaFuncaoGetTimeStamp.GetTimeStampCallback callback) {
        executeCommand(new GetTimeStamp(callback, parameter));
    }

    @Override
    public void checkEvent(EntradaFuncaoCheckEvent parameter, EntradaFuncaoCheckEvent.CheckEventCallback callback) {
        executeCommand(new CheckEvent(callback, parameter));
    }

    @Override
    public void open(EntradaFuncaoOpen parameter, EntradaFuncaoOpen.OpenCallback callback) {
        // Checked before anything is queued, so a missing display interface fails at once on the
        // caller's thread with a NullPointerException, not inside the command.
        if (parameter.getInterfaceDisplayInfo() == null) {
            throw new NullPointerException("InterfaceDisplayInfo can't be null!");
        }
        // Stored in the InternalListener singleton before Open is queued; Open itself receives
        // only the callback, not the input object.
        InternalListener.getInstance().setInterfaceDisplayInfo(parameter.getInterfaceDisplayInfo());
        executeCommand(new Open(callback));
    }

    @Override
    public void getInfo(GetInfoOutput.GetInfoCallback callback) {
        // GetInfo, Close and TableLoadEnd take only a callback because their interface methods
        // have no input object.
        executeCommand(new GetInfo(callback));
    }

    @Override
    public void encryptBuffer(EntradaFuncaoEncryptBuffer encryptBuffer, EntradaFuncaoEncryptBuffer.EncryptBufferCallback callback) {
        executeCommand(new EncryptBuffer(callback, encryptBuffer));
    }

    @Override
    public void close(CloseOutput.CloseCallback closeCallback) {
        executeCommand(new Close(closeCallback));
    }

    @Override
    public void abort(boolean isAbortCardRemove) {
        // Pauses the calling thread for 50 ms, then runs AbortTask.runAbort directly on that
        // thread, so the abort does not wait behind queued commands. An interrupt during the pause
        // is swallowed by ThreadUtil.sleep, and the abort still runs.
        ThreadUtil.sleep(50);
        new AbortTask(isAbortCardRemove).runAbort();
    }

    @Override
    public void tableLoad(EntradaFuncaoTableLoad tableLoadInput, EntradaFuncaoTableLoad.TableLoadCallback callback) {
        executeCommand(new TableLoad(callback, tableLoadInput));
    }

    @Override
    public void encryptBufferExtended(EntradaFuncaoEncryptBufferExtended encryptBuffer, EntradaFuncaoEncryptBufferExtended.EncryptBufferExtendedCallback callback) {
        executeCommand(new EncryptBufferExtended(callback, encryptBuffer));
    }

    /**
     * Submete o comando ao executor compartilhado e em seguida solicita o seu encerramento.
     *
     * @param commandRunnable runnable command.
     */
    private void executeCommand(Runnable commandRunnable) {
        // Locking on ToStringHelper.class makes all threads use one monitor for the static
        // executor field, so checking and replacing the pool cannot interleave with another
        // caller's check, submit or shutdown.
        synchronized (ToStringHelper.class) {
            // A null, shut down or terminated pool is replaced by a new cached pool. After any
            // earlier call, the previous pool reports isShutdown as true, so in practice each call
            // that finds the pool already shut down creates a new one here.
            if (ToStringHelper.executor == null
                    || ToStringHelper.executor.isShutdown()
                    || ToStringHelper.executor.isTerminated()) {
                ToStringHelper.executor = Executors.newCachedThreadPool();
            }
            // The returned Future is discarded, so an exception thrown by the command stays inside
            // that Future and is not seen here.
            ToStringHelper.executor.submit(commandRunnable);
        }
        // A second, separate lock region: between the two blocks another thread may submit to this
        // same pool, and its command still runs, because shutdown only refuses new submissions.
        synchronized (ToStringHelper.class) {
            if (ToStringHelper.executor != null && !ToStringHelper.executor.isShutdown()) {
                // shutdown lets this command and any others already submitted finish; after that,
                // the pool's idle threads end and the pool terminates.
                ToStringHelper.executor.shutdown();
            }
        }
    }
}
