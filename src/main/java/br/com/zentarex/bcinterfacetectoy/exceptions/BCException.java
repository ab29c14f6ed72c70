/*
 * Checked exception carrying a numeric error code, which is 40 (PP_INTERR in CodigosRetorno)
 * unless the two-argument constructor sets another.
 */
package br.com.zentarex.bcinterfacetectoy.exceptions;

public class BCException extends Exception{

    private int codeError = 40;


    public BCException(String message){
        super(message);
    }


    public BCException(String message, int codeError){
        super(message);
        this.codeError = codeError;
    }

    public int getCodeError() {
        return codeError;
    }
}
