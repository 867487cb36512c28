/*
 * Base for the file ciphers: supplies the naming rules shared by both sides, the hashed name under
 * which an encrypted file is stored and the name of its key-value companion file, and leaves the
 * label and file decryption to subclasses. ruleName is the single hook a subclass can override to
 * adjust every derived name.
 */
package com.cylafen.kinsun.core.cipher;

import com.cylafen.kinsun.core.util.FileOperate;

import java.io.File;
import java.io.IOException;

public abstract class Encry {

    /**
     * 加密的资源名。——剥离文件后缀名。【默认是md5名字，并且用户可以重写此方法以自定义名字】
     * @param name  文件名字
     * @param exe 操作类型（“解密”时直接返回规划后的原名）
     * @return 要加密的名字（重命名结果）
     */
    public String proguradName(String name,String exe)
    {
        //加密的反操作【解密】
        if("解密".equals(exe)) {
            // The decrypt direction returns the name unchanged apart from ruleName.
            return ruleName(name);
        }
        // 不是解密操作才执行如下逻辑
        int position = name.lastIndexOf(".");
        // No dot, or a dot only at index 0 (e.g. '.nomedia'), counts as having no extension and
        // the name is kept; 'Movie.MP4' instead is hashed as 'movie.mp4'.
        if(position <=0 ){
            return ruleName(name);
        }
        try {
            String hashedName = FileOperate.getStringMD5(name.toLowerCase());
            hashedName = ruleName(hashedName);
            return hashedName;
        }catch (IOException e){
            e.printStackTrace();
        }
        // Fallback when hashing fails: the name minus its last extension, e.g. 'a.b.txt' gives
        // 'a.b'.
        return ruleName(name.substring(0,position));
    }

    /**
     * 这里方面进行名字规划。默认返回原名。
     * @param name 名称
     * @return 规划过后的名称
     */
    protected String ruleName(String name){
        return name + "";
    }


    /**
     * Key-value file name: hash of the lowercased name plus '.acf', falling back to the name
     * itself on error; CipherInstance computes the same value independently.
     */
    protected String getKeyValueName(String name) {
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
     * 获得加解密类型
     * @return
     */
    public abstract  String getEncryLabel();

    /**
     * 解密文件操作。
     * @param file 源文件
     * @param dest 目标文件
     * @throws Exception
     */
    public abstract  void decryFile(File file, String dest)throws Exception;
}
