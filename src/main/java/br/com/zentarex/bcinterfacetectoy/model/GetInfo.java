/*
 * Holds terminal information as a mutable bean: every setter stores its argument unchanged and the
 * matching getter returns it, with no parsing, validation or links between fields. Every value is
 * a String except the contactless flag, so version numbers and counts keep whatever text the
 * producer supplied. Unset Strings read as null and the flag reads as false.
 */
package br.com.zentarex.bcinterfacetectoy.model;

public class GetInfo {
    private String SN;
    private String nomeDoFabricante;
    /**
     * Stored as a String, so any numeric use needs parsing by the caller, who must also handle
     * null.
     */
    private String quantidadeDeVersoesDoKernelRecebidas;
    private String versaoDaAplicacaoBasica;
    private String versaoDaEspecificao;
    private String versaoDoHardware;
    private String versaoDoSoftwareBasico;
    private String PayWaveVersion;
    private String PayPassVersion;
    private String DPASVersion;
    private String ExpressPayVersion;
    private String JCBVersion;
    private String PureVersion;
    private String EntryVersion;
    /**
     * A primitive boolean, so it reads false until setSuportaCTLS is called; the getter
     * isSuportaCTLS shares the field's name.
     */
    private boolean isSuportaCTLS;


    public String getDPASVersion() {
        return DPASVersion;
    }

    public String getEntryVersion() {
        return EntryVersion;
    }

    public String getExpressPayVersion() {
        return ExpressPayVersion;
    }

    public String getJCBVersion() {
        return JCBVersion;
    }

    public String getNomeDoFabricante() {
        return nomeDoFabricante;
    }

    public String getPayPassVersion() {
        return PayPassVersion;
    }

    public String getPayWaveVersion() {
        return PayWaveVersion;
    }

    public String getPureVersion() {
        return PureVersion;
    }

    public String getQuantidadeDeVersoesDoKernelRecebidas() {
        return quantidadeDeVersoesDoKernelRecebidas;
    }

    public String getSN() {
        return SN;
    }

    public String getVersaoDaAplicacaoBasica() {
        return versaoDaAplicacaoBasica;
    }

    public String getVersaoDaEspecificao() {
        return versaoDaEspecificao;
    }

    public String getVersaoDoHardware() {
        return versaoDoHardware;
    }

    public String getVersaoDoSoftwareBasico() {
        return versaoDoSoftwareBasico;
    }

    public boolean isSuportaCTLS() {
        return isSuportaCTLS;
    }

    /**
     * Uses this. because the parameter has exactly the field's name; dropping it would assign the
     * parameter to itself.
     */
    public void setDPASVersion(String DPASVersion) {
        this.DPASVersion = DPASVersion;
    }

    /**
     * The parameter differs from the field only in case, which is why the bare assignment reaches
     * the field; renaming the parameter to EntryVersion would make it assign to itself and leave
     * the field unchanged.
     */
    public void setEntryVersion(String entryVersion) {
        EntryVersion = entryVersion;
    }

    public void setExpressPayVersion(String expressPayVersion) {
        ExpressPayVersion = expressPayVersion;
    }

    public void setJCBVersion(String JCBVersion) {
        this.JCBVersion = JCBVersion;
    }

    public void setNomeDoFabricante(String nomeDoFabricante) {
        this.nomeDoFabricante = nomeDoFabricante;
    }

    public void setPayPassVersion(String payPassVersion) {
        PayPassVersion = payPassVersion;
    }

    public void setPayWaveVersion(String payWaveVersion) {
        PayWaveVersion = payWaveVersion;
    }

    public void setPureVersion(String pureVersion) {
        PureVersion = pureVersion;
    }

    public void setQuantidadeDeVersoesDoKernelRecebidas(String quantidadeDeVersoesDoKernelRecebidas) {
        this.quantidadeDeVersoesDoKernelRecebidas = quantidadeDeVersoesDoKernelRecebidas;
    }

    public void setSN(String SN) {
        this.SN = SN;
    }

    /**
     * Same bare-assignment pattern as setEntryVersion: the parameter name suportaCTLS differs from
     * the field isSuportaCTLS.
     */
    public void setSuportaCTLS(boolean suportaCTLS) {
        isSuportaCTLS = suportaCTLS;
    }

    public void setVersaoDaAplicacaoBasica(String versaoDaAplicacaoBasica) {
        this.versaoDaAplicacaoBasica = versaoDaAplicacaoBasica;
    }

    public void setVersaoDaEspecificao(String versaoDaEspecificao) {
        this.versaoDaEspecificao = versaoDaEspecificao;
    }

    public void setVersaoDoHardware(String versaoDoHardware) {
        this.versaoDoHardware = versaoDoHardware;
    }

    public void setVersaoDoSoftwareBasico(String versaoDoSoftwareBasico) {
        this.versaoDoSoftwareBasico = versaoDoSoftwareBasico;
    }


}
