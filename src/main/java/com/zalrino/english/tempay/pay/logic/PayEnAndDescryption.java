/*
 * Builds encrypted request bodies and decrypts responses for the pay service. Each request builder
 * fills a JSON object and calls generatorPublicAndPrivateKeyString, which replaces both key
 * strings. It then adds the new public key as PKey, DES-encrypts the JSON with desKey and returns
 * the Base64 text. getEncryptMessageByPublicKey supplies that same DES key wrapped with RSA. A
 * response is opened by handleEncryptMessage, which needs the private key string matching the PKey
 * that was sent. The caller must therefore read mPrivateKeyString after building a request and
 * before building another one.
 */
package com.zalrino.english.tempay.pay.logic;

import android.app.Activity;

import com.zalrino.english.tempay.pay.entity.activation.PayDownloadKey;
import com.cylafen.kinsun.ui.core.util.MachineManager;

import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;

import org.json.JSONObject;

/**
 * 请求参数的加密与返回数据的解密：
 * <p/>
 * RSA用的是公钥加密、私钥解密，请求参数用DES加密
 */

public class PayEnAndDescryption {
    private final static String ALGORITHM = "RSA";

    /**
     * Base64 of the X.509-encoded public key from the most recent key pair; it is null until a
     * request builder runs.
     */
    private String mPublicKeyString;

    /**
     * Base64 of the PKCS#8-encoded private key matching mPublicKeyString; the caller passes it to
     * handleEncryptMessage, and each request build overwrites it.
     */
    public String mPrivateKeyString;

    /**
     * Eight characters, exactly the DES key length; it encrypts every request and is sent
     * RSA-wrapped by getEncryptMessageByPublicKey.
     */
    private String desKey = "11223344";

    // 用RSA公钥加密DES密钥
    public String getEncryptMessageByPublicKey() {
        String desEncString = null;
        try {
            desEncString = PayRsaHelp.getEncryptMessageByPublicKey(desKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any failure yields an empty string instead of null.
        if (desEncString == null) {
            desEncString = "";
        }
        return desEncString;
    }

    /**
     * 获取入参
     *
     * @param id 序列号
     * @param courseid
     * @param activity
     * @param userid
     * @return
     */
    public String getInfo(String id, String courseid, Activity activity, String userid) {
        JSONObject object = new JSONObject();
        try {
            object.put("MID", new MachineManager(activity).getDeviceId());//设备唯一标识
            object.put("UID", userid);//用户ID
            object.put("Code", id);//序列号
            object.put("CourseID", courseid);//课程ID
            // The key pair must be generated before PKey is read, because mPublicKeyString is null
            // until then.
            generatorPublicAndPrivateKeyString();
            object.put("PKey", mPublicKeyString);//公钥

            String msg = object.toString();
            String desEncString = PayDESHelp.getEncryptMessage(msg, desKey);
            return desEncString;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Every exception is swallowed here and an empty string is returned, so callers detect
        // failure only by the empty result.
        return "";
    }

    /**
     * Uses the same flow as getInfo, but sends Channel "0", RTime, DeviceType "2" (Android) and
     * isios "0", with the device id under DeviceCode instead of MID.
     */
    public String getInfoUserInfo(String rTimeSpan, String uID, Activity activity, String courseID) {
        JSONObject object = new JSONObject();
        try {
            object.put("Channel", "0");//渠道 0-企信通,1-系统
            object.put("UID", uID);//用户ID
            object.put("RTime", rTimeSpan);//时间戳验证码

            object.put("CourseID", courseID);//课程ID
            object.put("DeviceType", "2");//设备类型 0-Windows,1-Mac,2-Android,3-WindowsPhone,4-IOS
            object.put("isios", "0");//设备类型是否为IOS设备 1表示是IOS 0表示为安卓
            object.put("DeviceCode", new MachineManager(activity).getDeviceId());//手机唯一标示
            generatorPublicAndPrivateKeyString();
            object.put("PKey", mPublicKeyString);//公钥

            String msg = object.toString();
            String desEncString = PayDESHelp.getEncryptMessage(msg, desKey);
            System.out.print("encryptMessage：" + desEncString);
            return desEncString;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public String getInfoUserInfoCanFree(String rTimeSpan, String uID, Activity activity, String courseID,boolean isFree) {
        JSONObject object = new JSONObject();
        try {
            object.put("Channel", "0");//渠道 0-企信通,1-系统
            object.put("UID", uID);//用户ID
            object.put("RTime", rTimeSpan);//时间戳验证码
            object.put("CourseID", courseID);//课程ID
            object.put("DeviceType", "2");//设备类型 0-Windows,1-Mac,2-Android,3-WindowsPhone,4-IOS
            object.put("isios", "0");//设备类型是否为IOS设备 1表示是IOS 0表示为安卓
            object.put("DeviceCode", new MachineManager(activity).getDeviceId());//手机唯一标示
            // IsFree goes into the JSON as a boolean, while the other flags are strings such as
            // "0".
            object.put("IsFree", isFree);//是否需要获取免费套餐

            generatorPublicAndPrivateKeyString();
            object.put("PKey", mPublicKeyString);//公钥

            String msg = object.toString();
            String desEncString = PayDESHelp.getEncryptMessage(msg, desKey);
            System.out.print("encryptMessage：" + desEncString);
            return desEncString;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 校验激活码
     *
     * @param rTimeSpan
     * @param uID
     * @return
     */
    public String getVerifyCourseActivateKey(String rTimeSpan, String uID, Activity activity, String courseID, String code, String TotalMoney, String FeeComboID) {
        // Sends the same fields as getInfoUserInfo, plus the serial Code, TotalMoney and
        // FeeComboID.
        JSONObject object = new JSONObject();
        try {
            object.put("Channel", "0");//渠道 0-企信通,1-系统
            object.put("UID", uID);//用户ID
            object.put("RTime", rTimeSpan);//时间戳验证码
            object.put("CourseID", courseID);//课程ID
            object.put("DeviceType", "2");//设备类型 0-Windows,1-Mac,2-Android,3-WindowsPhone,4-IOS
            object.put("isios", "0");//设备类型是否为IOS设备 1表示是IOS 0表示为安卓
            object.put("Code", code);//序列号
            object.put("TotalMoney", TotalMoney);//金额（输入方式）
            object.put("FeeComboID", FeeComboID);//套餐ID（下拉可选方式）
            object.put("DeviceCode", new MachineManager(activity).getDeviceId());//手机唯一标示
            generatorPublicAndPrivateKeyString();
            object.put("PKey", mPublicKeyString);//公钥

            String msg = object.toString();
            String desEncString = PayDESHelp.getEncryptMessage(msg, desKey);
            System.out.print("encryptMessage：" + desEncString);
            return desEncString;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Sends exactly the field set of getInfoUserInfo, with the key pair regenerated on each call.
     */
    public String getPayVerifyCourseActivateKey(String rTimeSpan, String uID, Activity activity, String courseID) {
        JSONObject object = new JSONObject();
        try {
            object.put("Channel", "0");//渠道 0-企信通,1-系统
            object.put("UID", uID);//用户ID
            object.put("RTime", rTimeSpan);//时间戳验证码
            object.put("CourseID", courseID);//课程ID
            object.put("DeviceType", "2");//设备类型 0-Windows,1-Mac,2-Android,3-WindowsPhone,4-IOS
            object.put("isios", "0");//设备类型是否为IOS设备 1表示是IOS 0表示为安卓
            object.put("DeviceCode", new MachineManager(activity).getDeviceId());//手机唯一标示
            generatorPublicAndPrivateKeyString();
            object.put("PKey", mPublicKeyString);//公钥

            String msg = object.toString();
            String desEncString = PayDESHelp.getEncryptMessage(msg, desKey);
            System.out.print("encryptMessage：" + desEncString);
            return desEncString;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * initialize is not called, so the provider's default RSA key size applies.
     */
    private void generatorPublicAndPrivateKeyString() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance(ALGORITHM);
        KeyPair keypair = generator.generateKeyPair();
        PrivateKey privateKey = keypair.getPrivate();// 获取私钥
        PublicKey publicKey = keypair.getPublic();// 获取公钥

        // Both keys are encoded by getKeyString, giving X.509 for the public key and PKCS#8 for
        // the private key; PayRsaHelp.getPrivateKey parses the PKCS#8 form.
        mPublicKeyString = getKeyString(publicKey);
        System.out.println("public:\n" + mPublicKeyString);
        mPrivateKeyString = getKeyString(privateKey);
    }

    /**
     * 从公钥或私钥中.得到其密钥字符串
     */
    public static String getKeyString(Key key) throws Exception {
        byte[] keyBytes = key.getEncoded();
        String s = PayBase64.encode(keyBytes);
        return s;
    }

    /**
     * 处理加密字符串,返回解密后的对象
     *
     * @param resData
     * @param privateString
     */
    public JSONObject handleEncryptMessage(PayDownloadKey resData, String privateString) {
        // Key holds the RSA-encrypted DES key in Base64, and Info holds the DES-encrypted JSON
        // text.
        String decryOfIV = resData.Key;
        String encryStr = resData.Info;
        try {
            // The Base64 Key is decoded and then decrypted with the private key parsed from
            // privateString; a private key from a different pair makes this throw.
            byte[] decryOfIVByte = PayRsaHelp.decryptByPrivateKey(
                    PayBase64.decode(decryOfIV), PayRsaHelp.getPrivateKey(privateString));
            // The recovered bytes become the DES key string for decrypting Info.
            String decryStrOfiv = new String(decryOfIVByte);
            String decryStr = PayDESHelp.getDecryptMessage(encryStr, decryStrOfiv);

            JSONObject jsonObject = new JSONObject(decryStr);

            return jsonObject;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // On any failure the result is an empty JSONObject, never null.
        return new JSONObject();
    }
}
