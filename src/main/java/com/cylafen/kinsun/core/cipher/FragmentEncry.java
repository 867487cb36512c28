/*
 * Decrypts by fragment: only a short encrypted key-value file is deciphered with the DES settings
 * of a wrapped DESEncry, and its plaintext overwrites the beginning of the target copy, leaving
 * the rest of the copy as it is.
 */
package com.cylafen.kinsun.core.cipher;

import java.io.File;
import java.io.RandomAccessFile;

import javax.crypto.spec.IvParameterSpec;

public class FragmentEncry extends Encry{
    final DESEncry dESEncry;

    /**
     * 传入认证密码。
     * @param password 认证密码
     */
    public FragmentEncry(String password){
        dESEncry=new DESEncry(password);
    }

    @Override
    public String getEncryLabel() {
        return "碎片化加解密";
    }

    @Override
    public void decryFile(File file, String resultPath) throws Exception {
        // resultPath is the stored encrypted source, used only to locate its key-value sibling;
        // the plaintext is written into 'file', the copy.
        File targetFile = new File(resultPath);
        String targetName = targetFile.getName();
        File targetParentFile = targetFile.getParentFile();
        String keyValueName = getKeyValueName(targetName);
        File keyValueFile = new File(targetParentFile, keyValueName);
        // Key-value files themselves are never patched.
        if(file.getName().endsWith(".acf")){
            return;
        }
        // 碎片补丁解密方式
        if((keyValueFile.exists())){
            if (!(keyValueFile.isFile())){
                return;
            }
            // 初始化解密器
            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance(dESEncry.getAlgorithm());
            IvParameterSpec paramSpec = new IvParameterSpec(dESEncry.getIvParameterSpec().getBytes());
            cipher.init(javax.crypto.Cipher.DECRYPT_MODE, dESEncry.getKey(), paramSpec);

            // 解密开始[读取碎片化解密文件]
            RandomAccessFile keyValueAccess = new RandomAccessFile(keyValueFile,"r");
            byte[] decryBuffer;
            try {
                // The whole key-value file is read into memory and decrypted in one doFinal call,
                // so it must fit an int-sized array and be a multiple of the 8-byte DES block.
                byte[] keyValueBuffer = new byte[(int)keyValueFile.length()];
                keyValueAccess.read(keyValueBuffer);
                decryBuffer   = cipher.doFinal(keyValueBuffer);
            } finally {
                keyValueAccess.close();
            }

            // 将解密后的碎片写入目标文件开头
            RandomAccessFile resultFile = new RandomAccessFile(file,"rw");
            try {
                resultFile.write(decryBuffer, 0, decryBuffer.length);
            } finally {
                resultFile.close();
            }
            return;
        }
    }
}
