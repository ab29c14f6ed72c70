/*
 * Bundles several unrelated roles into one class, chosen by the integer `_kind` passed at
 * construction, with two untyped slots, `first` and `second`, holding that role's state.
 * Receipt-printer calls are forwarded to `SPPrinterService.manager()`, and device-module getters
 * go through the shared `SpiFacade`. A query role binds an argument array to SQLite statements.
 * Other roles manage an RSA key in AndroidKeyStore for unwrapping AES keys, post log batches
 * through Retrofit, build two Retrofit services, fail pending Play services results, and show or
 * cancel toasts for method-channel calls. Each method trusts that the constructor for its role
 * filled the slots with the types it casts to, so calling a method outside its role fails with a
 * cast error.
 */
package app.plugin





import api.ApiService
import app.api.PaymentApi
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.google.gson.Gson
import logging.ApiClientFactory
import logging.LogApi
import logging.LogEvent
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

import android.app.Activity
import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.AssetManager
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.BaseBundle
import android.os.Build
import android.os.Parcel
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Log
import android.util.LongSparseArray
import android.util.SparseIntArray
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.room.O_2
import androidx.sqlite.db.SupportSQLiteProgram
import androidx.sqlite.db.SupportSQLiteQuery

import app.printer.spi.SpiFacade
import br.com.calmeza.dal.SPIDal
import br.net.norlavik.quickpospaytime.R
import callback.CallbackHolder
import callback.DalResult

import com.google.android.gms.common.api.Status
import com.dorvafen.spiralis.printer.SPIPrinter
import com.dorvafen.spiralis.printer.SPPrinterException
import com.dorvafen.spiralis.printer.SPPrinterListener
import com.dorvafen.spiralis.printer.enums.EPrinterAlignmentSP
import com.dorvafen.spiralis.printer.enums.EPrinterBitmapModeSP
import com.dorvafen.spiralis.printer.enums.EPrinterReturnsSP
import com.dorvafen.spiralis.printer.enums.EPrinterStyleSP
import com.dorvafen.spiralis.service.printermanager.SPPrinterService



import java.io.File
import messaging.MethodCall
import messaging.MethodCallHandler
import payment.ChannelMessenger
import java.lang.reflect.Type
import java.math.BigInteger
import java.nio.ByteBuffer
import java.nio.channels.FileChannel
import java.nio.channels.spi.AbstractInterruptibleChannel
import java.security.Key
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.PrivateKey
import java.security.spec.AlgorithmParameterSpec
import java.util.Calendar
import java.util.Collections
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.Locale
import java.util.PriorityQueue
import java.util.WeakHashMap
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock

import javax.crypto.Cipher
import javax.crypto.NoSuchPaddingException
import javax.security.auth.x500.X500Principal





/**
 * The interfaces implemented here are the union of all roles; any one instance only has the state
 * for the members its kind uses.
 */
class PluginHandler : SPIPrinter, SPIDal, SupportSQLiteQuery, MethodCallHandler {

  // Selects which role this instance plays; first and second hold that role's state.
  @JvmField
  val _kind: Int
  /**
   * Printer methods read this as a String, DAL methods and `onMethodCall` read it as a Context,
   * key methods read it as the key alias, the query role reads it as the SQL text, and
   * `dispatchStatus` reads it as a map.
   */
  @JvmField
  var first : Any? = null
  /**
   * Holds the second piece of role state, such as the query arguments, the Context for key work,
   * the current toast, the alignment or the lazy log service; several methods overwrite it while
   * they run.
   */
  @JvmField
  var second : Any? = null

  companion object {
    @JvmField
    var cachedInstance: PluginHandler? = null
    @JvmField
    var fallbackInstance: PluginHandler? = null

    /**
     * Packs an editing state into a map with exactly five keys; for example, text "ab" with the
     * caret after "b" and no composing region could give selectionBase 2, selectionExtent 2,
     * composingBase -1, composingExtent -1.
     */
    @JvmStatic
    fun buildEditingState(
      selectionBase: Int,
      text: String?,
      selectionExtent: Int,
      composingBase: Int,
      composingExtent: Int
    ): HashMap<String, Any?> {
      val map = HashMap<String, Any?>()
      map["text"] = text
      map["selectionBase"] = selectionBase
      map["selectionExtent"] = selectionExtent
      map["composingBase"] = composingBase
      map["composingExtent"] = composingExtent
      return map
    }
  }

  /**
   * Generic constructor: stores both slots as given, with no checks on their types.
   */
  constructor(kind: Int, first: Any?, second: Any?) {
    _kind = kind
    this.first = first
    this.second = second
  }

  /**
   * The flag is ignored and both slots stay null.
   */
  constructor(kind: Int, flag: Boolean) {
    _kind = kind
  }

  /**
   * Takes `second` before `first` in its parameter list; the flag is ignored.
   */
  constructor(second: Any?, first: Any?, kind: Int, flag: Boolean) {
    _kind = kind
    this.second = second
    this.first = first
  }

  /**
   * Fills both slots from the kind alone; kinds not listed fall to the printer defaults in the
   * else branch.
   */
  constructor(kind: Int) {
    _kind = kind
    when (kind) {
      7 -> {
        first = LongSparseArray<Any>()
        second = PriorityQueue<Any>()
      }
      23 -> {
        // Neither lazy value is created here; reading the second one forces the first, so the
        // Retrofit instance is only built when `sendLogs` first runs.
        first = lazy(ApiClientFactory.INSTANCE)
        second = lazy { ((first as Lazy<*>).value as Retrofit).create(LogApi::class.java) }
      }
      24 -> {
        first = ReentrantLock()
        second = LinkedHashMap<Any?, Any?>()
      }
      26 -> {
        // Both maps hold their keys weakly and are wrapped for synchronized access;
        // `dispatchStatus` reads them as pending results and pending tasks mapped to Boolean
        // flags.
        first = Collections.synchronizedMap(WeakHashMap<Any?, Any?>())
        second = Collections.synchronizedMap(WeakHashMap<Any?, Any?>())
      }
      else -> {
        // The class's simple name becomes the String the printer methods pass along, and LEFT
        // matches the initial alignment that `setAlignmentSP` later overwrites.
        first = PluginHandler::class.java.simpleName
        second = EPrinterAlignmentSP.LEFT
      }
    }
  }

  /**
   * Kind 11 keeps the Context in `first` for `dal()`; the binding receives this object before
   * `AppRuntime.getInstance()` is called.
   */
  constructor(context: Context, binding: CallbackHolder?) {
    _kind = 11
    first = context
    if (binding != null) binding.onResult(DalResult(this))
    runtime.AppRuntime.getInstance()
  }

  /**
   * Kind 19 is a query with no arguments: `second` is null, so `argCount` is 0 and `bindTo` binds
   * nothing.
   */
  constructor(value: String) {
    _kind = 19
    first = value
    second = null
  }

  /**
   * Kind 4 builds two Retrofit services; every other kind sets up the RSA key pair in
   * AndroidKeyStore.
   */
  constructor(context: Context, kind: Int) {
    _kind = kind
    when (kind) {
      4 -> {
        val applicationContext = context.applicationContext
        val loggingInterceptor = HttpLoggingInterceptor()
        loggingInterceptor.level = HttpLoggingInterceptor.Level.NONE
        val clientBuilder = OkHttpClient.Builder()
        // OkHttp runs application interceptors in the order they were added, so the logging
        // interceptor sees each call before Chucker does.
        clientBuilder.interceptors().add(loggingInterceptor)
        val finishedNotificationChucker = ChuckerInterceptor(applicationContext)
        clientBuilder.interceptors().add(finishedNotificationChucker)
        val unit = TimeUnit.SECONDS
        // Connect and read each time out after 30 seconds.
        clientBuilder.connectTimeout(30L, unit)
        clientBuilder.readTimeout(30L, unit)
        val client = clientBuilder.build()
        val retrofitSpi = Retrofit.Builder()
        // The base URL can be overridden by a system property; Retrofit requires a base URL ending
        // in '/', so any override must keep the trailing slash.
        retrofitSpi.baseUrl(System.getProperty("payos.portal.url", "https://portal.api.vendor.example/api/v1/smartpos/"))
        retrofitSpi.client(client)
        retrofitSpi.addConverterFactory(GsonConverterFactory.create(Gson()))
        val spi: Retrofit = retrofitSpi.build()
        // Both Retrofit instances share the one OkHttpClient and so its interceptors and timeouts.
        val retrofitSpiralis = Retrofit.Builder()
        retrofitSpiralis.baseUrl(System.getProperty("payos.physical.url", "https://physical.api.vendor.example/smartpos/"))
        retrofitSpiralis.client(client)
        retrofitSpiralis.addConverterFactory(GsonConverterFactory.create(Gson()))
        val spiralis: Retrofit = retrofitSpiralis.build()

        val spiService: ApiService = spi.create(ApiService::class.java)
        // `first` holds the ApiService and `second` the PaymentApi for this kind.
        first = spiService
        val spiRalisService: PaymentApi = spiralis.create(PaymentApi::class.java)
        second = spiRalisService
      }
      else -> {
        // `second` must be set before `getKeyAlias()` runs, because that method reads the Context
        // from it; `buildKeySpec` later reads the alias from `first`.
        second = context
        val keyAlias = getKeyAlias()
        first = keyAlias
        val keyStore = KeyStore.getInstance("AndroidKeyStore")
        // An AndroidKeyStore instance must be loaded, here with no parameters, before any key
        // lookup.
        keyStore.load(null)
        // A key pair is generated only when no key exists under the alias, so later constructions
        // reuse the same pair.
        if (keyStore.getKey(keyAlias, null) == null) {
          val savedLocale = Locale.getDefault()
          try {
            // The default locale is English only while the pair is generated; the finally block
            // restores the saved locale even if generation throws.
            setLocale(Locale.ENGLISH)
            val start = Calendar.getInstance()
            val end = Calendar.getInstance()
            // The certificate is valid from now until 25 years from now.
            end.add(Calendar.YEAR, 25)
            val generator = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore")
            generator.initialize(buildKeySpec(start, end))
            // The generated pair is stored in AndroidKeyStore under the alias named in the spec,
            // so the return value is not needed.
            generator.generateKeyPair()
          } finally {
            setLocale(savedLocale)
          }
        }
      }
    }
  }

  override val sql: String
    get() = first as String

  /**
   * Counts the query arguments; for example, `arrayOf(1, "a")` gives 2 and a null array gives 0.
   */
  override val argCount: Int
    get() = (second as Array<*>?)?.size ?: 0

  override fun getBase(): base.Base {
    throw Exception("Módulo não disponivel")
  }

  override fun getSPICashDrawer(): cashdrawer.CashDrawer {
    throw Exception("Módulo não disponivel")
  }

  /**
   * Returns a one-element list holding the shared facade.
   */
  override fun getManufacturerObject(): List<Any?> {
    val dal = dal()
    val list = ArrayList<Any?>()
    list.add(dal)
    return list
  }

  /**
   * The facade's own result is not passed on; each call returns a new empty DeviceInfo, and the
   * getters below follow the same pattern.
   */
  override fun getSPIDeviceInfo(): deviceinfo.DeviceInfo {
    (dal()).getSPIDeviceInfo()
    return object : deviceinfo.DeviceInfo {}
  }

  override fun getSPIIcc(): icc.Icc {
    (dal()).getSPIIcc()
    return object : icc.Icc {}
  }

  override fun getSPIMag(): mag.Mag {
    (dal()).getSPIMag()
    return object : mag.Mag {}
  }

  /**
   * Maps each PedLocation one-to-one onto the ErrorType of the same name, so EXTERNAL_TYPEB
   * becomes ErrorType.EXTERNAL_TYPEB; any other value throws before the facade is called.
   */
  override fun getSPIPed(varSPIIcc2: pedlocation.PedLocation): ped.Ped {
    val dal = dal()
    val pedType = when (varSPIIcc2) {
      pedlocation.PedLocation.INTERNAL -> app.model.ErrorType.INTERNAL
      pedlocation.PedLocation.EXTERNAL_TYPEA -> app.model.ErrorType.EXTERNAL_TYPEA
      pedlocation.PedLocation.EXTERNAL_TYPEB -> app.model.ErrorType.EXTERNAL_TYPEB
      pedlocation.PedLocation.EXTERNAL_TYPEC -> app.model.ErrorType.EXTERNAL_TYPEC
      else -> {
        throw Exception("Parâmetro Inválido")
      }
    }
    dal.getSPIPed(pedType)
    return object : ped.Ped {}
  }

  override fun getSPINetwork(): network.Network {
    (dal()).getSPINetwork()
    return object : network.Network {}
  }

  /**
   * Both card types yield a new default PiccConfig, so the argument only decides whether the call
   * is accepted or throws.
   */
  override fun getSPIPicc(varSPIIcc4: picctype.PiccCardType): picc.Picc {
    val dal = dal()
    val piccType = when (varSPIIcc4) {
      picctype.PiccCardType.INTERNAL -> piccconfig.PiccConfig()
      picctype.PiccCardType.EXTERNAL -> piccconfig.PiccConfig()
      else -> {
        throw Exception("Parâmetro Inválido")
      }
    }
    dal.getSPIPicc(piccType)
    return object : picc.Picc {}
  }

  /**
   * Unlike most printer methods, a failure here reaches the caller, rethrown as SPPrinterException
   * with the SERVICE_UNAVAILABLE code.
   */
  @Throws(SPPrinterException::class)
  override fun printBitmapSP(originBitmap: Bitmap) {
    O_2.logAtPriority(1, first as String, "######printBitmapSP######")
    try{
      SPPrinterService.manager().printBitmap(originBitmap)
    }catch (ex: Exception){
      throw SPPrinterException(EPrinterReturnsSP.SERVICE_UNAVAILABLE.cod)
    }
  }


  /**
   * The mode is passed to the manager by enum name, and failures are only printed.
   */
  override fun printBitmapWithMonoThresholdSP(
    originBitmap: Bitmap,
    ePrinterBitmapModeSP: EPrinterBitmapModeSP
  ) {
    O_2.logAtPriority(1, first as String, "######printBitmapWithMonoThresholdSP######")
    try{
      O_2.logAtPriority(2, first as String, "mode :" + ePrinterBitmapModeSP.name)
      (SPPrinterService.manager().printBitmapWithMonoThreshold(
        originBitmap,
        ePrinterBitmapModeSP.name
      ))
    }
    catch (e:Exception){
      e.printStackTrace()
    }
  }

  /**
   * The manager takes the left value first, so the two values are passed in the reverse of this
   * method's parameter order.
   */
  override fun spaceSetSP(rightAdd: Int, leftAdd: Int) {
    O_2.logAtPriority(1, first as String, "######spaceSetSP######")
    try {
      SPPrinterService.manager().spaceSet(leftAdd ,  rightAdd )
    }catch (e: Exception){
      e.printStackTrace()
    }
  }

  /**
   * Sends the bitmap together with `type` through `printCut`.
   */
  override fun printSP(bitmap: Bitmap, type: Int, spListener: SPPrinterListener) {
    O_2.logAtPriority(1, first as String, "######printSP######")
    try{
      SPPrinterService.manager().printCut(bitmap,type)
      // The listener hears onSuccess when printing did not throw, onError when it did.
      spListener.onSuccess()
    }
    catch (e:Exception){
      e.printStackTrace()
      spListener.onError(EPrinterReturnsSP.SERVICE_UNAVAILABLE.cod)
    }
  }

  override fun printSP(bitmap: Bitmap, spListener: SPPrinterListener) {
    O_2.logAtPriority(1, first as String, "######printSP######")
    try{
      SPPrinterService.manager().print(bitmap)
      spListener.onSuccess()
    }
    catch (e:Exception){
      e.printStackTrace()
      spListener.onError(EPrinterReturnsSP.SERVICE_UNAVAILABLE.cod)
    }
  }

  /**
   * Returns -1 without calling the printer manager, as does `getCutModeSP`.
   */
  override fun cutPaperSP(varCutPaperSP:Int):Int {
    O_2.logAtPriority(1, first as String, "######cutPaperSP######")
    return -1
  }

  override fun getCutModeSP(): Int {
    O_2.logAtPriority(1, first as String, "######getCutModeSP######")
    return -1
  }


  /**
   * Only hands the mode to O_2; the printer manager is not called.
   */
  override fun presetCutPaperSP(varPresetCutPaperSP:Int) {
    O_2.logAtPriority(1, first as String, "######presetCutPaperSP######")
    O_2.logAtPriority(
      1,
      first as String,
      "mode:$varPresetCutPaperSP"
    )
  }

  /**
   * Passes the numeric setting and the style's enum name; the Boolean overload below switches a
   * style on or off instead.
   */
  override fun setPrinterStyleSP(ePrinterStyleSP: EPrinterStyleSP, setting: Int) {
    O_2.logAtPriority(1, first as String, "######setPrinterStyleSP######")
    try {
      SPPrinterService.manager().setPrinterStyleValue(setting, ePrinterStyleSP.name)
    }
    catch (e:Exception){
      e.printStackTrace()
    }
  }

  override fun setPrinterStyleSP(ePrinterStyleSP: EPrinterStyleSP, isSet: Boolean) {
    O_2.logAtPriority(1, first as String, "######setPrinterStyleSP######")
    try {
      SPPrinterService.manager().setPrinterStyle(ePrinterStyleSP.name, isSet )
    }
    catch (e:Exception){
      e.printStackTrace()
    }
  }

  override fun doubleHeightSP(isDoubleHeight: Boolean) {
    O_2.logAtPriority(1, first as String, "######doubleHeightSP######")
    try {
      SPPrinterService.manager().doubleHeight(isDoubleHeight)
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }

  override fun doubleWidthSP(isDoubleWidth: Boolean) {
    O_2.logAtPriority(1, first as String, "######doubleWidthSP######")
    try{
      SPPrinterService.manager().doubleWidth(isDoubleWidth)

    }
    catch (e:Exception){
      e.printStackTrace()
    }
  }

  /**
   * The device DAL: the shared SpiFacade, which needs the application context.
   */
  private fun dal(): com.dorvafen.spiralis.dal.SPIDal {
    // The context is reassigned on every call, before the instance check, so the shared facade
    // holds the context of the most recent caller.
    SpiFacade.appContext = (first as Context).applicationContext
    if (SpiFacade.instance == null) SpiFacade.instance = SpiFacade()
    return SpiFacade.instance
  }

  override fun getSPIPrinter():br.com.calmeza.printer.SPIPrinter {
    // Replaces whatever `second` held with the printer from the facade.
    second = (dal()).getSPIPrinter()
    return second as br.com.calmeza.printer.SPIPrinter
  }

  override fun getDotLineSP(): Int {
    O_2.logAtPriority(1, first as String, "######getDotLineSP######")
    try{
      // A failure leaves this method returning 0.
      return SPPrinterService.manager().getDotLine()

    }
    catch (e:Exception){
      e.printStackTrace()
    }
    return  0
  }

  override fun setAlignmentSP(align: EPrinterAlignmentSP) {
    O_2.logAtPriority(1, first as String, "######setAlignmentSP######")
    // `second` is updated first, so the later checks against it see the new value; an alignment
    // other than the three named sends nothing to the manager.
    second = align
    try{
      if (align == EPrinterAlignmentSP.CENTER)
        SPPrinterService.manager().setAlignment(
          "CENTER"
        )
      if (second == EPrinterAlignmentSP.LEFT)
        SPPrinterService.manager().setAlignment(
          "LEFT"
        )
      if (second == EPrinterAlignmentSP.RIGHT)  SPPrinterService.manager().setAlignment(
        "RIGHT"
      )

    }
    catch (e:Exception){
      e.printStackTrace()
    }
  }

  override fun leftIndentSP(indent: Int) {
    O_2.logAtPriority(1, first as String, "######leftIndentSP######")
    try {
      SPPrinterService.manager().leftIndent(indent)
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }

  override fun getSPICommManager(): comm.CommManager {
    (dal()).getSPICommManager()
    return object : comm.CommManager {}
  }

  override fun initSP(): EPrinterReturnsSP {
    O_2.logAtPriority(1, first as String, "######openSP######")
    try{
      // Only an init result of 1 counts as SUCCESS; any other value or an exception gives
      // GENERIC_ERROR.
      return if (SPPrinterService.manager().init() == 1) EPrinterReturnsSP.SUCCESS else EPrinterReturnsSP.GENERIC_ERROR
    }catch (e:Exception){
      e.printStackTrace()
    }
    return EPrinterReturnsSP.GENERIC_ERROR
  }

  override fun startSP(): EPrinterReturnsSP {
    O_2.logAtPriority(1, first as String, "######startSP######")
    try{
      val manager = SPPrinterService.manager()
      // Performs a raw binder transaction on the manager, writing the interface token first
      // because the receiving side checks it.
      val data = Parcel.obtain()
      val reply = Parcel.obtain()
      try {
        data.writeInterfaceToken("com.dorvafen.spiralis.service.printermanager.ISPPrinterManager")
        manager.asBinder().transact(1, data, reply, 0)
        // Rethrows any exception the remote side wrote into the reply, so a remote failure takes
        // the GENERIC_ERROR path.
        reply.readException()
      } finally {
        // Both parcels return to the pool even when the transaction throws.
        reply.recycle()
        data.recycle()
      }
    }catch (e:Exception){
      e.printStackTrace()
      return EPrinterReturnsSP.GENERIC_ERROR
    }
    return EPrinterReturnsSP.NORMALLY
  }

  override fun getStatusSP(): EPrinterReturnsSP {
    var state: Int
    try{
      // A failed status read reports GENERIC_ERROR.
      state = SPPrinterService.manager().getStatus()
    }catch (e:Exception){
      e.printStackTrace()
      return EPrinterReturnsSP.GENERIC_ERROR
    }
    // For example, a status of 0 gives WITHOUT_PAPER, and any value outside -1, 0 and 1 gives
    // GENERIC_ERROR.
    return when (state) {
      -1 -> EPrinterReturnsSP.BUSY_PRINTER
      0 -> EPrinterReturnsSP.WITHOUT_PAPER
      1 -> EPrinterReturnsSP.SUCCESS
      else -> EPrinterReturnsSP.GENERIC_ERROR
    }
  }

  override fun setFontPathSP(fontPath: String): Int {
    O_2.logAtPriority(1, first as String, "######setFontPathSP######")
    O_2.logAtPriority(
      1,
      first as String,
      "fontPath:$fontPath"
    )
    try{
      SPPrinterService.manager().setFontPath(
        fontPath
      )
    }catch (e:Exception){
      e.printStackTrace()
    }
    // Returns 0 whether or not the manager call succeeded.
    return 0
  }

  override fun setGraySP(varSetGraySP: Int):EPrinterReturnsSP {
    O_2.logAtPriority(1, first as String, "######setGraySP######")
    try{
      SPPrinterService.manager().setGray(
        varSetGraySP
      )
    }catch (e:Exception){
      e.printStackTrace()
      return EPrinterReturnsSP.GENERIC_ERROR
    }
    // SUCCESS only means the manager call did not throw.
    return EPrinterReturnsSP.SUCCESS
  }

  override fun lineWrapSP(varLineWrapSP: Int) {
    O_2.logAtPriority(1, first as String, "######lineWrapSP######")
    try{
      SPPrinterService.manager().lineWrap(
        varLineWrapSP
      )
    }catch (e:Exception){
      e.printStackTrace()
    }
  }

  override fun printStrSP(
    varPrintStrSP:String?,
    varPrintStrSP1:String?
  ) {
    O_2.logAtPriority(1, first as String, "######printStrSP######")
    // A null or empty first string sends nothing to the manager; the second string is passed on
    // even when null.
    if (varPrintStrSP != null && varPrintStrSP.isNotEmpty()) {
      try{
        val ret =
          SPPrinterService.manager().printStr(
            varPrintStrSP,
            varPrintStrSP1
          )
        O_2.logAtPriority(1, first as String, "printStrSP ret :$ret")

      }catch (e:Exception){
        e.printStackTrace()
      }
    } else O_2.logAtPriority(4, first as String, "printer message is null!")
  }

  override fun printStrDirectlySP(varPrintStrDirectlySP:String?, varPrintStrDirectlySP1: SPPrinterListener) {
    O_2.logAtPriority(1, first as String, "######printStrDirectlySP######")
    O_2.logAtPriority(
      1,
      first as String,
      "printStrDirectlySP text:$varPrintStrDirectlySP"
    )
    try{
      SPPrinterService.manager().printStrDirectly(
        varPrintStrDirectlySP
      )
      // The listener hears onSuccess once the call returns and onError with SERVICE_UNAVAILABLE if
      // it throws.
      varPrintStrDirectlySP1.onSuccess()

    }catch (e:Exception){
      e.printStackTrace()
      varPrintStrDirectlySP1.onError(EPrinterReturnsSP.SERVICE_UNAVAILABLE.cod)
    }
  }

  override fun stepSP(varStepSP: Int) {
    O_2.logAtPriority(1, first as String, "######stepSP######")
    O_2.logAtPriority(
      1,
      first as String,
      "pixels:$varStepSP"
    )
    try{
      SPPrinterService.manager().step(
        varStepSP
      )
    }catch (e:Exception){
      e.printStackTrace()
    }
  }

  override fun invertSP(varInvertSP:Boolean) {
    O_2.logAtPriority(1, first as String, "######invertSP######")
    try{
      SPPrinterService.manager().invert(
        varInvertSP
      )
    }catch (e:Exception){
      e.printStackTrace()
    }
  }

  /**
   * Only hands the flag to O_2; the printer manager is not called.
   */
  override fun invertWordsSP(varInvertWordsSP:Boolean) {
    O_2.logAtPriority(1, first as String, "######invertWordsSP######")
    O_2.logAtPriority(
      1,
      first as String,
      "invert:$varInvertWordsSP"
    )
  }

  override fun getSPIPhoneManager(): phone.PhoneManager {
    (dal()).getSPIPhoneManager()
    return object : phone.PhoneManager {}
  }

  override fun getSPISys(): sys.Sys {
    (dal()).getSPISys()
    return object : sys.Sys {}
  }

  override fun bindTo(statement: SupportSQLiteProgram) {
    // A null array binds nothing. For example, `arrayOf(5, "x", null, true)` binds long 5 at 1,
    // string "x" at 2, null at 3 and long 1 at 4.
    val args = second as Array<Any?>?
    if (args != null) {
      for ((position, arg) in args.withIndex()) {
        // SQLite bind indexes are 1-based
        val index = position + 1
        when (arg) {
          null -> statement.bindNull(index)
          is ByteArray -> statement.bindBlob(index, arg)
          is Float -> statement.bindDouble(index, arg.toDouble())
          is Double -> statement.bindDouble(index, arg)
          is Long -> statement.bindLong(index, arg)
          is Int -> statement.bindLong(index, arg.toLong())
          is Short -> statement.bindLong(index, arg.toLong())
          is Byte -> statement.bindLong(index, arg.toLong())
          is String -> statement.bindString(index, arg)
          is Boolean -> statement.bindLong(index, if (arg) 1L else 0L)
          else -> throw IllegalArgumentException("Cannot bind " + arg + " at index " + index
            + " Supported types: Null, ByteArray, Float, Double, Long, Int, Short, Byte, String")
        }
      }
    }
  }

  @Throws(Exception::class)
  fun unwrapKey(varUnwrapKey: ByteArray?): Key? {
    val keyStore = KeyStore.getInstance("AndroidKeyStore")
    keyStore.load(null)
    val keyAlias = first as String
    val keyStoreKey = keyStore.getKey(keyAlias, null) ?: throw Exception("No key found under alias: $keyAlias")
    if (keyStoreKey !is PrivateKey) {
      throw Exception("Not an instance of a PrivateKey")
    }
    val privateKey : PrivateKey = keyStoreKey

    val cipher: Cipher = createCipher()
    cipher.init(Cipher.UNWRAP_MODE, privateKey, getCipherParams())

    return cipher.unwrap(varUnwrapKey, "AES", Cipher.SECRET_KEY)
  }

  @Throws(NoSuchProviderException::class, NoSuchAlgorithmException::class, NoSuchPaddingException::class)
  fun createCipher(): Cipher {
    // The transformation must agree with the ECB mode and PKCS1 padding set in `buildKeySpec`, or
    // the key store rejects the cipher at init.
    return Cipher.getInstance("RSA/ECB/PKCS1Padding", "AndroidKeyStoreBCWorkaround")
  }

  /**
   * The key may only encrypt and decrypt with PKCS1 padding, ECB and SHA-256; the self-signed
   * certificate names the alias as its common name and uses serial number 1.
   */
  fun buildKeySpec(start: Calendar, end: Calendar): KeyGenParameterSpec {
    val keyAlias = first as String
    return KeyGenParameterSpec.Builder(
      keyAlias, KeyProperties.PURPOSE_DECRYPT or KeyProperties.PURPOSE_ENCRYPT)
      .setCertificateSubject(X500Principal("CN=$keyAlias"))
      .setDigests(KeyProperties.DIGEST_SHA256)
      .setBlockModes(KeyProperties.BLOCK_MODE_ECB)
      .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
      .setCertificateSerialNumber(BigInteger.valueOf(1))
      .setCertificateNotBefore(start.time)
      .setCertificateNotAfter(end.time)
      .build()
  }

  fun getKeyAlias(): String {
    // For example, package name "com.example.app" gives
    // "com.example.app.FlutterSecureStoragePluginKey".
    return (second as Context).packageName + ".FlutterSecureStoragePluginKey"
  }

  /**
   * Kind 23: posts one batch of log events to the log API; a failed answer is only printed. The API key and
   * service name were constants of a class that is not in the tree, so they are sent empty.
   */
  suspend fun sendLogs(logs: List<*>) {
    // Reading the lazy value builds the Retrofit instance and the LogApi on the first call and
    // reuses them afterwards.
    val service = (second as Lazy<*>).value as LogApi
    // The element type is not checked here, so non-LogEvent elements only fail later, when they
    // are serialized.
    @Suppress("UNCHECKED_CAST")
    val dataResult = service.postLogs(
      "logs",
      "",
      "",
      logs as List<LogEvent>
    )
    // Non-2xx answers are only printed; network exceptions thrown by the suspend call still reach
    // the caller.
    if (!dataResult.isSuccessful) {
      println("Failed to send logs: ${dataResult.message()}")
    }
  }

  fun getCipherParams(): AlgorithmParameterSpec? {
    // A null spec lets the cipher use its provider's default parameters.
    return null
  }

  fun setLocale(varRes: Locale?) {
    // This changes the default locale for the whole process, not just this object.
    Locale.setDefault(varRes)
    val context = second as Context
    val config: Configuration = context.resources.configuration
    // The locale is written into the configuration object held by the context's resources.
    config.setLocale(varRes)
    context.createConfigurationContext(config)
  }

  /**
   * Fails pending results and tasks held in the two weak maps: with `forceAll` every entry is
   * failed, otherwise only entries whose flag is true. Each map is copied under its own lock, so
   * iteration neither holds the lock nor meets concurrent changes.
   */
  fun dispatchStatus(forceAll: Boolean, status: Status) {
    val results = first as Map<Any?, Any?>
    val pendingResults = synchronized(results) { HashMap<Any?, Any?>(results) }
    val tasks = second as Map<Any?, Any?>
    val pendingTasks = synchronized(tasks) { HashMap<Any?, Any?>(tasks) }
    for ((key, value) in pendingResults) {
      // Results get `forceFailureUnlessReady`, so results that are already complete are left
      // alone.
      if (forceAll || value as Boolean) {
        (key as com.google.android.gms.common.api.internal.BasePendingResult<*>).forceFailureUnlessReady(status)
      }
    }
    for ((key, value) in pendingTasks) {
      if (!forceAll && !(value as Boolean)) {
        continue
      }
      (key as com.google.android.gms.tasks.TaskCompletionSource<*>).trySetException(com.google.android.gms.common.api.ApiException(status))
    }
  }

  /**
   * Handles "showToast" and "cancel" and answers any other method with an empty reply; the current
   * toast lives in `second` so that later calls can reach it.
   */
  override fun onMethodCall(call: MethodCall, c_: ChannelMessenger) {
    if (call.method == "showToast") {
      val msg = call.argument("msg").toString()
      val length = call.argument("length").toString()
      val gravity = call.argument("gravity").toString()
      val bgcolor = call.argument("bgcolor") as Number?
      val textcolor = call.argument("textcolor") as Number?
      val fontSize = call.argument("fontSize") as Number?
      val fontAsset = call.argument("fontAsset") as String?
      val gravityC = when (gravity) {
        "top" -> Gravity.TOP
        "center" -> Gravity.CENTER
        else -> {
          Gravity.BOTTOM
        }
      }
      // Only the exact string "long" gives a long toast.
      val toastLength = if (length == "long") Toast.LENGTH_LONG else Toast.LENGTH_SHORT
      val currentActivity = first as Context

      // A background color switches to the custom layout; without one, the platform's default
      // toast is used.
      if (bgcolor != null) {
        val inflater = currentActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val layout: View = inflater.inflate(R.layout.toast_custom, null)
        val textView = layout.findViewById<View>(R.id.text) as TextView
        textView.text = msg

        val d: Drawable = currentActivity.getDrawable(R.drawable.corner)!!
        // SRC_IN keeps the drawable's shape and replaces its colors with the requested color.
        d.setColorFilter(bgcolor.toInt(), PorterDuff.Mode.SRC_IN)
        textView.background = d

        if (fontSize != null)
          textView.textSize = fontSize.toFloat()
        if (textcolor != null)
          textView.setTextColor(textcolor.toInt())

        val toast = Toast(currentActivity)
        second = toast
        toast.duration = toastLength
        if (fontAsset != null) {
          val assetManager: AssetManager = currentActivity.assets
          // For example, fontAsset "fonts/a.ttf" resolves to "flutter_assets/fonts/a.ttf" where
          // the separator is '/'.
          val assetKey: String = "flutter_assets" + File.separator + fontAsset
          textView.typeface = Typeface.createFromAsset(assetManager, assetKey)
        }
        (second as Toast?)?.setView(layout)
      } else {
        val toast: Toast = Toast.makeText(currentActivity, msg, toastLength)
        second = toast
        // From Android R on, text toasts no longer expose their view, so size, color and font are
        // only applied on older versions.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
          val toastView: View = toast.view!!
          val text: TextView = toastView.findViewById<TextView>(android.R.id.message)!!
          if (fontSize != null)
            text.textSize = fontSize.toFloat()
          if (textcolor != null)
            text.setTextColor(textcolor.toInt())
          if (fontAsset != null) {
            val assetManager: AssetManager = currentActivity.assets
            val assetKey: String = "flutter_assets" + File.separator + fontAsset
            text.typeface = Typeface.createFromAsset(assetManager, assetKey)
          }
        }
      }

      // Gravity is set only on custom toasts: top and bottom use a vertical offset of 100 pixels,
      // center uses 0, and any exception is dropped.
      if (bgcolor != null) {
        try {
          when (gravityC) {
            Gravity.TOP -> {
              (second as Toast?)?.setGravity(gravityC, 0, 100)
            }
            Gravity.CENTER -> {
              (second as Toast?)?.setGravity(gravityC, 0, 0)
            }
            else -> {
              (second as Toast?)?.setGravity(gravityC, 0, 100)
            }
          }
        }catch (e : Exception) {}
      }

      // An Activity shows the toast on its UI thread; any other Context shows it on the calling
      // thread.
      if (currentActivity is Activity) {
        currentActivity.runOnUiThread(
          Runnable { (second as Toast?)?.show() })

      } else (second as Toast?)?.show()

      // On R and later, `second` is cleared once the toast hides, so a later cancel finds nothing
      // to cancel.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        (second as Toast?)?.addCallback(object : Toast.Callback() { override fun onToastHidden() { second = null } })
      }
      // Success is sent right after showing is scheduled, not after the toast appears.
      c_.sendSuccess(true)
    }else if (call.method == "cancel") {
      // Cancel also answers true when no toast is current.
      val toast = second as Toast?
      if (toast != null) {
        toast.cancel()
        second = null
      }
      c_.sendSuccess(true)
    } else {
      c_.sendEmpty()
    }
  }

  override fun toString(): String {
    return when (_kind) {
      // Kind 2 prints its two Insets as lower and upper bounds; every other kind uses the default
      // string.
      2 -> "Bounds{lower=${first as androidx.core.graphics.Insets} upper=${second as androidx.core.graphics.Insets}}"
      else -> super.toString()
    }
  }
}
