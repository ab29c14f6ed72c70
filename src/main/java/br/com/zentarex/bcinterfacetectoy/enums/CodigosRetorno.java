/*
 * Maps the integer return codes of the native pinpad library to named constants. getByInt turns a
 * raw code into a constant and getCodigo gives the code back. A code that no constant holds falls
 * back to UNKNOWN.
 */
package br.com.zentarex.bcinterfacetectoy.enums;

public enum CodigosRetorno {
    PP_OK(0),
    PP_PROCESSING(1),
    PP_F1(4),
    PP_F2(5),
    PP_F3(6),
    PP_F4(7),
    PP_BACKSP(8),
    PP_INVCALL(10),
    PP_INVPARM(11),
    PP_TIMEOUT(12),
    PP_CANCEL(13),
    PP_ALREADYOPEN(14),
    PP_NOTOPEN(15),
    PP_EXECERR(16),
    PP_INVMODEL(17),
    PP_NOFUNC(18),
    PP_ERRMANDAT(19),
    PP_TABEXP(20),
    PP_TABERR(21),
    PP_INTERR(40),
    PP_MCDATAERR(41),
    PP_ERRPIN(42),
    PP_NOCARD(43),
    PP_PINBUSY(44),
    PP_RSPOVRFL(45),
    PP_SAMERR(50),
    PP_NOSAM(51),
    PP_SAMINV(52),
    PP_DUMBCARD(60),
    PP_ERRCARD(61),
    PP_CARDINV(62),
    PP_CARDINVALIDAT	(67),
    PP_CARDPROBLEMS	(68),
    PP_CARDINVDATA	(69),
    PP_CARDAPPNAV	(70),
    PP_CARDAPPNAUT	(71),
    PP_ERRFALLBACK	(76),
    PPCOMP_INVAMOUNT (77),
    PP_ERRMAXAID		(78),
    PP_CARDBLOCKED	(79),
    PP_CTLSSMULTIPLE	(80),
    PP_CTLSSCOMMERR	(81),
    PP_CTLSSINVALIDAT	(82),
    PP_CTLSSPROBLEMS	(83),
    PP_CTLSSAPPNAV	(84),
    PP_CTLSSAPPNAUT	(85),
    PP_CTLSSEXTCVM	(86),
    PP_CTLSSIFCHG	(87),
    /**
     * Fallback for any code not listed above, although getByInt(999) also lands here.
     */
    UNKNOWN(999);


    private final int codigo;

    CodigosRetorno(int codigo){
        this.codigo = codigo;
    }

    /**
     * Scans values() in order and returns the first match, so getByInt(13) gives PP_CANCEL, while
     * getByInt(2), which no constant holds, gives UNKNOWN.
     */
    public static CodigosRetorno getByInt(int code) {
        for (CodigosRetorno codeResult : values()){
            if(codeResult.getCodigo() == code){
                return codeResult;
            }
        }
        return UNKNOWN;
    }

    public int getCodigo() {
        return codigo;
    }
}
