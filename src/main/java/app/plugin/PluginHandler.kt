package app.plugin





import api.ApiService
import app.api.PaymentApi
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.google.gson.Gson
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

import br.com.calmeza.dal.SPIDal
import callback.CallbackHolder
import callback.DalResult
import sunmi.paylib.adapter.SunmiSpiAdapter

import com.google.android.gms.common.api.Status
import com.dorvafen.spiralis.printer.SPIPrinter
import com.dorvafen.spiralis.printer.SPPrinterException
import com.dorvafen.spiralis.printer.SPPrinterListener
import com.dorvafen.spiralis.printer.enums.EPrinterAlignmentSP
import com.dorvafen.spiralis.printer.enums.EPrinterBitmapModeSP
import com.dorvafen.spiralis.printer.enums.EPrinterReturnsSP
import com.dorvafen.spiralis.printer.enums.EPrinterStyleSP
import com.dorvafen.spiralis.service.printermanager.ISPPrinterManager



import java.io.File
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
 * Each instance plays one role chosen by _kind. Methods cast first and second to that role's
 * types, so calling a method from another role fails with ClassCastException.
 */
class PluginHandler : SPIPrinter, SPIDal, SupportSQLiteQuery {

  // Selects which role this instance plays; first and second hold that role's state.
  @JvmField
  val _kind: Int
  @JvmField
  var first : Any? = null
  @JvmField
  var second : Any? = null

  companion object {
    @JvmField
    var cachedInstance: PluginHandler? = null
    @JvmField
    var fallbackInstance: PluginHandler? = null

    /**
     * Offsets are stored as given, with no range check against the text length.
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

  constructor(kind: Int, first: Any?, second: Any?) {
    _kind = kind
    this.first = first
    this.second = second
  }

  constructor(kind: Int, flag: Boolean) {
    _kind = kind
  }

  constructor(second: Any?, first: Any?, kind: Int, flag: Boolean) {
    _kind = kind
    this.second = second
    this.first = first
  }

  /**
   * Kinds not listed fall to else. That branch puts the class name in first, which printer methods
   * use as the log tag, and LEFT alignment in second.
   */
  constructor(kind: Int) {
    _kind = kind
    when (kind) {
      7 -> {
        first = LongSparseArray<Any>()
        second = PriorityQueue<Any>()
      }
      23 -> {
        first = lazy(logging.ApiClientFactory.INSTANCE)
        second = lazy { ((first as Lazy<*>).value as retrofit2.Retrofit).create(logging.LogApi::class.java) }
      }
      24 -> {
        first = ReentrantLock()
        second = LinkedHashMap<Any?, Any?>()
      }
      26 -> {
        first = Collections.synchronizedMap(WeakHashMap<Any?, Any?>())
        second = Collections.synchronizedMap(WeakHashMap<Any?, Any?>())
      }
      else -> {
        first = PluginHandler::class.java.simpleName
        second = EPrinterAlignmentSP.LEFT
      }
    }
  }

  constructor(context: Context, binding: CallbackHolder?) {
    _kind = 11
    first = context
    // When a binding is given, this instance registers itself with it.
    if (binding != null) binding.onResult(DalResult(this))
    runtime.AppRuntime.getInstance()
  }

  constructor(value: String) {
    _kind = 19
    first = value
    second = null
  }

  /**
   * Both services share one client, so both interceptors and the 30-second timeouts apply to every
   * request.
   */
  constructor(context: Context, kind: Int) {
    _kind = kind
    when (kind) {
      4 -> {
        val applicationContext = context.applicationContext
        val loggingInterceptor = HttpLoggingInterceptor()
        loggingInterceptor.level = HttpLoggingInterceptor.Level.NONE
        val clientBuilder = OkHttpClient.Builder()
        clientBuilder.interceptors().add(loggingInterceptor)
        val finishedNotificationChucker = ChuckerInterceptor(applicationContext)
        clientBuilder.interceptors().add(finishedNotificationChucker)
        val unit = TimeUnit.SECONDS
        clientBuilder.connectTimeout(30L, unit)
        clientBuilder.readTimeout(30L, unit)
        val client = clientBuilder.build()
        val retrofitSpi = Retrofit.Builder()
        retrofitSpi.baseUrl(System.getProperty("payos.portal.url", "https://portal.api.vendor.example/api/v1/smartpos/"))
        retrofitSpi.client(client)
        retrofitSpi.addConverterFactory(GsonConverterFactory.create(Gson()))
        val spi: Retrofit = retrofitSpi.build()
        val retrofitSpiralis = Retrofit.Builder()
        retrofitSpiralis.baseUrl(System.getProperty("payos.physical.url", "https://physical.api.vendor.example/smartpos/"))
        retrofitSpiralis.client(client)
        retrofitSpiralis.addConverterFactory(GsonConverterFactory.create(Gson()))
        val spiralis: Retrofit = retrofitSpiralis.build()

        val spiService: ApiService = spi.create(ApiService::class.java)
        first = spiService
        val spiRalisService: PaymentApi = spiralis.create(PaymentApi::class.java)
        second = spiRalisService
      }
      else -> {
        second = context
        // getKeyAlias reads the Context from second, so second must be set first. buildKeySpec
        // then reads the alias from first.
        val keyAlias = getKeyAlias()
        first = keyAlias
        val keyStore = KeyStore.getInstance("AndroidKeyStore")
        keyStore.load(null)
        // A key pair is generated only when the alias has no key. Later constructions reuse the
        // existing key, so earlier wrapped keys stay readable.
        if (keyStore.getKey(keyAlias, null) == null) {
          val savedLocale = Locale.getDefault()
          try {
            // The process default locale is English during generation. The finally block restores
            // the previous locale even if generation throws.
            setLocale(Locale.ENGLISH)
            val start = Calendar.getInstance()
            val end = Calendar.getInstance()
            // The certificate is valid for 25 years from creation.
            end.add(Calendar.YEAR, 25)
            val generator = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore")
            generator.initialize(buildKeySpec(start, end))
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

  override val argCount: Int
    get() = (second as Array<*>?)?.size ?: 0

  override fun getBase(): base.Base {
    throw Exception("Módulo não disponivel")
  }

  override fun getSPICashDrawer(): cashdrawer.CashDrawer {
    throw Exception("Módulo não disponivel")
  }

  override fun getManufacturerObject(): List<Any?> {
    val dal = C0.h_2.w().C(first as Context)
    val list = ArrayList<Any?>()
    list.add(dal)
    return list
  }

  override fun getSPIDeviceInfo(): deviceinfo.DeviceInfo {
    (C0.h_2.w().C(first as Context) as O2.a_2).getSPIDeviceInfo()
    return W5.d_2()
  }

  override fun getSPIIcc(): icc.Icc {
    (C0.h_2.w().C(first as Context) as O2.a_2).getSPIIcc()
    return n1.e_2()
  }

  override fun getSPIMag(): mag.Mag {
    (C0.h_2.w().C(first as Context) as O2.a_2).getSPIMag()
    return G0.a_2(5)
  }

  override fun getSPIPed(varSPIIcc2: pedlocation.PedLocation): ped.Ped {
    val dal = C0.h_2.w().C(first as Context)
    val pedType = when (varSPIIcc2) {
      b1.a_2.INTERNAL -> U2.a_2.INTERNAL
      b1.a_2.EXTERNAL_TYPEA -> U2.a_2.EXTERNAL_TYPEA
      b1.a_2.EXTERNAL_TYPEB -> U2.a_2.EXTERNAL_TYPEB
      b1.a_2.EXTERNAL_TYPEC -> U2.a_2.EXTERNAL_TYPEC
      else -> {
        throw Exception("Parâmetro Inválido")
      }
    }
    (dal as O2.a_2).getSPIPed(pedType)
    return W2.a_2()
  }

  override fun getSPINetwork(): network.Network {
    (C0.h_2.w().C(first as Context) as O2.a_2).getSPINetwork()
    return W5.d_2()
  }

  override fun getSPIPicc(varSPIIcc4: picctype.PiccCardType): picc.Picc {
    val dal = C0.h_2.w().C(first as Context)
    val piccType = when (varSPIIcc4) {
      e1.a_2.INTERNAL -> X2.a_2.INTERNAL
      e1.a_2.EXTERNAL -> X2.a_2.EXTERNAL
      else -> {
        throw Exception("Parâmetro Inválido")
      }
    }
    (dal as O2.a_2).getSPIPicc(piccType)
    return g2.e_2()
  }

  @Throws(SPPrinterException::class)
  override fun printBitmapSP(originBitmap: Bitmap) {
    O_2.w(1, first as String, "######printBitmapSP######")
    try{
      (t_2.u() as d3.a_2).m(originBitmap)
    }catch (ex: Exception){
      // This is the only printer call that rethrows. Any failure is reported with the
      // SERVICE_UNAVAILABLE code.
      throw SPPrinterException(EPrinterReturnsSP.SERVICE_UNAVAILABLE.cod)
    }
  }


  override fun printBitmapWithMonoThresholdSP(
    originBitmap: Bitmap,
    ePrinterBitmapModeSP: EPrinterBitmapModeSP
  ) {
    O_2.w(1, first as String, "######printBitmapWithMonoThresholdSP######")
    try{
      O_2.w(2, first as String, "mode :" + ePrinterBitmapModeSP.name)
      ((t_2.u() as d3.a_2).n(
        originBitmap,
        ePrinterBitmapModeSP.name
      ))
    }
    catch (e:Exception){
      e.printStackTrace()
    }
  }

  /**
   * The underlying call takes left before right, so the arguments are passed in the reverse of
   * this method's order.
   */
  override fun spaceSetSP(rightAdd: Int, leftAdd: Int) {
    O_2.w(1, first as String, "######spaceSetSP######")
    try {
      (t_2.u() as d3.a_2).z (leftAdd ,  rightAdd )
    }catch (e: Exception){
      e.printStackTrace()
    }
  }

  override fun printSP(bitmap: Bitmap, type: Int, spListener: SPPrinterListener) {
    O_2.w(1, first as String, "######printSP######")
    try{
      (t_2.u() as d3.a_2).o(bitmap,type)
      // The listener is notified only when printing did not throw. On failure it is never called.
      spListener.onSuccess()
    }
    catch (e:Exception){
      e.printStackTrace()
    }
  }

  override fun printSP(bitmap: Bitmap, spListener: SPPrinterListener) {
    O_2.w(1, first as String, "######printSP######")
    try{
      (t_2.u() as d3.a_2).p(bitmap)
      spListener.onSuccess()
    }
    catch (e:Exception){
      e.printStackTrace()
    }
  }

  override fun cutPaperSP(varCutPaperSP:Int):Int {
    O_2.w(1, first as String, "######cutPaperSP######")
    return -1
  }

  override fun getCutModeSP(): Int {
    O_2.w(1, first as String, "######getCutModeSP######")
    return -1
  }


  override fun presetCutPaperSP(varPresetCutPaperSP:Int) {
    O_2.w(1, first as String, "######presetCutPaperSP######")
    O_2.w(
      1,
      first as String,
      "mode:$varPresetCutPaperSP"
    )
  }

  override fun setPrinterStyleSP(ePrinterStyleSP: EPrinterStyleSP, setting: Int) {
    O_2.w(1, first as String, "######setPrinterStyleSP######")
    try {
      (t_2.u() as d3.a_2).v (setting, ePrinterStyleSP.name)
    }
    catch (e:Exception){
      e.printStackTrace()
    }
  }

  override fun setPrinterStyleSP(ePrinterStyleSP: EPrinterStyleSP, isSet: Boolean) {
    O_2.w(1, first as String, "######setPrinterStyleSP######")
    try {
      (t_2.u() as d3.a_2).w (ePrinterStyleSP.name, isSet )
    }
    catch (e:Exception){
      e.printStackTrace()
    }
  }

  override fun doubleHeightSP(isDoubleHeight: Boolean) {
    O_2.w(1, first as String, "######doubleHeightSP######")
    try {
      (t_2.u() as d3.a_2).a(isDoubleHeight)
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }

  override fun doubleWidthSP(isDoubleWidth: Boolean) {
    O_2.w(1, first as String, "######doubleWidthSP######")
    try{
      (t_2.u() as d3.a_2).d(isDoubleWidth)

    }
    catch (e:Exception){
      e.printStackTrace()
    }
  }

  override fun getSPIPrinter():br.com.calmeza.printer.SPIPrinter {
    // Each call replaces second with the device printer and wraps it.
    second = (C0.h_2.w().C(first as Context) as O2.a_2).getSPIPrinter()
    return g1.h_2(1, second as SPIPrinter)
  }

  override fun getDotLineSP(): Int {
    O_2.w(1, first as String, "######getDotLineSP######")
    try{
      return (t_2.u() as d3.a_2).e()

    }
    catch (e:Exception){
      e.printStackTrace()
    }
    return  0
  }

  /**
   * second keeps the last alignment requested. Only CENTER, LEFT and RIGHT send a command.
   */
  override fun setAlignmentSP(align: EPrinterAlignmentSP) {
    O_2.w(1, first as String, "######setAlignmentSP######")
    second = align
    try{
      if (align == EPrinterAlignmentSP.CENTER)
        (t_2.u() as d3.a_2).s(
          "CENTER"
        )
      if (second == EPrinterAlignmentSP.LEFT)
        (t_2.u() as d3.a_2).s(
          "LEFT"
        )
      if (second == EPrinterAlignmentSP.RIGHT)  (t_2.u() as d3.a_2).s(
        "RIGHT"
      )

    }
    catch (e:Exception){
      e.printStackTrace()
    }
  }

  override fun leftIndentSP(indent: Int) {
    O_2.w(1, first as String, "######leftIndentSP######")
    try {
      (t_2.u() as d3.a_2).y(indent)
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }

  override fun getSPICommManager(): comm.CommManager {
    (C0.h_2.w().C(first as Context) as O2.a_2).getSPICommManager()
    return R2.a_2()
  }

  override fun initSP(): EPrinterReturnsSP {
    O_2.w(1, first as String, "######openSP######")
    try{
      // Only a result of 1 counts as success, and an exception also gives GENERIC_ERROR.
      return if ((t_2.u() as d3.a_2).k() == 1) EPrinterReturnsSP.SUCCESS else EPrinterReturnsSP.GENERIC_ERROR
    }catch (e:Exception){
      e.printStackTrace()
    }
    return EPrinterReturnsSP.GENERIC_ERROR
  }

  override fun startSP(): EPrinterReturnsSP {
    O_2.w(1, first as String, "######startSP######")
    try{
      val manager = t_2.u() as d3.a_2
      val data = Parcel.obtain()
      val reply = Parcel.obtain()
      // Both parcels are recycled even when the transaction or readException throws.
      try {
        data.writeInterfaceToken("com.dorvafen.spiralis.service.printermanager.ISPPrinterManager")
        if (!manager.d.transact(1, data, reply, 0)) {
          d3.b_2.d
        }
        reply.readException()
      } finally {
        reply.recycle()
        data.recycle()
      }
    }catch (e:Exception){
      e.printStackTrace()
    }
    return EPrinterReturnsSP.NORMALLY
  }

  override fun getStatusSP(): EPrinterReturnsSP {
    var state: Int
    try{
      // A failed status read is treated as state 0, so it reports WITHOUT_PAPER.
      state = (t_2.u() as d3.a_2).j()
    }catch (e:Exception){
      e.printStackTrace()
      state = 0
    }
    return when (state) {
      -1 -> EPrinterReturnsSP.BUSY_PRINTER
      0 -> EPrinterReturnsSP.WITHOUT_PAPER
      1 -> EPrinterReturnsSP.SUCCESS
      else -> EPrinterReturnsSP.GENERIC_ERROR
    }
  }

  override fun setFontPathSP(fontPath: String): Int {
    O_2.w(1, first as String, "######setFontPathSP######")
    O_2.w(
      1,
      first as String,
      "fontPath:$fontPath"
    )
    try{
      (t_2.u() as d3.a_2).t(
        fontPath
      )
    }catch (e:Exception){
      e.printStackTrace()
    }
    return 0
  }

  override fun setGraySP(varSetGraySP: Int):EPrinterReturnsSP {
    O_2.w(1, first as String, "######setGraySP######")
    try{
      (t_2.u() as d3.a_2).u(
        varSetGraySP
      )
    }catch (e:Exception){
      e.printStackTrace()
    }
    return EPrinterReturnsSP.SUCCESS
  }

  override fun lineWrapSP(varLineWrapSP: Int) {
    O_2.w(1, first as String, "######lineWrapSP######")
    try{
      (t_2.u() as d3.a_2).l(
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
    O_2.w(1, first as String, "######printStrSP######")
    // Null or empty text is logged at level 4 and not sent to the printer.
    if (varPrintStrSP != null && varPrintStrSP.isNotEmpty()) {
      try{
        val ret =
          (t_2.u() as d3.a_2).r(
            varPrintStrSP,
            varPrintStrSP1
          )
        O_2.w(1, first as String, "printStrSP ret :$ret")

      }catch (e:Exception){
        e.printStackTrace()
      }
    } else O_2.w(4, first as String, "printer message is null!")
  }

  override fun printStrDirectlySP(varPrintStrDirectlySP:String?, varPrintStrDirectlySP1: SPPrinterListener) {
    O_2.w(1, first as String, "######printStrDirectlySP######")
    O_2.w(
      1,
      first as String,
      "printStrDirectlySP text:$varPrintStrDirectlySP"
    )
    try{
      (t_2.u() as d3.a_2).q(
        varPrintStrDirectlySP
      )
      varPrintStrDirectlySP1.onSuccess()

    }catch (e:Exception){
      e.printStackTrace()
    }
  }

  override fun stepSP(varStepSP: Int) {
    O_2.w(1, first as String, "######stepSP######")
    O_2.w(
      1,
      first as String,
      "pixels:$varStepSP"
    )
    try{
      (t_2.u() as d3.a_2).A(
        varStepSP
      )
    }catch (e:Exception){
      e.printStackTrace()
    }
  }

  override fun invertSP(varInvertSP:Boolean) {
    O_2.w(1, first as String, "######invertSP######")
    try{
      (t_2.u() as d3.a_2).x(
        varInvertSP
      )
    }catch (e:Exception){
      e.printStackTrace()
    }
  }

  override fun invertWordsSP(varInvertWordsSP:Boolean) {
    O_2.w(1, first as String, "######invertWordsSP######")
    O_2.w(
      1,
      first as String,
      "invert:$varInvertWordsSP"
    )
  }

  override fun getSPIPhoneManager(): phone.PhoneManager {
    (C0.h_2.w().C(first as Context) as O2.a_2).getSPIPhoneManager()
    return B4.e_2()
  }

  override fun getSPISys(): sys.Sys {
    (C0.h_2.w().C(first as Context) as O2.a_2).getSPISys()
    return W2.a_2()
  }

  /**
   * Errors thrown by the failure callback are logged here and never propagate.
   */
  fun reportError(e: Throwable) {
    try {
      (first as V5.g_2).h(second as x_2, e)
    } catch (t: Throwable) {
      W_2.s(t)
      t.printStackTrace()
    }
  }

  /**
   * Exactly one callback is attempted per response. If call.e throws, the failure goes to
   * reportError and v is skipped. A failure inside v is only logged and is not reported as an
   * error.
   */
  fun executeCall(response: H_2) {
    val call = second as x_2
    val result = try {
      call.e(response)
    } catch (t: Throwable) {
      W_2.s(t)
      reportError(t)
      return
    }
    try {
      (first as V5.g_2).v(call, result)
    } catch (t: Throwable) {
      W_2.s(t)
      t.printStackTrace()
    }
  }

  /**
   * Each forwarded call first passes the view id to second, then delegates to first. Keep that
   * order.
   */
  override fun e(use: i4.d_2) {
    (second as io.flutter.plugin.platform.g_2).j(use.a)
    (first as io.flutter.plugin.platform.h_2).x.e(use)
  }

  override fun f(ByteCount: Int, ImmutableStartY: Double, endY: Double) {
    (second as io.flutter.plugin.platform.g_2).j(ByteCount)
    (first as io.flutter.plugin.platform.h_2).x.f(ByteCount, ImmutableStartY, endY)
  }

  override fun g(
    ByteCount: Int,
    Context: Int
  ) {
    (second as io.flutter.plugin.platform.g_2).j(ByteCount)
    (first as io.flutter.plugin.platform.h_2).x.g(ByteCount, Context)
  }

  override fun h(ByteCount: Int): Boolean {
    (second as io.flutter.plugin.platform.g_2).j(ByteCount)
    return (first as io.flutter.plugin.platform.h_2).h(ByteCount)
  }

  override fun j(
    ByteCount: Int
  ) {
    (second as io.flutter.plugin.platform.g_2).j(ByteCount)
    (first as io.flutter.plugin.platform.h_2).j(ByteCount)
  }

  override fun k(
    ByteCount: Int
  ) {
    (second as io.flutter.plugin.platform.g_2).j(ByteCount)
    (first as io.flutter.plugin.platform.h_2).x.k(ByteCount)
  }

  /**
   * Here first is notified before second, the reverse of the other forwarded calls.
   */
  override fun l() {
    (first as io.flutter.plugin.platform.h_2).l()
    (second as io.flutter.plugin.platform.g_2).l()
  }

  override fun r(
    ByteCount: Int
  ) {
    (second as io.flutter.plugin.platform.g_2).j(ByteCount)
    (first as io.flutter.plugin.platform.h_2).x.r(ByteCount)

  }

  override fun a(Context: y_2):Long {
    (first as io.flutter.plugin.platform.h_2).x.a(
      Context
    )
    throw NullPointerException()
  }

  override fun p(Context: y_2) {
    (first as io.flutter.plugin.platform.h_2).x.p(
      Context
    )
    throw NullPointerException()
  }

  override fun b(Context: Boolean) {
    ((first as io.flutter.plugin.platform.h_2).x.e as io.flutter.plugin.platform.h_2).t = Context
  }

  /**
   * Both delegates receive the same manager.
   */
  override fun c(manager: io.flutter.view.h_2?) {
    (first as io.flutter.plugin.platform.h_2).k.a = manager
    (second as io.flutter.plugin.platform.g_2).i.a = manager
  }

  override fun o(
    e: i4.e_2,
    config: C2.b_2
  ) {
    (second as io.flutter.plugin.platform.g_2).j(e.a)
    (first as io.flutter.plugin.platform.h_2).x.o(
      e,
      config
    )
  }

  /**
   * Non-memory paths resolve under the app's database directory. The file lock is requested only
   * while the database is uninitialized and not already initializing, and never for ":memory:".
   */
  override fun d(fileName: String): l0.a_2 {
    val config = second as C_2
    var path = fileName
    if (path != ":memory:") {
      path = config.c.a.getDatabasePath(path).absolutePath
    }
    val exclusiveLock = e0.b_2(path, !config.a_3 && !config.b && path != ":memory:")
    val threadLock = exclusiveLock.a
    // The thread lock is taken before the file lock and released last, so only one thread at a
    // time opens this path.
    threadLock.lock()
    try {
      val fileLock = exclusiveLock.b
      try {
        fileLock?.t()
      } catch (error: Throwable) {
        throw IllegalStateException("Unable to open database '" + path
          + "'. Was a proper path / name used in Room's database builder?", error)
      }
      try {
        if (config.b) {
          throw IllegalStateException("Recursive database initialization detected. Did you try to use the database instance during initialization? Maybe in one of the callbacks?")
        }
        // The connection is opened while both locks are held, so it is initialized at most once
        // across threads and processes.
        val connection = (first as b_2).d(path)
        if (!config.a_3) {
          try {
            // config.b marks initialization in progress. It is reset in finally, so a failed
            // initialization can be retried.
            config.b = true
            C_2.a(config, connection)
          } finally {
            config.b = false
          }
        } else {
          C_2.b(connection)
          // An already initialized database only gets per-connection setup. Write-ahead logging
          // uses synchronous NORMAL, and every other journal mode uses FULL.
          if (config.c.g == F_2.WRITE_AHEAD_LOGGING) {
            K5.l_2.B(connection, "PRAGMA synchronous = NORMAL")
          } else {
            K5.l_2.B(connection, "PRAGMA synchronous = FULL")
          }
          config.d.d(connection)
        }
        return connection
      } finally {
        // The file lock's channel is closed once the connection is returned or the open fails. The
        // cross-process lock covers only the open and initialization.
        if (fileLock != null) {
          val channel: AbstractInterruptibleChannel? = fileLock.f as FileChannel?
          if (channel != null) {
            try {
              channel.close()
            } finally {
              fileLock.f = null
            }
          }
        }
      }
    } finally {
      threadLock.unlock()
    }
  }

  /**
   * Arguments bind in array order to 1-based indexes, so args[0] goes to index 1. A null array
   * binds nothing.
   */
  override fun C(statement: m0.d_2) {
    val args = second as Array<Any?>?
    if (args != null) {
      for ((position, arg) in args.withIndex()) {
        // SQLite bind indexes are 1-based
        val index = position + 1
        // Float widens to double and Int, Short and Byte widen to long. Boolean binds as 1 or 0.
        // Any other type throws.
        when (arg) {
          null -> statement.a(index)
          is ByteArray -> statement.T(index, arg)
          is Float -> statement.w(index, arg.toDouble())
          is Double -> statement.w(index, arg)
          is Long -> statement.f(index, arg)
          is Int -> statement.f(index, arg.toLong())
          is Short -> statement.f(index, arg.toLong())
          is Byte -> statement.f(index, arg.toLong())
          is String -> statement.r(index, arg)
          is Boolean -> statement.f(index, if (arg) 1L else 0L)
          else -> throw IllegalArgumentException("Cannot bind " + arg + " at index " + index
            + " Supported types: Null, ByteArray, Float, Double, Long, Int, Short, Byte, String")
        }
      }
    }
  }

  /**
   * Requires an RSA private key under the alias held in first and throws if it is missing or of
   * another type. The bytes must unwrap to an AES secret key.
   */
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
    return Cipher.getInstance("RSA/ECB/PKCS1Padding", "AndroidKeyStoreBCWorkaround")
  }

  /**
   * Padding and block mode here must match the transformation in createCipher, or the key cannot
   * be used with it.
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
    // For a package "a.b" the alias is "a.b.FlutterSecureStoragePluginKey". Changing this string
    // orphans keys already stored.
    return (second as Context).packageName + ".FlutterSecureStoragePluginKey"
  }

  fun getCipherParams(): AlgorithmParameterSpec? {
    return null
  }

  suspend fun sendLogs(logs: List<*>) {
    val service = (second as J4.j_2<*>).value as t1.a_2
    val dataResult = service.a(
      "logs",
      F1.a_2.g,
      F1.a_2.h,
      logs
    )
    if (!dataResult.a.h()) {
      println("Failed to send logs: ${dataResult.a.g}")
    }
  }

  /**
   * Only a RuntimeException from the handler is caught. It is logged, and the sender still
   * receives a null reply.
   */
  override fun n(
    message: ByteBuffer?,
    callback: a4.g_2
  ) {
    val methodChannel: l_2 = this.second as l_2
    try {
      (first as j4.b_2).f(
        (methodChannel.f as j4.l_2).b(message),
        W3.d_2(this, callback, 17,
        false)
      )
    } catch (exception: RuntimeException) {
      Log.e("BasicMessageChannel#" + methodChannel.e as String,
        "Failed to handle message",
        exception)
      callback.a(null)
    }
  }

  /**
   * This changes the process-wide default locale, so other threads also see it until it is
   * restored.
   */
  fun setLocale(varRes: Locale?) {
    Locale.setDefault(varRes)
    val context = second as Context
    val config: Configuration = context.resources.configuration
    config.setLocale(varRes)
    context.createConfigurationContext(config)
  }

  /**
   * With no executor the message is returned unchanged. Otherwise it is wrapped so that delivery
   * goes through the executor.
   */
  override fun i(message: x_2): Any {
    val executor = this.second as Executor?
    return if (executor == null) {
      message
    } else V5.l_2(executor, message)
  }

  fun updateNotification(options: n1.a_2, notify: Boolean) {
    val iconConfig = options.d
    val iconName = iconConfig.e_3 as String
    val iconType = iconConfig.f as String
    val context = first as Context
    val identifier = context.resources.getIdentifier(iconName, iconType, context.packageName)
    if (identifier == 0) {
      context.resources.getIdentifier("ic_launcher.png", "mipmap", context.packageName)
    }
    val builder = second as w.b_2
    builder.e = w.b_2.b(options.a)
    builder.p.icon = identifier
    builder.f = w.b_2.b(options.b)
    val launchIntent: Intent? = context.packageManager.getLaunchIntentForPackage(context.packageName)
    val pendingIntent: PendingIntent? = if (launchIntent != null) {
      launchIntent.setPackage(null)
      launchIntent.setFlags(270532608)
      PendingIntent.getActivity(context, 0, launchIntent, 201326592)
    } else {
      null
    }
    builder.g = pendingIntent
    val notification: Notification = builder.p
    if (options.g) {
      // Only bit 2 of the flags follows options.g. All other bits are kept.
      notification.flags = notification.flags or 2
    } else {
      notification.flags = notification.flags and 2.inv()
    }
    // The builder is written back to second so that later calls reuse the same configured builder.
    second = builder
    val color = options.h
    if (color != null) {
      builder.m = color
      second = builder
    }
    if (notify) {
      val notifyContext = first as Context
      val manager = w.h_2(notifyContext)
      val built = (second as w.b_2).a()
      val extras: BaseBundle? = built.extras
      // In side-channel mode the notification is queued to a shared handler, which is created
      // lazily under the class lock. The directly posted one with this id is cancelled instead.
      if (extras != null && extras.getBoolean("android.support.useSideChannel")) {
        val task = w.d_2(notifyContext.packageName, 75415, built)
        synchronized(w.h_2.e) {
          if (w.h_2.f == null) {
            w.h_2.f = w.g_2(notifyContext.applicationContext)
          }
          w.h_2.f.e.obtainMessage(0, task).sendToTarget()
        }
        manager.a.cancel(null, 75415)
        return
      }
      // The same id is always used, so each update replaces the previous notification.
      manager.a.notify(null, 75415, built)
    }
  }

  /**
   * Both maps are copied under their own locks and walked outside them. Callbacks can then change
   * the maps without affecting this pass.
   */
  fun dispatchStatus(forceAll: Boolean, status: Status) {
    val results = first as Map<Any?, Any?>
    val pendingResults = synchronized(results) { HashMap<Any?, Any?>(results) }
    val tasks = second as Map<Any?, Any?>
    val pendingTasks = synchronized(tasks) { HashMap<Any?, Any?>(tasks) }
    for ((key, value) in pendingResults) {
      if (forceAll || value as Boolean) {
        key!!
        throw ClassCastException()
      }
    }
    // Unless forceAll is set, only entries whose value is true receive the status.
    for ((key, value) in pendingTasks) {
      if (!forceAll && !(value as Boolean)) {
        continue
      }
      (key as O1.e_2).b(x1.d_2(status))
    }
  }

  /**
   * Padding is computed from the recorded initial padding, not the view's current padding, so
   * repeated inset passes do not add up.
   */
  override fun q(view: View, insets: h0_2): h0_2 {
    val initialPadding = second as b2.m_2
    val start = initialPadding.a
    val callback = first as G.f
    val impl: d0_2 = insets.a
    val systemBars = impl.f(519)
    val ime = impl.f(32)
    val behavior = callback.e as BottomSheetBehavior<*>
    behavior.w = systemBars.b
    val isRtl = b2.k_2.e(view)
    var paddingBottom = view.paddingBottom
    var paddingLeft = view.paddingLeft
    var paddingRight = view.paddingRight
    val paddingBottomSystemWindowInsets = behavior.o
    if (paddingBottomSystemWindowInsets) {
      behavior.v = impl.j().d
      paddingBottom = initialPadding.c + behavior.v
    }
    val end = initialPadding.b
    val left = systemBars.a
    if (behavior.p) {
      // In right-to-left layouts, start and end swap sides before the system-bar inset is added.
      paddingLeft = (if (isRtl) end else start) + left
    }
    val right = systemBars.c
    if (behavior.q) {
      paddingRight = (if (!isRtl) end else start) + right
    }
    val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
    var marginsChanged = false
    if (behavior.s && layoutParams.leftMargin != left) {
      layoutParams.leftMargin = left
      marginsChanged = true
    }
    if (behavior.t && layoutParams.rightMargin != right) {
      layoutParams.rightMargin = right
      marginsChanged = true
    }
    if (behavior.u && layoutParams.topMargin != systemBars.b) {
      layoutParams.topMargin = systemBars.b
      marginsChanged = true
    }
    // Layout params are reassigned only when a margin actually changed, which avoids a needless
    // layout pass.
    if (marginsChanged) {
      view.layoutParams = layoutParams
    }
    view.setPadding(paddingLeft, view.paddingTop, paddingRight, paddingBottom)
    val gestureInsetBottomIgnored = callback.d
    if (gestureInsetBottomIgnored) {
      behavior.m = ime.d
    }
    // behavior.I() runs only when bottom padding or the gesture inset was taken from the insets.
    if (!paddingBottomSystemWindowInsets && !gestureInsetBottomIgnored) {
      return insets
    }
    behavior.I()
    return insets
  }

  /**
   * An unknown gravity falls back to bottom, and only "long" gives the long duration. A present
   * bgcolor selects the custom layout.
   */
  override fun s(call: j4.m_2, c_: J2.c_2) {
    if (call.a == "showToast") {
      val msg = call.a<Any?>("msg").toString()
      val length = call.a<Any?>("length").toString()
      val gravity = call.a<Any?>("gravity").toString()
      val bgcolor = call.a<Number?>("bgcolor")
      val textcolor = call.a<Number?>("textcolor")
      val fontSize = call.a<Number?>("fontSize")
      val fontAsset = call.a<String?>("fontAsset")
      val gravityC = when (gravity) {
        "top" -> Gravity.TOP
        "center" -> Gravity.CENTER
        else -> {
          Gravity.BOTTOM
        }
      }
      val toastLength = if (length == "long") Toast.LENGTH_LONG else Toast.LENGTH_SHORT
      val currentActivity = first as Context

      if (bgcolor != null) {
        val inflater = currentActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val layout: View = inflater.inflate(R.layout.toast_custom, null)
        val textView = layout.findViewById<View>(R.id.text) as TextView
        textView.text = msg

        val d: Drawable = currentActivity.getDrawable(R.drawable.corner)!!
        d.setColorFilter(bgcolor.toInt(), PorterDuff.Mode.SRC_IN)
        textView.background = d

        if (fontSize != null)
          textView.textSize = fontSize.toFloat()
        if (textcolor != null)
          textView.setTextColor(textcolor.toInt())

        val toast = Toast(currentActivity)
        // The toast is kept in second so that "cancel" can reach it. Cancel clears it after
        // cancelling.
        second = toast
        toast.duration = toastLength
        if (fontAsset != null) {
          val assetManager: AssetManager = currentActivity.assets
          // The asset key is the prefix from d.b, a separator, then fontAsset. For example
          // "fonts/x.ttf" becomes prefix + "/fonts/x.ttf".
          val assetKey: String = (C0.h_2.H().e as d4.e_2).d.b + File.separator + fontAsset
          textView.typeface = Typeface.createFromAsset(assetManager, assetKey)
        }
        (second as Toast?)?.setView(layout)
      } else {
        val toast: Toast = Toast.makeText(currentActivity, msg, toastLength)
        second = toast
        // On older platforms the default toast view is restyled directly. From R onward the plain
        // toast gets only text and duration.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
          val toastView: View = toast.view!!
          val text: TextView = toastView.findViewById(android.R.id.message)
          if (fontSize != null)
            text.textSize = fontSize.toFloat()
          if (textcolor != null)
            text.setTextColor(textcolor.toInt())
          if (fontAsset != null) {
            val assetManager: AssetManager = currentActivity.assets
            val assetKey: String = (C0.h_2.H().e as d4.e_2).d.b + File.separator + fontAsset
            text.typeface = Typeface.createFromAsset(assetManager, assetKey)
          }
        }
      }

      // Gravity is applied only to custom-layout toasts. Errors from setGravity are ignored.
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

      if (currentActivity is Activity) {
        currentActivity.runOnUiThread(
          F3.e_2(16,this))

      } else (second as Toast?)?.show()

      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        (second as Toast?)?.addCallback(q4.b_2(this))
      }
      c_.c(true)
    }else if (call.a == "cancel") {
      val toast = second as Toast?
      if (toast != null) {
        toast.cancel()
        second = null
      }
      c_.c(true)
    } else {
      c_.b()
    }
  }

  override fun toString(): String {
    return when (_kind) {
      // Only kind 2 has a custom string form, printing its lower and upper bounds.
      2 -> "Bounds{lower=${first as z.b_2} upper=${second as z.b_2}}"
      else -> super.toString()
    }
  }
}
