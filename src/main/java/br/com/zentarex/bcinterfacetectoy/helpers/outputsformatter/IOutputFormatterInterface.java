/*
 * Contract shared by every output helper: turn the native return code and raw response bytes into
 * a typed output object.
 */
package br.com.zentarex.bcinterfacetectoy.helpers.outputsformatter;

public interface IOutputFormatterInterface<T> {
    T format(int codigoRetorno, byte[] dados);
}
