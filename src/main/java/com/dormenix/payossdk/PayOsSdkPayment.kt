package com.dormenix.payossdk

import android.content.Context
import utils.BitmapUtils
import app.payment3.DebounceLauncher
import app.datastore.authDataStore
import app.payment2.PaymentImplementation
import app.emv.DspHolder
import app.payment4.ConnectorMaintenanceLaunchTask
import app.payment4.ConnectorMaintenanceTask
import app.payment4.PaymentSyncJob
import app.payment4.ReversalFlow
import app.payment4.SdkInitJob
import app.payment4.SyncTransactionsTask
import app.payment4.TransactionFlow
import app.payment4.TransactionLoadJob
import app.activation.Dependencies
import app.activation.ResetSdkStateCoroutine
import operation.ConnectorOperationTask
import app.flow.LayoutChecker
import app.flow.PayOsActivator
import app.flow.PaymentService
import app.flow.TerminalManager
import app.flow.VersionChecker
import session.ConnectorGuardTask
import app.payment.flow.PaymentSession
import app.transaction.PixTransactionManager
import app.transaction.TransactionSession
import app.transaction.TransactionStarter
import app.transaction.TransactionSuspendTask
import app.transaction.TransactionSyncer
import com.dormenix.payossdk.external.model.auth.PayOsSdkEstablishment
import com.dormenix.payossdk.external.model.transaction.PayOsSdkTransactionParams
import com.dormenix.payossdk.internal.data.datasource.local.database.PayOsSdkAppDatabase
import com.calmeza.dm_sdk.external.PaymentConnectorFactory
import com.calmeza.dm_sdk.external.interfaces.PaymentConnector
import com.calmeza.dm_sdk.external.model.ConnectorCallback
import com.calmeza.dm_sdk.external.model.CvvTypeEnum
import com.calmeza.dm_sdk.external.model.TransactionParams
import com.calmeza.dm_sdk.external.model.TransactionStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

class PayOsSdkPayment {

    /**
     * Obtained once at construction from the factory and kept for the life of the singleton.
     */
    val paymentConnector: PaymentConnector

    private val payment: PaymentImplementation
    internal lateinit var appDatabase: PayOsSdkAppDatabase
    private lateinit var authRepository: PayOsActivator
    private lateinit var checkLayoutRepository: LayoutChecker
    internal lateinit var connectorOperationGuard: DebounceLauncher
    private lateinit var versionRepository: VersionChecker
    private val ioScope: CoroutineScope
    internal lateinit var sdkMaintenanceService: Dependencies
    internal lateinit var initService: PaymentSession
    internal lateinit var pixTransactionService: PixTransactionManager
    internal lateinit var cardTransactionService: TransactionStarter
    internal lateinit var transactionReversalService: TransactionSession
    internal lateinit var transactionSyncService: TransactionSyncer
    private lateinit var terminalRepository: TerminalManager
    private lateinit var transactionRepository: PaymentService

    @Volatile
    private var isConfigured: Boolean = false

    // Application Context
    @Volatile
    private var appContext: Context? = null

    init {
        // SupervisorJob keeps one failed launch from cancelling the scope and every other job on
        // it. All SDK work launched here runs on the IO dispatcher.
        ioScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        payment = DspHolder.getDsp()
        paymentConnector = PaymentConnectorFactory.INSTANCE.getPaymentConnector()
    }

    companion object {

        @Volatile
        private var internalInstance: PayOsSdkPayment? = null

        /**
         * A separate lock from the companion monitor used by instance, so configuration does not
         * contend with singleton creation.
         */
        internal val configureLock: Any = Any()

        /**
         * Retorna a instância singleton da classe PayOsSdkPayment.
         *
         * Esta instância deve ser configurada antes de realizar qualquer operação,
         * utilizando o método configure().
         *
         * @return PayOsSdkPayment instância da classe
         */
        val instance: PayOsSdkPayment
            get() = internalInstance ?: synchronized(this) {
                // Double-checked locking. The second null check inside synchronized stops two
                // threads from each creating an instance. @Volatile on internalInstance makes the
                // finished object visible to threads that skip the lock.
                internalInstance ?: PayOsSdkPayment().also { internalInstance = it }
            }
    }

    // Cancela o job Pix em andamento e devolve o job cancelado, se houver
    private fun cancelPixTransactionJob(payOsSdkPayment: PayOsSdkPayment): Job? {
        val service = payOsSdkPayment.pixTransactionService
        val job = service.transactionFlow
        job?.cancel()
        service.transactionFlow = null
        return job
    }

    /**
     * Used as a lambda in sdkMaintenanceService, so the maintenance code reaches the connector
     * only through this instance.
     */
    private fun resetConnector(payOsSdkPayment: PayOsSdkPayment) {
        payOsSdkPayment.paymentConnector.resetTerminalConfigurations()
    }

    /**
     * Passed to sdkMaintenanceService so table loads reach the connector held by this instance.
     */
    private fun updateTables(payOsSdkPayment: PayOsSdkPayment, data: ConnectorCallback) {
        payOsSdkPayment.paymentConnector.tableLoad(data)
    }

    /**
     * Handed to cardTransactionService as its way to start a card transaction on the connector.
     */
    private fun makeTransaction(payOsSdkPayment: PayOsSdkPayment, data: TransactionParams, data2: ConnectorCallback) {
        payOsSdkPayment.paymentConnector.transact(data, data2)
    }

    /**
     * Handed to transactionReversalService to look up a transaction by NSU before reversing it.
     */
    private fun getTransact(payOsSdkPayment: PayOsSdkPayment,
                            data: String,
                            data2: ConnectorCallback) {
        payOsSdkPayment.paymentConnector.findTransactionByNsu(data, data2)
    }

    /**
     * Handed to transactionReversalService to cancel the stored transaction on the connector.
     */
    private fun cancelTransact(payOsSdkPayment: PayOsSdkPayment, data: TransactionStore, data2: ConnectorCallback) {
        payOsSdkPayment.paymentConnector.cancel(data, data2)
    }

    /**
     * Throws the same not-configured error as the public methods when appContext is null.
     * Otherwise it passes the instance and Context to the block.
     */
    private fun <T> withConfiguration(payOsSdkPayment: PayOsSdkPayment, data: (PayOsSdkPayment, Context) -> T): T {
        val context = payOsSdkPayment.appContext
            ?: throw IllegalStateException("PayOsSdkPayment não configurada, use o método \"configure\" primeiro.")
        return data(payOsSdkPayment, context)
    }

    /**
     * Aborta qualquer operação em andamento.
     * Cancela jobs ativos e libera o estado de processamento se não houver jobs para cancelar.
     */
    fun abort() {
        // Throws instead of returning quietly, because connectorOperationGuard is only assigned by
        // configure().
        if (appContext == null) {
            throw IllegalStateException("PayOsSdkPayment não configurada, use o método \"configure\" primeiro.")
        }
        val guard = connectorOperationGuard
        var job: Job? = null

        // Each step is wrapped so that one failing does not skip the rest. The timeout and
        // busy-state cleanup below must still run.
        try {
            guard.scope.launch(block = ConnectorGuardTask(guard, null, 3))
        } catch (_: Exception) {}
        try {
            job = guard.cancelActiveOperation()
        } catch (_: Exception) {}
        guard.job?.cancel()
        guard.job = null

        // When an operation was actually cancelled, the task launched with that job handles the
        // follow-up. With nothing to cancel, the busy flag is cleared here at once so the next
        // operation is not blocked.
        if (job != null) {
            guard.scope.launch { try { job.join() } catch (_: Exception) {}; guard.running.set(false) }
        } else {
            guard.running.set(false)
        }
    }

    /**
     * Configura a instância da classe PayOsSdkPayment com o contexto da aplicação.
     *
     * Este método deve ser chamado antes de qualquer outro método para garantir que
     * todas as dependências internas sejam devidamente inicializadas e prontas para uso.
     *
     * @param context Contexto da aplicação necessário para acessar recursos do sistema.
     */
    fun configure(context: Context) {
        // The flag is checked and set only inside configureLock, so concurrent or repeated calls
        // build the dependencies once. Later calls return right away, even when they pass a
        // different Context.
        synchronized(configureLock) {
            if (isConfigured) return

            val dmSdkBuild = BitmapUtils.getBuildType("com.calmeza.dm_sdk.BuildConfig")
            val paymentBuild = BitmapUtils.getBuildType("com.calmeza.payment.BuildConfig")

            // Configuration goes ahead only when both modules report exactly "release". Any other
            // build type, or a mismatch between the two modules, throws before any state is
            // touched.
            if (dmSdkBuild != "release" || paymentBuild != "release") {
                throw IllegalStateException(
                    "PayOsSdkPayment só pode executar quando todos os módulos (libs) estiverem ou todos em modo debug ou todos em modo release."
                )
            }

            // Only the application Context is kept, so an Activity passed in is not held past its
            // lifetime. Every public method treats a non-null appContext as the sign that
            // configure() has run.
            val context = context.applicationContext
            appContext = context

            PaymentImplementation.writeKeymap(context)
            paymentConnector.config(context, "")

            appDatabase = PayOsSdkAppDatabase.spiFacade.getDatabase(context)
            authRepository = PayOsActivator(context)
            terminalRepository = TerminalManager(context)
            transactionRepository = PaymentService(context)
            checkLayoutRepository = LayoutChecker(context)
            versionRepository = VersionChecker(context)
            // The guard gets cancelPixTransactionJob as its cancel hook, so cancelling the active
            // operation also stops any Pix job in progress.
            connectorOperationGuard = DebounceLauncher(
                ioScope,
                ConnectorOperationTask(this@PayOsSdkPayment, null, 1),
                { cancelPixTransactionJob(this@PayOsSdkPayment) }
            )

            sdkMaintenanceService = Dependencies(
                ioScope, appDatabase, authRepository, terminalRepository, checkLayoutRepository, versionRepository,
                { resetConnector(this@PayOsSdkPayment) },
                { callback -> updateTables(this@PayOsSdkPayment, callback) }
            )

            initService = PaymentSession(
                ioScope, authRepository, terminalRepository, sdkMaintenanceService
            )

            pixTransactionService = PixTransactionManager(
                ioScope, appDatabase, transactionRepository,
            )

            cardTransactionService = TransactionStarter(
                ioScope, appDatabase, transactionRepository,
                { params, callback -> makeTransaction(this@PayOsSdkPayment, params, callback) }
            )

            transactionReversalService = TransactionSession(
                ioScope, appDatabase, transactionRepository,
                { gatewayKey, callback -> getTransact(this@PayOsSdkPayment, gatewayKey, callback) },
                { transaction, callback -> cancelTransact(this@PayOsSdkPayment, transaction, callback) }
            )

            transactionSyncService = TransactionSyncer(
                appDatabase, transactionRepository
            )

            isConfigured = true
        }
    }

    /**
     * Retorna os dados do estabelecimento ativo salvos na autenticação, ou null se não houver.
     */
    suspend fun getActiveEstablishmentDetails(): PayOsSdkEstablishment? {
        // Fails fast when unconfigured, because authDataStore needs a Context.
        val ctx = appContext ?: throw IllegalStateException(
            "PayOsSdkPayment não configurada, use o método \"configure\" primeiro."
        )
        // Reads only the first emitted value. The result is null if the store emits nothing or
        // holds no establishment.
        return ctx.authDataStore.data.firstOrNull()?.establishment
    }

    /**
     * Realiza a consulta assíncrona de uma a transação Pix na Cloud.
     *
     * @param gatewayKey Identificador único da transação (LocalNSU) para busca.
     * @param callback Callback para resposta
     * @return Job Ordem de execução que pode ser cancelada conforme necessário
     */
    fun getPixTransactionFromCloud(gatewayKey: String, callback: ConnectorCallback): Job {
        // The Context is captured here and passed to the job, so the job never reads appContext
        // itself.
        val ctx = appContext ?: throw IllegalStateException(
            "PayOsSdkPayment não configurada, use o método \"configure\" primeiro."
        )
        return ioScope.launch(
            block = PaymentSyncJob(this, ctx, gatewayKey, callback, null)
        )
    }

    /**
     * Busca uma transação pelo parâmetro de entrada informado.
     * * Este método obtém dados da transação a partir do LocalNSU. A operação de busca
     * ocorre de forma assíncrona e seu resultado será retornado através do callback fornecido.
     *
     * @param gatewayKey Identificador da transação que será considerada
     * @param callback Callback para resposta
     * @return Job Ordem de execução que pode ser cancelada conforme necessário
     */
    fun getTransaction(gatewayKey: String, callback: ConnectorCallback): Job {
        // Only the presence of configuration is checked. The job receives this instance, not the
        // Context.
        if (appContext == null) throw IllegalStateException(
            "PayOsSdkPayment não configurada, use o método \"configure\" primeiro."
        )
        return ioScope.launch(
            block = TransactionLoadJob(this, gatewayKey, callback, null)
        )
    }

    /**
     * Inicializa o SDK usando o código de ativação fornecido.
     *
     * A inicialização é assíncrona e seu resultado será informado por meio do callback.
     * Este método deve ser chamado antes de qualquer outra operação principal do SDK.
     *
     * @param activationCode Código de ativação necessário para inicializar o SDK.
     * @param callback Callback para resposta
     * @return Job Ordem de execução que pode ser cancelada conforme necessário
     */
    fun init(activationCode: String, callback: ConnectorCallback): Job {
        // The appContext check runs while the launch arguments are built. An unconfigured SDK
        // therefore throws in the caller's thread, not inside the returned Job.
        return ioScope.launch(
            block = SdkInitJob(
                this,
                appContext ?: throw IllegalStateException(
                    "PayOsSdkPayment não configurada, use o método \"configure\" primeiro."
                ),
                activationCode,
                callback,
                null
            )
        )
    }

    /**
     * Verifica se a SDK foi previamente inicializada.
     *
     * @return Retorna true se a SDK foi inicalizada, false caso contrário.
     */
    fun isInitialized(): Boolean {
        // Unlike the other methods, this returns false instead of throwing when configure() has
        // not run.
        val context = appContext ?: return false
        val prefs = context.applicationContext.getSharedPreferences("payos_sdk_initialization", Context.MODE_PRIVATE)
        // A missing preference file or key reads as false, so a fresh install reports not
        // initialized.
        return prefs.getBoolean("initialized", false)
    }

    /**
     * Lista todas as transações listadas do Banco de dados local.
     *
     * @param callback Callback para retorno das informações.
     * @return Job Ordem de execução que pode ser cancelada conforme necessário
     */
    fun listTransactions(callback: ConnectorCallback): Job {
        // The configuration check runs before launching, so the exception is raised to the caller.
        if (appContext == null) throw IllegalStateException(
            "PayOsSdkPayment não configurada, use o método \"configure\" primeiro."
        )
        return ioScope.launch(
            block = { TransactionSuspendTask(4, this@PayOsSdkPayment, callback).run() }
        )
    }

    /**
     * Executa uma transação de pagamento com base nos parâmetros fornecidos e retorna o resultado da operação.
     *
     * @param params Parâmetros necessários para processar a transação.
     * @param callback Callback para resposta
     * @return Job Ordem de execução que pode ser cancelada conforme necessário
     */
    fun makeTransaction(params: PayOsSdkTransactionParams, callback: ConnectorCallback): Job {
        // As in init, a missing configuration throws synchronously, before any coroutine is
        // launched.
        return ioScope.launch(
            block = TransactionFlow(
                params,
                this,
                appContext ?: throw IllegalStateException(
                    "PayOsSdkPayment não configurada, use o método \"configure\" primeiro."
                ),
                callback,
                null
            )
        )
    }

    /**
     * Reseta as configurações do terminal para os valores padrões.
     *
     * A execução ocorre de forma assíncrona
     */
    fun resetTerminalConfigurations() {
        // The Context is checked before the guard is touched, so an unconfigured call never
        // acquires a slot.
        val ctx = appContext ?: throw IllegalStateException(
            "PayOsSdkPayment não configurada, use o método \"configure\" primeiro."
        )
        val guard = connectorOperationGuard
        // Asks the guard for a slot with a 60000 ms (60 s) timeout. A null means the guard
        // refused, and the call returns silently without starting the reset. The eventId obtained
        // here must be handed back through release when the task finishes, or the guard stays
        // held.
        val eventId = guard.scheduleJob(60000L) ?: return
        val setMax = sdkMaintenanceService
        setMax.ioScope.launch {
            ResetSdkStateCoroutine(
                setMax, ctx,
                { guard.cancelIfCurrent(eventId) }
            ).run()
        }
    }

    /**
     * Realiza a reversão de uma transação de cartão de crédito ou débito.
     *
     * @param gatewayKey Identificador da transação a ser revertida.
     * @param callback Callback para resposta
     * @return Job Ordem de execução que pode ser cancelada conforme necessário
     */
    fun revertTransaction(gatewayKey: String, callback: ConnectorCallback): Job {
        // The configuration check happens before the launch, so the exception reaches the caller
        // directly rather than the callback.
        return ioScope.launch(
            block = ReversalFlow(
                this,
                appContext ?: throw IllegalStateException(
                    "PayOsSdkPayment não configurada, use o método \"configure\" primeiro."
                ),
                gatewayKey,
                callback,
                null
            )
        )
    }

    /**
     * Seleciona o aplicativo de pagamento a ser utilizado.
     *
     * @param appType Código correspondente aos apps de pagamento disponíveis.
     */
    fun selectApplication(appType: Int) {
        // Forwarded to the connector only after configure() has run config() on it.
        if (appContext == null) throw IllegalStateException(
            "PayOsSdkPayment não configurada, use o método \"configure\" primeiro."
        )
        paymentConnector.selectApplication(appType)
    }

    /**
     * Define o código CVV para uso nas transações.
     *
     * @param cvv Código de Verificação de Valor (CVV) utilizado nas transações.
     */
    fun setCvv(cvv: String) {
        // Forwarded to the connector only after configure() has set it up.
        if (appContext == null) throw IllegalStateException(
            "PayOsSdkPayment não configurada, use o método \"configure\" primeiro."
        )
        paymentConnector.setCvv(cvv)
    }

    /**
     * Define o tipo de CVV a ser utilizado nas transações.
     *
     * @param cvvType Constante representando o tipo de CVV
     */
    fun setCvvType(cvvType: CvvTypeEnum) {
        // Forwarded to the connector only after configure() has set it up.
        if (appContext == null) throw IllegalStateException(
            "PayOsSdkPayment não configurada, use o método \"configure\" primeiro."
        )
        paymentConnector.setCvvType(cvvType)
    }

    /**
     * Define os últimos dígitos do cartão a serem utilizados nas transações.
     *
     * @param lastDigits String com os últimos dígitos do cartão
     */
    fun setLastDigits(lastDigits: String) {
        // Forwarded to the connector only after configure() has set it up.
        if (appContext == null) throw IllegalStateException(
            "PayOsSdkPayment não configurada, use o método \"configure\" primeiro."
        )
        paymentConnector.setLastDigits(lastDigits)
    }

    /**
     * Realiza a sincronização assíncrona de uma transação Pix pendente existente ou sua sua criação na Cloud.
     * @param gatewayKey Identificador único da transação a ser sincronizada.
     * @param callback Callback para resposta
     * @return Job Ordem de execução que pode ser cancelada conforme necessário
     */
    fun syncTransactionToCloud(gatewayKey: String, callback: ConnectorCallback): Job {
        // The Context is captured before launch, so a missing configuration throws in the caller.
        val ctx = appContext ?: throw IllegalStateException(
            "PayOsSdkPayment não configurada, use o método \"configure\" primeiro."
        )
        return ioScope.launch(
            block = SyncTransactionsTask(
                this, ctx, gatewayKey, callback, null
            )
        )
    }

    /**
     * Atualiza os dados das tabelas disponíveis para uso nas transações.
     *
     * O callback poderá ser utilizado para notificar o resultado da operação.
     * A execução ocorre de forma assíncrona.
     *
     * @param callback Callback para resposta.
     * @return Job Ordem de execução que pode ser cancelada conforme necessário.
     */
    fun tableLoad(callback: ConnectorCallback): Job {

        // Fails before launching when unconfigured, so no Job is returned in that case.
        val ctx = appContext ?: throw IllegalStateException(
            "PayOsSdkPayment não configurada, use o método \"configure\" primeiro."
        )
        return ioScope.launch(
            block = ConnectorMaintenanceTask(
                this, ctx, callback, null
            )
        )
    }

    /**
     * Atualiza as configurações do terminal.
     *
     * A execução ocorre de forma assíncrona
     *
     * @param callback Callback para resposta
     * @return Job Ordem de execução que pode ser cancelada conforme necessário
     */
    fun updateTerminalConfigurations(callback: ConnectorCallback): Job {
        // The configuration check happens before the launch, so the exception is thrown to the
        // caller and no Job is created.
        return ioScope.launch(
            block = ConnectorMaintenanceLaunchTask(
                this,
                appContext ?: throw IllegalStateException(
                    "PayOsSdkPayment não configurada, use o método \"configure\" primeiro."
                ),
                callback,
                null
            )
        )
    }
}
