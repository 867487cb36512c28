/*
 * Adapts a TestNetEntity to AbstractNetRecevier: getUrl builds the request address, and runAction
 * picks the send call from the entity's method string and payload. In monitor mode, runAction
 * skips the network. It reads a local asset file instead and passes its contents through the same
 * parse and onComplete/onFailed path. A loading dialog is requested by default, and setShowDialog
 * and setMonitor return this for chaining.
 */
package com.cylafen.kinsun.net.core.wrap;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.cylafen.kinsun.core.network.HttpsSSLContext;
import com.cylafen.kinsun.core.network.internal.ResponseEntity;
import com.cylafen.kinsun.core.network.wrap.AbstractNetRecevier;
import com.cylafen.kinsun.core.util.FileOperate;
import com.cylafen.kinsun.net.core.TestNetEntity;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;

public class TestNetRecevier extends AbstractNetRecevier {

	protected TestNetEntity entity;
	Context context;
	boolean isMonitor = false;
	String assetPath;
	boolean showDialog;

	public TestNetRecevier(Context context,TestNetEntity entity) {
		this.entity = entity;
		this.context = context;
		this.showDialog = true;
	}

	public TestNetRecevier setShowDialog(boolean showDialog){
		this.showDialog = showDialog;
		return this;
	}

	@Override
	public String getUrl() {
		// Method names match case-insensitively here. Only GET with data gets a query string;
		// every other case uses netAddress as it is.
		if ("get".equalsIgnoreCase(entity.httpMethod)) {
			return entity.data == null ? entity.netAddress : getMethodUrl();
		} else if ("post".equalsIgnoreCase(entity.httpMethod)) {
			return entity.netAddress;
		} else if ("upload".equalsIgnoreCase(entity.httpMethod)) {
			return entity.netAddress;
		} else if ("ossUpload".equalsIgnoreCase(entity.httpMethod)) {
			return entity.netAddress;
		}
		return entity.netAddress;
	}

	/**
	 * Example: data {"a":"x y","b":null,"c":1} gives netAddress + "?a=x%20y&c=1". Null entries are
	 * dropped, and values are percent-encoded but keys are not. If every entry is dropped, the
	 * bare address comes back.
	 */
	private String getMethodUrl() {
		String netparams ="";
		boolean isFrist = true;
		for (Iterator<Map.Entry<String, JsonElement>> it = entity.data.entrySet().iterator(); it.hasNext();) {
			Map.Entry<String, JsonElement> en = it.next();
			String key = en.getKey();
			if( (en.getValue() instanceof JsonNull)
					|| "null".equals(""+String.valueOf(en.getValue()))
					)
				continue;
			String value = Uri.encode(en.getValue().getAsString());
			if(isFrist){
				isFrist = false;
				netparams = "?" + key + "=" + value;
			} else {
				netparams = netparams + "&" + key + "=" + value;
			}
		}
		return entity.netAddress + netparams;
	}

	public TestNetRecevier setMonitor(boolean isMonitor,String assetPath){
		this.isMonitor = isMonitor;
		this.assetPath = assetPath;
		return this;
	}

	@Override
	public void runAction() {
		if(isMonitor){
			doMonitor();
			return;
		}
		// Unlike getUrl, matching here is case-sensitive, and a method outside the four known
		// strings sends nothing.
		if (TextUtils.equals("get", entity.httpMethod)) {
			doGet(context, entity.functionName, showDialog);
		} else if (TextUtils.equals("post", entity.httpMethod)) {
			// POST payload priority: JsonObject data first, then mapData, then serilData, and
			// otherwise no body.
			if (null !=entity.data) {
				doPost(context, entity.functionName, entity.data, showDialog);
			} else if (null != entity.mapData) {
				doPost(context, entity.functionName, showDialog, entity.mapData);
			} else if (null != entity.serilData) {
				doPost(context, entity.functionName, showDialog, entity.serilData);
			} else {
				doPost(context, entity.functionName, showDialog);
			}
		} else if (TextUtils.equals("upload", entity.httpMethod)) {
			doUpload(context, entity.file, showDialog);
		} else if (TextUtils.equals("ossUpload", entity.httpMethod)) {
			doOssUpload(context, entity.file, showDialog);
		}
	}

	private void doMonitor(){
		String result = FileOperate.readFileToString(context,assetPath);
		// When the read returns null, neither onComplete nor onFailed is called.
		if(result!=null) {
			try {
				ResponseEntity data = HttpsSSLContext.parseNetResult("Monitor", result.toString());
				onComplete(data);
			} catch (JSONException e) {
				onFailed(e.getMessage());
			}
		}
	}
	@Override
	public TestNetEntity getEntity(){
		return entity;
	}
}
