package br.com.zentarex.bcinterfacetectoy.helpers.inputsformatter;

import br.com.zentarex.bcinterfacetectoy.entradas.EntradaFuncaoChipDirect;
import br.com.zentarex.bcinterfacetectoy.enums.FormatoPinBlock;
import br.com.zentarex.bcinterfacetectoy.enums.IdentificadorSlotCartao;
import br.com.zentarex.bcinterfacetectoy.enums.Inputs;
import br.com.zentarex.bcinterfacetectoy.enums.Operacao;
import br.com.zentarex.bcinterfacetectoy.exceptions.BCException;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * ChipDirectInputHelper
 * Helper que cuida da fabricação do input da função ChipDirect
 */
public class ChipDirectInputHelper implements IInputFormatterInterface<EntradaFuncaoChipDirect> {

    /**
     * Builds the slot digit and the operation digit, then a three-digit byte count and the
     * command, or "000" when there is no command. Example: slot 1, TROCAR_COMANDO and "00A4" give
     * "1200200A4". A ready-made input is sent unchanged.
     */
    @Override
    public Map<Inputs, byte[]> format(EntradaFuncaoChipDirect entradaFuncaoChipDirect) throws BCException {
        Map<Inputs, byte[]> inputsMap = new HashMap<>();
        byte[] entrada;
        // Se esse argumentos recebidos sao validos
        if (!entradaFuncaoChipDirect.isInput()) {
            StringBuilder builderEntrada = new StringBuilder();
            // PRIMEIRO ARGUMENTO: IdentificadorSlotCartao
            builderEntrada.append(getSlot(entradaFuncaoChipDirect.getIdentificadorSlotCartao()));
            // SEGUNDO ARGUMENTO: idOperacao
            builderEntrada.append(getOperacao(entradaFuncaoChipDirect.getOperacao()));

            // ISO-8859-1 maps each byte to one character, so the string length equals the byte
            // count.
            String comandoTransferido = entradaFuncaoChipDirect.getComandoCartao() != null
                    // Le o array de comando recebido
                    ? new String(entradaFuncaoChipDirect.getComandoCartao(), StandardCharsets.ISO_8859_1) : null;
            // Verifica se existe o comando
            if (comandoTransferido != null) {
                // PIN verification uses a fixed count of 4, the command left-padded with zeros to
                // 8 characters, and the pin block digit. When a message is present it follows as
                // 32 characters padded with spaces on the left. A command longer than 8 characters
                // is not cut.
                if (entradaFuncaoChipDirect.getOperacao() == Operacao.VERIFICAR_PIN) {
                    // TERCEIRO ARGUMENTO: Transferir o tamanho do comando
                    builderEntrada.append("004");
                    // QUARTO ARGUMENTO: Transferir o valor do comando, completado com zeros a esquerda
                    builderEntrada.append(String.format("%8s", comandoTransferido).replace(' ', '0'));
                    // QUINTO ARGUMENTO: Transferir o formato do bloco (PinBlock)
                    builderEntrada.append(getPinblock(entradaFuncaoChipDirect.getFormatoPinBlock()));

                    // Verifica a Mensagem de PIN
                    if (entradaFuncaoChipDirect.getMensagemPin() != null
                            && !entradaFuncaoChipDirect.getMensagemPin().isEmpty()) {
                        // SEXTO ARGUMENTO: Transferir a mensagem de PIN
                        builderEntrada.append(String.format("%32s", entradaFuncaoChipDirect.getMensagemPin()));
                    }
                } else {
                    // TERCEIRO ARGUMENTO: Transferir O tamanho do comando NÃO VERIFICAR_PIN
                    builderEntrada.append(String.format("%03d", comandoTransferido.length() / 2));
                    // QUARTO ARGUMENTO: Transferir o valor do comando
                    builderEntrada.append(comandoTransferido);
                }
            } else {
                builderEntrada.append("000");
            }
            entrada = builderEntrada.toString().getBytes();
        } else {
            entrada = entradaFuncaoChipDirect.getInput();
        }
        inputsMap.put(Inputs.INPUT, entrada);
        return inputsMap;
    }

    /**
     * Define o slot que foi/será operado
     * @param identificadorSlotCartao O valor do slot
     * @return O valor inteiro do slot a ser lido/utilizado
     */
    private static Integer getSlot(IdentificadorSlotCartao identificadorSlotCartao) {
        // SAM slots map to 1 to 8 and contactless to 9, and any other value gives 0. A null
        // argument throws NullPointerException at the switch.
        int slotCartao = 0;
        switch (identificadorSlotCartao) {
            case SAM_SLOT_1:
                slotCartao = 1;
                break;
            case SAM_SLOT_2:
                slotCartao = 2;
                break;
            case SAM_SLOT_3:
                slotCartao = 3;
                break;
            case SAM_SLOT_4:
                slotCartao = 4;
                break;
            case SAM_SLOT_5:
                slotCartao = 5;
                break;
            case SAM_SLOT_6:
                slotCartao = 6;
                break;
            case SAM_SLOT_7:
                slotCartao = 7;
                break;
            case SAM_SLOT_8:
                slotCartao = 8;
                break;
            case CONTACTLESS:
                slotCartao = 9;
                break;
            default:
                break;
        }
        return slotCartao;
    }

    /**
     * Define o tipo de operação que deseja fazer com o cartão
     * @param idOperacao A operação que será executada
     * @return O inteiro que define a operação que será realizada
     */
    private static Integer getOperacao(Operacao idOperacao) {
        // Values outside the three cases give 0. A null argument throws NullPointerException at
        // the switch.
        int idOperacaoInt = 0;
        switch (idOperacao) {
            case LIGAR_CARTAO:
                idOperacaoInt = 1;
                break;
            case TROCAR_COMANDO:
                idOperacaoInt = 2;
                break;
            case VERIFICAR_PIN:
                idOperacaoInt = 3;
                break;
            default:
                break;
        }
        return idOperacaoInt;
    }

    /**
     * Only called for PIN verification, so a null format fails only there. Unlisted formats give
     * 0.
     */
    private static Integer getPinblock(FormatoPinBlock formatoPinBlock) {
        int idFormatoPinBlockInt = 0;
        switch (formatoPinBlock) {
            case FORMATO_1:
                idFormatoPinBlockInt = 1;
                break;
            case FORMATO_2:
                idFormatoPinBlockInt = 2;
                break;
            case FORMATO_9:
                idFormatoPinBlockInt = 9;
                break;
            default:
                break;
        }
        return idFormatoPinBlockInt;
    }
}
