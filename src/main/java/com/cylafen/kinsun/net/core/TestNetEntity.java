/*
 * Describes one HTTP request through HttpNetDesc: a description, an address, a function name, a
 * method string, a payload and a flagData map of extra key-value parameters. The payload can be a
 * JsonObject, a Serializable, a string map or a file. Most setters return this, so a request can
 * be built in one chained expression. The four-argument constructor also fills flagData with app,
 * book and user defaults from CylafenCoreExtraService, while the three-argument constructor leaves
 * it empty. TestNetRecevier reads these fields directly to choose the URL and how to send.
 */
package com.cylafen.kinsun.net.core;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.cylafen.kinsun.core.network.HttpNetDesc;
import com.cylafen.kinsun.ui.core.CylafenCoreApplication;
import com.cylafen.kinsun.ui.core.service.CylafenCoreExtraService;

import java.io.File;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class TestNetEntity implements HttpNetDesc {
	
	public String fuctionDesc;
	public Map<String, String> flagData = new HashMap<>();
	public String netAddress;
	public Serializable serilData;
	public JsonObject data;
	public File file;
	public String httpMethod;
	/**
	 * Being transient keeps the reflected response type out of Java serialization, and Gson skips
	 * it by default.
	 */
	public transient Type type;
	public String fileOnlyKey;
	public String functionName;
	public Map<String, String> mapData;
	
	/**
	 * Used by copySelf, which then sets the fields itself.
	 */
	private TestNetEntity() {
		
	}


	public TestNetEntity(String funcDesc, String address, String method) {
		this.fuctionDesc = funcDesc;
		this.netAddress = address;
		this.httpMethod = method;
	}

	public TestNetEntity(String funcDesc, String address, String funcName, String method) {

		this.fuctionDesc = funcDesc;
		this.functionName = funcName;
		this.netAddress = address;
		this.httpMethod = method;
		// Only this constructor adds the default flags, and addFlag can still overwrite them
		// afterwards.
		initDefaultNetParams();
	}
	
	/**
	 * Makes a shallow copy: flagData, data, serilData and file stay the same objects, so addFlag
	 * on the copy also changes the original's flags. mapData is not carried over and stays null in
	 * the copy.
	 */
	public TestNetEntity copySelf(){
		TestNetEntity entity = new TestNetEntity();
		entity.fileOnlyKey = fileOnlyKey;
		entity.functionName = functionName;
		entity.fuctionDesc = fuctionDesc;
		entity.netAddress = netAddress;
		entity.httpMethod = httpMethod;
		entity.flagData = flagData;
		entity.serilData = serilData;
		entity.data = data;
		entity.file = file;
		entity.type = type;
		return entity;
	}
	
	/**
	 * Replaces any earlier value under the same key, since flagData is a HashMap.
	 */
	public TestNetEntity addFlag(String key, String value){
		flagData.put(key, value);
		return this;
	}

	private void initDefaultNetParams(){
		CylafenCoreExtraService cylafenCoreExtraService = new CylafenCoreExtraService(CylafenCoreApplication.getInstance().getAppName());
		flagData.put("APPID", cylafenCoreExtraService.moduleService().getAppId());
		// MarketBookID is added only when a book object exists and its ID is not empty.
		if(cylafenCoreExtraService.iDigitalBooks() != null
				&& !cylafenCoreExtraService.moduleService().isEmpty(cylafenCoreExtraService.iDigitalBooks().getDigitalBookID())){
		flagData.put("MarketBookID", cylafenCoreExtraService.iDigitalBooks().getDigitalBookID());
		}
		// UserID falls back to "0" when the user's ID is null or empty. With no user object, the
		// key is left out.
		if(cylafenCoreExtraService.iUser()!=null)
		flagData.put("UserID", TextUtils.isEmpty(cylafenCoreExtraService.iUser().getUserID()) ? "0" : cylafenCoreExtraService.iUser().getUserID());
	}
	
	@Override
	public Map<String, String> getFlagData() {
		return flagData;
	}

	@Override
	public String getFuctionDesc() {
		return fuctionDesc;
	}

	public TestNetEntity setFuctionDesc(String fuctionDesc) {
		this.fuctionDesc = fuctionDesc;
		return this;
	}

	@Override
	public String getNetAddress() {
		return netAddress;
	}

	public TestNetEntity setNetAddress(String netAddress) {
		this.netAddress = netAddress;
		return this;
	}

	@Override
	public String getHttpMethod() {
		return httpMethod;
	}

	public TestNetEntity setHttpMethod(String httpMethod) {
		this.httpMethod = httpMethod;
		return this;
	}

	@Override
	public Serializable getSerilData() {
		return serilData;
	}

	public TestNetEntity setSerilData(Serializable serilData) {
		this.serilData = serilData;
		return this;
	}
	
	@Override
	public JsonObject getData() {
		return data;
	}

	public TestNetEntity setData(JsonObject data) {
		this.data = data;
		return this;
	}

	public File getFile() {
		return file;
	}

	public void setFile(File file) {
		this.file = file;
	}

	@Override
	public Type getType() {
		return type;
	}

	public TestNetEntity setType(Type type) {
		this.type = type;
		return this;
	}

	@Override
	public String getFileOnlyKey() {
		return fileOnlyKey;
	}
	
	public TestNetEntity setFileOnlyKey(String key) {
		this.fileOnlyKey = key;
		return this;
	}
	
	public TestNetEntity getNetEntity(){
		return this;
	}

	@Override
	public String getFunctionName() {
		return functionName;
	}

	public void setFunctionName(String functionName) {
		this.functionName = functionName;
	}

	@Override
	public Map<String, String> getMapData() {
		return mapData;
	}

	public void setMapData(Map<String, String> mapData) {
		this.mapData = mapData;
	}
}
