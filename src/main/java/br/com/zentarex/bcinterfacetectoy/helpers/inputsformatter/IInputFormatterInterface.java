/*
 * Common contract for the formatters: turn a typed request into byte payloads keyed by input kind.
 */
package br.com.zentarex.bcinterfacetectoy.helpers.inputsformatter;

import br.com.zentarex.bcinterfacetectoy.enums.Inputs;
import br.com.zentarex.bcinterfacetectoy.exceptions.BCException;

import java.util.Map;

public interface IInputFormatterInterface<T> {
    Map<Inputs, byte[]> format(final T t) throws BCException;
}
