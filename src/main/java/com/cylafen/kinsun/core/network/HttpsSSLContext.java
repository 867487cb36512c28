/*
 * Supplies SSLContext instances for HTTPS clients and turns a server's JSON reply into a
 * ResponseEntity. getSSLContext trusts the single certificate packaged as a raw resource.
 * getSSLNoCrtContext returns a context whose checks are delegated to the platform's default trust
 * manager. Both return null on any exception. parseNetResult reads the top-level fields through
 * small helpers. Each helper first looks for the quoted key in the raw text and falls back to a
 * default when the key is absent or unreadable. The values are staged in a Bundle before being
 * copied into the entity.
 */
package com.cylafen.kinsun.core.network;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.cylafen.zalrino.core.R;
import com.cylafen.kinsun.core.network.internal.ResponseEntity;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Date;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * https请求context
 */
public class HttpsSSLContext {
    /**
     *取消证书
     */

    public static SSLContext getSSLNoCrtContext(Context context){
        Certificate certificate=null;
        try {

            KeyStore keyStore=KeyStore.getInstance(KeyStore.getDefaultType());
            keyStore.load(null,null);
            keyStore.setCertificateEntry("server", certificate);
            TrustManagerFactory trustManagerFactory=TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(keyStore);
            SSLContext sslContext1=SSLContext.getInstance("TLS");
            TrustManagerFactory defaultFactory=TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // Initializing with a null KeyStore makes the factory use the platform's default trust
            // store.
            defaultFactory.init((KeyStore) null);
            // The first trust manager is taken to be the X509 one; if it is not, the cast throws
            // and the catch below returns null.
            final X509TrustManager defaultTm=(X509TrustManager) defaultFactory.getTrustManagers()[0];
            // Every check is forwarded to the default trust manager, so this context accepts
            // exactly the chains the platform would accept.
            TrustManager[] tm = { new X509TrustManager() {
                public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                    defaultTm.checkClientTrusted(chain, authType);
                }
                public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                    defaultTm.checkServerTrusted(chain, authType);
                }
                public X509Certificate[] getAcceptedIssuers() {
                    return defaultTm.getAcceptedIssuers();
                }
            } };
            // Null key managers mean no client certificate is presented.
            sslContext1.init(null,tm,new SecureRandom());
            return sslContext1;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }


    /**
     * 获取SSLcontext
     */
    public static SSLContext getSSLContext(Context context) {
        try {
            //证书工厂
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");

            //获取raw下事先放好的证书
            InputStream inputStream = context.getResources().openRawResource(R.raw.cylafen_core_server);
            Certificate certificate;
            try {
                //获取证书
                certificate = certificateFactory.generateCertificate(inputStream);
            } finally {
                // Closing in finally runs even when generateCertificate throws, and that exception
                // still reaches the outer catch.
                inputStream.close();
            }
            //创建一个存放证书的容器
            KeyStore keyStore= KeyStore.getInstance(KeyStore.getDefaultType());
            keyStore.load(null,null);

            //给证书添加别名
            keyStore.setCertificateEntry("server", certificate);
            //获取TrustManagerFactory实例,使用平台默认的算法
            TrustManagerFactory trustManagerFactory=TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            //用我们之前的keyStore实例初始化TrustManagerFactory
            trustManagerFactory.init(keyStore);

            // The trust store holds only the bundled certificate, so the server chain must
            // validate against it; the system CAs are not consulted.
            SSLContext sslContext1=SSLContext.getInstance("TLS");
            //用TrustManagerFactory.getTrustManagers()初始化SSLContext
            sslContext1.init(null,trustManagerFactory.getTrustManagers(),new SecureRandom());
            return sslContext1;

        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, such as a missing resource, a bad certificate or an unsupported
            // algorithm, yields null, so callers must check the result.
            return null;
        }
    }

    /**
     * With null data the Bundle stays empty, so the entity comes back with null strings, Success
     * false and NetTime 0. A string that is not JSON makes the JSONObject constructor throw a
     * JSONException, which propagates to the caller.
     */
    public static ResponseEntity parseNetResult(String TAG, String data) throws JSONException  {
        // The Bundle only stages values between parsing and building the entity.
        Bundle bundle = new Bundle();
        if (data != null) {
            Log.d(TAG, "result: " + data);
            JSONObject obj = new JSONObject(data);
            //取出响应状态信息
            String RequestID = getRequestID(data, obj);
            long SystemTime = getSystemTime(data, obj);
            boolean Success = getSuccess(data, obj);
            String Data = getData(data, obj);
            String Message = getMessage(data, obj);
            String ErrorCode = getErrorCode(data, obj);
            String ErrorMsg = getErrorMsg(data, obj);

            bundle.putString("Origin", data);
            bundle.putBoolean("Success", Success);
            bundle.putLong("SystemTime", SystemTime);
            bundle.putString("RequestID", RequestID);
            bundle.putString("Data", Data);
            bundle.putString("Message", Message);
            bundle.putString("ErrorCode", ErrorCode);
            bundle.putString("ErrorMsg", ErrorMsg);

        }
        String RequestID = bundle.getString("RequestID");
        boolean Success = bundle.getBoolean("Success");
        String Data = bundle.getString("Data");
        String ErrorCode = bundle.getString("ErrorCode");
        String ErrorMsg = bundle.getString("ErrorMsg");

        long netTime = bundle.getLong("SystemTime");
        String Origin = bundle.getString("Origin");

        String Message = bundle.getString("Message");
        // Message stands in for ErrorMsg only when ErrorMsg is null or empty. Message "timeout"
        // with ErrorMsg "" gives ErrorMsg "timeout", while a non-empty ErrorMsg is kept.
        if (Message != null&&!"".equals(Message)&&(ErrorMsg==null||"".equals(ErrorMsg))) {
            ErrorMsg = Message;
        }

        //返回结果实体
        ResponseEntity result = new ResponseEntity();
        result.setRequestID(RequestID);
        result.setSuccess(Success);
        result.setData(Data);
        result.setErrorCode(ErrorCode);
        result.setErrorMsg(ErrorMsg);
        result.setNetTime(netTime);
        result.setOrigin(Origin);
        return result;
    }

    /**
     * The text search is only a presence check. A key that appears just inside a nested object
     * passes it; getString then throws for the missing top-level key, and the catch returns the
     * default "".
     */
    private static String getErrorMsg(String data, JSONObject obj) {
        try {
            if (data.indexOf("\"ErrorMsg\"") != -1) {
                String ErrorMsg = obj.getString("ErrorMsg");
                return ErrorMsg;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
    private static String getErrorCode(String data, JSONObject obj) {
        try {
            if (data.indexOf("\"ErrorCode\"") != -1) {
                String ErrorCode = obj.getString("ErrorCode");
                return ErrorCode;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
    /**
     * Tries "Data" first and "data" only if that lookup throws; unlike the other helpers it
     * returns null, not "", when neither is found.
     */
    private static String getData(String data, JSONObject obj) {
        try {
            if (data.indexOf("\"Data\"") != -1||data.indexOf("\"data\"") != -1) {
                String Data;
                try {
                    Data = obj.getString("Data");
                }catch (Exception e){
                    Data = obj.getString("data");
                }
                return Data;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns false when the key is absent or its value is not a boolean.
     */
    private static Boolean getSuccess(String data, JSONObject obj) {
        try {
            if (data.indexOf("\"Success\"") != -1) {
                Boolean Success = obj.getBoolean("Success");
                return Success;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
    private static String getRequestID(String data, JSONObject obj) {
        try {
            if (data.indexOf("\"RequestID\"") != -1) {
                String RequestID = obj.getString("RequestID");
                return RequestID;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Only values of the form "/Date(ms)/" are used, so "/Date(1500000000000)/" yields
     * 1500000000000. A missing key, any other format or an unparseable number, such as one with a
     * "+0800" suffix, falls back to the current device time.
     */
    public static long getSystemTime(String data, JSONObject obj) {
        try {
            if (data.indexOf("\"SystemTime\"") != -1) {
                String SystemTime = obj.getString("SystemTime");
                if (SystemTime.indexOf("/Date") != -1) {
                    String dateTime = SystemTime.replace("/Date(", "").replace(")/", "");
                    long timeStamp = Long.parseLong(dateTime);
                    Date date = new Date(timeStamp);
                    return date.getTime();

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new Date().getTime();
    }

    /**
     * A missing or unreadable Message yields "", which parseNetResult treats the same as no
     * message.
     */
    public static String getMessage(String data, JSONObject obj) {
        try {
            if (data.indexOf("\"Message\"") != -1) {
                String Message = obj.getString("Message");
                return Message;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

}
