package br.com.zentarex.bcinterfacetectoy.interfaces.cardreader;

/**
 * Interface para implementação de leitor de cartão magnético
 * @see CardReaderAbstract
 */
public abstract class MagneticReaderAbstract extends CardReaderAbstract {

    /**
     * Passes the id on unchanged; it is read back only through getReaderId.
     */
    public MagneticReaderAbstract(int readerId) {
        super(readerId);
    }

    /**
     * Without an id the reader reports 0, the same default as CardReaderAbstract.
     */
    public MagneticReaderAbstract() {
        super();
    }

    /**
     * Obter dados das trilhas
     * @param outTrack in/out - Dados da trilha 1 do cartão sem os delimitadores de inicio (%) e final
     *             (?)
     * @param outTrack2 in/out - Dados da trilha 2 do cartão sem os delimitadores de inicio (;) e final
     *            (?)
     * @param outTrack3 in/out - Dados da trilha 3 do cartão sem os delimitadores de inicio (;) e final
     *            (?)
     * @param trackLen out - Tamanhos de cada trilha onde [0] -> Trilha 1; [1] -> Trilha2; [2] -> Trilha 3
     * @return Código de erro da operação
     */
    public abstract int getTrack(byte[] outTrack, byte[] outTrack2, byte[] outTrack3, int[] trackLen);
}
