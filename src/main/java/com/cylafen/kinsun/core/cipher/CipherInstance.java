/*
 * Turns an encrypted file path into a readable copy: it locates the stored file by its hashed
 * name, copies it once into the app's external Downloads folder under a random UUID name, and
 * patches the copy's opening bytes by decrypting a separate key-value file. Copy locations persist
 * in preferences keyed by page label and source path, so later calls reuse the copy while it
 * exists. A static per-page map records every path handed out so clearDecryptedPath can schedule
 * those copies for deletion at process exit. Both public methods lock on the class, serializing
 * work across all instances.
 */
package com.cylafen.kinsun.core.cipher;

import android.content.Context;
import android.os.Environment;

import com.cylafen.kinsun.core.storage.CylafenCoreStorage;
import com.cylafen.kinsun.core.util.FileOperate;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 解密操作的接口实现类
 */
class CipherInstance{
    /**
     * Shared across instances: page label mapped to (stored source absolute path mapped to
     * decrypted copy path); only touched under the class lock in both public methods.
     */
    static HashMap<String, ConcurrentHashMap<String,String>> pageuse = new HashMap<>();
    Context appContext;
    CylafenCoreStorage mStorage;
    File rootPath;
    /**
     * 构造解密操作的实践类。
     * @param context
     */
    public CipherInstance(Context context){
        this.appContext = context.getApplicationContext();
        this.mStorage = new CylafenCoreStorage("cylafen_core","cylafen_core_cipher_");
        // Root folder for all decrypted copies.
        this.rootPath=appContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);

    }

    /**
     * 标记删除解密后临时存储的文件（进程退出时删除），并清空记录
     * @param pagelabel
     */
    public void clearDecryptedPath(String pagelabel){
        synchronized (CipherInstance.class){
            ConcurrentHashMap<String, String> usePath = pageuse.get(pagelabel);
            // Unknown page label: nothing was handed out, so nothing to clear.
            if(usePath == null){
                return;
            }
            Iterator<String> keys = usePath.keySet().iterator();
            while (keys.hasNext()){
                String key = keys.next();
                String targetPath = usePath.get(key);
                File targetPathFile = new File(targetPath);
                if (targetPathFile.exists() && targetPathFile.isFile()) {
                    try {
                        // Files are only scheduled for deletion when the JVM exits, so a copy
                        // stays on disk and reusable for the rest of the process.
                        targetPathFile.deleteOnExit();
                    }
                    catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
            try {
                // This forgets the paths for the page, but the preference entries remain, so a
                // later obtainDecryptedPath call reuses the same copy while the file still exists.
                usePath.clear();
            }catch (Exception e){

            }
        }
    }

    /**
     * 根据传入的加密的文件地址。去获得真实的解密后读取文件的路径。并非删除解密文件。
     * 【请用{@link #clearDecryptedPath(String)}删除解密文件】
     * @param pagelabel 页面标识
     * @param srcFullpath 加密文件真实路径地址
     * @param password  加密密码，这个为加密时使用的密码
     * @return 解密后文件的路径；若传入路径为目录则返回srcFullpath
     * @throws Exception 加密文件或解密文件不存在、拷贝或解密失败时抛出
     */
    public String obtainDecryptedPath(String pagelabel,String srcFullpath,String password)throws Exception{
        synchronized (CipherInstance.class){
            FragmentEncry encry = new FragmentEncry(password);
            ConcurrentHashMap<String,String> usePath = new ConcurrentHashMap<>();
            // Creates the page's path map on first use; later calls for the same label add to the
            // existing one.
            if(pageuse.get(pagelabel) == null){
                pageuse.put(pagelabel,usePath);
            }
            else{
                usePath = pageuse.get(pagelabel);
            }
            File srcFullFile = new File(srcFullpath);
            // Directories are returned unchanged and no copy is made.
            if(srcFullFile.exists() && srcFullFile.isDirectory()){
                return srcFullpath;
            }
            File srcFullParentFile = srcFullFile.getParentFile();
            String fullName = srcFullFile.getName();
            // The stored name is derived from the requested one: for example 'clip.mp4' becomes
            // the FileOperate.getStringMD5 hash of 'clip.mp4' (see Encry.proguradName), while a
            // name without an extension is kept as is.
            String realName = encry.proguradName(fullName,"加密");
            File realFile = new File(srcFullParentFile,realName);
            String realPath = realFile.getAbsolutePath();
            if(!(realFile.exists()) || !(realFile.isFile())){
                throw new IllegalArgumentException("非法文件路径，请保证路径为正确的加密文件路径");
            }
            // Preference key is label, '-', then absolute path, e.g. 'home-/x/abc'; a cached copy
            // is reused only if it is still an existing regular file, otherwise a fresh copy is
            // made and recorded.
            String copyencryFile = mStorage.sharePreGet(appContext, pagelabel + "-" + realFile.getAbsolutePath());
            if(copyencryFile == null || !(new File(copyencryFile).exists()) || !(new File(copyencryFile).isFile())) {
                copyencryFile = doCopyOperation(realFile);
                mStorage.sharePreSave(appContext,pagelabel + "-" + realFile.getAbsolutePath() , copyencryFile);
            }

            File targetPathFile = new File(copyencryFile);

            File targetFile = realFile;
            String targetName = targetFile.getName();
            File targetParentFile = targetFile.getParentFile();
            String keyValueName = getKeyValueName(targetName);
            File keyValueFile = new File(targetParentFile, keyValueName);

            // The key-value file sits beside the stored file under the name from getKeyValueName;
            // without it there is nothing to decrypt, so the call fails before the copy is
            // patched.
            if (!(keyValueFile.exists()) || !(keyValueFile.isFile())){
                throw new IllegalArgumentException(realPath + "的解密文件不存在;");
            }
            // Patches the copy in place; since the plaintext comes from the key-value file,
            // repeating this on an already patched cached copy writes the same bytes again.
            encry.decryFile(targetPathFile, realFile.getAbsolutePath());

            // Recorded so clearDecryptedPath can find this copy; a repeated request for the same
            // source overwrites the entry.
            usePath.put(realPath ,targetPathFile.getAbsolutePath());

            return targetPathFile.getAbsolutePath();
        }
    }

    private String doCopyOperation(File srcFullFile) throws Exception {
        // 将源加密文件复制到外部下载目录。返回刚复制的文件的绝对地址。
        String uuid = UUID.randomUUID().toString();
        // 确定对应的需解密文件名字。
        File destFile = new File(rootPath , uuid);
        // 开始复制真实操作
        boolean isReady = FileOperate.copyfile(srcFullFile , destFile);
        // Each copy gets a new random UUID name, so copies never collide in the root folder;
        // copyfile reports failure through its return value, which is turned into an exception
        // here.
        if(! isReady){
            throw new Exception("文件拷贝异常！");
        }
        return destFile.getAbsolutePath();
    }

    /**
     * 获得一个key的value名称。
     * @param name 加密文件名称
     * @return 解密名称返回结果
     */
    protected String getKeyValueName(String name) {
        // Mirrors Encry.getKeyValueName, which FragmentEncry uses, so both sides must stay in step
        // or the existence check and the decryption look at different files; e.g. stored name
        // 'AB12' gives the hash of 'ab12.acf'.
        try {
            String md5Name = FileOperate.getStringMD5(name.toLowerCase() + ".acf");
            return ruleName(md5Name);
        }
        catch (Exception e){
            e.printStackTrace();
            return ruleName(name);
        }
    }

    /**
     * 这里方面进行名字规划。默认返回原名。
     * @param name 名称
     * @return 规划过后的名称
     */
    protected String ruleName(String name) {
        // Appending an empty string returns the same text; a null name becomes 'null'.
        return name + "";
    }
}
