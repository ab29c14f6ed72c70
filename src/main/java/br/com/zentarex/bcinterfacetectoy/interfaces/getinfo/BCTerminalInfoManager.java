package br.com.zentarex.bcinterfacetectoy.interfaces.getinfo;

import br.com.zentarex.bcinterfacetectoy.interfaces.getinfo.defaultinfo.GetHasContactless;
import br.com.zentarex.bcinterfacetectoy.interfaces.getinfo.defaultinfo.GetManufacturer;
import br.com.zentarex.bcinterfacetectoy.interfaces.getinfo.defaultinfo.GetModel;
import br.com.zentarex.bcinterfacetectoy.interfaces.getinfo.defaultinfo.UnknownTermInfo;
import br.com.zentarex.bcinterfacetectoy.model.ETerminalInfo;
import br.com.zentarex.bcinterfacetectoy.util.LogUtilBCInterface;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Controlar leitura dos dados do terminal BC. Ler {@link ETerminalInfo}
 * e {@link BCTerminalInfoManager#setInformation(Integer, ITerminalInfo)}
 * como referências
 */
public class BCTerminalInfoManager {

    /**
     * A later put for the same code replaces the earlier entry, including the defaults set in the
     * constructor.
     */
    private final Map<Integer, ITerminalInfo<String>> informationMap = new HashMap<>();
    private final ITerminalInfo<String> unknownTermInfo = new UnknownTermInfo();

    /**
     * Unknown keys and providers that return null both give "", so callers never get null; the
     * provider's getInfo may run twice per lookup.
     */
    public String getInfo(int key) {
        LogUtilBCInterface.getInstance().info("Obtendo {}", key);
        final ITerminalInfo<String> resource = informationMap.get(key);
        return (resource == null || resource.getInfo() == null) ?  "" : resource.getInfo();
    }

    /**
     * Definir uma informação extra relacionada ao terminal. Consulte
     * {@link BCTerminalInfoManager#getInfo(ETerminalInfo)} onde {@link ETerminalInfo#UNKNOWN}
     * irá obter o valor do {@link ITerminalInfo} que foi definido para a key 0
     * @param key Identificador a ser utilizado
     * @param termInfo Informação relacionada ao terminal. Deve estar entre as
     *                 referenciadas em {@link ETerminalInfo#getCode()}
     */
    public void setInformation(Integer key, ITerminalInfo<String> termInfo) {
        // HashMap accepts a null key or value; a null provider later reads as "".
        informationMap.put(key, termInfo);
    }

    /**
     * Definir uma informação extra relacionada ao terminal utilizando uma key
     * pré definida
     * @param key Identificador a ser utilizado. Deve estar referenciado em {@link ETerminalInfo}
     * @param termInfo Informação relacionada ao terminal. Deve estar entre as
     *                 referenciadas em {@link ETerminalInfo#getCode()}
     */
    public void setInformation(ETerminalInfo key, ITerminalInfo<String> termInfo) {
        // key must not be null here, because getCode is called on it.
        informationMap.put(key.getCode(), termInfo);
    }

    /**
     * Obter a informação do terminal referente à key
     * @param key {@link ETerminalInfo}
     * @return Informação presente no gerenciador, ou vazio se não houver
     */
    public String getInfo(ETerminalInfo key)  {
        LogUtilBCInterface.getInstance().info("Obtendo {}", key);
        // A null enum key returns "" before getCode would throw.
        if (key == null) {
            return "";
        }
        return getInfo(key.getCode());
    }

    /**
     * Construtor, inicia com informações padrões presentes em
     * {@link ETerminalInfo}
     */
    public BCTerminalInfoManager() {
        // Defaults go in at construction, so setInformation can replace any of them afterwards.
        setDefaultTerminalInformation();
    }


    /**
     * Definir informações iniciais disponíveis para obtenção
     */
    private void setDefaultTerminalInformation() {
        informationMap.put(ETerminalInfo.UNKNOWN.getCode(), unknownTermInfo);
        informationMap.put(ETerminalInfo.MODEL.getCode(), new GetModel());
        informationMap.put(ETerminalInfo.MANUFACTURER.getCode(), new GetManufacturer());
        informationMap.put(ETerminalInfo.HAS_CONTACTLESS.getCode(), new GetHasContactless());
    }

    /**
     * Recuperar o mapa de informações atuais
     * @return Mapa de informações - {@link Collections#unmodifiableMap(Map)}
     */
    public Map<Integer, ITerminalInfo<String>> getInformationMap() {
        // This is a read-only view over the live map, not a copy: later setInformation calls show
        // through it, but callers cannot put into it.
        return Collections.unmodifiableMap(informationMap);
    }

}
