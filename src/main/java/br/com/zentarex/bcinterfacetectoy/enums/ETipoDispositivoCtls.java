/*
 * Classifies a contactless device from an integer type code, where one device kind may own several
 * codes. getTipoDispositivoCtlsByInt checks each constant's code list in declaration order and
 * returns the first match.
 */
package br.com.zentarex.bcinterfacetectoy.enums;

public enum ETipoDispositivoCtls {

    CARTAO(0),
    TELEFONE_MOVEL(1,7,8,9,20,22,33),
    CHAVEIRO(2),
    RELOGIO(3,24,25,35),
    ETIQUETA_MOVEL(4,39),
    PULSEIRA(5),
    CAPA_TELEFONE(6),
    TABLET(16,17,18,19,21,23,34),
    UNKNOWN(-999);

    private final int[] typeInt;

    ETipoDispositivoCtls(int... types){
        this.typeInt = types;
    }

    private static boolean contains(int[] values, int codigoBuscado){
        for(int valorAVerificar : values){
            if(valorAVerificar == codigoBuscado){
                return true;
            }
        }

        return false;
    }

    /**
     * For example, 24 is found in RELOGIO's list, while a code in no list, such as 10, yields
     * UNKNOWN.
     */
    public static ETipoDispositivoCtls getTipoDispositivoCtlsByInt(int code){
        for(ETipoDispositivoCtls codeResult: values()){
            if(contains(codeResult.getGetTypeInt(), code)){
                return codeResult;
            }
        }
        return UNKNOWN;
    }

    public int[] getGetTypeInt() {
        return typeInt;
    }
}
