package br.com.zentarex.bcinterfacetectoy.interfaces.emv;

/**
 * Propiciar operações de Set/Get Tlv a partir de EMV_SetTlvList/GetTlvList
 * @see br.com.zentarex.bcinterfacetectoy.BibliotecaCompartilhadaAndroidNative
 */
public interface ITlvOperator {

    /**
     * Set Tlv para a operação com EMV
     * @param tag Número do Tag EMV (em inteiro, ? ex: DF8119)
     * @param data Array para armazenar os dados do Tag
     * @return Código de erro da operação
     */
    int setTlv(int tag, byte[] data);

    /**
     * Recuperar dados de um tlv do EMV
     * @param tag Número do Tag EMV (em inteiro, ? ex: DF8119)
     * @param data Dados obtidos referente ao Tag
     * @return Código de erro da operação
     */
    int getTlv(int tag, byte[] data);
}
