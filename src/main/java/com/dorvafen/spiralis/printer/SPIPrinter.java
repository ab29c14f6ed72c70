package com.dorvafen.spiralis.printer;

import android.graphics.Bitmap;

import androidx.annotation.Keep;

import com.dorvafen.spiralis.printer.enums.EPrinterAlignmentSP;
import com.dorvafen.spiralis.printer.enums.EPrinterBitmapModeSP;
import com.dorvafen.spiralis.printer.enums.EPrinterReturnsSP;
import com.dorvafen.spiralis.printer.enums.EPrinterStyleSP;

@Keep
public interface SPIPrinter {
    /**
     * Prints text on the printer in the specified character encoding.
     * This method prints the given text on the printer using the specified character encoding.
     * @param text The text to be printed.
     * @param charsetName The name of the character encoding to use for the print.
     * @throws SPPrinterException If an error occurs during the printing process, this exception is thrown.
     */
    void printStrSP(String text, String charsetName)
            throws SPPrinterException;

    /**
     * Prints a bitmap image on the printer.
     * This method prints the given bitmap image on the printer.
     * @param bitmap The bitmap image to be printed.
     * @throws SPPrinterException If an error occurs during the printing process, this exception is thrown.
     */
    void printBitmapSP(Bitmap bitmap) throws SPPrinterException;

    /**
     * Prints a bitmap image on the printer using a specified monochrome threshold mode.
     * @param bitmap The bitmap image to be printed.
     * @param mode The monochrome threshold mode to be applied during the printing process.
     * @throws SPPrinterException If an error occurs during the printing process, this exception is thrown.
     */
    void printBitmapWithMonoThresholdSP(Bitmap bitmap, EPrinterBitmapModeSP mode) throws SPPrinterException;

    /**
     * Sets the gray level for the printed content.
     * @param level The gray level of the printed content.
     * @return Printer operation status code.
     */
    EPrinterReturnsSP setGraySP(int level);

    /**
     * Presets the printer's paper cutting operation.
     * @param isPartial The paper cut mode.
     * @throws SPPrinterException If an error occurs during the paper cutting process, this exception is thrown.
     */
    void presetCutPaperSP(int isPartial) throws SPPrinterException;

    /**
     * Initializes the printer for printing.
     * @return Printer operation status code.
     * @throws SPPrinterException This exception is thrown if an error occurs during printer initialization.
     */
    EPrinterReturnsSP initSP() throws SPPrinterException;

    /**
     * Starts the printer.
     * @return Printer operation status code.
     * @throws SPPrinterException If an error occurs while starting the printer, this exception is thrown.
     */
    EPrinterReturnsSP startSP() throws SPPrinterException;

    /**
     * Sets the printing style based on the specified style.
     * This method turns a particular style on or off.
     * @param style One of the supported printing styles as defined in the EPrinterStyleSP enum.
     * @param isStyle Style configuration. The meaning depends on the specific style passed as first argument.
     * @throws SPPrinterException If an error occurs during the setting of the printing style, this exception is thrown.
     */
    void setPrinterStyleSP(EPrinterStyleSP style, boolean isStyle) throws SPPrinterException;

    /**
     * Sets the printing style based on the specified style.
     * This method configures a particular style with an integer value.
     * @param style One of the supported printing styles as defined in the EPrinterStyleSP enum.
     * @param value Style configuration. The meaning depends on the specific style passed as first argument.
     * @throws SPPrinterException If an error occurs during the setting of the printing style, this exception is thrown.
     */
    void setPrinterStyleSP(EPrinterStyleSP style, int value) throws SPPrinterException;

    /**
     * Sets the left and right spacing.
     * @param iLeft The spacing value for the left edge.
     * @param iRight The spacing value for the right edge.
     * @throws SPPrinterException If an error occurs during the margin-setting process, this exception is thrown.
     */
    void spaceSetSP(int iLeft, int iRight)
            throws SPPrinterException;

    /**
     * Sets the printing alignment to the specified value.
     * @param align The alignment value to be set.
     *              EPrinterAlignmentSP.CENTER - Center align the text.
     *              EPrinterAlignmentSP.RIGHT - Right align the text.
     *              EPrinterAlignmentSP.LEFT - Left align the text.
     * @throws SPPrinterException If an error occurs during the alignment-setting process, this exception is thrown.
     */
    void setAlignmentSP(EPrinterAlignmentSP align) throws SPPrinterException;

    /**
     * Sets the left indentation for printing.
     * @param iLeftIndent The left indentation.
     * @throws SPPrinterException If an error occurs during the left indentation-setting process, this exception is thrown.
     */
    void leftIndentSP(int iLeftIndent)
            throws SPPrinterException;

    /**
     * This method will print with double width for the subsequent string.
     * @param doubleWidth Set to "true" to enable double width, or "false" to disable the style on the following string.
     * @throws SPPrinterException If an error occurs during the width set process, this exception is thrown.
     */
    void doubleWidthSP(boolean doubleWidth)
            throws SPPrinterException;

    /**
     * This method will print a line with double height for the subsequent string.
     * @param doubleHeight Set to "true" to enable double height, or "false" to disable the style on the following string.
     * @throws SPPrinterException If an error occurs during the high set process, this exception is thrown.
     */
    void doubleHeightSP(boolean doubleHeight)
            throws SPPrinterException;

    /**
     * This method will wrap the given number of lines.
     * @param line The line to jump.
     * @throws SPPrinterException If an error occurs during the feed set process, this exception is thrown.
     */
    void lineWrapSP(int line)
            throws SPPrinterException;

    /**
     * This method will print the string directly.
     * @param strPrint The print string.
     * @param listener Event listener for printing.
     */
    void printStrDirectlySP(String strPrint, SPPrinterListener listener);

    /**
     * This method will configure text inversion with a white font and black background.
     * @param invert "true" to enable inversion, "false" to disable.
     * @throws SPPrinterException If an error occurs during the invert set process, this exception is thrown.
     */
    void invertSP(boolean invert)
            throws SPPrinterException;

    /**
     * This method will define the path of Font files to be used.
     * @param fontPath Full path of the Font file.
     * @return The result code.
     * @throws SPPrinterException If an error occurs during the path set process, this exception is thrown.
     */
    int setFontPathSP(String fontPath)
            throws SPPrinterException;

    /**
     * This method will configure words inversion with a white font and black background.
     * @param invert "true" to enable inversion, "false" to disable.
     * @throws SPPrinterException If an error occurs during the invert set process, this exception is thrown.
     */
    void invertWordsSP(boolean invert)
            throws SPPrinterException;

    /**
     * This method will print the Bitmap directly.
     * @param bitmap Image to print.
     * @param cutModeSP The mode for the paper cut.
     * @param listener Event listener for printing.
     */
    void printSP(Bitmap bitmap, int cutModeSP, SPPrinterListener listener);

    /**
     * This method will print the Bitmap directly.
     * @param bitmap Image to print.
     * @param listener Event listener for printing.
     */
    void printSP(Bitmap bitmap, SPPrinterListener listener);

    /**
     * This method will move the paper of the printer a certain number of steps.
     * @param steps Number of steps to advance.
     * @throws SPPrinterException If an error occurs during the step set process, this exception is thrown.
     */
    void stepSP(int steps)
            throws SPPrinterException;

    /**
     * This method will cut the paper.
     * @param mode The preferred mode of paper cut.
     * @return The result code.
     * @throws SPPrinterException If an error occurs during the paper cut, this exception is thrown.
     */
    int cutPaperSP(int mode)
            throws SPPrinterException;

    /**
     * This method will get the current state of printer.
     * @return The current printer state.
     * @throws SPPrinterException If an error occurs during the status retrieval process, this exception is thrown.
     */
    EPrinterReturnsSP getStatusSP()
            throws SPPrinterException;

    /**
     * Gets the paper cut mode of the printer.
     * @return The mode of paper cut.
     * @throws SPPrinterException If an error occurs during the mode retrieval process, this exception is thrown.
     */
    int getCutModeSP()
            throws SPPrinterException;

    /**
     * Get the dot per line value used by the printer
     * @return The dot per line value used by the printer.
     * @throws SPPrinterException If an error occurs during the value retrieval process, this exception is thrown.
     */
    int getDotLineSP()
            throws SPPrinterException;
}
