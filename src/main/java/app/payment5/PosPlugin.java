/*
 * Bridges a Flutter method channel named "pluginpaytimepos" to a card-payment SDK, a receipt
 * printer, terminal device settings and an ICC card detector. onAttachedToEngine creates the
 * channel, the card detector and the terminal access object, and configures the three SDK
 * singletons. onMethodCall then dispatches each incoming call by its name. Calls that start an SDK
 * operation with a callback object answer "wait" at once. The send helpers build a JSON envelope
 * and post it to the UI thread of the attached activity. Channel, activity, detector and SDK
 * handles are static, so every instance of the plugin shares them; only context belongs to one
 * instance.
 */
package app.payment5;

import app.payment5.IccCardDetector;
import app.payment.PluginChannel;
import app.payment2.DeferredTask;
import app.payment4.DetectionTask;
import payment.ChannelMessenger;
import kotlin.Result;
import kotlin.unit.ResultValue;
import platform.FlutterActivity;
import engine.FlutterPluginBinding;
import bindings.ActivityPluginBinding;
import plugin.FlutterPlugin;
import lifecycle.ActivityAware;
import messaging.BinaryMessenger;
import messaging.MethodCall;
import messaging.MethodCallHandler;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import com.pax.dal.IDAL;
import com.pax.dal.ISys;
import com.pax.dal.entity.EFontTypeAscii;
import com.pax.dal.entity.EFontTypeExtCode;
import com.pax.dal.entity.ETermInfoKey;
import com.pax.neptunelite.api.NeptuneLiteUser;
import com.dormenix.payossdk.PayOsSdkDevice;
import com.dormenix.payossdk.PayOsSdkPayment;
import com.dormenix.payossdk.PayOsSdkPrinter;
import com.dormenix.payossdk.external.model.printer.PayOsSdkPrinterStatus;
import com.dormenix.payossdk.external.model.transaction.PayOsSdkTransactionParams;
import com.dormenix.payossdk.external.model.transaction.PayOsSdkTransactionType;
import com.calmeza.dm_sdk.external.model.CreditType;
import com.calmeza.dm_sdk.external.model.CvvTypeEnum;

import java.io.File;
import java.io.FileInputStream;
import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * Cases that use iccDetector or dal depend on onAttachedToEngine having run, since both are
 * created there. sendToUi depends on onAttachedToActivity having run, since it uses the static
 * activity directly.
 */
public final class PosPlugin implements FlutterPlugin, ActivityAware, MethodCallHandler {
   /**
    * Set in onAttachedToEngine; onDetachedFromEngine only removes its handler and leaves the field
    * set.
    */
   public static PluginChannel channel;
   /**
    * Assigned on each activity attach; onDetachedFromActivity is empty, so the last activity stays
    * referenced after detaching.
    */
   public static FlutterActivity activity;
   /**
    * Overwritten with the name of every incoming call before dispatch, including names that no
    * case handles.
    */
   public static String currentMethod = "";

   /**
    * Replaced on each engine attach, after the previous detector's executor has been shut down.
    */
   public static IccCardDetector iccDetector;

   /**
    * Obtained from the NeptuneLite singleton in onAttachedToEngine; serialNumber reads terminal
    * info through it.
    */
   public static IDAL dal;

   /**
    * Fetched once in the static initializer when the class loads.
    */
   public static final NeptuneLiteUser neptune;

   /**
    * Fetched in the static initializer and configured with the application context in
    * onAttachedToEngine. The "configure" call configures payment, device and printer again, while
    * "init" configures payment alone.
    */
   public static final PayOsSdkPayment payment;

   public static final PayOsSdkDevice device;

   /**
    * All print cases and checkPrinterStatus go through this one instance.
    */
   public static final PayOsSdkPrinter printer;
   /**
    * Per instance, unlike the static fields. It comes from the binding's application context, or
    * from the attached activity's when that is null, and is cleared on engine detach. The
    * configure, isInitialized and init cases fall back to the activity in the same way when it is
    * null.
    */
   public Context context;

   /**
    * Posts a DeferredTask carrying method and data onto the attached activity's UI thread, so the
    * task runs there whatever thread called this.
    */
   public static void sendToUi(String method, String data) {
      Activity currentActivity = activity;
      currentActivity.runOnUiThread(new DeferredTask(8, method, data));
   }

   // Polls the printer until it is no longer busy; 0 on success, -1 on error.
   public static int checkPrinterStatus() {
      // Each pass calls start again, and only the busy status reaches the 100 ms sleep at the
      // bottom of the loop.
      while (true) {
         Object startResult = printer.start();
         // A PosFailure from start is treated as an error. PRINTER_IS_BUSY is retried with no
         // retry limit, so this returns only once start reports a status other than busy.
         if (startResult instanceof Result.Failure) {
            sendMessage("printer", "ERROR", "Data lenght except!", false);
            return -1;
         }

         if (!(startResult instanceof Result.Failure)) {
            // A result that is not a failure is the printer status itself, so it is cast directly.
            PayOsSdkPrinterStatus status = (PayOsSdkPrinterStatus)startResult;
            if (status != PayOsSdkPrinterStatus.PRINTER_IS_BUSY) {
               // Out of paper, overheating and low voltage each send their own "printer" error
               // message to the UI before returning -1.
               if (status == PayOsSdkPrinterStatus.OUT_OF_PAPER) {
                  sendMessage("printer", "ERROR", "Impressora sem Papel.", false);
                  return -1;
               }

               if (status == PayOsSdkPrinterStatus.PRINTER_OVER_HEATS) {
                  sendMessage("printer", "ERROR", "Impressora super-aquecida.", false);
                  return -1;
               }

               if (status == PayOsSdkPrinterStatus.PRINTER_VOLTAGE_IS_TO_LOW) {
                  sendMessage("printer", "ERROR", "Voltagem muito baixa na impressora!", false);
                  return -1;
               }

               // Any other status that is neither busy nor SUCCESS gets the generic "printer"
               // error message and -1. SUCCESS returns 0 without sending anything.
               PayOsSdkPrinterStatus success = PayOsSdkPrinterStatus.SUCCESS;
               if (status != success) {
                  sendMessage("printer", "ERROR", "Data lenght except!", false);
               }

               return status == success ? 0 : -1;
            }
         }

         // Reached only for PRINTER_IS_BUSY.
         SystemClock.sleep(100L);
      }
   }

   /**
    * Converts an amount in cents to a decimal string by exact division by 100, keeping only the
    * scale the result needs. For example, 12345 gives "123.45", 150 gives "1.5" and 100 gives "1".
    * A null amount throws on unboxing and is caught, giving "0.00".
    */
   public static String formatAmount(Long amount) {
      String formatted;
      try {
         formatted = (new BigDecimal(amount.longValue()))
            .divide(new BigDecimal(100))
            .toString();
      } catch (Exception e) {
         formatted = "0.00";
      }

      return formatted;
   }

   /**
    * Null in gives null out; otherwise the constant's toString is returned, which is its name
    * unless the enum overrides it.
    */
   public static String enumName(Enum<?> value) {
      return value != null ? value.toString() : null;
   }

   /**
    * Builds {"success": success, "type": "message", "data": {"type": type, "message": message,
    * "data": data}} and sends it to the UI under method. With org.json, putting a null value
    * removes the key, so a null data leaves the inner object without "data". JSONException from
    * put is checked, so it is rethrown through sneakyThrow.
    */
   public static void sendResponse(String method, String type, String message, String data, boolean success) {
      try {
         JSONObject response = new JSONObject();
         response.put("success", success);
         response.put("type", "message");
         response.put("data", new JSONObject());
         response.getJSONObject("data").put("type", type);
         response.getJSONObject("data").put("message", message);
         response.getJSONObject("data").put("data", data);
         String json = response.toString();
         sendToUi(method, json);
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Same envelope as sendResponse without the inner "data" key; checkPrinterStatus uses it for
    * its "printer" errors.
    */
   public static void sendMessage(String method, String type, String message, boolean success) {
      try {
         JSONObject response = new JSONObject();
         response.put("success", success);
         response.put("type", "message");
         response.put("data", new JSONObject());
         response.getJSONObject("data").put("type", type);
         response.getJSONObject("data").put("message", message);
         String json = response.toString();
         sendToUi(method, json);
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Like sendMessage, but success is always true and the outer type is "REQUEST_INFO" instead of
    * "message".
    */
   public static void sendRequestInfo(String method, String type, String message) {
      try {
         JSONObject response = new JSONObject();
         response.put("success", true);
         response.put("type", "REQUEST_INFO");
         response.put("data", new JSONObject());
         response.getJSONObject("data").put("type", type);
         response.getJSONObject("data").put("message", message);
         String json = response.toString();
         sendToUi(method, json);
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   @Override
   public void onDetachedFromActivityForConfigChanges() {
      // Runs the same empty detach, so activity keeps pointing at the old activity until
      // reattachment replaces it.
      this.onDetachedFromActivity();
   }

   @Override
   public void onAttachedToActivity(ActivityPluginBinding binding) {
      // The host activity must be a FlutterActivity, or this cast throws ClassCastException.
      activity = (FlutterActivity)binding.activity;
   }

   @Override
   public void onReattachedToActivityForConfigChanges(ActivityPluginBinding binding) {
      // Reattachment after a configuration change stores the new activity just as a first attach
      // does.
      this.onAttachedToActivity(binding);
   }

   @Override
   public void onAttachedToEngine(FlutterPluginBinding flutterPluginBinding) {
      try {
         // The activity fallback below yields a context only if onAttachedToActivity has already
         // run; otherwise app stays null.
         Context app = flutterPluginBinding.applicationContext;
         if (app == null) {
            Activity currentActivity = activity;
            app = currentActivity != null ? currentActivity.getApplicationContext() : null;
         }

         this.context = app;
         BinaryMessenger messenger = flutterPluginBinding.messenger;
         // The channel gets its handler before the context check below, so a null context throws
         // from requireNonNull with this handler already installed.
         channel = new PluginChannel(messenger, "pluginpaytimepos");
         channel.setMethodCallHandler(this);
         Context appContext = this.context;
         Objects.requireNonNull(appContext);
         // An executor that is shut down still runs the tasks already submitted but accepts no new
         // ones.
         if (iccDetector != null) {
            iccDetector.executor.shutdown();
         }

         // Fields are set directly after construction: the handler posts to the main looper, and
         // the single-thread executor runs one detection task at a time. stopped starts false, and
         // cardInserted and cardDetectionEnable set it back to false before each submit.
         IccCardDetector detector = new IccCardDetector(0);
         detector.context = appContext;
         Looper mainLooper = Looper.getMainLooper();
         detector.handler = new Handler(mainLooper);
         detector.executor = Executors.newSingleThreadExecutor();
         detector.stopped = new AtomicBoolean(false);
         iccDetector = detector;
         // The terminal access object and the SDKs are set up only after the new detector is in
         // place. Any failure here is rethrown unchanged by the outer catch.
         dal = neptune.getDal(appContext);
         payment.configure(appContext);
         device.configure(appContext);
         printer.configure(appContext);
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   @Override
   public void onDetachedFromEngine(FlutterPluginBinding binding) {
      // Only the handler and context are cleared. Channel, detector, dal and the SDK singletons
      // stay as they are, and the detector's executor is shut down only at the next engine attach.
      PluginChannel currentChannel = channel;
      if (currentChannel != null) {
         currentChannel.setMethodCallHandler(null);
      }

      this.context = null;
   }

   @Override
   public void onMethodCall(MethodCall call, ChannelMessenger result) {
      try {
         // Only a String argument is kept. cardInserted and cardDetectionEnable read named
         // arguments through call.argument and get null here.
         String data = call.arguments instanceof String ? (String)call.arguments : null;
         String method = call.method;
         currentMethod = method;
         // Dispatch goes by the name's hashCode, and each case repeats the equals check because
         // distinct strings can share a hash. A name that matches no case leaves the method
         // without calling result.
         switch(method.hashCode()) {
            case -1988764204:
               if (!method.equals("tableLoad")) {
                  break;
               }

               try {
                  // Each SDK operation gets a ConnectorEventHandler with its own integer: init 0,
                  // transactions 1, syncTransactionToCloud 2, reinit 3 and tableLoad 4. "wait" is
                  // sent once tableLoad returns without throwing; an exception there becomes a
                  // channel error instead.
                  ConnectorEventHandler tableLoadHandler = new ConnectorEventHandler(this, 4);
                  payment.tableLoad(tableLoadHandler);
                  result.sendSuccess("wait");
               } catch (Exception e) {
                  result.sendError("Erro no método POSPLUGIN", e.getLocalizedMessage(), e);
               }

               return;
            case -1797296803:
               if (method.equals("printInit")) {
                  try {
                     // The same init and gray level 3 pair runs before printText and printImage;
                     // printStart and printTextLine do neither.
                     printer.init();
                     printer.setGray(3);
                     result.sendSuccess("ok");
                  } catch (Exception e) {
                     e.printStackTrace();
                     result.sendError("PrintText01", e.getMessage(), e.getCause());
                  }

                  return;
               }
               break;
            case -1796993375:
               if (method.equals("printStat")) {
                  try {
                     Object statusResult = printer.getStatus();
                     PayOsSdkPrinterStatus status;
                     String statusText;
                     // A Result.Failure from getStatus becomes a channel error; any other value is
                     // the status enum.
                     if (statusResult instanceof Result.Failure) {
                        result.sendError("PrintStats", "Falha ao obter status", null);
                        return;
                     }

                     status = (PayOsSdkPrinterStatus)statusResult;
                     // The ordinal goes through a switch map to positions 1 to 11, each with its
                     // own text. A null status gives -1 and lands on the default text.
                     switch(status == null ? -1 : PrinterStatusSwitchMap.$SwitchMap$com$paytime$payossdk$external$model$printer$PayOsSdkPrinterStatus[status.ordinal()]) {
                        case 1:
                           statusText = "OK";
                           break;
                        case 2:
                           statusText = "A impressora está ocupada";
                           break;
                        case 3:
                           statusText = "Sem papel";
                           break;
                        case 4:
                           statusText = "Erro no formato do pacote de dados de impressão";
                           break;
                        case 5:
                           statusText = "Mau funcionamento da impressora";
                           break;
                        case 6:
                           statusText = "Superaquecimento da impressora";
                           break;
                        case 7:
                           statusText = "A voltagem da impressora está muito baixa";
                           break;
                        case 8:
                           statusText = "Impressão não finalizada";
                           break;
                        case 9:
                           statusText = "A impressora não possui biblioteca de fontes instalada";
                           break;
                        case 10:
                           statusText = "Pacote de dados muito longo";
                           break;
                        case 11:
                           statusText = "Erro não identificado";
                           break;
                        default:
                           statusText = "Status desconhecido";
                     }

                     result.sendSuccess(statusText);
                  } catch (Exception e) {
                     e.printStackTrace();
                     // Unlike the other print catch blocks, this one sends the cause as its
                     // toString text, or null when there is no cause.
                     String errorMessage = e.getMessage();
                     Throwable cause = e.getCause();
                     String causeText;
                     if (cause != null) {
                        causeText = cause.toString();
                     } else {
                        causeText = null;
                     }

                     result.sendError("PrintStats", errorMessage, causeText);
                  }

                  return;
               }
               break;
            case -1796977286:
               if (method.equals("printText")) {
                  try {
                     JSONObject printerJson = new JSONObject(data);
                     // A missing "text" key fails before the printer is touched.
                     if (!printerJson.has("text")) {
                        result.sendError("invalid parameters", "parameters required not found.", null);
                        return;
                     }

                     printer.init();
                     printer.setGray(3);
                     String text = printerJson.getString("text");
                     // The text is given to the printer first. checkPrinterStatus then calls
                     // printer.start, and its result decides the reply.
                     printer.printStr(text, "");
                     // On -1 an error reply is sent on result. The detail reaches the UI as the
                     // "printer" message from checkPrinterStatus.
                     if (checkPrinterStatus() == 0) {
                        result.sendSuccess("ok");
                        return;
                     }

                     result.sendError("PrintText ERROR", "Falha na impressora.", null);
                  } catch (Exception e) {
                     e.printStackTrace();
                     result.sendError("PrintText ERROR", e.getMessage(), e.getCause());
                  }

                  return;
               }
               break;
            case -1592991384:
               if (method.equals("voidCharge")) {
                  // This case has no catch of its own, so a bad JSON argument or an exception from
                  // revertTransaction propagates through the outer catch.
                  JSONObject chargeJson = new JSONObject(data);
                  if (!chargeJson.has("gatewayKey")) {
                     result.sendError("invalid parameters", "parameters required not found.", null);
                     return;
                  }

                  String gatewayKey = chargeJson.getString("gatewayKey");
                  PaymentVoidCallback voidCallback = new PaymentVoidCallback(this);
                  // The void outcome goes to PaymentVoidCallback; the immediate reply is only
                  // "wait".
                  payment.revertTransaction(gatewayKey, voidCallback);
                  result.sendSuccess("wait");
               }

               return;
            case -1376773112:
               if (method.equals("getRebootTime")) {
                  Object rebootTime = device.getRebootTime();
                  // The raw value from the device is wrapped in ResultValue before it is sent.
                  result.sendSuccess(new ResultValue(rebootTime));
               }

               return;
            case -1361632588:
               if (method.equals("charge")) {
                  // Stays 0 for every payment_type except "credit".
                  int installments = 0;
                  JSONObject chargeJson = new JSONObject(data);
                  // Both "amount" and "payment_type" are required; "installments" is optional and
                  // read only for credit.
                  if (!chargeJson.has("amount") || !chargeJson.has("payment_type")) {
                     result.sendError("invalid parameters", "parameters required not found.", null);
                     return;
                  }

                  PayOsSdkTransactionType paymentType = PayOsSdkTransactionType.DEBIT;
                  CreditType creditType = CreditType.NO_INSTALLMENT;
                  // For "credit", a missing installments counts as 1, and only a value above 1
                  // switches to INSTALLMENT. For example, installments 3 gives CREDIT,
                  // INSTALLMENT, 3, and no installments gives CREDIT, NO_INSTALLMENT, 1. Any
                  // payment_type other than "credit" or "pix" is charged as DEBIT with
                  // NO_INSTALLMENT and 0.
                  if (chargeJson.getString("payment_type").equals("credit")) {
                     if (chargeJson.has("installments")) {
                        installments = chargeJson.getInt("installments");
                     } else {
                        installments = 1;
                     }

                     paymentType = PayOsSdkTransactionType.CREDIT;
                     if (installments > 1) {
                        creditType = CreditType.INSTALLMENT;
                     }
                  }

                  // "pix" replaces the type chosen above, and the PIX branch below ignores
                  // creditType and installments.
                  PayOsSdkTransactionType transactionType = chargeJson.getString("payment_type").equals("pix")
                     ? PayOsSdkTransactionType.PIX : paymentType;

                  Log.e("-=-=-= PLUGINPAYTIME FINALPAYTIME=>   ", transactionType.toString());
                  PaymentConnectorCallback transactionCallback = new PaymentConnectorCallback(this, transactionType);
                  PayOsSdkTransactionParams params;
                  // Both branches turn the decimal amount string into cents: "12.34" times 100.0
                  // is 1234.000, and longValue gives 1234. longValue drops any remaining fraction,
                  // so "10.005" gives 1000. A non-numeric amount throws NumberFormatException
                  // through the outer catch.
                  if (transactionType == PayOsSdkTransactionType.PIX) {
                     // Credit type and installments take their defaults
                     params = new PayOsSdkTransactionParams((new BigDecimal(chargeJson.getString("amount")))
                        .multiply(new BigDecimal("100.0"))
                        .longValue(), CreditType.NO_INSTALLMENT, transactionType, null);
                  } else {
                     params = new PayOsSdkTransactionParams((new BigDecimal(chargeJson.getString("amount")))
                        .multiply(new BigDecimal("100.0"))
                        .longValue(), creditType, transactionType, installments);
                  }

                  payment.makeTransaction(params, transactionCallback);
                  result.sendSuccess("wait");
               }

               return;
            case -1280401453:
               if (method.equals("cardDetectionDisable")) {
                  IccCardDetector det = iccDetector;
                  // Only cancel is called here; stopped is not reset, unlike in the two cases that
                  // start detection.
                  det.cancel();
                  result.sendSuccess("ok");
               }

               return;
            case -959372146:
               if (method.equals("printTextLine")) {
                  JSONObject printerTextJson = new JSONObject(data);
                  if (!printerTextJson.has("text")) {
                     result.sendError("invalid parameters", "parameters required not found.", null);
                     return;
                  }

                  String text = printerTextJson.getString("text");
                  // Unlike printText, no init, gray setting or start happens here, and "ok" is
                  // sent without a status check. printStart is the call that then runs start
                  // through checkPrinterStatus. The second argument is the literal string "null",
                  // not a null reference.
                  printer.printStr(text, "null");
                  result.sendSuccess("ok");
               }

               return;
            case -934938715:
               if (method.equals("reboot")) {
                  // "ok" is sent only after reboot returns.
                  device.reboot();
                  result.sendSuccess("ok");
               }

               return;
            case -934731325:
               if (method.equals("reinit")) {
                  try {
                     ConnectorEventHandler reinitHandler = new ConnectorEventHandler(this, 3);
                     payment.updateTerminalConfigurations(reinitHandler);
                     result.sendSuccess("wait");
                  } catch (Exception e) {
                     result.sendError("Erro no método POSPLUGIN", e.getLocalizedMessage(), e);
                  }

                  return;
               }
               break;
            case -879294549:
               if (method.equals("getRebootTimeEnable")) {
                  Object rebootTimeEnable = device.getRebootTimeEnable();
                  result.sendSuccess(new ResultValue(rebootTimeEnable));
               }

               return;
            case -804429082:
               if (method.equals("configure")) {
                  // Uses the same context fallback as init and isInitialized. All three SDKs are
                  // configured again, and a missing context is answered with the string "false"
                  // rather than an error.
                  Context appContext = this.context;
                  if (appContext == null) {
                     Activity act = activity;
                     appContext = act != null ? act.getApplicationContext() : null;
                  }

                  if (appContext != null) {
                     payment.configure(appContext);
                     device.configure(appContext);
                     printer.configure(appContext);
                     result.sendSuccess("ok");
                     return;
                  }

                  result.sendSuccess("false");
               }

               return;
            case -602641900:
               if (method.equals("setRebootTime")) {
                  JSONObject rebootJson = new JSONObject(data);
                  if (!rebootJson.has("time")) {
                     result.sendError("invalid parameters", "parameters required not found.", null);
                     return;
                  }

                  // "time" is passed on as given, with no format check here.
                  device.setRebootTime(rebootJson.getString("time"));
                  result.sendSuccess("ok");
               }

               return;
            case -176012470:
               if (method.equals("isInitialized")) {
                  Context appContext = this.context;
                  if (appContext == null) {
                     Activity act = activity;
                     appContext = act != null ? act.getApplicationContext() : null;
                  }

                  // Without a context the answer is the boolean false; with one, it is the raw
                  // value of payment.isInitialized.
                  if (appContext != null) {
                     result.sendSuccess(payment.isInitialized());
                     return;
                  }

                  result.sendSuccess(false);
               }

               return;
            case -169343402:
               if (method.equals("shutdown")) {
                  // Replies "ok" without calling the SDK or stopping the detector.
                  result.sendSuccess("ok");
               }

               return;
            case 3237136:
               if (method.equals("init")) {
                  try {
                     // The JSON is parsed before the context check, so a bad argument fails first.
                     // payment is configured before activationCode is checked, so a missing code
                     // still leaves the SDK configured.
                     JSONObject initJson = new JSONObject(data);
                     Context appContext = this.context;
                     if (appContext == null) {
                        Activity act = activity;
                        appContext = act != null ? act.getApplicationContext() : null;
                     }

                     if (appContext != null) {
                        payment.configure(appContext);
                        if (!initJson.has("activationCode")) {
                           result.sendError("invalid parameters", "parameters required not found.", null);
                           return;
                        }

                        String activationCode = initJson.getString("activationCode");
                        ConnectorEventHandler initHandler = new ConnectorEventHandler(this, 0);
                        payment.init(activationCode, initHandler);
                        result.sendSuccess("wait");
                        return;
                     }

                     // Reached only when neither the engine binding nor an attached activity
                     // supplied a context.
                     result.sendError("NO_CONTEXT", "SDK sem context (engine/activity não anexados ainda).", null);
                  } catch (Exception e) {
                     result.sendError("Erro no método POSPLUGIN", e.getLocalizedMessage(), e);
                  }

                  return;
               }
               break;
            case 83787357:
               if (method.equals("serialNumber")) {
                  IDAL terminalDal = dal;
                  // dal is set only in onAttachedToEngine, so this case needs that call to have
                  // run.
                  ISys sys = terminalDal.getSys();
                  Map<ETermInfoKey, String> info = sys.getTermInfo();
                  // Terminal info is re-keyed by enum constant name, dropping null keys and
                  // values, so the lookups below can use plain strings.
                  Map<String, String> infoByName = new LinkedHashMap<>();

                  for (Map.Entry<ETermInfoKey, String> entry : info.entrySet()) {
                     ETermInfoKey key = entry.getKey();
                     String value = entry.getValue();
                     if (key != null && value != null) {
                        infoByName.put(key.name(), value);
                     }
                  }

                  // The first key present wins, in the order SN, TERM_SN, SERIAL_NO. When none is
                  // present, the reply is an empty string rather than an error.
                  String serial = infoByName.get("SN");
                  if (serial == null) {
                     serial = infoByName.get("TERM_SN");
                     if (serial == null) {
                        serial = infoByName.get("SERIAL_NO");
                        if (serial == null) {
                           serial = "";
                        }
                     }
                  }

                  result.sendSuccess(serial);
               }

               return;
            case 92611376:
               if (method.equals("abort")) {
                  // The outcome of abort is not inspected; "ok" follows whenever abort returns.
                  payment.abort();
                  result.sendSuccess("ok");
               }

               return;
            case 118336174:
               if (method.equals("printImage")) {
                  try {
                     JSONObject printerJson = new JSONObject(data);
                     if (!printerJson.has("path")) {
                        result.sendError("invalid parameters", "parameters required not found.", null);
                        return;
                     }

                     // If the file does not exist, nothing is printed and an error is sent.
                     File file = new File(printerJson.getString("path"));
                     if (file.exists()) {
                        Bitmap bitmap;
                        // Try-with-resources closes the stream before printing starts.
                        // BitmapFactory.decodeStream returns null when the file cannot be decoded
                        // as an image, and that value is passed on to printBitmap.
                        try (FileInputStream in = new FileInputStream(file)) {
                           bitmap = BitmapFactory.decodeStream(in);
                        }
                        printer.init();
                        printer.setGray(3);
                        printer.printBitmap(bitmap);
                        if (checkPrinterStatus() == 0) {
                           result.sendSuccess("ok");
                           return;
                        }

                        result.sendError("ERROR PRINTING", "Falha na impressora.", null);
                     } else {
                        result.sendError("ERROR PRINTING", "Arquivo não encontrado.", null);
                     }
                  } catch (Exception e) {
                     e.printStackTrace();
                     result.sendError("ERROR PRINTING", e.getMessage(), e.getCause());
                  }

                  return;
               }
               break;
            case 127780277:
               if (method.equals("printStart")) {
                  try {
                     // A -1 result is answered with an error, as in printText.
                     if (checkPrinterStatus() == 0) {
                        result.sendSuccess("ok");
                     } else {
                        result.sendError("PrintText01", "Falha na impressora.", null);
                     }
                  } catch (Exception e) {
                     e.printStackTrace();
                     result.sendError("PrintText01", e.getMessage(), e.getCause());
                  }

                  return;
               }
               break;
            case 1005573192:
               if (method.equals("cardInserted")) {
                  // timeoutSec comes from a map argument. When it is absent the value is 10, and a
                  // non-Integer value throws ClassCastException.
                  Integer secReq = (Integer)call.argument("timeoutSec");
                  int sec = secReq != null ? secReq.intValue() : 10;
                  IccCardDetector det = iccDetector;
                  MessageDispatcher listener = new MessageDispatcher(this, 1);
                  // Any earlier task is cancelled and stopped is set back to false before the new
                  // task is submitted. The returned Future is kept in task.
                  det.cancel();
                  det.stopped.set(false);
                  DetectionTask detectionTask = new DetectionTask(sec, det, listener);
                  det.task = det.executor.submit(detectionTask);
                  result.sendSuccess("wait");
               }

               return;
            case 1438901391:
               if (method.equals("responseInfo")) {
                  JSONObject responseJson = new JSONObject(data);
                  // Both "resp" and "type" are required. An unknown type is ignored and still
                  // answered "ok".
                  if (!responseJson.has("resp") || !responseJson.has("type")) {
                     result.sendError("invalid parameters", "parameters required not found.", null);
                     return;
                  }

                  String infoType = responseJson.getString("type");
                  String rsp = responseJson.getString("resp");
                  if (infoType != null) {
                     switch(infoType.hashCode()) {
                        case -1922454602:
                           if (infoType.equals("CVV_TYPE")) {
                              // Upper-casing uses Locale.ROOT so the result does not depend on the
                              // device locale; for example, "abc" becomes "ABC". A name that
                              // matches no CvvTypeEnum constant makes valueOf throw
                              // IllegalArgumentException, which propagates through the outer
                              // catch.
                              String cvvType = rsp.toUpperCase(Locale.ROOT);
                              payment.setCvvType(CvvTypeEnum.valueOf(cvvType));
                           }
                           break;
                        case -50506811:
                           if (infoType.equals("LAST_DIGITS_CONFIRMATION")) {
                              payment.setLastDigits(rsp);
                           }
                           break;
                        case 67139:
                           if (infoType.equals("CVV")) {
                              payment.setCvv(rsp);
                           }
                     }
                  }

                  result.sendSuccess("ok");
               }

               return;
            case 1500977576:
               if (method.equals("getTransaction")) {
                  JSONObject chargeJson = new JSONObject(data);
                  if (!chargeJson.has("gatewayKey")) {
                     result.sendError("invalid parameters", "parameters required not found.", null);
                     return;
                  }

                  String gatewayKey = chargeJson.getString("gatewayKey");
                  PaymentCallback transactionCallback = new PaymentCallback(this);
                  // The lookup result goes to PaymentCallback; the channel reply is only "wait".
                  payment.getTransaction(gatewayKey, transactionCallback);
                  result.sendSuccess("wait");
               }

               return;
            case 1871944887:
               if (method.equals("setRebootTimeEnable")) {
                  JSONObject rebootJson = new JSONObject(data);
                  if (!rebootJson.has("value")) {
                     result.sendError("invalid parameters", "parameters required not found.", null);
                     return;
                  }

                  // getBoolean accepts a JSON boolean or the strings "true" and "false" in any
                  // case; anything else throws JSONException.
                  device.setRebootTimeEnable(rebootJson.getBoolean("value"));
                  result.sendSuccess("ok");
               }

               return;
            case 1872319723:
               if (method.equals("resetTerminal")) {
                  // Takes no callback, unlike reinit, which updates configurations through a
                  // handler.
                  payment.resetTerminalConfigurations();
                  result.sendSuccess("ok");
               }

               return;
            case 1954122069:
               if (method.equals("transactions")) {
                  try {
                     ConnectorEventHandler transactionsHandler = new ConnectorEventHandler(this, 1);
                     payment.listTransactions(transactionsHandler);
                     result.sendSuccess("wait");
                  } catch (Exception e) {
                     result.sendError("Erro no método POSPLUGIN", e.getLocalizedMessage(), e);
                  }

                  return;
               }
               break;
            case 1977395639:
               if (method.equals("syncTransactionToCloud")) {
                  JSONObject chargeJson = new JSONObject(data);
                  if (!chargeJson.has("gatewayKey")) {
                     result.sendError("invalid parameters", "parameters required not found.", null);
                     return;
                  }

                  // The gatewayKey check sits outside the try, so only exceptions from the SDK
                  // call become a channel error here.
                  String gatewayKey = chargeJson.getString("gatewayKey");

                  try {
                     ConnectorEventHandler syncHandler = new ConnectorEventHandler(this, 2);
                     payment.syncTransactionToCloud(gatewayKey, syncHandler);
                     result.sendSuccess("wait");
                  } catch (Exception e) {
                     result.sendError("Erro no método POSPLUGIN", e.getLocalizedMessage(), e);
                  }

                  return;
               }
               break;
            case 1984576465:
               if (method.equals("setFont")) {
                  try {
                     JSONObject printerFontJson = new JSONObject(data);
                     if (!printerFontJson.has("asciiFontType") || !printerFontJson.has("cFontType")) {
                        result.sendError("invalid parameters", "parameters required not found.", null);
                        return;
                     }

                     Log.e("-=-=-= PLUGIM_KT BEFORE INIT1==  ", printerFontJson.getString("asciiFontType"));
                     Log.e("-=-=-= PLUGIM_KT BEFORE INIT2==  ", printerFontJson.getString("cFontType"));
                     String asciiFont = printerFontJson.getString("asciiFontType");
                     String cFont = printerFontJson.getString("cFontType");
                     // These initial values are always overwritten below. An unknown asciiFontType
                     // falls to FONT_16_32 and an unknown cFontType to FONT_48_24, so "FONT_24"
                     // for both gives FONT_16_32 and FONT_48_24.
                     EFontTypeAscii asciiFontType = EFontTypeAscii.FONT_8_16;
                     EFontTypeExtCode extFontType = EFontTypeExtCode.FONT_16_16;
                     if (asciiFont.equals("FONT_8_16")) {
                        asciiFontType = EFontTypeAscii.FONT_8_16;
                     } else if (asciiFont.equals("FONT_12_24")) {
                        asciiFontType = EFontTypeAscii.FONT_12_24;
                     } else if (asciiFont.equals("FONT_8_32")) {
                        asciiFontType = EFontTypeAscii.FONT_8_32;
                     } else {
                        asciiFontType = EFontTypeAscii.FONT_16_32;
                     }

                     if (cFont.equals("FONT_16_16")) {
                        extFontType = EFontTypeExtCode.FONT_16_16;
                     } else if (cFont.equals("FONT_16_32")) {
                        extFontType = EFontTypeExtCode.FONT_16_32;
                     } else {
                        extFontType = EFontTypeExtCode.FONT_48_24;
                     }

                     printer.fontSet(asciiFontType, extFontType);
                     result.sendSuccess("ok");
                  } catch (Exception e) {
                     e.printStackTrace();
                     result.sendError("PrintText01", e.getMessage(), e.getCause());
                  }

                  return;
               }
               break;
            case 2069618488:
               if (method.equals("cardDetectionEnable")) {
                  Integer secRequest = (Integer)call.argument("timeoutSec");
                  IccCardDetector det = iccDetector;
                  // The listener is built with 0 here and with 1 in cardInserted. The DeferredTask
                  // built with 7 is submitted to the detector's executor after any earlier task
                  // has been cancelled.
                  MessageDispatcher listener = new MessageDispatcher(this, 0);
                  det.cancel();
                  det.stopped.set(false);
                  DeferredTask deferredTask = new DeferredTask(7, det, listener);
                  det.task = det.executor.submit(deferredTask);
                  result.sendSuccess("wait");
               }
         }
      } catch (Throwable thrown) {
         // Rethrows any Throwable unchanged, including the checked JSONException from cases that
         // have no catch of their own.
         throw sneakyThrow(thrown);
      }
   }

   @Override
   public void onDetachedFromActivity() {
   }

   static {
      // The SDK singletons are fetched once when the class loads, before any engine attach
      // supplies a context to configure them.
      neptune = NeptuneLiteUser.getInstance();
      payment = PayOsSdkPayment.Companion.getInstance();
      device = PayOsSdkDevice.Companion.getInstance();
      printer = PayOsSdkPrinter.Companion.getInstance();
   }

   // Rethrows a checked exception without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is unchecked and has no effect at run time, so the original throwable is
      // thrown as is. The declared return type lets callers write throw sneakyThrow(...).
      throw (T) thrown;
   }
}
