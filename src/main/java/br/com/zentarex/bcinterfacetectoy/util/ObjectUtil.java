package br.com.zentarex.bcinterfacetectoy.util;

/**
 * <p>Utilitário genéricos para uso dos Objetos.</p>
 */
public final class ObjectUtil {

    /**
     * <p>Método que verifica se um objeto é nulo.</p>
     *
     * @return Um Boolean informando se o objeto é nulo ou não.
     */
    public static boolean isObjectNull(final Object object) {
        // Plain reference comparison; equals is never called.
        return object == null;
    }
}
