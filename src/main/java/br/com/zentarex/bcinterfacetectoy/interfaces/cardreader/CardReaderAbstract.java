package br.com.zentarex.bcinterfacetectoy.interfaces.cardreader;

import br.com.zentarex.bcinterfacetectoy.interfaces.IDetectModuleEvent;
import br.com.zentarex.bcinterfacetectoy.interfaces.IOpenCloseModule;

/**
 * Permite a implementação de um leitor de cartão qualquer
 */
public abstract class CardReaderAbstract implements IOpenCloseModule, IDetectModuleEvent {

    /**
     * Set only by the constructors and has no setter, so a reader keeps the id it was built with.
     */
    private int readerId;

    /**
     * Método construtor
     * @param readerId Identificador do leitor
     */
    public CardReaderAbstract(int readerId){
        this.readerId = readerId;
    }

    /**
     * Readers built without an id report 0 from getReaderId.
     */
    public CardReaderAbstract(){
        this.readerId = 0;
    }

    /**
     * Recuperar identificador do leitor de cartão
     * @return Identificador do leitor
     */
    public int getReaderId() {
        return this.readerId;
    }
}
