/*
 * Fetches local-file images for Fresco, decrypting the file bytes first when the request URI
 * carries a "secretKey" query parameter. With no query string, or with a query that lacks that
 * parameter, the file is streamed as-is and its length is passed as the size.
 */
package com.cylafen.kinsun.core.fresco.internal;

import com.facebook.common.internal.ByteStreams;
import com.facebook.common.memory.PooledByteBufferFactory;
import com.facebook.imagepipeline.image.EncodedImage;
import com.facebook.imagepipeline.producers.LocalFileFetchProducer;
import com.facebook.imagepipeline.request.ImageRequest;
import com.cylafen.kinsun.core.cipher.ObedienceEncryTools;
import com.cylafen.kinsun.core.util.EncodeUtils;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.concurrent.Executor;

public class FrescoLocalFileFetchProducer extends LocalFileFetchProducer {
	public FrescoLocalFileFetchProducer(Executor executor, PooledByteBufferFactory pooledByteBufferFactory) {
		super(executor, pooledByteBufferFactory);
	}

	@Override
	protected EncodedImage getEncodedImage(ImageRequest imageRequest) throws IOException {
		EncodedImage encodedImage;
		// A URI without any query cannot hold a key, so it takes the plain path directly.
		if (imageRequest.getSourceUri().getQuery() == null) {
			// File length is cast to int, so the size passed on is truncated for files over
			// Integer.MAX_VALUE bytes.
			encodedImage = getEncodedImage(new FileInputStream(imageRequest.getSourceFile().toString()),
					(int) imageRequest.getSourceFile().length());
		} else {
			if (imageRequest.getSourceUri().getQueryParameter("secretKey") != null) {
				String authKey = imageRequest.getSourceUri().getQueryParameter("secretKey");
				/*处理方法为
				1. 读取源文件的数据到Bytes
				2. 从authKey中读取到真正密钥
				3. 使用密钥解密读取到的源文件数据*/

				FileInputStream fis = new FileInputStream(imageRequest.getSourceFile().toString());

				// The whole file is read into memory because decryption works on the complete
				// buffer; the size passed on later is the decrypted length, not the file length.
				byte[] bytesOrigin = ByteStreams.toByteArray(fis);
				fis.close();
				// The key is derived in two steps: the parameter value goes through
				// ObedienceEncryTools.decode, and that result is URL-decoded. The outcome is the
				// DES key applied to the full file contents.
				byte[] bytesCode = ObedienceEncryTools.desDecrypt(EncodeUtils.urlDecode
						                                                  (ObedienceEncryTools.decode(authKey)), bytesOrigin);//解码源文件数据
				encodedImage = getEncodedImage(new ByteArrayInputStream(bytesCode), bytesCode.length);
			} else {
				// A query that has other parameters but no secretKey is treated like a plain file.
				encodedImage = getEncodedImage(new FileInputStream(imageRequest.getSourceFile().toString()),
						(int) imageRequest.getSourceFile().length());
			}
		}
		return encodedImage;
	}
}
