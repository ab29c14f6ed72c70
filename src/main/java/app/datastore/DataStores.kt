/*
 * Declares the SDK's persisted stores as Context extension properties, so every Context reaches
 * the same store for a given file name. Because of the JvmName, Java code calls them as static
 * methods of DataStores and passes the Context. Four stores hold one serialized object each, and
 * four hold key-value Preferences.
 */
@file:JvmName("DataStores")

package app.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.dataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import app.io.AuthDataSerializer
import app.io.CheckLayoutSerializer
import app.io.MaintenanceMetaSerializer
import app.io.VersionSerializer
import checklayout.TransactionRecord
import com.dormenix.payossdk.external.model.auth.PayOsSdkAuthData
import maintenance.MaintenanceMeta
import sdkversion.Version

/** The SDK's DataStores, one file each under the app's files/datastore. */
val Context.authDataStore: DataStore<PayOsSdkAuthData> by dataStore("payos_sdk_auth_data.json", AuthDataSerializer.INSTANCE)
/**
 * Holds a TransactionRecord, which CheckLayoutSerializer writes and reads.
 */
val Context.posConfigStore: DataStore<TransactionRecord> by dataStore("payos_sdk_check_layout.json", CheckLayoutSerializer.INSTANCE)
val Context.maintenanceConfigDataStore: DataStore<Version> by dataStore("payos_sdk_version.json", VersionSerializer.INSTANCE)
val Context.statusDataStore: DataStore<MaintenanceMeta> by dataStore("payos_sdk_maintenance_meta.json", MaintenanceMetaSerializer.INSTANCE)
/**
 * Each preferences store is its own file, so a key written to the forced terminal store is not
 * seen by the plain terminal store. DataStore allows one instance per file in a process, so these
 * delegates should be the only way to open these files.
 */
val Context.tlvTerminalDataStore: DataStore<Preferences> by preferencesDataStore("payos_sdk_tlv_terminal")
val Context.forceTlvTerminalDataStore: DataStore<Preferences> by preferencesDataStore("payos_sdk_force_tlv_terminal")
val Context.tlvPayPassDataStore: DataStore<Preferences> by preferencesDataStore("payos_sdk_tlv_paypass")
val Context.appTlvTerminalDataStore: DataStore<Preferences> by preferencesDataStore("payos_sdk_app_tlv_terminal")
