package br.com.zentarex.bcinterfacetectoy;

import android.app.Activity;
import android.view.View;

import br.com.zentarex.bcinterfacetectoy.enums.ETeclasPIN;
import br.com.zentarex.bcinterfacetectoy.model.CustomBeep;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 *
 * A classe CustomInfoBC tem o intuito de centralizar o acesso a informações importantes a serem compartilhadas
 * entre BC e AppMae.
 *
 */

public final class CustomInfoBC {
    /**
     * Only the instance from getInstance is shared. The constructor is still the default public
     * one, so a separately created object gets its own instance fields.
     */
    private static CustomInfoBC customInfoBC;

    private Map<ETeclasPIN, View> map = new HashMap<>();
    private JSONObject jsonObject;
    private Activity activity;
    private View view;
    private boolean activeBeepSound = true;
    /**
     * Static, unlike map, activity, view and ledMode. Flags like this one are shared by every
     * CustomInfoBC object, not only the singleton.
     */
    private static boolean isRandomKeyboard;
    private static String mensagemShowInputBox = "";
    private static boolean showInputBox;
    private static boolean clearAllPinDataPed;
    private List<Object> listaObjetos = new ArrayList<>();
    private static boolean setAutomaticallyLedsOnDeviceAndroid;
    // Led mode: 0 or 1
    private int ledMode = 0;
    /**
     * Defaults used until setPressKey or setCancel replace them.
     */
    private CustomBeep pressKey = new CustomBeep(1000, 100, 1);
    private CustomBeep cancel = new CustomBeep(3000, 100, 2);
    private static boolean isKeyboardCustomized;

    /**
     * <p>Define se um inputbox deve ser exibido na tela, podendo possuir uma mensagem.</p>
     *
     * @param inputBox Se true será exibido um inputbox na tela durante entrada de um código PIN.
     * @param mensagem Mensagem que será exibida no inputbox.
     */
    public void setShowInputBox(boolean inputBox, String mensagem) {
        showInputBox = inputBox;
        // A null message is stored as an empty string, so getMensagemShowInputBox never returns
        // null.
        if (mensagem == null) {
            mensagemShowInputBox = "";
        } else {
            mensagemShowInputBox = mensagem;
        }
    }

    /**
     * <p>Informa se será necessário exibir um inputbox na tela.</p>
     *
     * @return true, caso for necessário exibir; false, caso não seja necessário.
     */
    public boolean isShowInputBox() {
        return showInputBox;
    }

    /**
     * <p>Obtem a mensagem a ser setada no inputbox.</p>
     *
     * @return a mensagem informada pelo método setShowInputBox.
     */
    public String getMensagemShowInputBox() {
        return mensagemShowInputBox;
    }

    /**
     * Configura um teclado customizado.
     *
     * @param activity    o contexto atual
     * @param viewNumbers a View principal do teclado
     * @param map         mapa com as views das teclas.
     * @return 0 quando Ok, outro valor quando há algum parâmetro inválido.
     */
    public int configurarTeclado(Activity activity, View viewNumbers, Map<ETeclasPIN, View> map) {
        // Any null argument returns -1 and leaves every field unchanged, including
        // isKeyboardCustomized.
        if (viewNumbers == null || map == null || activity == null) {
            return -1;
        }
        this.view = viewNumbers;
        this.map = map;
        this.activity = activity;
        // Nothing in this class sets this static flag back to false. After any overload succeeds
        // it stays true.
        isKeyboardCustomized = true;
        return 0;
    }

    /**
     * Configura um teclado customizado.
     *
     * @param map Mapa com as views das teclas.
     * @return 0 quando Ok, outro valor quando há algum parâmetro inválido.
     */
    public int configurarTeclado(Map<ETeclasPIN, View> map) {
        if (map == null) {
            return -1;
        }
        // Replaces only map. view and activity keep whatever an earlier call stored.
        this.map = map;
        isKeyboardCustomized = true;
        return 0;
    }

    /**
     * Configura um teclado customizado.
     *
     * @param jsonObject JsonObject com a configuração do teclado.
     * @return 0 quando Ok, outro valor quando há algum problema com o parâmetro.
     */
    public int configurarTeclado(JSONObject jsonObject) {
        if (jsonObject == null) {
            return -1;
        }
        // Does not clear map or view, so a JSON configuration and a view map can both be set at
        // once.
        this.jsonObject = jsonObject;
        isKeyboardCustomized = true;
        return 0;
    }

    public boolean isKeyboardCustomized() {
        return isKeyboardCustomized;
    }

    public static CustomInfoBC getInstance() {
        if (customInfoBC == null) {
            customInfoBC = new CustomInfoBC();
        }
        return customInfoBC;
    }

    public JSONObject getJsonObject() {
        return jsonObject;
    }

    public Activity getActivity() {
        return activity;
    }

    public Map<ETeclasPIN, View> getMap() {
        return map;
    }

    public boolean isActiveBeepSound() {
        return activeBeepSound;
    }

    public void setActiveBeepSound(boolean activeBeepSound) {
        this.activeBeepSound = activeBeepSound;
    }

    public View getView() {
        return view;
    }

    public boolean isClearAllPinData() {
        return clearAllPinDataPed;
    }

    public void setClearAllPinData(boolean clearData) {
        clearAllPinDataPed = clearData;
    }

    public boolean isRandomKeyboard() {
        return isRandomKeyboard;
    }

    public void setRandomKeyboard(boolean randomKeyboard) {
        isRandomKeyboard = randomKeyboard;
    }

    public List<Object> getListaObjetos() {
        // Returns the stored list itself. Changes made by the caller are visible here, and
        // setListaObjetos accepts null.
        return listaObjetos;
    }

    public void setListaObjetos(List<Object> listaObjetos) {
        this.listaObjetos = listaObjetos;
    }

    public int getLedMode() {
        return ledMode;
    }

    public void setLedMode(int ledMode) {
        // Out-of-range values fall back to 0 instead of being rejected. For example, setLedMode(5)
        // leaves ledMode at 0.
        if (ledMode < 0 || ledMode > 1) {
            this.ledMode = 0;
        } else {
            this.ledMode = ledMode;
        }
    }

    /**
     * Writes a static field through an instance method, so the value is shared across instances.
     */
    public void setAutomaticallyLedsOnDevice(boolean setAutomaticallyLedsOnDeviceAndroid) {
        CustomInfoBC.setAutomaticallyLedsOnDeviceAndroid = setAutomaticallyLedsOnDeviceAndroid;
    }

    public boolean isSetAutomaticallyLedsOnDevice() {
        return CustomInfoBC.setAutomaticallyLedsOnDeviceAndroid;
    }

    public CustomBeep getPressKey() {
        return pressKey;
    }

    public void setPressKey(CustomBeep pressKey) {
        this.pressKey = pressKey;
    }

    public CustomBeep getCancel() {
        return cancel;
    }

    public void setCancel(CustomBeep cancel) {
        this.cancel = cancel;
    }
}
