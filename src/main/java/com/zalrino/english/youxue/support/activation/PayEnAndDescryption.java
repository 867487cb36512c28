/*
 * Builds DES-encrypted JSON payloads that describe the device, user and course, and decodes
 * PayDownloadKey replies. Each builder puts its fields into a JSONObject, generates a fresh RSA
 * pair, adds the public half as PKey, and encrypts the JSON text with desKey into Base64 through
 * PayDESHelp. getEncryptMessageByPublicKey separately RSA-encrypts desKey through PayRsaHelp.
 * handleEncryptMessage works in the other direction: it RSA-decrypts the reply's Key with a
 * private key string supplied by the caller and uses the result as the DES key for Info. The key
 * pair lives in instance fields that each builder overwrites, so only the most recent build's
 * private key is kept.
 */
package com.zalrino.english.youxue.support.activation;

import android.app.Activity;
import android.util.Log;

import com.cylafen.kinsun.ui.core.util.MachineManager;

import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;

import org.json.JSONObject;

public class PayEnAndDescryption {

    /**
     * Base64 PKCS#8 text of the private half of the pair whose public half was last sent as PKey,
     * the same form in which handleEncryptMessage's mKey parameter is parsed.
     */
    public String mPrivateKeyString;
    /**
     * Base64 X.509 text of the latest public key, read into each payload right after generation.
     */
    private String mPublicKeyString;
    /**
     * 算法
     */
    private static final String ALGORITHM = "RSA";

    /**
     * des 加密key
     */
    private String desKey = "YOUR_DES_KEY";

    /**
     * RSA加密
     */
    public String getEncryptMessageByPublicKey(){
        // Any exception from RSA encryption is caught here, and the method then returns an empty
        // string instead of null, so callers never see the failure itself.
        String encryptMessage = null;
        try {
            encryptMessage = PayRsaHelp.getEncryptMessageByPublicKey(desKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(encryptMessage == null){
            encryptMessage = "";
        }
        return encryptMessage;
    }

    /**
     * 获取info
     */
    public String getInfo(String CODE , String CourseID , Activity mActivity, String uid ){

        // Packs the device ID, UID, Code and CourseID together with a fresh PKey, then
        // DES-encrypts the JSON text; if any step throws, including device ID lookup or
        // encryption, the method returns an empty string.
        JSONObject mJSONObject = new JSONObject();

        try {
            mJSONObject.put("MID", new MachineManager(mActivity).getDeviceId());//设备id
            mJSONObject.put("UID", uid);
            mJSONObject.put("Code", CODE); //激活码
            mJSONObject.put("CourseID", CourseID); //课本id
            // The pair must be generated before mPublicKeyString is read; otherwise PKey would
            // carry the previous call's key, or be absent on the first call, because put with a
            // null value removes the key.
            generatorPublicAndPrivateKeyString();
            mJSONObject.put("PKey", mPublicKeyString);//公钥

            String info = mJSONObject.toString();

            String infos = PayDESHelp.getEncryptMessage(info , desKey);

            return infos;

        } catch (Exception e ){
            e.printStackTrace();
            return "";
        }

    }

    /**
     * 获取用户信息加密串
     */
    public String getInfoUserInfo(String RTime , String UID , Activity mActivity, String CourseID ){

        // Uses the same scheme as getInfo, but with Channel, DeviceType, isios and RTime in place
        // of Code; the three fixed fields are sent as JSON strings, not numbers.
        JSONObject mJSONObject = new JSONObject();

        try {

            mJSONObject.put("Channel", "0");
            mJSONObject.put("UID", UID);
            mJSONObject.put("RTime", RTime);
            mJSONObject.put("CourseID", CourseID);
            mJSONObject.put("DeviceType", "2");
            mJSONObject.put("isios", "0"); //是否iOS
            mJSONObject.put("DeviceCode", new MachineManager(mActivity).getDeviceId());
            generatorPublicAndPrivateKeyString();
            mJSONObject.put("PKey", mPublicKeyString);//公钥

            String info = mJSONObject.toString();

            String infos = PayDESHelp.getEncryptMessage(info , desKey);
            System.out.print("encryptMessage："+infos);

            return infos;

        } catch (Exception e ){
            e.printStackTrace();
            return "";
        }

    }

    /**
     * 获取用户信息加密串，包含IsFree字段
     */
    public String getNewInfoUserInfo(String RTime, String UID, Activity mActivity, String CourseID, boolean isFree) {

        // Adds IsFree to the getInfoUserInfo fields; put stores it as a JSON boolean, so the text
        // carries an unquoted true or false, unlike the string-valued flags.
        JSONObject mJSONObject = new JSONObject();

        try {
            mJSONObject.put("Channel", "0");
            mJSONObject.put("UID", UID);
            mJSONObject.put("RTime", RTime);
            mJSONObject.put("CourseID", CourseID);
            mJSONObject.put("DeviceType", "2");
            mJSONObject.put("isios", "0"); //是否iOS
            mJSONObject.put("DeviceCode", new MachineManager(mActivity).getDeviceId());
            mJSONObject.put("IsFree", isFree);
            generatorPublicAndPrivateKeyString();
            mJSONObject.put("PKey", mPublicKeyString);//公钥

            String info = mJSONObject.toString();

            String infos = PayDESHelp.getEncryptMessage(info, desKey);
            System.out.print("encryptMessage：" + infos);

            return infos;

        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

    }

    /**
     * Builds exactly the fields of getNewInfoUserInfo, and also logs the plaintext JSON before
     * encryption and a marker line when an exception occurs.
     */
    public String getInfoUserInfoCanFree(String RTime, String UID, Activity mActivity, String CourseID, boolean isFree) {

        JSONObject mJSONObject = new JSONObject();

        try {
            mJSONObject.put("Channel", "0");
            mJSONObject.put("UID", UID);
            mJSONObject.put("RTime", RTime);
            mJSONObject.put("CourseID", CourseID);
            mJSONObject.put("DeviceType", "2");
            mJSONObject.put("isios", "0"); //是否iOS
            mJSONObject.put("DeviceCode", new MachineManager(mActivity).getDeviceId());
            mJSONObject.put("IsFree", isFree);
            generatorPublicAndPrivateKeyString();
            mJSONObject.put("PKey", mPublicKeyString);//公钥

            String info = mJSONObject.toString();
            Log.e("HH","infoString "+info);

            String infos = PayDESHelp.getEncryptMessage(info, desKey);
            System.out.print("encryptMessage：" + infos);

            return infos;

        } catch (Exception e) {
            e.printStackTrace();
            Log.e("HH","getInfoUserInfoCanFree Exception");
            return "";
        }

    }



    /**
     *  获取购买教材码激活
     */
    public  String getVerifyCourseActivateKey(String RTime , String UID , Activity mActivity, String CourseID,
                                              String CODE , String TotalMoney, String FeeComboID){

        // Combines the user-info fields with Code, TotalMoney and FeeComboID, all passed through
        // unchanged as strings, so the encrypted payload carries the purchase details next to a
        // fresh PKey.
        JSONObject mJSONObject = new JSONObject();

        try {

            mJSONObject.put("Channel", "0");
            mJSONObject.put("UID", UID);
            mJSONObject.put("RTime", RTime);
            mJSONObject.put("CourseID", CourseID);
            mJSONObject.put("DeviceType", "2");
            mJSONObject.put("isios", "0"); //是否iOS
            mJSONObject.put("Code", CODE);//教材码
            mJSONObject.put("TotalMoney", TotalMoney); //激活书金额
            mJSONObject.put("FeeComboID", FeeComboID);//购买教材ID
            mJSONObject.put("DeviceCode", new MachineManager(mActivity).getDeviceId());
            generatorPublicAndPrivateKeyString();
            mJSONObject.put("PKey", mPublicKeyString);//公钥

            String info = mJSONObject.toString();

            String infos = PayDESHelp.getEncryptMessage(info , desKey);
            System.out.print("encryptMessage："+infos);

            return infos;

        } catch (Exception e ){
            e.printStackTrace();
            return "";
        }

    }

    /**
     * 获取支付激活加密串
     */
    public String getPayVerifyCourseActivateKey(String RTime , String UID , Activity mActivity, String CourseID ){

        // Produces the same field set as getInfoUserInfo; the ciphertexts still differ between
        // calls because PKey is regenerated each time.
        JSONObject mJSONObject = new JSONObject();

        try {

            mJSONObject.put("Channel", "0");
            mJSONObject.put("UID", UID);
            mJSONObject.put("RTime", RTime);
            mJSONObject.put("CourseID", CourseID);
            mJSONObject.put("DeviceType", "2");
            mJSONObject.put("isios", "0"); //是否iOS
            mJSONObject.put("DeviceCode", new MachineManager(mActivity).getDeviceId());
            generatorPublicAndPrivateKeyString();
            mJSONObject.put("PKey", mPublicKeyString);//公钥

            String info = mJSONObject.toString();

            String infos = PayDESHelp.getEncryptMessage(info , desKey);
            System.out.print("encryptMessage："+infos);

            return infos;

        } catch (Exception e ){
            e.printStackTrace();
            return "";
        }

    }



    /**
     * 获取公钥和私钥
     *
     * @throws Exception
     */
    private void generatorPublicAndPrivateKeyString() throws Exception {

        // Uses the provider's default RSA key size, and each call creates a new pair, so after two
        // builds in a row only the second pair's private key remains in mPrivateKeyString.
        KeyPairGenerator keyKairGen = KeyPairGenerator.getInstance(ALGORITHM);
        KeyPair keyPair = keyKairGen.generateKeyPair();
        // 得到私钥
        PrivateKey privateKey = keyPair.getPrivate();
        // 得到公钥
        PublicKey publicKey = keyPair.getPublic();
        mPublicKeyString = getKeyString(publicKey);
        System.out.println("public:\n" + mPublicKeyString);

        mPrivateKeyString = getKeyString(privateKey);

    }

    public static String getKeyString(Key key) throws Exception {
        // For RSA keys, getEncoded yields X.509 bytes for a public key and PKCS#8 bytes for a
        // private key, which are the formats that PayRsaHelp.getPublicKey and getPrivateKey parse
        // back.
        byte[] keyBytes = key.getEncoded();
        String s = PayBase64.encode(keyBytes);
        return s;
    }

    public JSONObject handleEncryptMessage(PayDownloadKey payDownloadKey, String mKey ){

        // Key holds Base64 RSA ciphertext of the DES key, and Info holds Base64 DES ciphertext of
        // the JSON reply, so Key must be decrypted first.
        String key = payDownloadKey.Key;//RSA加密码
        String infor = payDownloadKey.Info;//DES加密字符串

        try {

            // Decodes Key from Base64, parses mKey as a Base64 PKCS#8 private key and
            // RSA-decrypts; the resulting bytes, read as text, become the DES key for Info, and a
            // mismatched private key makes this throw.
            byte[]  desKeys = PayRsaHelp.decryptByPrivateKey(PayBase64.decode(key) ,
                    PayRsaHelp.getPrivateKey(mKey));

            String keys = new String(desKeys);

            String encryptMessage = PayDESHelp.getDecryptMessage(infor , keys);

            JSONObject object = new JSONObject(encryptMessage);

            return object;

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Any failure in decoding, decryption or JSON parsing ends up here and returns an empty
        // JSONObject instead of null, so a failure looks the same as an empty reply.
        return new JSONObject();
    }



}
