package com.dorvafen.spiralis.dal;

import comm.Comm;

import commmanager.CommConfig;
import commmanager.CommManager;

import deviceinfo.SpiDeviceInfo;

import app.model.ErrorType;

import androidx.annotation.Keep;

import com.dorvafen.spiralis.printer.SPIPrinter;

/**
 * SPIDal hands out the interfaces of the device modules: communication,
 * card readers, PIN entry device, printer and system operations.
 */
@Keep
public interface SPIDal {
    /**
     * Gets an instance of a serial communication interface with default configuration.
     * @return An instance of the serial communication interface.
     * @throws Exception If there's an issue initializing the serial communication interface.
     */
    Comm getSPIComm() throws Exception;

    /**
     * Gets an instance of a serial communication interface set up with the given configuration.
     * @param commConfig The configuration parameters for the serial communication interface.
     * @return An instance of the serial communication interface.
     * @throws Exception If there's an issue initializing the serial communication interface.
     */
    Comm getSPICommSP(CommConfig commConfig) throws Exception;

    /**
     * Gets an instance of the communication manager.
     * @return An instance of the communication manager.
     * @throws Exception If there's an issue initializing the communication manager.
     */
    CommManager getSPICommManager() throws Exception;

    /**
     * Gets an instance of the interface for contactless (PICC) cards.
     * @param piccConfig The configuration for the contactless card interface.
     * @return An instance of the contactless card interface.
     * @throws Exception If there's an issue initializing the interface.
     */
    picc.Picc getSPIPicc(piccconfig.PiccConfig piccConfig) throws Exception;

    /**
     * Gets an instance of the interface for magstripe cards.
     * @return An instance of the magstripe card interface.
     * @throws Exception If there's an issue initializing the interface.
     */
    mag.Mag getSPIMag() throws Exception;

    /**
     * Gets an instance of the network interface.
     * @return An instance of the network interface.
     * @throws Exception If there's an issue initializing the interface.
     */
    network.Network getSPINetwork() throws Exception;

    /**
     * Gets an instance of the interface for Integrated Circuit Cards (chip cards).
     * @return An instance of the interface for Integrated Circuit Cards.
     * @throws Exception If there's an issue initializing the interface.
     */
    icc.Icc getSPIIcc() throws Exception;

    /**
     * Gets an instance of the interface for the Printer.
     * @return An instance of the interface for the Printer.
     * @throws Exception If there's an issue initializing the interface.
     */
    SPIPrinter getSPIPrinter() throws Exception;

    /**
     * Gets an instance of the Pin Entry Device (PED) interface.
     * @param errorType The error type to use with the interface.
     * @return An instance of the PED interface.
     * @throws Exception If there's an issue initializing the interface.
     */
    app.crypto.Ped getSPIPed(ErrorType errorType) throws Exception;

    /**
     * Gets an instance of the phone manager interface.
     * @return An instance of the phone manager interface.
     * @throws Exception If there's an issue initializing the phone manager interface.
     */
    phone.PhoneManager getSPIPhoneManager() throws Exception;

    /**
     * Gets the device information interface.
     * @return An instance of the device information interface.
     * @throws Exception If there's an issue initializing the device information interface.
     */
    SpiDeviceInfo getSPIDeviceInfo() throws Exception;

    /**
     * Gets an instance of the interface for device operations and settings.
     * @return An instance of the device operations interface.
     * @throws Exception If there's an issue initializing the interface.
     */
    sys.Sys getSPISys() throws Exception;
}
