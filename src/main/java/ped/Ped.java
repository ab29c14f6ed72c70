package ped;

/**
 * SPI handle of a terminal's PIN entry device, handed out by br.com.calmeza.dal.SPIDal.
 */
public interface Ped {
}
