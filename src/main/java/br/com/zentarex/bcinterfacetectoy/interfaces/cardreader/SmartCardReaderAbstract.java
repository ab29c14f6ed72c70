package br.com.zentarex.bcinterfacetectoy.interfaces.cardreader;

/**
 * Base for readers that exchange APDUs with an inserted card; open, close and detect are still
 * left to subclasses.
 */
public abstract class SmartCardReaderAbstract extends CardReaderAbstract {

    public SmartCardReaderAbstract(int readerID){
        super(readerID);
    }

    /**
     * Without an id the reader reports 0 from getReaderId.
     */
    public SmartCardReaderAbstract(){
        super();
    }

    /**
     * Enviar APDU para cartão inserido com o leitor
     * @param command Requisição APDU
     * @param receive in/out - Resposta APDU
     * @param receiveLen out - tamanho de resposta do APDU
     * @return Status word da operação de enviar APDU, sendo: [0x90, 0x00] sucesso ou qualquer
     * outro valor de falha. consulte a documentação da linha de terminais
     */
    public abstract int transmitApdu(byte[] command, byte[] receive, byte[] receiveLen);

    /**
     * Recuperar identificador do cartão inserido no leitor de cartões
     * @param ATR in/out - Identificador do cartão. no máximo 32 bytes de tamanho
     * @return O tamanho de bytes do identificador do cartão
     */
    public abstract int getAtrOrAts(byte[] ATR);
}
