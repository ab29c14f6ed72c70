package br.com.zentarex.bcinterfacetectoy.keymap;

import stringutil.Strings;

/**
 * One line of keymap.dat, made of the logical index, type, mode and physical index. Example:
 * logical 12, PIN, DUKPT, physical 34 gives "120334".
 */
public class Keymap {
    private final String indiceLogico; // 00 até 99
    private final ETipoKeymap ETipoKeymap;
    private final EModoDeCriptografiaKeymap modoDeCriptografiaKeymap;
    private final String indiceFisico; // 00 até 99

    /**
     * @param indiceFisico         índice físico. Máximo: 99.
     * @param indiceLogico         índice lógico. Máximo: 99.
     * @param keymap               Tipo de dado Keymap para operações de segurança<br/>
     *                             0 - PIN <br/>
     *                             1 - Dados
     * @param modoCriptografiaKeymap Tipo de modo de criptografia Keymap para operações de segurança<br/>
     *                             1 - Modo Mestre <br/>
     *                             3 - DUKPT
     * @throws Exception Caso algum índice seja maior que 99 ou menor que 0
     */
    public Keymap(int indiceFisico, int indiceLogico,
                  ETipoKeymap keymap, EModoDeCriptografiaKeymap
                          modoCriptografiaKeymap) throws Exception {
        // Indices 0 to 9 get a leading "0" through Strings.withPrefix; larger ones are used as
        // they are.
        if (indiceFisico <= 9) {
            this.indiceFisico = Strings.withPrefix(indiceFisico, "0");
        } else {
            this.indiceFisico = String.valueOf(indiceFisico);
        }
        verificarSeChaveMaior99ouMenorQue0(indiceFisico);

        if (indiceLogico <= 9) {
            this.indiceLogico = Strings.withPrefix(indiceLogico, "0");
        } else {
            this.indiceLogico = String.valueOf(indiceLogico);
        }
        verificarSeChaveMaior99ouMenorQue0(indiceLogico);

        ETipoKeymap = keymap;
        modoDeCriptografiaKeymap = modoCriptografiaKeymap;
    }

    /**
     * The valid range is 0 to 99 inclusive; any other value aborts construction with a plain
     * Exception.
     */
    private void verificarSeChaveMaior99ouMenorQue0(int chave) throws Exception {
        if (chave > 99 || chave < 0) {
            throw new Exception("Valor não pode ser maior que 99 e menor que 0");
        }
    }

    /**
     * Formata a linha concatenando <b>indiceLogico</b>, <b>ETipoKeymap</b>,
     * <b>modoDeCriptografiaKeymap</b> e <b>indiceFisico</b>.
     *
     * @return retorna String do objeto Keymap
     */
    @Override
    public String toString() {
        // Joining starts from the String indiceLogico, so the two enum ints are appended as digits
        // rather than added together.
        return indiceLogico + ETipoKeymap.getValor() + modoDeCriptografiaKeymap.getValor() + indiceFisico;
    }
}
