package br.com.zentarex.bcinterfacetectoy.enums;

/**
 *   Formatos utilizados para codificação do bloco a ser criptografado.
 *   O formato 9 não é recomendado.
 *
 *
 */
public enum FormatoPinBlock{
    FORMATO_0,
    FORMATO_1,
    FORMATO_2,
    /**
     * Marked deprecated, matching the type comment that advises against format 9.
     */
    @Deprecated
    FORMATO_9
}
