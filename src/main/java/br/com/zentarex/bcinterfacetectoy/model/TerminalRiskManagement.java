/*
 * Mutable holder for terminal risk management settings: two single-byte percentages and two byte
 * arrays, the floor limit and the threshold value. The percentages default to 0 and the arrays
 * start empty rather than null. Setters and getters hand over the same array reference without
 * copying it.
 */
package br.com.zentarex.bcinterfacetectoy.model;

public class TerminalRiskManagement {
    private byte maxTargetPercentage;
    private byte targetPercentage;
    private byte[] terminalFloorLimit = new byte[0];
    private byte[] thresholdValue = new byte[0];

    public byte getMaxTargetPercentage() {
        return maxTargetPercentage;
    }

    public byte getTargetPercentage() {
        return targetPercentage;
    }

    public byte[] getTerminalFloorLimit() {
        return terminalFloorLimit;
    }

    public byte[] getThresholdValue() {
        return thresholdValue;
    }

    public void setMaxTargetPercentage(byte maxTargetPercentage) {
        this.maxTargetPercentage = maxTargetPercentage;
    }

    public void setTargetPercentage(byte targetPercentage) {
        this.targetPercentage = targetPercentage;
    }

    public void setTerminalFloorLimit(byte[] terminalFloorLimit) {
        this.terminalFloorLimit = terminalFloorLimit;
    }

    public void setThresholdValue(byte[] thresholdValue) {
        this.thresholdValue = thresholdValue;
    }
}
